package app.core;

/**
 * Task call made by N0.tutta: runs the builder's remote call.
 */
public final class A3 extends N0 {
    public final N0.tutta builder;

    public A3(N0.tutta builder, ApiFeature[] features, boolean accountRequired, int methodKey) {
        super(features, accountRequired, methodKey);
        this.builder = builder;
    }

    @Override
    public final void accorgimenti(Bulicame.tutte client, O0 source) {
        N0.tutta.al(builder).accept(client, source);
    }
}
