/*
 * Keeps one default instance per message class in a concurrent map and routes per-message
 * operations through the numbered dynamicMethod dispatch, with createBuilder asking for code 5.
 * newMessageInfo packs a default instance, the info string and its object table into a
 * RawMessageInfo.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated message: its default instance per class and the steps that dynamicMethod(method) runs
 * (1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class GeneratedMessageLite extends MessageBase implements MessageLite {
    public static final Map<Class, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        // A second registration for the same class replaces the first.
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static Object newMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        return new RawMessageInfo(defaultInstance, info, objects);
    }

    public Object createBuilder() {
        return dynamicMethod(5, null, null);
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
