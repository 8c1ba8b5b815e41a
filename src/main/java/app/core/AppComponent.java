/*
 * Holds the process-wide component and the app-level dependencies it exposes. init must run before
 * get: it builds the RuntimeComponent from a Context, and get reaches this object through that
 * component. The constructor stores two clocks, the settings and the uploader.
 */
package app.core;

import android.content.Context;

public class AppComponent {
    public static volatile RuntimeComponent instance;

    public static AppComponent get() {
        // get throws unless init has already run.
        if (instance != null) {
            return instance.getAppComponent();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void init(Context context) {
        // The double-checked lock on a volatile field builds the component at most once. Later
        // init calls ignore their context.
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = RuntimeComponentImpl.builder().setContext(context).build();
                }
            }
        }
    }

    public final Clock eventClock;
    public final Clock uptimeClock;
    public final AppSettings settings;
    public final Uploader uploader;

    public AppComponent(
        Clock eventClock,
        Clock uptimeClock,
        AppSettings settings,
        Uploader uploader,
        Initializer initializer
    ) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.settings = settings;
        this.uploader = uploader;
        // Building the component runs initializer.initialize() as a side effect.
        initializer.initialize();
    }

    public Uploader getUploader() {
        return uploader;
    }
}
