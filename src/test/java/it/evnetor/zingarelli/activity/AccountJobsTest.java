/*
 * Drives the login screen, the word-of-the-day subscription screen and client, the alarm-started
 * notification service and LicenceApi under Robolectric. They run against one in-process
 * HttpServer, on which LicenceServerStandIn and WotdServerStandIn mount their handlers over a
 * shared temporary folder. setUp writes the users file into that folder, starts the server on a
 * free port and puts its URL in the server.address property, and tearDown clears that property
 * before stopping the server. The screens handle their server answers on the main looper, so tests
 * poll with await before they check views, toasts, stored settings and the files the handlers
 * wrote.
 */
package it.evnetor.zingarelli.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.core.LicenceApi;
import app.core.LicenceServerStandIn;
import app.core.SampleData;
import app.core.ServerAddress;
import app.core.SessionStore;
import app.core.SettingsMap;
import app.core.UserSession;
import app.core.WotdServerStandIn;
import app.core.WotdSubscriptionClient;
import it.evnetor.zingarelli.service.WOTDNotificationService;
import it.loescher.castiglionimariotti.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The login, the word-of-the-day subscription and notification, and the device-licence calls,
 * against the login/licence and word-of-the-day stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Gives each test a fresh folder, so the users and subscribers files never carry over from one
     * test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    EvnetorApplication app;
    File folder;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Robolectric builds the application declared in the manifest, and the cast assumes that
        // application is EvnetorApplication.
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        // Fixes the secure Android id, so the device id the app reads equals the value
        // deviceLicenceCallsAreRefused passes to LicenceApi.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        folder = tmp.newFolder();
        // Two user lines in name:password form. loginShowsEachRefusal logs in with the second one
        // and expects it to be saved with user id 2.
        Files.write(new File(folder, LicenceServerStandIn.USERS).toPath(), List.of("anna:x", "mario:segreta"));
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default; both
        // handler sets share this one server and folder.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LicenceServerStandIn.mount(server, folder);
        WotdServerStandIn.mount(server, folder);
        server.start();
        // Points the app's requests at the bound port, which is known only once the server has
        // been created.
        System.setProperty("server.address", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Clears the address so that nothing points at this server after it stops; the next setUp
        // sets a fresh port.
        System.clearProperty("server.address");
        server.stop(0);
    }

    /** Runs the main looper until done holds (the tasks answer on it). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s in all, before the final assertion fails the
        // test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling after each sleep runs whatever callbacks the background work has posted to
            // the main looper by then.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fills both fields and taps submit as a user would. Apart from the empty-field check, the
     * result arrives later on the main looper.
     */
    void login(LoginActivity activity, String username, String password) {
        activity.usernameField.setText(username);
        activity.passwordField.setText(password);
        activity.submitButton.performClick();
    }

    @Test
    public void loginShowsEachRefusal() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password is refused on the screen itself, so the error is checked at once
        // without waiting.
        login(activity, "mario", "");
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals(app.getString(R.string.login_emptyfields), activity.errorView.getText().toString());

        // A wrong password goes to the server; the test waits until submit is enabled again before
        // reading the error text.
        login(activity, "mario", "sbagliata");
        await(() -> activity.submitButton.isEnabled());
        assertEquals(app.getString(R.string.login_error_usernotfound), activity.errorView.getText().toString());

        // With the right password but no licence, the screen finishes with a toast and still saves
        // the session, marked as unlicensed.
        login(activity, "mario", "segreta");
        await(activity::isFinishing);
        assertEquals(app.getString(R.string.login_notlicensed), ShadowToast.getTextOfLatestToast());
        UserSession saved = new SessionStore(app).load();
        assertEquals(2, saved.userId);
        assertEquals("mario", saved.username);
        assertFalse(saved.licensed);
        assertFalse(app.isLicensed());
    }

    /**
     * Always ticks the first agreement box and sets the second one from agreed.
     */
    void subscribe(WOTDSubscribtionActivity activity, String email, boolean agreed) {
        ((EditText) activity.findViewById(R.id.wotd_email)).setText(email);
        ((CheckBox) activity.findViewById(R.id.wotd_agreement_1)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.wotd_agreement_2)).setChecked(agreed);
        activity.findViewById(R.id.wotd_submit).performClick();
    }

    @Test
    public void subscriptionChecksTheAddressAndSchedulesTheAlarm() throws Exception {
        // Starts from empty settings, so any WOTDSubscribed value checked below comes from this
        // test.
        app.saveSettings(new SettingsMap());
        WOTDSubscribtionActivity activity = Robolectric.buildActivity(WOTDSubscribtionActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(((TextView) activity.findViewById(R.id.wotd_intro)).getText().toString()
                .contains(app.getString(R.string.app_name)));
        // Without the second agreement the screen refuses with the field-error toast before it
        // sends any request.
        subscribe(activity, "mario@example.it", false);
        assertEquals(app.getString(R.string.wotd_fielderror), ShadowToast.getTextOfLatestToast());

        // The server rejects this domain. The toast names that rejection, the subscribed flag is
        // stored as false and no alarm is set.
        subscribe(activity, "mario@example.i7", true);
        await(() -> activity.findViewById(R.id.wotd_submit).isEnabled());
        assertEquals(app.getString(R.string.wotd_result_WRONG_EMAIL_DOMAIN), ShadowToast.getTextOfLatestToast());
        assertEquals("false", app.getSettings().get("WOTDSubscribed"));
        assertNull(alarms.peekNextScheduledAlarm());

        // The subscribers file must end up holding the address in lower case even though it is
        // typed here in mixed case.
        subscribe(activity, "Mario.Rossi@Example.it", true);
        await(activity::isFinishing);
        assertEquals(app.getString(R.string.wotd_result_SUBSCRIBED), ShadowToast.getTextOfLatestToast());
        // A fresh map read from the preferences shows the flag was saved, not only held in memory.
        SettingsMap stored = new SettingsMap();
        stored.loadFromPreferences(app);
        assertEquals("true", stored.get("WOTDSubscribed"));
        // The scheduled alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        assertEquals(List.of("mario.rossi@example.it"),
                Files.readAllLines(new File(folder, WotdServerStandIn.SUBSCRIBERS).toPath()));
    }

    @Test
    public void loginReplyWithoutTheSessionTagsFailsTheSubscription() throws Exception {
        // Swaps the login handler for one that answers 200 with an error element and no session
        // tags, to see how the client treats such a body.
        server.removeContext(WotdServerStandIn.LOGIN_PATH);
        server.createContext(WotdServerStandIn.LOGIN_PATH, exchange -> {
            // Reads the whole request body before replying.
            exchange.getRequestBody().readAllBytes();
            byte[] reply = "<response><error>no sessionId for this user</error></response>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        // The client maps a login reply with no session to UNKNOWN_ERROR and returns it rather
        // than throwing.
        assertEquals(WotdSubscriptionClient.SubscriptionResult.UNKNOWN_ERROR,
                WotdSubscriptionClient.subscribeEmail("mario@example.it"));
    }

    @Test
    public void alarmPostsTheNotificationThatOpensTheMenu() throws Exception {
        // Schedules the daily alarm directly, without going through the subscription screen.
        WotdSubscriptionClient.scheduleWotdAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm must start the notification service, as the next
        // assertion checks.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WOTDNotificationService.class.getName(), started.getComponent().getClassName());
        // The service is only created here, and onHandleIntent is then called directly on the test
        // thread with the intent that was started.
        Robolectric.buildService(WOTDNotificationService.class, started).create().get().onHandleIntent(started);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(WOTDNotificationService.WOTD_NOTIFICATION_ID);
        // The channel the notification names must already be registered with the manager.
        assertTrue(manager.getNotificationChannel(notification.getChannelId()) != null);
        assertEquals(app.getString(R.string.wotd_notification_body),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap intent must open the menu with show_wotd set to true.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MenuInizialeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("show_wotd", false));

        // The page that the menu shows is served by the word-of-the-day stand-in.
        SampleData.installWotdPage(folder);
        // Resolving WOTD_URL must reach this test's server, which serves the page installed on the
        // line above.
        try (InputStream in = new URL(ServerAddress.resolve(MenuInizialeActivity.WOTD_URL)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("abate"));
        }
    }

    @Test
    public void deviceLicenceCallsAreRefused() {
        // Each of these calls goes to the licence handler of setUp, which refuses every one with a
        // status code of its own.
        LicenceApi api = new LicenceApi(app);
        assertEquals(LicenceApi.SerialCode.BURNCODE_NOT_EXIST, api.fetchSerialCode("a1b2c3").getStatus());
        assertEquals(List.of(LicenceApi.InstallCode.INVALID_LICENSE_CODE.toString()),
                api.setInstallation("IL4E-0001", "a1b2c3", "telefono"));
        assertEquals(LicenceApi.CheckCode.NOT_VALID, api.checkInstallation("IL4E-0001", "u1"));
        assertEquals(LicenceApi.LicenceStatus.NOT_VALID, api.unsetInstallation("u1", "IL4E-0001"));
    }
}
