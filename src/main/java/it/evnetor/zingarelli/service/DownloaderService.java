/*
 * A bound Android service that fetches catalogue files, keeps a coarse state machine and reports
 * progress to registered listeners. calculateSize runs an AsyncTask that fills in each
 * DownloadItem's hash, size, description and alias from the remote client. startDownload then
 * hands the same items to a DownloadThread, which writes them into the installation directory,
 * resumes partial files, checks each file against the server hash and unpacks .zip or .rar
 * archives. That thread runs the service in the foreground with a progress notification, then
 * migrates favourites against the database version and reports through finish. bytesDownloaded,
 * downloadSpeed and state are shared between that thread and callers of the interface methods.
 */
package it.evnetor.zingarelli.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RemoteViews;
import android.widget.Toast;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.InterfacciaDownloadActivity;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.CacheScanner;
import app.core.CachedFile;
import app.core.ChannelBadge;
import app.core.ChannelFactory;
import app.core.ChannelLights;
import app.core.ClientConfig;
import app.core.ClientCredentials;
import app.core.DownloadClient;
import app.core.DownloadItem;
import app.core.DownloadListener;
import app.core.FileHasher;
import app.core.ForegroundCompat;
import app.core.NotificationBuilders;
import app.core.NotificationChannels;
import app.core.NotificationSupport;
import app.core.RemoteEntry;
import app.core.RequestInfo;
import app.core.Response;
import app.core.SettingsMap;
import app.core.ZipExtractor;

import org.apache.commons.lang3.ArrayUtils;

public class DownloaderService extends Service implements DownloaderServiceInterface {

    /**
     * Handed out by onBind. getService returns the running service itself, so a bound client calls
     * the interface methods on this same instance and shares its state.
     */
    public class DownloadBinder extends Binder {
        public DownloaderServiceInterface getService() {
            return DownloaderService.this;
        }
    }

    /**
     * Runs the metadata fetch for calculateSize. doInBackground runs on a worker thread and
     * onPostExecute on the main thread, where the state moves to MID_STATE or EXCEPTION and
     * listeners are told.
     */
    private class GetMetadataTask
        extends AsyncTask<Void, Void, Void> {

        private final DownloadItem[] items;
        /**
         * Holds the failure that stopped the fetch. It is written in doInBackground and read in
         * onPostExecute, which AsyncTask runs after it.
         */
        private Exception metadataException;

        public GetMetadataTask( final DownloadItem[] items ) {
            this.items = items;

        }

        @Override protected Void doInBackground( final Void... params ) {
            try {
                // Items are filled in order, and the first failing fetch ends the loop. Items
                // after it keep whatever hash and size they had before.
                for ( final DownloadItem item : items ) {
                    final RemoteEntry remoteEntry = downloadClient.fetchEntry(
                        "zanandroid", item.getPath() );
                    item.setHash( remoteEntry.getHash() );
                    item.setSize( remoteEntry.getSize() );
                    item.setDescription( remoteEntry.getDescription() );
                    item.setAlias( remoteEntry.getEndpoint() );
                }
            } catch ( final Exception e ) {
                metadataException = e;
            }
            return null;
        }

        @Override protected void onPostExecute( final Void result ) {
            // onDownloadComplete here only means the metadata is ready; the same callback also
            // reports the end of a real download from finish.
            for ( final DownloadListener l : listeners ) {

                if ( metadataException != null ) {
                    setState( DownloadState.EXCEPTION );
                    l.onDownloadError( items, metadataException );
                } else {
                    setState( DownloadState.MID_STATE );
                    l.onDownloadComplete( items );
                }
            }
        }
    }

