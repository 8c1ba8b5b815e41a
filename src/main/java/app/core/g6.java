package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated message: its default instance per class and the steps that dentro(method) runs
 * (1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class g6 extends MessageBase implements MessageLite {
    public static final Map<Class, g6> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void del(Class type, g6 defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static Object dare(g6 defaultInstance, String info, Object[] objects) {
        return new RawMessageInfo(defaultInstance, info, objects);
    }

    public Object cui() {
        return dentro(5, null, null);
    }

    public abstract Object dentro(int method, Object arg0, Object arg1);
}
