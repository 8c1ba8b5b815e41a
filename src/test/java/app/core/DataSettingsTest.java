/*
 * Checks that settings and the pending user session written through one application object are
 * read back by a second object built over the same storage. It also checks that the monitor
 * service clears the last check date and stops itself when the app's task is removed. restart()
 * builds that second object the way the framework would: it attaches the existing base context and
 * then calls onCreate. The new object starts with nothing in memory and must load everything from
 * storage.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import it.evnetor.zingarelli.activity.EvnetorApplication;
import it.evnetor.zingarelli.service.AppMonitorService;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSettingsTest {

    EvnetorApplication app;

    @Before
    public void setUp() {
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
    }

    /** A second application object over the same storage, as after a restart of the app. */
    EvnetorApplication restart() throws Exception {
        EvnetorApplication again = new EvnetorApplication();
        // attachBaseContext is protected on ContextWrapper. It is reached by reflection and made
        // accessible before it is invoked on the new object.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(again, app.getBaseContext());
        // onCreate must follow the attach, because the base context is what gives the new object
        // its storage.
        again.onCreate();
        return again;
    }

    @Test
    public void settingsAndSessionSurviveARestart() throws Exception {
        // No settings have been saved in a fresh environment, so getSettings returns null rather
        // than an empty map.
        assertNull(app.getSettings());
        SettingsMap settings = new SettingsMap();
        settings.setInstallationDir("/sdcard/dizionario");
        settings.setDbVersion("20163");
        settings.setDatabasePresent(true);
        settings.setWotdSubscribed(true);
        app.saveSettings(settings);
        new SessionStore(app).save(new UserSession(42, "mario", false));

        EvnetorApplication again = restart();
        SettingsMap stored = again.getSettings();
        assertEquals("/sdcard/dizionario", stored.getInstallationDir());
        assertEquals("20163", stored.getDbVersion());
        // After the restart needsMigration is true, given the stored database version and the
        // present flag set above.
        assertTrue(again.needsMigration());
        // The subscription flag comes back as the string true under the key WOTDSubscribed, not as
        // a boolean.
        assertEquals("true", stored.get("WOTDSubscribed"));
        // The pending session is read from storage and keeps the unlicensed flag it was saved
        // with.
        assertEquals("mario", again.getPending().username);
        assertFalse(again.getPending().isLicensed());
    }

    @Test
    public void monitorClearsTheLastCheckDateWhenTheTaskIsRemoved() throws Exception {
        SettingsMap settings = new SettingsMap();
        settings.putString("LAST_CHECK_DATE_KEY", "2024-05-01");
        app.saveSettings(settings);
        AppMonitorService service = Robolectric.buildService(AppMonitorService.class).create().get();
        service.onTaskRemoved(new Intent());
        // A restarted object reads an empty string under the key, so the value is cleared, not
        // removed.
        assertEquals("", restart().getSettings().get("LAST_CHECK_DATE_KEY"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void monitorStillStopsWhenNothingIsStored() {
        // With no settings stored, onTaskRemoved must not create any and must still stop the
        // service.
        AppMonitorService service = Robolectric.buildService(AppMonitorService.class).create().get();
        service.onTaskRemoved(new Intent());
        assertNull(app.getSettings());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
