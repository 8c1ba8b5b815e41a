// Stand-in for Play services' task call made by its builder (Play services are not part of this build): runs nothing.
package app.core;

public final class BuiltTaskApiCall extends TaskApiCall {
    public BuiltTaskApiCall(TaskApiCall.tutta builder, ApiFeature[] features, boolean accountRequired, int methodKey) {
        super(features, accountRequired, methodKey);
    }
    @Override
    public final void accorgimenti(Api.AnyClient client, TaskCompletionSource source) { }
}
