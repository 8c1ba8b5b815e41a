/*
 * A stateless Runnable that, when run, only calls the receiver's static onUploadDone method.
 */
package o;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmRunnable implements Runnable
{
    @Override
    public final void run() {
        AlarmManagerSchedulerBroadcastReceiver.onUploadDone();
    }
}
