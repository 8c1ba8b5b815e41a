/*
 * Base for generated lite messages. Each subclass implements dynamicMethod, which answers every
 * Operation, and registers its default instance in the shared map. Builders and mutable instances
 * come out of dynamicMethod, newMessageInfo wraps the schema string and objects into a
 * RawMessageInfo, and parseFrom always throws.
 */
package o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.MessageLite;
import app.core.RawMessageInfo;
import app.core.ByteString;
import app.core.ExtensionRegistryLite;

/**
 * Generated message: its default instance per class and the operations dynamicMethod runs.
 * Parsing needs the wire coder, which this build does not have.
 */
public abstract class ProtoMessage implements MessageLite {
    /**
     * Keyed by message class; ConcurrentHashMap allows puts and reads from several threads without
     * locking here.
     */
    public static final Map<Class, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public enum Operation {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    public static void registerDefaultInstance(Class type, ProtoMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static Object newMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        // The info string and objects are passed through unread.
        return new RawMessageInfo(defaultInstance, info, objects);
    }

    public static ProtoMessage parseFrom(ProtoMessage defaultInstance, ByteString bytes, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException("no wire coder");
    }

    public Object createBuilder() {
        // Both extra arguments are null; the subclass's NEW_BUILDER branch decides what is
        // returned.
        return dynamicMethod(Operation.NEW_BUILDER, null, null);
    }

    public abstract Object dynamicMethod(Operation operation, Object arg0, Object arg1);

    public static class DefaultInstanceParser implements ProtoParser {
        public final ProtoMessage defaultInstance;

        public DefaultInstanceParser(ProtoMessage defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /**
     * Builder over a new instance of the message; its setters write to instance.
     */
    public abstract static class BaseBuilder {
        public final ProtoMessage defaultInstance;
        public ProtoMessage instance;

        public BaseBuilder(ProtoMessage defaultInstance) {
            this.defaultInstance = defaultInstance;
            // Each builder starts from its own new mutable instance rather than from the shared
            // default.
            this.instance = (ProtoMessage) defaultInstance.dynamicMethod(Operation.NEW_MUTABLE_INSTANCE, null, null);
        }

        /** The instance is never handed out by a build, so it can always be written to. */
        public void copyOnWrite() {
        }
    }
}