    /***
     * Gestore tread download
     ****/
    private class DownloadThread
        extends Thread {

        /**
         * Volatile because startDownload and stopDownload set it from another thread while run
         * checks it between reads.
         */
        private volatile boolean cancelled = false;
        private final DownloadItem[] items;
        private final String directory;
        /**
         * Any Throwable caught in run; finish treats null as success.
         */
        private Throwable errore;
        /**
         * Sum of each item's getSize(), used as the denominator of the notification percentage, so
         * it relies on calculateSize having filled in the sizes.
         */
        private long totalSize;

        /**
         * Taken from the static counter when the thread object is built, so each download gets its
         * own notification id.
         */
        private final int notificationId = nextNotificationId();
        private Notification notification;

        public DownloadThread( final DownloadItem[] items, final String directory ) {
            this.items = items;
            this.directory = directory;
            // Resets the service-wide counter; run adds back the bytes already on disk before
            // fetching anything.
            bytesDownloaded = 0;
            for ( final DownloadItem item : items ) {
                totalSize += item.getSize();
            }
        }

        /**
         * Removes the foreground notification in every case, then reports unless the thread was
         * cancelled. Listeners are called on this download thread, not the main thread. On success
         * the settings record the database as present with version string 20163. An error that is
         * not an Exception, such as an Error, sets EXCEPTION but reaches no listener.
         */
        public void finish() {
            stopForeground( true );
            getNotificationManager().cancel( notificationId );

            // Download interrotto: non notificare i listener
            if ( cancelled ) {
                return;
            }

            if ( errore == null ) {
                setState( DownloadState.DONE );
                for ( final DownloadListener l : listeners ) {
                    l.onDownloadComplete( items );
                }
                final SettingsMap settings = getEvnetorApp().getSettings();
                settings.setDatabasePresent( true );
                settings.setDbVersion( "20163" );
                getEvnetorApp().saveSettings( settings );
            } else {
                setState( DownloadState.EXCEPTION );
                for ( final DownloadListener l : listeners ) {
                    if ( errore instanceof Exception ) {
                        l.onDownloadError( items, (Exception) errore );
                    }
                }

            }
        }

        /**
         * Builds a channel with IMPORTANCE_NONE, a blue light and no badge, registers it with the
         * notification manager and returns the id for the builder.
         */
        private String createChannel( final String channelId, final String channelName ) {
            final NotificationChannel notificationChannel =
                ChannelFactory.create(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_NONE );
            ChannelLights.setLightColor( notificationChannel, Color.BLUE );
            ChannelBadge.setShowBadge( notificationChannel, 0 );
            NotificationChannels.register(
                (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE ),
                notificationChannel );
            return channelId;
        }

        /**
         * Carries the user's favourites across a catalogue change by comparing the version saved
         * in settings with the version of the downloaded database. It runs before finish, so the
         * settings still hold the previous version here. oldVersion stays -1 without settings,
         * which counts as below 20000 and so triggers migration. SQLite, IO and number-format
         * failures are caught without action and skip the rest of the method, closeDatabase
         * included.
         */
        private void migrate() {
            try {
                int oldVersion = -1;

                if ( ! getEvnetorApp().isDatabaseOpen() ) {
                    getEvnetorApp().openDatabase();
                }

                final SettingsMap settings = getEvnetorApp().getSettings();

                // Scrivi i preferiti
                getEvnetorApp().getFavourites().flush();

                if ( settings != null ) {
                    oldVersion = Integer.parseInt( settings.getDbVersion() );
                }

                final int newVersion = getEvnetorApp().getDatabaseInfo()
                    .getVersion().getNumber();
                // Compares versions without their last digit. Old 20163 and new 20171 give 2016
                // and 2017, so this is true; new 20201 gives 2020, so it is false.
                final boolean onlyDatabaseChanged = newVersion / 10 == oldVersion / 10 + 1;

                // A failed favourites migration does not stop the download; it only shows a toast.
                if ( onlyDatabaseChanged || oldVersion < 20000 ) {

                    if ( !getEvnetorApp().migrateFavourites() ) {
                        // A toast is shown from the main thread.
                        new Handler( Looper.getMainLooper() ).post( new Runnable() {
                            @Override public void run() {
                                Toast.makeText( getEvnetorApp(), R.string.migrazione_preferiti_fallita,
                                    Toast.LENGTH_SHORT ).show();
                            }
                        } );
                    }

                } else if ( newVersion > oldVersion + 1 ) {
                    // Reached when new is more than one above old but not in the next tens group,
                    // for example old 20163 and new 20201. Equal versions, or a rise of exactly
                    // one, leave the favourites alone.
                    getEvnetorApp().clearFavourites();
                }

                // The database is closed again whether or not it was open when the method started.
                getEvnetorApp().closeDatabase();
            } catch ( final SQLiteException e ) {

            } catch ( final IOException e ) {

            } catch ( final NumberFormatException e ) {

            }
        }

        /**
         * Builds the ongoing notification with the download_notifica layout, whose progressBar1
         * run updates, and moves the service to the foreground with it. It must run first in run,
         * because notification stays null until this point.
         */
        public void startForegroundNotification() {

            final int sdkVersion = Build.VERSION.SDK_INT;
            // From API 26 a notification needs a channel, so one is created before the builder.
            if ( sdkVersion >= 26 ) {
                NotificationSupport.ensureChannels();
                final String NOTIFICATION_CHANNEL_ID = "my_service";
                final String channelName = "My Background Service";
                final String channelId = createChannel( NOTIFICATION_CHANNEL_ID, channelName );
                final Notification.Builder notificationBuilder =
                    NotificationBuilders.create(
                        getApplicationContext(),
                        channelId );

                notification =
                    notificationBuilder.setTicker(
                        getResources().getString( R.string.download_catalogo ) )
                        .setSmallIcon( R.mipmap.ic_launcher )
                        .setWhen( System.currentTimeMillis() )
                        .build();
            } else {
                notification =
                    new Notification.Builder(
                        DownloaderService.this.getApplicationContext() )
                        .setTicker(
                            DownloaderService.this.getResources().getString(
                                R.string.download_catalogo ) )
                        .setSmallIcon( R.mipmap.ic_launcher )
                        .setWhen( System.currentTimeMillis() )
                        .build();
            }

            // Marks the notification as ongoing, so the user cannot swipe it away while the
            // download runs.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            // Set notification content view and intent to take user to the
            // download activity after click events
            final RemoteViews contentView =
                new RemoteViews(
                    DownloaderService.this.getApplicationContext().getPackageName(),
                    R.layout.download_notifica );
            this.notification.contentView = contentView;

            final Intent notificationIntent =

                new Intent( getEvnetorApp(),
                    InterfacciaDownloadActivity.class );
            PendingIntent contentIntent = null;
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is passed
            // there.
            if ( Build.VERSION.SDK_INT >= 31 ) {
                contentIntent =
                    PendingIntent.getActivity( getEvnetorApp(), 0,
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE );

            } else {
                contentIntent = PendingIntent.getActivity( getEvnetorApp(), 0,
                    notificationIntent, 0 );
            }

            notification.contentIntent = contentIntent;

            // From API 33 the call also names the data-sync foreground service type, through
            // ForegroundCompat.
            if ( sdkVersion < 33 ) {
                startForeground( notificationId, notification );
            } else {
                ForegroundCompat.startForeground(
                    DownloaderService.this,
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC );
            }
        }

        /**
         * The order is: notification, download loop, then migrate and finish outside the try, so
         * both run after success, failure or cancellation. Any Throwable, including the
         * InterruptedException thrown on cancel, ends the loop and is stored in errore.
         */
        @Override
        public void run() {

            // Crea la notifica
            startForegroundNotification();

            try {
                final MessageDigest mdEnd = MessageDigest.getInstance( "MD5" );

                // This first pass counts bytes already on disk, complete files included, so
                // progress starts where an earlier run stopped. For example, 400 of 1000 bytes
                // present shows 40% at the first update.
                for ( final DownloadItem item : items ) {
                    final File dst =
                        new File( String.format( "%s/%s", directory,
                            item.getFileName() ) );

                    if ( dst.exists() ) {
                        bytesDownloaded += dst.length();
                    }
                }

                // Both start at 0, so the first chunk's delta is the whole uptime in seconds and
                // its weight w becomes 1.
                double previousTimestamp = 0;
                double previousUpdateTimestamp = 0;

                for ( final DownloadItem item : items ) {
                    mdEnd.reset(); // necessary if we've already downloaded part
                    // of
                    // a file
                    final File dst =
                        new File(
                            String.format( "%s/%s", directory,
                                item.getFileName() ) );

                    // A file at or above its expected size counts as done and is neither fetched
                    // nor hash-checked.
                    if ( dst.exists() && dst.length() >= item.getSize() ) {
                        continue;
                    }

                    final RequestInfo requestInfo =
                        new RequestInfo( "zanandroid", item.getPath() );

                    final boolean resume;
                    if ( dst.exists() ) {
                        resume = true;
                        // Asks only for the missing tail. A 300-byte partial of a 1000-byte file
                        // requests bytes 300 to 999, and the output stream below opens in append
                        // mode.
                        requestInfo.setRange( dst.length(), item.getSize() - 1 );

                        // if we're resuming, get md for hash generation
                        final FileInputStream is = new FileInputStream( dst );
                        final byte[] buf = new byte[4096];
                        int read = 0;
                        while ( ( read = is.read( buf ) ) != -1 ) {
                            mdEnd.update( buf, 0, read );
                        }
                        is.close();
                    } else {
                        resume = false;
                    }

                    final Response response = downloadClient.execute( requestInfo );

                    final InputStream retStream = response.getBody();
                    // The server's hash for the file, compared after the write with FileHasher's
                    // result over the whole file.
                    final String hash = (String) response.getHeaders().get( "hash" );

                    final FileOutputStream fout =
                        new FileOutputStream( dst, resume );
                    final byte[] buffer = new byte[65536];
                    int read;

                    // Cancellation is checked after each read of up to 64 KB, so a stop takes
                    // effect at the next chunk. The partial file stays on disk for a later resume.
                    while ( ( read = retStream.read( buffer ) ) != -1
                        && !cancelled ) {
                        bytesDownloaded += read;
                        // elapsedRealtime counts milliseconds since boot; dividing by 1000 gives
                        // seconds.
                        final double currentTimestamp = (double) SystemClock.elapsedRealtime() / 1000.0;
                        final double delta = currentTimestamp - previousTimestamp;

                        // Two reads in the same millisecond give a delta of 0; skipping them
                        // avoids a division by zero.
                        if ( delta > 0 ) {
                            /*
                             * Moving average se più di 15 secondi ricalcola la
                             * velocità usando
                             * come peso max 1, altrimenti usa un peso relativo
                             * in base al tempo passato
                             */
                            final double w = Math.min( 1, delta / 15.0 );

                            // Example: 65536 bytes after 3 s is 21845 B/s with w = 0.2, so the new
                            // speed is 0.2 × 21845 plus 0.8 × the previous speed.
                            setDownloadSpeed( ( w * ( (double) read / delta ) )
                                + ( ( 1.0 - w ) * getDownloadSpeed() ) );

                            // Se sono passati più di 4 secondi dall'ultimo
                            // aggiornamento dell'interfaccia utente aggiornalo
                            // con la percentuale attuale di completamento
                            if ( currentTimestamp - previousUpdateTimestamp > 4.0 ) {
                                previousUpdateTimestamp = currentTimestamp;
                                // Percent of totalSize, counting the bytes that were already on
                                // disk. The RemoteViews change only shows after notify is called
                                // with the same id.
                                final int percentual =
                                    (int) ( ( (double) getBytesDownloaded() / (double) totalSize ) * 100.0 );

                                notification.contentView.setProgressBar(
                                    R.id.progressBar1, 100, percentual, false );

                                getNotificationManager().notify( notificationId, notification );
                            }

                            previousTimestamp = currentTimestamp;
                        }

                        fout.write( buffer, 0, read );
                        mdEnd.update( buffer, 0, read );
                    }
                    fout.close();
                    retStream.close();

                    // The hash covers the whole file, the resumed part included. A mismatch
                    // deletes the file and aborts the remaining items.
                    if ( !cancelled ) {
                        final String fileHash = FileHasher.computeHash( dst
                            .getAbsolutePath() );

                        if ( !fileHash.equals( hash ) ) {
                            dst.delete();
                            throw new IOException( "Hash del file " + item.getFileName()
                                + " differente" );
                        }
                    }

                    // Controllo interruzione da parte dell'utente
                    if ( cancelled ) {
                        // Thrown after the partial file is closed, so the catch records it and
                        // finish then notifies no one.
                        throw new InterruptedException( "Interrotto dall'utente" );
                    }

                    // Archives are recognised by the path extension, ignoring case, and unpacked
                    // into an immagini folder under the installation directory. isDownloading
                    // returns false while the state is DECOMPRESSION.
                    if ( !cancelled
                        && ( item.getPath().toLowerCase().endsWith( ".rar" ) || item.getPath()
                            .toLowerCase().endsWith( ".zip" ) ) ) {
                        // Decompressione file
                        setState( DownloadState.DECOMPRESSION );

                        final InputStream is = new FileInputStream( dst );
                        final ZipExtractor ze = new ZipExtractor( is, directory + File.separator
                            + "immagini" + File.separator );
                        try {
                            ze.extract();
                        } finally {
                            // A failed extraction deletes the archive as well, so that a restart
                            // fetches it again instead of taking it as done.
                            is.close();
                            dst.delete();
                        }
                        setState( DownloadState.DOWNLOADING );
                    }

                }

            } catch ( final Throwable e ) {
                errore = e;
            }

            // Runs even after a failure or a cancel, since errore only records the problem.
            migrate();

            finish();

        }

    }

