package app.core;

public final class Michel {

    /** Kind of key material. */
    public enum tutti {
        REMOTE
    }
}
