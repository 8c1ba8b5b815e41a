/*
 * Holds the shared setup and steps for the dictionary screen tests. Before each test the sample
 * database is written to a new temporary folder whose path is saved in the settings. An index.db
 * is then built from it in the same folder, and mode 1 selects the first dictionary. The static
 * helpers type into the search box, read the list of the current ListFragment and wait for results
 * by idling the main looper; pick combines all three.
 */
package app.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import it.evnetor.zingarelli.activity.EvnetorApplication;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.gruppometa.binarysearch.IndexBuilder;
import it.loescher.castiglionimariotti.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The sample dictionary with its index under a stored storage path, the first dictionary chosen,
 * and the steps the dictionary tests share.
 */
public abstract class DictionaryTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public EvnetorApplication app;
    public File dir;

    @Before
    public void sample() throws Exception {
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        dir = tmp.newFolder();
        // install returns the database file, which IndexBuilder reads to write index.db next to
        // it.
        IndexBuilder.build(SampleData.install(app, dir), new File(dir, "index.db"));
        app.mode = 1;
    }

    /** Runs the UI thread until the condition holds (searches answer from their own thread). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 5 ms sleep plus a looper idle, about two seconds, give background
        // threads time to post their results. The loop stops as soon as the condition holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a timeout fails the test instead of letting it go
        // on.
        assertTrue(done.getAsBoolean());
    }

    public ListaLemmiActivity open(Intent intent) {
        return Robolectric.buildActivity(ListaLemmiActivity.class, intent).setup().get();
    }

    public static void type(ListaLemmiActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.ricerca)).setText(text);
    }

    public static ListView list(ListaLemmiActivity activity) {
        // The list is read afresh on every call, because the current fragment can be replaced
        // between calls.
        return ((ListFragment) activity.getCurrentFragment()).getListView();
    }

    /** Types a word and taps the result at the given row once the list shows it. */
    public static void pick(ListaLemmiActivity activity, String word, int row) throws InterruptedException {
        type(activity, word);
        // Waits until the list has more rows than the index asked for, so row 0 needs at least one
        // result.
        idleUntil(() -> list(activity).getAdapter().getCount() > row);
        ListView l = list(activity);
        // The view, position and id passed are all for the same row, so the click matches the
        // adapter's position.
        l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
