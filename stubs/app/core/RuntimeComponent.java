// Stand-in for the datatransport TransportRuntimeComponent (the datatransport runtime is not part of this build): the graph's products and its builder.
package app.core;

import android.content.Context;

public abstract class RuntimeComponent {
    public abstract EventStore getEventStore();
    public abstract AppComponent getAppComponent();
    public interface Builder {
        Builder setContext(Context context);
        RuntimeComponent build();
    }
}
