/*
 * Runs WotdSubscriptionClient.subscribeEmail for one address in the background and passes its
 * result to the listener.
 */
package app.core;

import android.os.AsyncTask;

/**
 * Subscribes the address passed to execute off the UI thread and hands the result to the listener
 * on the UI thread.
 */
public class SubscribeTask extends AsyncTask<String, Void, WotdSubscriptionClient.SubscriptionResult> {

    public interface Listener {
        void onResult(WotdSubscriptionClient.SubscriptionResult result);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected WotdSubscriptionClient.SubscriptionResult doInBackground(String... params) {
        // Only the first argument is used; calling execute with no arguments fails with
        // ArrayIndexOutOfBoundsException.
        return WotdSubscriptionClient.subscribeEmail(params[0]);
    }

    @Override
    protected void onPostExecute(WotdSubscriptionClient.SubscriptionResult result) {
        // setListener must be called before the task finishes, because the listener is
        // dereferenced here without a null check.
        listener.onResult(result);
    }
}
