/*
 * Saves and restores a UserSession as three keys in a private SharedPreferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session of the last login in the SharedPreferences "session".
 */
public class SessionStore {

    public SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void save(UserSession session) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit()
            .putInt("userId", session.userId)
            .putString("username", session.username)
            .putBoolean("licensed", session.licensed)
            .apply();
    }

    /**
     * @return the saved session, or null when nobody has logged in
     */
    public UserSession load() {
        // A session saved with a null username stores no such key, because putString with null
        // removes the key, so load then returns null.
        if (!preferences.contains("username")) {
            return null;
        }
        return new UserSession(preferences.getInt("userId", 0), preferences.getString("username", null),
            preferences.getBoolean("licensed", false));
    }
}
