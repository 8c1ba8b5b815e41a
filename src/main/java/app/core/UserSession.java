/*
 * Mutable holder for the user id, username and licence flag, the three values SessionStore saves
 * and loads by key.
 */
package app.core;

/**
 * The logged-in user and whether the login server reported a licence for him.
 */
public class UserSession {

    public int userId;
    public String username;
    public boolean licensed;

    public UserSession(int userId, String username, boolean licensed) {
        this.userId = userId;
        this.username = username;
        this.licensed = licensed;
    }

    public boolean isLicensed() {
        return licensed;
    }
}
