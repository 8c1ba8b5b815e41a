package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key managers by key type URL, and whether each may make new keys.
 */
public final class Temer {
    public static final Map<String, modo> KEY_MANAGERS = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> NEW_KEY_ALLOWED = new ConcurrentHashMap<>();

    public static void dee(modo manager, boolean newKeyAllowed) {
        KEY_MANAGERS.put(manager.affannata(), manager);
        NEW_KEY_ALLOWED.put(manager.affannata(), newKeyAllowed);
    }
}
