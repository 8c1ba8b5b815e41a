package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for the datatransport runtime's alarm receiver (its served jar lacks this renamed
 * member): the step that o.AlarmRunnable runs once an upload is done, empty as in the original.
 */
public class AlarmManagerSchedulerBroadcastReceiver {

    public static void abbarbicata() {
    }
}
