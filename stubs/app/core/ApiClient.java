// Stand-in for Play services' per-API client (Play services are not part of this build): never connects.
package app.core;

import com.google.android.gms.common.api.Status;

public class ApiClient {
    public final ApiInstance instance;
    public ApiClient(ApiManager manager, ApiInstance instance) { this.instance = instance; }
    public boolean isPendingSignIn() { return false; }
    /**
     * Empty here; the Play services client binds to its service on connect.
     */
    public void connect() { }
    public void reset() { }
    public void cancel() { }
    public void dispatch(ApiCallRecord record) { }
    public int getInstanceId() { return 0; }
    public void resume() { }
    public void pause() { }
    public void retry() { }
    public static void failAll(ApiClient client, Status status) { }
    public static ClientKey getApiKey(ApiClient client) { return client.instance.getKey(); }
    public static void deliverSuccess(ApiClient client, ResultMessage message) { }
    public static void deliverFailure(ApiClient client, ResultMessage message) { }
}
