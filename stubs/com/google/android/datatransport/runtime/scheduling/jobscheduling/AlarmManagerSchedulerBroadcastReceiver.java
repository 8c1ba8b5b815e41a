// Stand-in for the datatransport AlarmManagerSchedulerBroadcastReceiver (the datatransport runtime is not
// part of this build; in the served jar this step is a private lambda): the step o.AlarmRunnable runs, the callback
// that onReceive hands the uploader for when it is done, empty as in the original.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * A plain class here; the datatransport class is a BroadcastReceiver.
 */
public class AlarmManagerSchedulerBroadcastReceiver {
    public static void onUploadDone() { }
}
