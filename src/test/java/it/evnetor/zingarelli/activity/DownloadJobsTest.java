/*
 * Runs the launcher, the folder choice, the download screen, DownloaderService and the progress
 * screen against a DownloadServerStandIn. That server works from a temporary folder filled by
 * DownloadTestData with the database, the index and the image archive. Every request passes
 * through a wrapper handler that can hold a GET of one file on a latch. A test can thus freeze the
 * download at a known file, look at the screens, then release it. Screens are opened through
 * openController, which retries when setup throws a signature abort, and the main looper is run
 * through idleMain, which ignores that same abort from the progress screen. tearDown releases any
 * held GET and joins the download threads before it stops the server, so no download keeps writing
 * once the test is over.
 */
package it.evnetor.zingarelli.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.DownloadItem;
import app.core.DownloadServerStandIn;
import app.core.DownloadTestData;
import app.core.SettingsMap;
import app.core.StorageDir;
import it.evnetor.zingarelli.service.AppMonitorService;
import it.evnetor.zingarelli.service.DownloaderService;
import it.evnetor.zingarelli.service.DownloaderServiceInterface.DownloadState;
import it.loescher.castiglionimariotti.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's routing, the storage choice, the download screen, the download service and the
 * progress screen, against the download stand-in. The signing-certificate checks stay in force:
 * this build's certificate is not the maker's, so they abort at random; a screen is opened again
 * when its check aborted it (as a user would), and a progress-screen tick that the check aborts is
 * passed over.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    EvnetorApplication app;
    File served;
    DownloadServerStandIn standIn;
    HttpServer server;
    DownloaderService service;
    ActivityController<ScaricaDbActivity> screen;
    InterfacciaDownloadActivity progress;
    /** When set, GETs of gatedKey wait for it. */
    volatile CountDownLatch gate;
    /**
     * The path suffix that the gate holds. The server's handler threads read it together with
     * gate, which is why both fields are volatile.
     */
    volatile String gatedKey;

    @Before
    public void setUp() throws IOException {
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        served = tmp.newFolder("served");
        DownloadTestData.fill(served);
        standIn = new DownloadServerStandIn(served);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(DownloadServerStandIn.PREFIX, exchange -> {
            // Reads the volatile field only once, so the check and the wait below use the same
            // latch even if a test sets a new one meanwhile.
            CountDownLatch g = gate;
            // Only GETs whose path ends in the gated key are held; requests with any other method
            // or path go straight through.
            if (g != null && "GET".equals(exchange.getRequestMethod())
                    && exchange.getRequestURI().getPath().endsWith(gatedKey)) {
                try {
                    g.await();
                } catch (InterruptedException e) {
                    // An interrupted wait fails the exchange with an IOException instead of
                    // serving the file.
                    throw new IOException(e);
                }
            }
            standIn.handle(exchange);
        });
        server.start();
        System.setProperty("server.address", "http://127.0.0.1:" + server.getAddress().getPort());
        // Creates the first service and registers its binder only after the address is set, before
        // any test opens a screen.
        createService();
    }

    /** The system's part of bindService: the screens get a new service's binder. */
    void createService() {
        service = Robolectric.buildService(DownloaderService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloaderService.class), service.onBind(null));
    }

    /**
     * Finds live threads by class name among every thread in the JVM and waits up to 30 s on each.
     * A thread still running after that is left alone and the loop moves on.
     */
    static void joinDownloads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("$DownloadThread")) {
                thread.join(30000);
            }
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        // Releases a GET that is still held. Otherwise the download thread would keep waiting on
        // the latch and each join below would take its full 30 s.
        if (gate != null) {
            gate.countDown();
        }
        joinDownloads();
        // Stops the progress screen's refresh so that none of its runs are left once the test is
        // over.
        if (progress != null) {
            progress.stopRefresh();
        }
        server.stop(0);
        System.clearProperty("server.address");
    }

    /**
     * Walks the chain of causes. It returns true for the first exception that is either a plain
     * RuntimeException with no message or a NullPointerException whose message starts with Cannot
     * throw, and whose top frame's class name begins with the screen's name, which also covers
     * nested classes.
     */
    static boolean isSignatureAbort(Throwable e, Class<?> screen) {
        for (; e != null; e = e.getCause()) {
            // An exception with an empty stack trace has no top frame, so it is never counted as
            // an abort.
            StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            boolean thrown = e.getClass() == RuntimeException.class && e.getMessage() == null
                    || e instanceof NullPointerException && String.valueOf(e.getMessage()).startsWith("Cannot throw");
            if (thrown && top != null && top.getClassName().startsWith(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return openController(screen, intent).get();
    }

    static <T extends Activity> ActivityController<T> openController(Class<T> screen, Intent intent) {
        // Retries setup until it completes. A signature abort is rethrown on the 61st attempt
        // (attempt 60), and any other exception is rethrown at once.
        for (int attempt = 0; ; attempt++) {
            try {
                return Robolectric.buildActivity(screen, intent).setup();
            } catch (RuntimeException e) {
                if (!isSignatureAbort(e, screen) || attempt == 60) {
                    throw e;
                }
            }
        }
    }

    void idleMain() {
        try {
            // Runs the main-looper tasks that are due. A signature abort from a progress-screen
            // task is dropped, and the next call runs any tasks still queued behind it.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            if (!isSignatureAbort(e, InterfacciaDownloadActivity.class)) {
                throw e;
            }
        }
    }

    void waitUntil(BooleanSupplier done) {
        // Polls for up to 30 s of wall-clock time, idling the main looper before each check so
        // that results posted from other threads are seen.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idleMain();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    Intent nextScreen(Class<?> expected) {
        // Takes the oldest activity start not yet taken, so tests must check screens in the order
        // they were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The download screen as the launcher opens it, once it has the sizes. */
    ScaricaDbActivity downloadScreenWithSizes() {
        // Keeps the controller in the field so that start() can close this same screen.
        screen = openController(ScaricaDbActivity.class, new Intent(app, ScaricaDbActivity.class));
        // Done once the service has left CALC_SIZE and the sizes are stored in the application, or
        // once it has failed with EXCEPTION, so that the refused-date test also gets past this
        // wait.
        waitUntil(() -> service.getState() != DownloadState.CALC_SIZE && app.getDownloadItems() != null
                || service.getState() == DownloadState.EXCEPTION);
        return screen.get();
    }

    String storagePath() {
        return app.getSettings().getInstallationDir();
    }

    long servedLength(String key) {
        return new File(served, key).length();
    }

    /** Starts the download and closes the download screen as its Start button does. */
    void start() {
        // Starts with the items that the size calculation stored in the application, so
        // downloadScreenWithSizes must run first.
        service.startDownload(app.getDownloadItems());
        // Takes the screen through pause, stop and destroy, the same steps it goes through when it
        // finishes.
        screen.pause().stop().destroy();
    }

    /** start(), holding the GET of key until released. */
    CountDownLatch startHeld(String key) {
        // The key is written before the latch. A handler that reads the new gate is therefore sure
        // to read the new key as well.
        gatedKey = key;
        gate = new CountDownLatch(1);
        start();
        return gate;
    }

    String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void launcherRoutesByDownloadStateAndStoredVersion() {
        // Creating the launcher starts AppMonitorService before it routes anywhere.
        IsRainingActivity launcher = Robolectric.buildActivity(IsRainingActivity.class).setup().get();
        assertEquals(AppMonitorService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // After 2 s on the main looper, with no download running, the launcher finishes and opens
        // the download screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(launcher.isFinishing());
        nextScreen(ScaricaDbActivity.class);

        downloadScreenWithSizes();
        // Holds the database GET, so the service is still downloading when the second launcher is
        // created.
        CountDownLatch held = startHeld(DownloadTestData.DATABASE);
        // Drops the starts recorded from the earlier screens, so nextScreen sees only the second
        // launcher's start.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(IsRainingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While a download is running, the launcher opens the progress screen instead.
        nextScreen(InterfacciaDownloadActivity.class);
        held.countDown();
        // Releasing the GET lets the download complete; the test waits until the stored version
        // becomes 20163.
        waitUntil(() -> "20163".equals(app.getSettings().getDbVersion()));

        // Without a licence the launcher opens the download screen, which sends a stored
        // database of version 20163 to the menu and deletes an older one.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(open(ScaricaDbActivity.class, new Intent(app, ScaricaDbActivity.class)).isFinishing());
        nextScreen(MenuInizialeActivity.class);
        SettingsMap settings = app.getSettings();
        // One below the stored version is enough for the screen to delete the database file and
        // clear the present flag instead of going to the menu.
        settings.setDbVersion("20162");
        app.saveSettings(settings);
        open(ScaricaDbActivity.class, new Intent(app, ScaricaDbActivity.class));
        assertFalse(new File(storagePath(), "database.db").exists());
        assertFalse(app.getSettings().isDatabasePresent());
    }

    @Test
    public void noLicenceDialogOpensTheStorePageOrExits() {
        IsRainingActivity launcher = Robolectric.buildActivity(IsRainingActivity.class).setup().get();
        // Builds the dialog by calling onCreateDialog directly with id 0, then shows it by hand.
        AlertDialog dialog = (AlertDialog) launcher.onCreateDialog(0);
        dialog.show();
        assertEquals(app.getString(R.string.alert_nolicense_body), dialogMessage());
        // The positive button starts a VIEW intent for this package's store page and finishes the
        // launcher.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void folderChoiceShowsSpaceAgainstTheSizeAndStoresTheTappedFolder() {
        ScaricaDbActivity screen = downloadScreenWithSizes();
        // Tapping the change-path control opens the folder choice; its intent is reused below for
        // the cancel case.
        screen.findViewById(R.id.cambiaPercorso).performClick();
        Intent intent = nextScreen(DirConfigActivity.class);
        DirConfigActivity choice = open(DirConfigActivity.class, intent);

        ListView list = choice.findViewById(R.id.dir_config_listadir);
        // Builds row 0 straight from the adapter so its views can be read without laying out the
        // list.
        android.view.View row = list.getAdapter().getView(0, null, list);
        String path = choice.storageDirs[0].getPath();
        assertEquals(path, ((TextView) row.findViewById(R.id.percorso)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.spazio_disco)).getText().toString().startsWith("Free:"));
        // With the size the screen was given, the first folder shows the OK icon.
        assertEquals(R.drawable.ico_ok,
                shadowOf(((ImageView) row.findViewById(R.id.icona_stato)).getDrawable()).getCreatedFromResId());
        // No folder has Long.MAX_VALUE bytes free, so the same row rebuilt now shows the refusal
        // icon.
        choice.requiredSize = Long.MAX_VALUE;
        row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.ico_no,
                shadowOf(((ImageView) row.findViewById(R.id.icona_stato)).getDrawable()).getCreatedFromResId());

        // A folder that is not available (a card taken out) is not taken.
        StorageDir[] found = choice.storageDirs;
        // A folder under the temporary root that was never created.
        choice.storageDirs = new StorageDir[] {new StorageDir(new File(tmp.getRoot(), "card").getPath(), "SD")};
        // Clicking it leaves the screen open; the real folders are then put back.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(choice.isFinishing());
        choice.storageDirs = found;

        // row was built for the real first folder. The click stores that folder's path and name,
        // then finishes the screen and opens the download screen again.
        list.performItemClick(row, 0, 0);
        assertEquals(path, app.getSettings().getInstallationDir());
        assertEquals(choice.storageDirs[0].getName(), app.getSettings().getStorageName());
        assertTrue(choice.isFinishing());
        nextScreen(ScaricaDbActivity.class);

        DirConfigActivity cancelled = open(DirConfigActivity.class, intent);
        cancelled.onclickannulla(null);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void downloadScreenShowsTheRealTotalSizeAndStartsTheDownload() {
        // An update from an older version: the service's clean-up at its creation deletes the
        // stored folder, and the download goes into it all the same.
        downloadScreenWithSizes();
        // Marks the stored database as present and of an older version, so a newly created service
        // treats the next download as an update.
        SettingsMap old = app.getSettings();
        old.setDbVersion("20151");
        old.setDatabasePresent(true);
        app.saveSettings(old);
        // The clean-up runs when a service is created, so a new one is made after the settings
        // change.
        createService();
        assertFalse(new File(storagePath()).exists());
        ScaricaDbActivity screen = downloadScreenWithSizes();
        // Adds up the three served file lengths; the screen shows the total in whole MiB. For
        // example, 5,500,000 bytes / 1024 / 1024 gives 5.
        long total = servedLength(DownloadTestData.DATABASE) + servedLength(DownloadTestData.INDEX)
                + servedLength(DownloadTestData.IMAGES);
        assertEquals(String.format(app.getString(R.string.fake_dialog_calcolo_riuscito), total / 1024 / 1024),
                ((TextView) screen.findViewById(R.id.calcoloincorso)).getText().toString());
        assertEquals(String.format(app.getString(R.string.fake_dialog_storage_device_trovato),
                        app.getSettings().getStorageName()),
                ((TextView) screen.findViewById(R.id.defaultStorage)).getText().toString());

        // Wi-Fi is on but not connected: the mobile-data question comes first.
        screen.findViewById(R.id.avviaDownload).performClick();
        assertEquals(app.getString(R.string.fake_dialog_3g), dialogMessage());
        // Accepting mobile data starts the download, opens the progress screen and finishes this
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        nextScreen(InterfacciaDownloadActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(service.getState() != DownloadState.MID_STATE);
        waitUntil(() -> "20163".equals(app.getSettings().getDbVersion()));
        assertTrue(new File(storagePath(), "database.db").isFile());
    }

    @Test
    public void serviceFetchesChecksAndUnpacksAllFilesResumingAPartOne() throws IOException {
        downloadScreenWithSizes();
        byte[] index = Files.readAllBytes(new File(served, DownloadTestData.INDEX).toPath());
        // Writes the first half of the served index as the stored file; after the download it must
        // match the served index byte for byte.
        Files.write(new File(storagePath(), "index.db").toPath(), Arrays.copyOf(index, index.length / 2));
        // An update whose new database has no match for a favourite.
        SettingsMap old = app.getSettings();
        old.setDbVersion("20161");
        app.saveSettings(old);
        // The failed favourite migration is reported by the toast checked at the end of this test.
        app.getFavourites().ids.add(999);

        start();
        waitUntil(() -> "20163".equals(app.getSettings().getDbVersion()));

        File dir = new File(storagePath());
        assertArrayEquals(index, Files.readAllBytes(new File(dir, "index.db").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(served, DownloadTestData.DATABASE).toPath()),
                Files.readAllBytes(new File(dir, "database.db").toPath()));
        for (String plate : new String[] {"tav001.jpg", "tav001_th.jpg", "tav002.jpg", "tav002_th.jpg"}) {
            assertTrue(plate, new File(dir, "immagini/" + plate).isFile());
        }
        // The image archive is unpacked into the immagini folder and then deleted.
        assertFalse(new File(dir, "immagini.rar").exists());
        assertEquals("20163", app.getSettings().getDbVersion());
        assertTrue(app.getSettings().isDatabasePresent());
        long total = 0;
        for (DownloadItem item : app.getDownloadItems()) {
            total += item.getSize();
        }
        // The service's byte count equals the sum of the item sizes, so the partly stored index
        // counts in full.
        assertEquals(total, service.getBytesDownloaded());
        // Runs the main-looper tasks, so the toast posted after the download can be read.
        idleMain();
        assertEquals(app.getString(R.string.migrazione_preferiti_fallita), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressScreenShowsProgressThenTheMenu() throws InterruptedException {
        // Closed before the service connects: the bind is undone all the same.
        ActivityController<InterfacciaDownloadActivity> closed =
                Robolectric.buildActivity(InterfacciaDownloadActivity.class).create().destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(closed.get().serviceConnection));
        // Downloads stopped from this screen (Cancel, Si) leave the server reachable.
        for (int i = 0; i < 2; i++) {
            downloadScreenWithSizes();
            CountDownLatch held = startHeld(i == 0 ? DownloadTestData.DATABASE : DownloadTestData.INDEX);
            progress = open(InterfacciaDownloadActivity.class, new Intent(app, InterfacciaDownloadActivity.class));
            waitUntil(() -> progress.downloadClient != null);
            // Cancel asks for confirmation, and the positive button confirms the stop.
            progress.annulla(null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleMain();
            // Released only after the stop, so the held request finishes for a download that has
            // already been stopped.
            held.countDown();
            joinDownloads();
        }
        downloadScreenWithSizes();
        // Holds the image archive, so the progress stays fixed once the database and the index are
        // done.
        CountDownLatch held = startHeld(DownloadTestData.IMAGES);
        long before = servedLength(DownloadTestData.DATABASE) + servedLength(DownloadTestData.INDEX);
        waitUntil(() -> service.getBytesDownloaded() == before);

        progress = open(InterfacciaDownloadActivity.class, new Intent(app, InterfacciaDownloadActivity.class));
        waitUntil(() -> progress.downloadClient != null);
        long total = before + servedLength(DownloadTestData.IMAGES);
        // The bar shows whole percent, with the fraction cut off: for example, 3,000,000 of
        // 4,000,000 bytes gives 0.75 * 100 = 75.
        assertEquals((int) ((double) before / total * 100),
                ((ProgressBar) progress.findViewById(R.id.seekBar)).getProgress());
        // The text shows done/total in whole MiB; the HTML tags in the string resource are removed
        // before comparing it with what is shown.
        assertEquals(String.format(app.getString(R.string.interfaccia_download_progresso),
                        before / 1024 / 1024 + "/" + total / 1024 / 1024).replaceAll("<[^>]*>", ""),
                ((TextView) progress.findViewById(R.id.progresso)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        // Releasing the archive lets the download finish; the progress screen then finishes and
        // opens the menu.
        held.countDown();
        waitUntil(() -> progress.isFinishing());
        nextScreen(MenuInizialeActivity.class);
    }

    @Test
    public void anArchiveBeforeOtherFilesLeavesTheirDownloadStoppable() throws InterruptedException {
        downloadScreenWithSizes();
        DownloadItem[] items = app.getDownloadItems();
        // Puts items[2] first and the database second and leaves the index out, so the archive is
        // fetched before the held file.
        app.setDownloadItems(new DownloadItem[] {items[2], items[0]});
        CountDownLatch held = startHeld(DownloadTestData.DATABASE);
        // Waits until the archive has been unpacked while the service still reports that it is
        // downloading, which means it is waiting on the held database.
        waitUntil(() -> new File(storagePath(), "immagini/tav002_th.jpg").isFile() && service.isDownloading());
        // Stopping while the database GET is held must end the download without storing a version,
        // even after the held request is released.
        service.stopDownload();
        held.countDown();
        joinDownloads();
        assertNull(app.getSettings().getDbVersion());
    }

    @Test
    public void aCorruptArchiveFailsTheDownloadAlsoOnRestart() throws IOException, InterruptedException {
        // One bad byte: the CRC of the first entry.
        File archive = new File(served, DownloadTestData.IMAGES);
        byte[] zip = Files.readAllBytes(archive.toPath());
        // Byte i+4 follows the data-descriptor signature PK 7 8. If the archive had no such
        // signature, the loop would run past the end of the array and throw.
        for (int i = 0; ; i++) {
            if (zip[i] == 'P' && zip[i + 1] == 'K' && zip[i + 2] == 7 && zip[i + 3] == 8) {
                zip[i + 4] ^= 1;
                break;
            }
        }
        Files.write(archive.toPath(), zip);
        downloadScreenWithSizes();
        start();
        joinDownloads();
        assertEquals(DownloadState.EXCEPTION, service.getState());
        // A second start with the same items ends in EXCEPTION again and still stores no version.
        service.startDownload(app.getDownloadItems());
        joinDownloads();
        assertEquals(DownloadState.EXCEPTION, service.getState());
        assertNull(app.getSettings().getDbVersion());
    }

    @Test
    public void refusedDateAndServerDownEachGiveTheirMessage() {
        // Sets the server's clock one minute past the allowed skew, so the size request is refused
        // for its date.
        standIn.clockOffset = DownloadServerStandIn.MAX_SKEW + 60000;
        ScaricaDbActivity screen = downloadScreenWithSizes();
        assertEquals(DownloadState.EXCEPTION, service.getState());
        assertEquals(app.getString(R.string.fake_dialog_time_non_sinconizzato), dialogMessage());
        assertEquals(app.getString(R.string.fake_dialog_calcolo_fallito),
                ((TextView) screen.findViewById(R.id.calcoloincorso)).getText().toString());

        // With the server stopped, recalculating cannot connect; the wait ends once the dialog no
        // longer shows the date message.
        server.stop(0);
        screen.findViewById(R.id.ricalcola).performClick();
        waitUntil(() -> !dialogMessage().equals(app.getString(R.string.fake_dialog_time_non_sinconizzato)));
        assertEquals(app.getString(R.string.fake_dialog_errore_connessione), dialogMessage());
    }

    @Test
    public void wrongHashStopsTheDownloadWithTheFailureDialog() throws IOException {
        downloadScreenWithSizes();
        // A 1000-byte file in place of the database. The test expects the download to end with the
        // failure dialog, the file deleted and no version stored.
        Files.write(new File(storagePath(), "database.db").toPath(), new byte[1000]);
        CountDownLatch held = startHeld(DownloadTestData.DATABASE);
        progress = open(InterfacciaDownloadActivity.class, new Intent(app, InterfacciaDownloadActivity.class));
        waitUntil(() -> progress.downloadClient != null);

        held.countDown();
        // The progress screen shows the failure dialog from the main looper, so the test polls
        // until one exists.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.interfaccia_download_download_fallito),
                shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.interfaccia_download_riavvia_download),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(new File(storagePath(), "database.db").exists());
        assertNull(app.getSettings().getDbVersion());
    }
}