    private static final String TAG = "ZADownloaderService";

    /**
     * Static, so ids keep rising across service instances in the process; the first thread gets
     * 29.
     */
    static int notificationIdSeed = 29;

    protected static int nextNotificationId() {
        return notificationIdSeed++;
    }

    /**
     * A copy-on-write set lets listeners add or remove themselves during a callback without
     * disturbing the loop. Adding the same listener twice keeps only one entry.
     */
    private final Set<DownloadListener> listeners = new CopyOnWriteArraySet<DownloadListener>();

    private DownloadClient downloadClient;

    private EvnetorApplication evnetorApp;
    private NotificationManager notificationManager;
    /**
     * Written by the download thread and read by bound clients through getBytesDownloaded.
     */
    private long bytesDownloaded = 0;

    private DownloadState state = DownloadState.IDLE;
    private DownloadThread downloadThread = null;
    private double downloadSpeed;

    @Override public void addListener( final DownloadListener l ) {
        listeners.add( l );
    }

    /**
     * Allowed only from IDLE. The result arrives later through the listeners, not as a return
     * value.
     */
    @Override public void calculateSize( final DownloadItem[] items ) {
        if ( state != DownloadState.IDLE ) {
            throw new IllegalStateException( "calcolaSize called on wrong state. OldState:" + state );
        }
        state = DownloadState.CALC_SIZE;
        new GetMetadataTask( items ).execute();
    }

