package app.core;

/**
 * A singleton object that holds the Config object.
 *
 */
public final class ConfigHolder {

    /**
     * Used in place of a null config.
     */
    public static final AppConfig DEFAULT = new AppConfig(0, false, false, 0, 0);

    public static ConfigHolder INSTANCE;

    public volatile AppConfig config;

    public static ConfigHolder getInstance(){
        synchronized (ConfigHolder.class) {
            if (INSTANCE == null)
                INSTANCE = new ConfigHolder();
            return INSTANCE;
        }

    }

    /**
     * Null until setConfig is first called.
     */
    public AppConfig getConfig() {
        return config;
    }

    /**
     * Sets the config only if it has a higher version than the current one.
     * A null config resets the holder to the default config.
     */
    public final void setConfig(AppConfig c) {
        // Only a strictly higher version replaces the current config, so an equal version is kept.
        // Null resets to DEFAULT even over a newer config.
        synchronized (this) {
            if (c == null)
                config = DEFAULT;
            else if (config == null || config.getVersion() < c.getVersion())
                this.config = c;
        }
    }
}
