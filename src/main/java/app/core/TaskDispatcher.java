/*
 * Holds the executor, sequencer, registry, event store and synchronization guard a dispatcher
 * works with, all final and fixed at construction.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TaskDispatcher implements Dispatcher {
    public final Sequencer sequencer;
    public final Executor executor;
    public final Registry registry;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    /**
     * The logger is named after AppComponent, so its output shares that class's logger.
     */
    public static final Logger LOG = Logger.getLogger(AppComponent.class.getName());

    public TaskDispatcher(
            final Executor executor,
            final Sequencer sequencer,
            final Registry registry,
            final EventStore eventStore,
            final SynchronizationGuard guard) {
        this.executor = executor;
        this.sequencer = sequencer;
        this.registry = registry;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
