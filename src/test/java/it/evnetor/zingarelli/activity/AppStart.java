/*
 * Starts the app's servers and first screen and prints what they show instead of asserting
 * anything. It fills a temporary folder with the download data and the word-of-the-day page,
 * serves that folder from one HttpServer that also has the licence and word-of-the-day handlers,
 * and puts the address in server.address. It registers a created DownloaderService as the binder
 * for the screens, then builds the launcher and prints its visible texts. After running the main
 * looper for 2 s, it builds whichever screen the launcher started and prints it after about 3 s
 * more. The server is stopped at the end, but the temporary folder is never deleted.
 */
package it.evnetor.zingarelli.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.DownloadServerStandIn;
import app.core.DownloadTestData;
import app.core.LicenceServerStandIn;
import app.core.SampleData;
import app.core.WotdServerStandIn;
import it.evnetor.zingarelli.service.DownloaderService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): starts the stand-in servers on this
 * machine, then the app from its launcher IsRainingActivity under Robolectric, and prints what the
 * first screen shows and the screen it routes to after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File served = Files.createTempDirectory("served").toFile();
        DownloadTestData.fill(served);
        SampleData.installWotdPage(served);
        // Uses the port given in the port system property, or 0 when there is none, which picks a
        // free port.
        HttpServer server = DownloadServerStandIn.start(served, Integer.getInteger("port", 0));
        LicenceServerStandIn.mount(server, served);
        WotdServerStandIn.mount(server, served);
        System.setProperty("server.address", "http://127.0.0.1:" + server.getAddress().getPort());
        System.out.println("Stand-in servers on " + System.getProperty("server.address"));
        EvnetorApplication app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        // The system's part of bindService: the screens get the download service's binder.
        DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
        // Robolectric does not bind services by itself, so any bindService for DownloaderService
        // is handed this created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloaderService.class), service.onBind(null));
        Activity first = Robolectric.buildActivity(IsRainingActivity.class).setup().get();
        print(first);
        // Moves the main looper's clock 2 s ahead, which runs any tasks the launcher posted with a
        // delay up to then.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next != null) {
            try {
                // Builds the started screen again from the class name in the intent, passing the
                // intent along so its extras reach the screen.
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Thirty rounds of 100 ms give background work about 3 s to post its results to
                // the main looper before the screen is printed.
                for (int i = 0; i < 30; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
                print(screen);
            } catch (RuntimeException e) {
                System.out.println(next.getComponent().getShortClassName() + " stopped at its start: " + e);
            }
        }
        server.stop(0);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is hidden or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints only non-empty texts. Buttons and edit fields count here as well, since they are
        // TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ProgressBar) {
            System.out.println("  ProgressBar");
        }
        // Descends depth first, so texts are printed in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
