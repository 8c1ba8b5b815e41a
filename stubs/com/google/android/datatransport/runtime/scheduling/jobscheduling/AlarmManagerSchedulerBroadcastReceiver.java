// Stand-in for the datatransport AlarmManagerSchedulerBroadcastReceiver (the datatransport runtime is not
// part of this build; the served jar lacks this renamed member): the step o.AlarmRunnable runs, empty as in the original.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static void abbarbicata() { }
}
