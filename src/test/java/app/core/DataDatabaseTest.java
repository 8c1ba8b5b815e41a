/*
 * Robolectric tests that install the sample dictionary into a temporary folder before each test.
 * Through EvnetorApplication and TextDao they check opening and closing the database, lookups by
 * id and by link, the scroll order per dictionary, and the refusal of an unknown plate.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataDatabaseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    EvnetorApplication app;
    TextDao texts;

    @Before
    public void openSample() throws Exception {
        app = (EvnetorApplication) RuntimeEnvironment.getApplication();
        // Each test gets a fresh folder, so no test sees another test's files; getDatabase then
        // opens the installed database.
        SampleData.install(app, tmp.newFolder("dizionario"));
        texts = app.getDatabase().getTextDao();
    }

    @Test
    public void opensTheDatabaseUnderTheStoredStoragePath() throws Exception {
        assertTrue(app.isDatabaseOpen());
        assertEquals(20171, app.getDatabaseInfo().getVersion().getNumber());
        app.closeDatabase();
        assertFalse(app.isDatabaseOpen());

        SettingsMap settings = app.getSettings();
        // With the storage path pointed at an empty folder, openDatabase reports the missing file
        // directly and getDatabase wraps it in IllegalStateException.
        settings.setInstallationDir(tmp.newFolder("vuota").getPath());
        app.saveSettings(settings);
        assertThrows(FileNotFoundException.class, app::openDatabase);
        assertThrows(IllegalStateException.class, app::getDatabase);
    }

    @Test
    public void findsTextsByIdAndLink() {
        assertEquals("abaco", texts.findById(101).getLemma());
        assertEquals(103, texts.findByLink("abbandonare").getTextId());
        // An unknown link throws rather than returning null.
        assertThrows(IllegalStateException.class, () -> texts.findByLink("nessuno"));

        TextEntry missing = texts.getLemma(999);
        // A missing id still yields an entry with an empty lemma, and decryptLemma fills in a
        // message naming the id.
        assertEquals("", missing.getLemma());
        texts.decryptLemma(missing);
        assertEquals("Impossibile trovare il lemma numero 999", missing.getHtml());

        // a form shows the text of its lemma
        TextEntry form = texts.findById(104);
        texts.decryptLemma(form);
        assertTrue(form.getHtml().contains("<b>abbandonare</b>"));
    }

    @Test
    public void followsTheScrollOrderPerDictionary() {
        Rullo first = texts.findRulloByText(texts.findById(101));
        assertEquals(1, first.rulloId);
        // index 0 runs through both dictionaries, index 1 only through the first
        assertEquals(201, texts.findNextRullo(first, 0, 0).fkTestoId);
        assertEquals(102, texts.findNextRullo(first, 1, 0).fkTestoId);
        assertNull(texts.findNextRullo(first, 1, 3));
        // a form scrolls with its lemma
        assertEquals(5, texts.findRulloByText(texts.findById(104)).rulloId);

        // countFrom gives 7 from 101 over all dictionaries, and 3 from 201 in mode 2.
        assertEquals(7, texts.countFrom(texts.findById(101), 0, false));
        assertEquals(3, texts.countFrom(texts.findById(201), 2, false));
        TextEntry[] lemmas = {texts.findById(203), texts.findById(102), texts.findById(201)};
        // Of the three lemmas given, findByArray picks 201.
        assertEquals(201, texts.findByArray(lemmas, false).getTextId());
        assertEquals(3, texts.findTextsFrom(201, 2).length);
    }

    @Test
    public void anUnknownPlateIsRefused() {
        assertThrows(IllegalStateException.class, () -> app.getDatabase().getImageDao().findByTavola("tav999"));
    }
}
