/*
 * A started service whose only work happens when the user removes the app's task: it blanks the
 * stored last-check date in the app's preference store, logs any failure and then stops itself.
 */
package it.evnetor.zingarelli.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import it.evnetor.zingarelli.activity.EvnetorApplication;

public class AppMonitorService extends Service {

    @Override
    public IBinder onBind( Intent intent ) {
        return null;
    }

    @Override
    public void onTaskRemoved( final Intent rootIntent ) {

        // reset the last check date
        try {
            final EvnetorApplication app = (EvnetorApplication) getApplication();
            app.getPreferenceStore().putString( "LAST_CHECK_DATE_KEY", "" );
        } catch ( final Exception e ) {
            Log.e( "AppMonitorService", "Unable to perform cleanup onTaskRemoved" );
        }
        stopSelf();
    }

}
