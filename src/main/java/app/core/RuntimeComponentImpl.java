/*
 * Wires the runtime's object graph from a single Context. initialize builds each provider from
 * ones made before it, and getEventStore and getAppComponent read the finished graph. The event
 * store supplier feeds the scheduler, default scheduler, uploader and initializer, several of them
 * more than once. The app component is built from the default scheduler, uploader and initializer.
 * Builder requires a non-null context before build runs initialize through the constructor.
 */
package app.core;

import android.content.Context;

/**
 * Component implementation built through {@link RuntimeComponent.Builder}.
 */
public final class RuntimeComponentImpl extends RuntimeComponent {
  public Provider executorSupplier;

  public Provider contextSupplier;

  public Provider contextKeysSupplier;

  public Provider packageNameProvider;

  public Provider backendRegistryProvider;

  public Provider schemaManagerProvider;

  public Provider eventStoreSupplier;

  public Provider initializerSupplier;

  public Provider uploaderProvider;

    public Provider configSupplier;

  public Provider schedulerSupplier;

  public Provider defaultSchedulerProvider;

  public Provider appComponentSupplier;

  public RuntimeComponentImpl(Context context) {

    initialize(context);

  }

  public static RuntimeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is dependency order: each factory receives fields set above it, so moving a
   * line earlier would hand it a null provider.
   */
  public final void initialize(final Context contextParam) {
    this.executorSupplier = CachingProvider.of(ExecutorFactory.create());
    this.contextSupplier = InstanceProvider.of(contextParam);
    // EventClockFactory.create and UptimeClockFactory.create are called again for each consumer
    // instead of being stored in fields.
    this.contextKeysSupplier =
        ContextKeysProvider.of(contextSupplier, EventClockFactory.create(), UptimeClockFactory.create());
    // The cast holds because contextKeysSupplier was just assigned from ContextKeysProvider.of.
    this.backendRegistryProvider = CachingProvider.of(MetadataBackendRegistryFactory.create(contextSupplier, (ContextKeysProvider) contextKeysSupplier));
    // Left unwrapped, unlike the backend registry and package name providers.
    this.schemaManagerProvider =
        SchemaManagerFactory.create(contextSupplier, DbNameFactory.create(), SchemaVersionFactory.create());
    this.packageNameProvider = CachingProvider.of(PackageNameFactory.create(contextSupplier));
    this.eventStoreSupplier =
        CachingProvider.of(
            EventStoreFactory.create(
                EventClockFactory.create(),
                UptimeClockFactory.create(),
                StoreOptionsFactory.create(),
                schemaManagerProvider,
                packageNameProvider));
    this.configSupplier = ConfigFactory.create(EventClockFactory.create());
    // This cast, and the SchedulerFactory cast below, need the factories' create methods to return
    // those exact types, or initialize fails with ClassCastException.
    this.schedulerSupplier = SchedulerFactory.create(contextSupplier, eventStoreSupplier, (ConfigFactory) configSupplier, UptimeClockFactory.create());
    this.defaultSchedulerProvider =
        DefaultSchedulerFactory.create(
            executorSupplier,
            backendRegistryProvider,
            (SchedulerFactory) schedulerSupplier,
            eventStoreSupplier,
                eventStoreSupplier);
    this.uploaderProvider =
        UploaderFactory.create(
                contextSupplier,
                backendRegistryProvider,
                eventStoreSupplier,
            schedulerSupplier,
            executorSupplier,
                eventStoreSupplier,
            EventClockFactory.create(),
            UptimeClockFactory.create(),
            eventStoreSupplier);
      this.initializerSupplier = InitializerFactory.create(executorSupplier, eventStoreSupplier, schedulerSupplier, eventStoreSupplier);
    this.appComponentSupplier =
        CachingProvider.of(
                AppComponentFactory.create(EventClockFactory.create(), UptimeClockFactory.create(), defaultSchedulerProvider, uploaderProvider, initializerSupplier));
  }

  @Override
  public EventStore getEventStore() {
    // The cast relies on the event store supplier yielding an EventStore.
    return (EventStore) eventStoreSupplier.get();
  }

  @Override
  public AppComponent getAppComponent() {
    return (AppComponent) appComponentSupplier.get();
  }

  public static final class Builder implements RuntimeComponent.Builder {
    public Context context;

    @Override
    public Builder setContext(Context contextParam) {
      // Rejects null at set time; build then checks that the context was set before any wiring
      // runs.
      this.context = (Context) Checks.requireNonNull(contextParam);
      return this;
    }

    @Override
    public RuntimeComponent build() {
      Checks.requireSet(context, Context.class);
      return new RuntimeComponentImpl(context);
    }
  }
}
