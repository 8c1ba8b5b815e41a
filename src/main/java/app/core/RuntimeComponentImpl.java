package app.core;

import android.content.Context;

/**
 * Component implementation built through {@link RuntimeComponent.Builder}.
 */
public final class RuntimeComponentImpl extends RuntimeComponent {
  public Provider rootSupplier;

  public Provider contextSupplier;

  public Provider contextKeysSupplier;

  public Provider hybridProvider;

  public Provider aeadProvider;

  public Provider signerProvider;

  public Provider primitiveSetSupplier;

  public Provider initializerSupplier;

  public Provider verifierProvider;

    public Provider configSupplier;

  public Provider schedulerSupplier;

  public Provider macProvider;

  public Provider appComponentSupplier;

  public RuntimeComponentImpl(Context context) {

    initialize(context);

  }

  public static RuntimeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is handed to later factories, so every field must be assigned
   * before a later line passes it on.
   */
  public final void initialize(final Context contextParam) {
    this.rootSupplier = CachingProvider.of(ExecutorFactory.create());
    this.contextSupplier = InstanceProvider.of(contextParam);
    this.contextKeysSupplier =
        ContextKeysProvider.of(contextSupplier, FirstKeyFactory.create(), SecondKeyFactory.create());
    // The cast relies on contextKeysSupplier holding a bare ContextKeysProvider. Wrapping that
    // field would throw ClassCastException.
    this.aeadProvider = CachingProvider.of(MetadataBackendRegistryFactory.create(contextSupplier, (ContextKeysProvider) contextKeysSupplier));
    // Left unwrapped, unlike the aead and hybrid providers.
    this.signerProvider =
        SchemaManagerFactory.create(contextSupplier, DbNameFactory.create(), SchemaVersionFactory.create());
    this.hybridProvider = CachingProvider.of(PackageNameFactory.create(contextSupplier));
    // This one supplier instance is passed to every consumer below, so all of them draw from the
    // same provider.
    this.primitiveSetSupplier =
        CachingProvider.of(
            EventStoreFactory.create(
                FirstKeyFactory.create(),
                SecondKeyFactory.create(),
                StoreOptionsFactory.create(),
                signerProvider,
                hybridProvider));
    this.configSupplier = ConfigFactory.create(FirstKeyFactory.create());
    // Casting configSupplier requires it to stay an unwrapped ConfigFactory.
    this.schedulerSupplier = SchedulerFactory.create(contextSupplier, primitiveSetSupplier, (ConfigFactory) configSupplier, SecondKeyFactory.create());
    this.macProvider =
        DefaultSchedulerFactory.create(
            rootSupplier,
            aeadProvider,
            (SchedulerFactory) schedulerSupplier,
            primitiveSetSupplier,
                primitiveSetSupplier);
    this.verifierProvider =
        UploaderFactory.create(
                contextSupplier,
                aeadProvider,
                primitiveSetSupplier,
            schedulerSupplier,
            rootSupplier,
                primitiveSetSupplier,
            FirstKeyFactory.create(),
            SecondKeyFactory.create(),
            primitiveSetSupplier);
      this.initializerSupplier = InitializerFactory.create(rootSupplier, primitiveSetSupplier, schedulerSupplier, primitiveSetSupplier);
    this.appComponentSupplier =
        CachingProvider.of(
                AppComponentFactory.create(FirstKeyFactory.create(), SecondKeyFactory.create(), macProvider, verifierProvider, initializerSupplier));
  }

  @Override
  public EventStore getEventStore() {
    return (EventStore) primitiveSetSupplier.get();
  }

  @Override
  public AppComponent getAppComponent() {
    return (AppComponent) appComponentSupplier.get();
  }

  public static final class Builder implements RuntimeComponent.Builder {
    public Context context;

    @Override
    public Builder setContext(Context contextParam) {
      // Rejects null at set time rather than at build.
      this.context = (Context) Checks.requireNonNull(contextParam);
      return this;
    }

    @Override
    public RuntimeComponent build() {
      // Fails if setContext was never called.
      Checks.requireSet(context, Context.class);
      return new RuntimeComponentImpl(context);
    }
  }
}
