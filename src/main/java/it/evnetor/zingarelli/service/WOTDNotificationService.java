/*
 * An IntentService that, for each intent it handles, posts one auto-cancelling word-of-the-day
 * notification; tapping it opens MenuInizialeActivity with the show_wotd extra set. From API 26 it
 * first registers a default-importance wotd channel and builds against it.
 */
package it.evnetor.zingarelli.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.MenuInizialeActivity;

import app.core.ChannelFactory;
import app.core.NotificationIds;

public class WOTDNotificationService extends IntentService {

    /**
     * Notification ID used to notify the user about a new WOTD
     */
    public static final int WOTD_NOTIFICATION_ID = NotificationIds.ids[1];

    /**
     * The name passed to super names the worker thread that IntentService uses.
     */
    public WOTDNotificationService() {
        super( WOTDNotificationService.class.getName() );
    }

    /**
     * Runs on IntentService's worker thread, one intent at a time; the intent's contents are not
     * read.
     */
    @Override
    public void onHandleIntent( final Intent intent ) {

        final NotificationManager notificationManager = (NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE );

        final Context context = getApplicationContext();

        final CharSequence contentTitle = getString( R.string.app_name );
        final CharSequence contentText = getString( R.string.wotd_notification_body );

        final Intent notificationIntent = new Intent( this, MenuInizialeActivity.class );
        notificationIntent.putExtra( "show_wotd", true );
        // Request code 0 and the same target make repeated calls reuse one PendingIntent;
        // FLAG_IMMUTABLE keeps its intent fixed.
        final PendingIntent contentIntent =
            PendingIntent.getActivity( this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE );

        // From API 26 a notification without a channel is not shown.
        Notification.Builder builder = new Notification.Builder( context );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            notificationManager.createNotificationChannel(
                ChannelFactory.create( "wotd", contentTitle, NotificationManager.IMPORTANCE_DEFAULT ) );
            builder = new Notification.Builder( context, "wotd" );
        }

        final Notification notification =
            builder.setContentIntent( contentIntent )
                .setSmallIcon( R.mipmap.ic_launcher )
                .setContentTitle( contentTitle )
                .setContentText( contentText )
                .setAutoCancel( true )
                .build();

        // Uses a fixed id, so a new notification replaces an earlier one that is still showing.
        notificationManager.notify( WOTD_NOTIFICATION_ID, notification );
    }

}
