// Stand-in for Play services' queued API call (Play services are not part of this build).
package app.core;

import com.google.android.gms.common.api.Status;

public final class ApiCallRecord {
    public ApiCallRecord(int requestId, TaskApiCall request, TaskCompletionSource source, StatusExceptionMapper exceptionMapper) { }
    public void setFailedStatus(Status status) { }
}