    /**
     * Runs on each onCreate. When the app needs migration and the saved version is below 20163, it
     * wipes the installation directory and the cached files and marks the database absent. An
     * unparseable version only marks the database absent. Without settings, only the cached files
     * are removed.
     */
    private void checkMigration() {
        final SettingsMap settings = evnetorApp.getSettings();

        if ( settings != null && evnetorApp.needsMigration() ) {
            // clean directory
            try {
                final int version = Integer.parseInt( settings.getDbVersion() );
                if ( version < 20163 ) {
                    deleteRecursively( new File( settings.getInstallationDir() ) );
                    deleteCachedFiles();
                    settings.setDatabasePresent( false );
                    evnetorApp.saveSettings( settings );

                }
            } catch ( final Exception e ) {
                settings.setDatabasePresent( false );
                evnetorApp.saveSettings( settings );
            }

        } else if ( settings == null ) {
            deleteCachedFiles();
        }
    }

    /**
     * Copies the input so the caller's array stays unchanged, flips every byte with the fixed mask
     * and builds the string with the platform default charset.
     */
    private String decodeXor( final byte[] input ) {
        final byte[] str = ArrayUtils.clone( input );
        for ( int i = 0; i < str.length; i++ ) {
            str[i] = (byte) ( str[i] ^ 0x75 );
        }
        return new String( str );
    }

