/*
 * Registers key managers under the type URL each reports, recording in a second map whether new
 * keys may be made for that type. Both maps are concurrent, and a later registration for the same
 * URL replaces both entries.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key managers by key type URL, and whether each may make new keys.
 */
public final class KeyManagerRegistry {
    public static final Map<String, KeyTypeManager> KEY_MANAGERS = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> NEW_KEY_ALLOWED = new ConcurrentHashMap<>();

    public static void registerKeyManager(KeyTypeManager manager, boolean newKeyAllowed) {
        KEY_MANAGERS.put(manager.getKeyType(), manager);
        NEW_KEY_ALLOWED.put(manager.getKeyType(), newKeyAllowed);
    }
}
