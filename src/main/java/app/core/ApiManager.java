/*
 * Coordinates one ApiClient per ClientKey on a single handler looper. Most public methods only
 * post numbered messages, and handleMessage runs them on that looper to create, connect, reset,
 * pause, resume, retry, fail or cancel clients in apiClients. getInstance builds one shared
 * manager on the looper from HandlerThreadProvider. Each queued call carries the generation value
 * read when it was enqueued, and handleMessage compares it with the current value. The static lock
 * guards both the singleton and the currentOwner/pendingApis pair. Telemetry items are either
 * logged at once or gathered in pendingResponse until a delayed message 17 flushes them.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiManager implements Handler.Callback {

    public static ApiManager instance;

    /**
     * Status code 4. It is attached to a call record in handleMessage when the call's generation
     * no longer matches and its client is pending sign-in.
     */
    public static final Status signedOutStatus =
            new Status(4, "Sign-out occurred while this API call was in progress.");

    /**
     * Status code 4. In the code shown it is only handed out through getNotSignedInStatus.
     */
    public static final Status notSignedInStatus =
            new Status(4, "The user must be signed in to make this API call.");

    /**
     * One static monitor shared by every instance. It guards singleton creation and every change
     * to currentOwner and pendingApis.
     */
    public static final Object lock = new Object();

    public final Context context;
    public final AvailabilityHelper availabilityHelper;
    public final ApiAvailability availability;
    public final Handler handler;

    /**
     * Maps each ClientKey to its ApiClient. It is a ConcurrentHashMap with initial capacity 5,
     * load factor 0.75 and concurrency level 1, and getClient reads it directly.
     */
    public final Map apiClients;
    /**
     * Keys of clients found pending sign-in. Message 10 removes and cancels those clients, then
     * empties this set.
     */
    public final Set pausedApis;
    /**
     * Callbacks taken from currentOwner. It is emptied whenever the owner changes or is removed,
     * and is only touched while holding lock.
     */
    public final Set pendingApis;

    /**
     * Starts at 1, so the first nextRequestId call returns 1, the next returns 2, and so on.
     */
    public final AtomicInteger requestIds;
    /**
     * Starts at 0. enqueueRequest copies its current value into each ApiCallMessage.
     */
    public final AtomicInteger generation;

    public TelemetryLoggingClient telemetryLoggingClient;

    /**
     * Delay in milliseconds before a retry message 12 fires for a client: 10000 (10 s) or 300000
     * (5 min).
     */
    public long timeout;
    /**
     * While true, isBaseServiceMissing returns false without checking anything. Message 19 resets
     * it and setSuppressed can set it.
     */
    public boolean suppressed;
    /**
     * Volatile because it is read through isEnabled, not only on the handler. It starts true and
     * is turned off on wearable devices.
     */
    public volatile boolean enabled;

    public ConnectionlessLifecycleHelper currentOwner;
    /**
     * Telemetry batch still being filled by message 18. It is null when no batch is open.
     */
    public TelemetryData pendingResponse;

    public ApiManager(Context context, Looper serviceLooper, ApiAvailability availability) {
        this.timeout = 10000L;
        this.enabled = true;
        this.suppressed = false;
        this.requestIds = new AtomicInteger(1);
        this.generation = new AtomicInteger(0);
        this.apiClients = new ConcurrentHashMap(5, 0.75F, 1);
        this.currentOwner = null;
        this.pendingApis = new ArraySet();
        this.pausedApis = new ArraySet();

        this.context = context;
        this.handler = new ClientHandler(serviceLooper, this);
        this.availability = availability;
        this.availabilityHelper = new AvailabilityHelper(availability);
        if (DeviceUtils.isWearable(context)) {
            enabled = false;
        }

        // Message 6 sets up foreground detection. Posting it makes that work run on the handler's
        // looper rather than on the caller's thread.
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * The first caller creates the manager with its application context. Every later caller gets
     * that same instance, and its own context is ignored.
     */
    public static ApiManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                Looper looper = HandlerThreadProvider.get().getLooper();
                instance = new ApiManager(context.getApplicationContext(), looper, ApiAvailability.getInstance());
            }

            return instance;
        }
    }

    /**
     * The batch is logged only if its type is above 0 or isBaseServiceMissing returns true. It is
     * cleared either way, so a type-0 batch is dropped when that check returns false.
     */
    public final void sendPendingResponse() {
        TelemetryData pendingResponse = this.pendingResponse;
        if (pendingResponse != null) {
            if (pendingResponse.getType() > 0 || isBaseServiceMissing()) {
                getTelemetryLoggingClient().log(pendingResponse);
            }
            this.pendingResponse = null;
        }
    }

    /**
     * Returns false when suppressed, or when a config exists with collection disabled. Otherwise
     * it asks availabilityHelper for a version status and treats -1 or 0 as missing.
     */
    public final boolean isBaseServiceMissing() {
        if (suppressed) {
            return false;
        }
        AppConfig traceConfig = ConfigHolder.getInstance().getConfig();
        if (traceConfig != null && !traceConfig.isCollectionEnabled()) {
            return false;
        } else {
            int version = availabilityHelper.getVersionStatus(context, 203400000);
            return version == -1 || version == 0;
        }
    }

    /**
     * Looks up the client for the instance's key, creating and storing one if absent. The lookup
     * and the put are separate steps, and in this file the method is only called from
     * handleMessage, that is, on the handler's looper.
     */
    public final ApiClient getOrCreateClient(ApiInstance apiInstance) {
        ClientKey key = apiInstance.getKey();
        ApiClient client = (ApiClient) apiClients.get(key);
        if (client == null) {
            client = new ApiClient(this, apiInstance);
            apiClients.put(key, client);
        }

        // Clients still waiting for sign-in are remembered so they can be dropped later
        if (client.isPendingSignIn()) {
            pausedApis.add(key);
        }

        // connect runs on every call, not only when the client is first created.
        client.connect();
        return client;
    }

    public final TelemetryLoggingClient getTelemetryLoggingClient() {
        // The client is created lazily on first use and then reused.
        if (telemetryLoggingClient == null) {
            telemetryLoggingClient = TelemetryLogging.getClient(context);
        }

        return telemetryLoggingClient;
    }

    /**
     * Posts message 3, which resets and reconnects every registered client on the handler.
     */
    public final void refreshAll() {
        Handler handler = this.handler;
        Message refreshAllMsg = handler.obtainMessage(3);
        handler.sendMessage(refreshAllMsg);
    }

    /**
     * Reads the map directly without posting to the handler. It returns null when no client exists
     * for the key.
     */
    public final ApiClient getClient(ClientKey key) {
        return (ApiClient) apiClients.get(key);
    }

    /**
     * Only the current owner can clear itself. A stale owner calling this leaves a newer owner's
     * pending callbacks untouched.
     */
    public final void removeCurrentOwner(ConnectionlessLifecycleHelper owner) {
        synchronized (lock) {
            if (currentOwner == owner) {
                currentOwner = null;
                pendingApis.clear();
            }

        }
    }

    /**
     * Switching to a different owner empties pendingApis first. The same owner calling again just
     * adds its callbacks to the existing set, where duplicates collapse.
     */
    public final void setCurrentOwner(ConnectionlessLifecycleHelper owner) {
        synchronized (lock) {
            if (currentOwner != owner) {
                currentOwner = owner;
                pendingApis.clear();
            }

            pendingApis.addAll(owner.getCallbacks());
        }
    }

    /**
     * Delegates to availability with the manager's context. fail uses the result to decide whether
     * to fail queued calls.
     */
    public final boolean canRecoverFrom(ConnectionFailure connectionResult, int instanceId) {
        return availability.isUserResolvable(context, connectionResult, instanceId);
    }

    /**
     * Posts message 7, so creating and connecting the client happens on the handler rather than on
     * the caller's thread.
     */
    public final void queueClient(ApiInstance apiInstance) {
        Handler handler = this.handler;
        Message queueMsg = handler.obtainMessage(7, apiInstance);
        handler.sendMessage(queueMsg);
    }

    public final void registerTelemetryListener(TaskCompletionSource source, int methodKey, ApiInstance apiInstance) {
        // A method key of 0 means no telemetry listener. A null from CallTelemetryListener.create also skips
        // scheduling.
        if (methodKey != 0) {
            CallTelemetryListener telemetryListener = CallTelemetryListener.create(this, methodKey, apiInstance.getKey());
            if (telemetryListener != null) {
                Task task = source.getTask();
                Handler handler = this.handler;
                // HandlerExecutor runs the telemetry listener on this manager's handler when the
                // task completes.
                task.addOnCompleteListener(new HandlerExecutor(handler), telemetryListener);
            }
        }
    }

    public final int nextRequestId() {
        return requestIds.getAndIncrement();
    }

    /**
     * Registers telemetry for the method, wraps the call in an ApiCallRecord, and posts it as
     * message 4. The message is tagged with the generation value at this moment.
     */
    public final void enqueueRequest(ApiInstance apiInstance, int requestId, TaskApiCall request,
                                     TaskCompletionSource source, StatusExceptionMapper exceptionMapper) {
        registerTelemetryListener(source, request.getMethodKey(), apiInstance);
        ApiCallRecord apiCallRecord =
                new ApiCallRecord(requestId, request, source, exceptionMapper);
        ApiCallMessage msgContent = new ApiCallMessage(apiCallRecord, generation.get(), apiInstance);
        Message apiRequestMsg = handler.obtainMessage(4, msgContent);
        handler.sendMessage(apiRequestMsg);
    }

    /**
     * Packs the item and its parameters into a TelemetryMessage and posts message 18. Batching or
     * immediate logging is decided there.
     */
    public final void sendTelemetry(TelemetryItem telemetryItem, int messageType, long intervalMillis, int dataType) {
        TelemetryMessage telemetryMessage =
                new TelemetryMessage(telemetryItem, messageType, intervalMillis, dataType);
        Message message = handler.obtainMessage(18, telemetryMessage);
        handler.sendMessage(message);
    }

    /**
     * Failures the user can resolve are not posted. Other failures go out as message 5 with
     * instanceId in arg1 and the result as obj.
     */
    public final void fail(ConnectionFailure connectionResult, int instanceId) {
        if (!canRecoverFrom(connectionResult, instanceId)) {
            Handler handler = this.handler;
            handler.sendMessage(handler.obtainMessage(5, instanceId, 0, connectionResult));
        }
    }

    /**
     * Returns true for every message code it handles. For an unknown code it logs a warning and
     * returns false.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj is a Boolean: true selects a 10 s retry delay, false selects 5 min.
                timeout = (Boolean) msg.obj ? 10000L : 300000L;
                // Dropping all queued retry messages first leaves each key with only the one retry
                // scheduled below, using the new timeout.
                handler.removeMessages(12);
                for (ClientKey key : (Set<ClientKey>) apiClients.keySet()) {
                    Handler handler = this.handler;
                    Message retryMsg = handler.obtainMessage(12, key);
                    handler.sendMessageDelayed(retryMsg, this.timeout);
                }

                return true;
            case 2:
                Requirements.check(msg.obj);
                throw null;
            case 3:
                // Message 3: every client is reset and then reconnected, in map iteration order.
                for (ApiClient client : (Collection<ApiClient>) apiClients.values()) {
                    client.reset();
                    client.connect();
                }

                return true;
            case 4:
            case 8:
            case 13: {
                // Messages 4, 8 and 13 all carry an ApiCallMessage. The client is created on
                // demand if its key is not registered yet.
                ApiCallMessage apiRequestMsg = (ApiCallMessage) msg.obj;
                ApiClient apiClient = (ApiClient) apiClients.get(apiRequestMsg.source.getKey());
                if (apiClient == null) {
                    apiClient = getOrCreateClient(apiRequestMsg.source);
                }

                // Calls queued before a sign-out belong to an older generation and are failed
                if (apiClient.isPendingSignIn() && generation.get() != apiRequestMsg.generation) {
                    apiRequestMsg.record.setFailedStatus(signedOutStatus);
                    // The record is marked with signedOutStatus before the client is cancelled.
                    apiClient.cancel();
                } else {
                    apiClient.dispatch(apiRequestMsg.record);
                }

                return true;
            }
            case 5: {
                // Message 5: the client is found by a linear scan of apiClients, and the first one
                // whose instance id equals arg1 is used.
                int instanceId = msg.arg1;
                ConnectionFailure connectionResult = (ConnectionFailure) msg.obj;
                ApiClient matchingClient = null;
                for (ApiClient apiClient : (Collection<ApiClient>) apiClients.values()) {
                    if (apiClient.getInstanceId() == instanceId) {
                        matchingClient = apiClient;
                        break;
                    }
                }

                if (matchingClient != null) {
                    // Error code 13 fails every call on the client with status code 17 and a
                    // message built from the error string and the failure's message. Any other
                    // code fails them with the status from createUnavailableStatus.
                    if (connectionResult.getErrorCode() == 13) {
                        String errorMsg = availability.getErrorString(connectionResult.getErrorCode());
                        String message = "Error resolution was canceled by the user, original error message: " +
                                errorMsg + ": " + connectionResult.getErrorMessage();
                        Status errorStatus = new Status(17, message);
                        ApiClient.failAll(matchingClient, errorStatus);
                    } else {
                        Status error =
                                createUnavailableStatus(ApiClient.getApiKey(matchingClient), connectionResult);
                        ApiClient.failAll(matchingClient, error);
                    }
                } else {
                    // When no client matches, nothing is failed. The call is only logged, with a
                    // new Exception supplying a stack trace.
                    Log.wtf("GoogleApiManager", "Could not find API instance " + instanceId + " while trying to fail enqueued calls.", new Exception());
                }

                return true;
            }
            case 6:
                // Message 6: setup runs only when the application context is an Application. If
                // the app is not active at that moment, retries start with the 5-min delay.
                if (context.getApplicationContext() instanceof Application) {
                    Application app = (Application) context.getApplicationContext();
                    ForegroundDetector.init(app);
                    ForegroundDetector.getInstance().addListener(new BackgroundStateCallback(this));
                    if (!ForegroundDetector.getInstance().isActive(true)) {
                        timeout = 300000L;
                    }
                }

                return true;
            case 7:
                // Message 7 is posted by queueClient.
                ApiInstance apiInstance = (ApiInstance) msg.obj;
                getOrCreateClient(apiInstance);
                return true;
            case 9:
                // Messages 9, 11 and 12 resume, pause or retry the client for the key in obj. A
                // key no longer in the map is ignored.
                if (apiClients.containsKey(msg.obj)) {
                    ((ApiClient) apiClients.get(msg.obj)).resume();
                }

                return true;
            case 10:
                // Message 10: each paused key's client is removed from the map and cancelled if
                // present. The whole set is cleared afterwards.
                for (ClientKey pausedApi : (Set<ClientKey>) pausedApis) {
                    ApiClient pausedClient = (ApiClient) apiClients.remove(pausedApi);
                    if (pausedClient != null) {
                        pausedClient.cancel();
                    }
                }

                pausedApis.clear();
                return true;
            case 11:
                if (apiClients.containsKey(msg.obj)) {
                    ((ApiClient) apiClients.get(msg.obj)).pause();
                }

                return true;
            case 12:
                if (apiClients.containsKey(msg.obj)) {
                    ((ApiClient) apiClients.get(msg.obj)).retry();
                }

                return true;
            case 14:
                Requirements.check(msg.obj);
                throw null;
            case 15: {
                ResultMessage resultMessage = (ResultMessage) msg.obj;
                // Messages 15 and 16 deliver a result only if its key still has a registered
                // client. Otherwise the result is dropped.
                if (apiClients.containsKey(ResultMessage.getKey(resultMessage))) {
                    ApiClient.deliverSuccess(
                            (ApiClient) apiClients.get(ResultMessage.getKey(resultMessage)),
                            resultMessage);
                }

                return true;
            }
            case 16: {
                ResultMessage failureMessage = (ResultMessage) msg.obj;
                if (apiClients.containsKey(ResultMessage.getKey(failureMessage))) {
                    ApiClient.deliverFailure(
                            (ApiClient) apiClients.get(ResultMessage.getKey(failureMessage)),
                            failureMessage);
                }

                return true;
            }
            case 17:
                // Message 17 is the delayed flush scheduled when a batch is opened.
                sendPendingResponse();
                return true;
            case 18: {
                TelemetryMessage telemetryMessage = (TelemetryMessage) msg.obj;
                // A delay of 0 logs a one-item batch at once and leaves pendingResponse untouched.
                if (telemetryMessage.delay == 0L) {
                    int type = telemetryMessage.type;
                    List<TelemetryItem> items = Arrays.asList(telemetryMessage.item);
                    TelemetryData immediateResponse = new TelemetryData(type, items);
                    getTelemetryLoggingClient().log(immediateResponse);
                } else {
                    // Batch items of the same type until the batch is full or the delay expires
                    TelemetryData pendingResponse = this.pendingResponse;
                    if (pendingResponse != null) {
                        List<TelemetryItem> items = pendingResponse.getItems();
                        int currentType = pendingResponse.getType();
                        // Example: with count 3, an open type-1 batch holding 3 items is flushed
                        // when another type-1 item arrives. pendingResponse is then null, so the
                        // item starts a new batch below. A batch whose item list is null never
                        // counts as full.
                        if (currentType != telemetryMessage.type || items != null && items.size() >= telemetryMessage.count) {
                            // The old timer is removed so it cannot flush the new batch early.
                            handler.removeMessages(17);
                            sendPendingResponse();
                        } else {
                            this.pendingResponse.addItem(telemetryMessage.item);
                        }
                    }

                    // Runs after a flush or when no batch was open. The new batch gets its own
                    // timer, using this message's delay.
                    if (this.pendingResponse == null) {
                        List<TelemetryItem> newItems = new ArrayList<>();
                        newItems.add(telemetryMessage.item);
                        int type = telemetryMessage.type;
                        this.pendingResponse = new TelemetryData(type, newItems);
                        Handler handler = this.handler;
                        Message delayedMessage = handler.obtainMessage(17);
                        handler.sendMessageDelayed(delayedMessage, telemetryMessage.delay);
                    }
                }

                return true;
            }
            case 19:
                suppressed = false;
                return true;
            default:
                Log.w("GoogleApiManager", "Unknown message id: " + msg.what);
                return false;
        }
    }

    public static Status getNotSignedInStatus() {
        return notSignedInStatus;
    }

    public static Status getUnavailableStatus(ClientKey key, ConnectionFailure connectionResult) {
        return createUnavailableStatus(key, connectionResult);
    }

    /**
     * The static accessors from here on read or write fields of the manager passed in.
     */
    public static ConnectionlessLifecycleHelper getCurrentOwner(ApiManager manager) {
        return manager.currentOwner;
    }

    public static AvailabilityHelper getAvailabilityHelper(ApiManager manager) {
        return manager.availabilityHelper;
    }

    public static Object getLock() {
        return lock;
    }

    public static Map getApiClients(ApiManager manager) {
        return manager.apiClients;
    }

    public static Context getContext(ApiManager manager) {
        return manager.context;
    }

    public static void setSuppressed(ApiManager manager, boolean suppressed) {
        manager.suppressed = suppressed;
    }

    /**
     * Builds a status from the failure with the text "API: <name> is not available on this device.
     * Connection failed with: <failure>".
     */
    public static Status createUnavailableStatus(ClientKey key, ConnectionFailure connectionResult) {
        String apiName = key.getName();
        String prefix = "API: " + apiName + " is not available on this device.";
        return new Status(connectionResult, prefix + " Connection failed with: " + connectionResult);
    }

    public static Set getPendingApis(ApiManager manager) {
        return manager.pendingApis;
    }

    public static long getTimeout(ApiManager manager) {
        return manager.timeout;
    }

    public static boolean isEnabled(ApiManager manager) {
        return manager.enabled;
    }

    public static ApiAvailability getAvailability(ApiManager manager) {
        return manager.availability;
    }

    public static Handler getHandler(ApiManager manager) {
        return manager.handler;
    }
}