    private void deleteCachedFiles() {

        final CacheScanner scanner = new CacheScanner( evnetorApp );
        // Each path the scanner finds goes through deleteRecursively, so names containing .bin or
        // .md5 survive here too.
        for ( final CachedFile file : scanner.scan() ) {
            deleteRecursively( new File( file.getPath() ) );
        }
    }

    /**
     * Deletes depth-first, children before their parent. Names containing .bin or .md5 are kept,
     * and a directory that still holds such files stays too, because File.delete fails on a
     * non-empty directory.
     */
    private void deleteRecursively( final File file ) {
        if ( file.isDirectory() ) {
            for ( final File child : file.listFiles() ) {
                deleteRecursively( child );
            }
        }

        if ( !file.getName().contains( ".bin" ) && !file.getName().contains( ".md5" ) ) {
            file.delete();
        }
    }

    @Override public double getDownloadSpeed() {
        return downloadSpeed;
    }

    private void setDownloadSpeed( final double speed ) {
        downloadSpeed = speed;
    }

    private void setState( final DownloadState newState ) {
        state = newState;
    }

    private EvnetorApplication getEvnetorApp() {
        return evnetorApp;
    }

    private NotificationManager getNotificationManager() {
        return notificationManager;
    }

    @Override
    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public IBinder onBind( final Intent intent ) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final String clientId = decodeXor( ClientCredentials.clientIdBytes );
        final String clientSecret = decodeXor( ClientCredentials.clientSecretBytes );

