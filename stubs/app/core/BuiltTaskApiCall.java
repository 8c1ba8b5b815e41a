// Stand-in for Play services' task call made by its builder (Play services are not part of this build): runs nothing.
package app.core;

public final class BuiltTaskApiCall extends TaskApiCall {
    public BuiltTaskApiCall(TaskApiCall.Builder builder, ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        super(features, autoResolveMissingFeatures, methodKey);
    }
    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource source) { }
}
