/*
 * Checks the start menu: each button opens its screen, the word-of-the-day dialog can cancel the
 * subscription, and the credits dialog shows its page with a version line. Buttons and expected
 * screens are parallel arrays, checked in one loop that also asserts the side effects of
 * particular buttons. The word-of-the-day test first schedules the alarm and stores the subscribed
 * flag, so that unsubscribing has both to undo.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import it.evnetor.zingarelli.activity.ImmaginiActivity;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.LoginActivity;
import it.evnetor.zingarelli.activity.MenuInizialeActivity;
import it.evnetor.zingarelli.activity.WOTDSubscribtionActivity;
import it.loescher.castiglionimariotti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DictionaryMenuTest extends DictionaryTestBase {

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MenuInizialeActivity m = Robolectric.buildActivity(MenuInizialeActivity.class).setup().get();
        // buttons[i] must open screens[i]. Both dictionaries and the history use
        // ListaLemmiActivity and are told apart by the mode and the extras.
        int[] buttons = {R.id.menu_dizionario_1, R.id.menu_dizionario_2, R.id.menu_cronologia, R.id.menu_immagini,
            R.id.menu_login, R.id.menu_wotd};
        Class<?>[] screens = {ListaLemmiActivity.class, ListaLemmiActivity.class, ListaLemmiActivity.class,
            ImmaginiActivity.class, LoginActivity.class, WOTDSubscribtionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            m.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Index 1, the second dictionary button, also switches the app to mode 2. Index 2, the
            // history, passes the cronologia extra set to true.
            if (i == 1) assertEquals(2, app.getMode());
            if (i == 2) assertTrue(next.getBooleanExtra("cronologia", false));
        }
    }

    @Test
    public void wordOfTheDayPageUnsubscribes() {
        WotdSubscriptionClient.scheduleWotdAlarm(app);
        // getSettings is not null here because the shared setup already stored the installation
        // folder.
        SettingsMap settings = app.getSettings();
        settings.setWotdSubscribed(true);
        app.saveSettings(settings);
        // The show_wotd extra makes the menu open the word-of-the-day dialog under the tag wotd.
        Intent wotd = new Intent(RuntimeEnvironment.getApplication(), MenuInizialeActivity.class).putExtra("show_wotd", true);
        MenuInizialeActivity m = Robolectric.buildActivity(MenuInizialeActivity.class, wotd).setup().get();
        // The dialog fragment is committed through the main looper, so the looper is idled before
        // the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((WebDialogFragment) m.getSupportFragmentManager().findFragmentByTag("wotd")).getView();
        assertEquals(MenuInizialeActivity.WOTD_URL, shadowOf((WebView) page.findViewById(R.id.parola_web_view)).getLastLoadedUrl());

        page.findViewById(R.id.wotd_unsubscribe).performClick();
        // Confirming with the positive button performs the unsubscribe. The looper is idled so
        // that the stored flag reads false and no alarm is left scheduled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", app.getSettings().get("WOTDSubscribed"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void creditsButtonShowsTheCreditsWithTheVersionLine() {
        MenuInizialeActivity m = Robolectric.buildActivity(MenuInizialeActivity.class).setup().get();
        m.findViewById(R.id.menu_credits).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The credits page is loaded as data with a base URL, so its HTML is searched for the
        // heading. The version text must begin with the versione string.
        View credits = ((WebDialogFragment) m.getSupportFragmentManager().findFragmentByTag("credits")).getView();
        assertTrue(shadowOf((WebView) credits.findViewById(R.id.parola_web_view)).getLastLoadDataWithBaseURL().data.contains("<h1>Crediti</h1>"));
        assertTrue(((TextView) credits.findViewById(R.id.version)).getText().toString().startsWith(m.getString(R.string.versione)));
    }
}