        downloadClient = new DownloadClient( new ClientConfig( clientId, clientSecret ) );

        evnetorApp = (EvnetorApplication) getApplication();
        notificationManager =
            (NotificationManager) getApplicationContext().getSystemService(
                getApplicationContext().NOTIFICATION_SERVICE );
        // Needs evnetorApp, which is set above; as part of onCreate it runs before any client can
        // bind and start a download.
        checkMigration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand( final Intent intent, final int flags, final int startId ) {

        super.onStartCommand( intent, flags, startId );

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not used.
        return START_STICKY;
    }

    @Override
    public boolean isDownloading() {
        // Returns false during DECOMPRESSION, even though the thread is still working.
        return DownloadState.DOWNLOADING == state;
    }

    @Override
    public void removeListener( final DownloadListener l ) {
        listeners.remove( l );
    }

    @Override
    public void startDownload( final DownloadItem[] items ) {
        // Rejected only while metadata is being fetched. From any other state, DOWNLOADING
        // included, the running thread is flagged to stop and a new one starts at once, so the old
        // thread may keep writing until its next read check.
        if ( DownloadState.CALC_SIZE == state ) {
            throw new IllegalStateException( "Wrong state" );
        }

        state = DownloadState.DOWNLOADING;

        if ( downloadThread != null ) {
            downloadThread.cancelled = true;
        }

        // Files go to the installation directory named in the current settings.
        downloadThread =
            new DownloadThread( items, evnetorApp.getSettings().getInstallationDir() );
        downloadThread.setPriority( Thread.NORM_PRIORITY );
        downloadThread.setDaemon( false );
        downloadThread.start();

    }

    @Override
    public void stopDownload() {
        // Only a thread in DOWNLOADING is flagged, but the state becomes IDLE in every case.
        // Because finish skips cancelled threads, no listener hears about the stop.
        if ( state == DownloadState.DOWNLOADING && downloadThread != null ) {
            downloadThread.cancelled = true;
        }
        state = DownloadState.IDLE;
    }

    @Override
    public DownloadState getState() {
        return state;
    }
}
