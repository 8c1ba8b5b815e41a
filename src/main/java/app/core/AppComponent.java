package app.core;

import android.content.Context;

/**
 * Holds one lazily built AppGraph for the process; get() throws IllegalStateException until init()
 * has run.
 */
public class AppComponent {
    public static volatile RuntimeComponent instance;

    public static AppComponent get() {
        if (instance != null) {
            return instance.getAppComponent();
        }
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Double-checked locking on the volatile field builds the graph once; later calls are ignored,
     * whatever context they pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = RuntimeComponentImpl.builder().setContext(context).build();
                }
            }
        }
    }

    public final ContextKey dependencyOne;
    public final ContextKey dependencyTwo;
    public final AppSettings dependencyThree;
    public final Uploader tracker;

    public AppComponent(
        ContextKey dependencyOne,
        ContextKey dependencyTwo,
        AppSettings dependencyThree,
        Uploader tracker,
        Initializer dependencyFive
    ) {
        this.dependencyOne = dependencyOne;
        this.dependencyTwo = dependencyTwo;
        this.dependencyThree = dependencyThree;
        this.tracker = tracker;
        // Building the component runs dependencyFive.initialize() as a side effect.
        dependencyFive.initialize();
    }

    public Uploader getTracker() {
        return tracker;
    }
}
