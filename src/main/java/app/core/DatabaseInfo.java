/*
 * Wraps the database's version number in a Version object made once at construction; getVersion
 * always returns that same object.
 */
package app.core;

/**
 * Version of the open dictionary database, as stored in its user_version (e.g. 20171).
 */
public class DatabaseInfo {

    public Version version;

    public DatabaseInfo(int number) {
        version = new Version(number);
    }

    public Version getVersion() {
        return version;
    }

    public static class Version {

        public int number;

        public Version(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
