/*
 * Checks, against the sample dictionary in a fresh temporary folder, how the application object
 * keeps its history and favourites and how it notifies registered DataListener objects. Each
 * listener callback appends a tag to calls, so each test compares that list with the expected
 * order of notifications. The setup installs the sample and stores its folder in the settings
 * before it asks for the TextDao. The lookups by id below therefore resolve against the sample's
 * rows.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHistoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    EvnetorApplication app;
    TextDao texts;
    /**
     * Holds every listener callback in arrival order. JUnit makes a new test instance for each
     * test method, so the list starts empty every time.
     */
    List<String> calls = new ArrayList<>();
    /**
     * Records each notification as a tag and touches no view. The tests can then assert on the
     * count and order alone.
     */
    DataListener screen = new DataListener() {
        public void onDataChanging() { calls.add("changing"); }
        public void onDataChanged() { calls.add("changed"); }
        public void toggleFavorite() { calls.add("favourite"); }
        public void onDataReset() { calls.add("reset"); }
    };

    @Before
    public void openSample() throws Exception {
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        SampleData.install(app, tmp.newFolder());
        texts = app.getDatabase().getTextDao();
    }

    @Test
    public void historyKeepsEachEntryOnceNewestFirstAndTellsTheScreens() {
        app.addListener(screen);
        app.getHistory().add(texts.findById(101));
        app.getHistory().add(texts.findById(102));
        // Adding 101 a second time must not create a duplicate; it moves to the front, so the
        // expected array is 101 then 102. Each of the three adds still sends one changing/changed
        // pair, which makes six calls in all.
        app.getHistory().add(texts.findById(101));
        assertArrayEquals(new TextEntry[] {texts.findById(101), texts.findById(102)}, app.getHistory().getEntries());
        assertEquals(List.of("changing", "changed", "changing", "changed", "changing", "changed"), calls);

        // Once removed, the listener hears nothing more, so the count stays at six even though the
        // history changes again.
        app.removeListener(screen);
        app.getHistory().add(texts.findById(103));
        assertEquals(6, calls.size());
    }

    @Test
    public void favouritesAreStoredAndTellTheScreens() {
        app.addListener(screen);
        TextEntry abaco = texts.findById(101);
        app.addFavourite(abaco);
        app.addFavourite(texts.findById(102));
        app.removeFavourite(texts.findById(102));
        assertTrue(app.isFavourite(abaco));
        assertFalse(app.isFavourite(texts.findById(102)));
        // Only the first three calls are checked by content: an added favourite sends changing,
        // changed, then favourite. There are nine calls for three operations (two adds and one
        // remove), so each operation sends three notifications.
        assertEquals(List.of("changing", "changed", "favourite"), calls.subList(0, 3));
        assertEquals(9, calls.size());

        // written at once: a fresh reading of the file holds the same ids
        EvnetorApplication.Favourites stored = new EvnetorApplication.Favourites(new File(app.getFilesDir(), "preferiti"));
        assertEquals(List.of(101), new ArrayList<>(stored.ids));

        // Closing the database must end with a reset notification to the listeners still
        // registered.
        app.closeDatabase();
        assertEquals("reset", calls.get(calls.size() - 1));
    }

    @Test
    public void favouritesMoveToTheNewIdsOfANewDatabase() {
        // ids of the previous edition: 11 and 13 are old ids of 101 and 103, 99 is unknown
        app.getFavourites().ids.addAll(List.of(11, 13));
        // The old ids are flushed before the listener is added, so the listener records only what
        // migration sends.
        app.getFavourites().flush();
        app.addListener(screen);
        // Migration maps 11 to 101 and 13 to 103. It returns true here, where both ids have a
        // match, and sends one changing/changed pair.
        assertTrue(app.migrateFavourites());
        assertEquals(List.of(101, 103), new ArrayList<>(app.getFavourites().ids));
        assertEquals(List.of("changing", "changed"), calls);

        app.getFavourites().ids.clear();
        app.getFavourites().ids.addAll(List.of(99, 12));
        // 99 has no match and is dropped, while 12 maps to 102. migrateFavourites reports false
        // but still keeps the id it could move.
        assertFalse(app.migrateFavourites());
        assertEquals(List.of(102), new ArrayList<>(app.getFavourites().ids));

        // clearFavourites must also remove a favourite that was added through addFavourite after
        // the migration.
        app.addFavourite(texts.findById(203));
        app.clearFavourites();
        assertFalse(app.isFavourite(texts.findById(203)));
    }
}
