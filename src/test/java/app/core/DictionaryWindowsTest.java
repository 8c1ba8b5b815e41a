/*
 * Checks the text window opened by text id or by link, the history list of opened entries, and a
 * search request from another app, which selects the second dictionary. shown returns the HTML
 * last loaded into the window's WebView.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import dictionary.LemmaDetailFragment;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.ModalWebViewActivity;
import it.evnetor.zingarelli.activity.SecondLanguageSearchIntentReceivedActivity;
import it.loescher.castiglionimariotti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryWindowsTest extends DictionaryTestBase {

    @Test
    public void textWindowByIdAndByLinkAndClose() {
        // By id, the window loads text 9001 under the given title. By link, it loads the entry
        // named in testourl.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), ModalWebViewActivity.class)
                .putExtra("testoid", 9001).putExtra("title", "Tavola");
        ModalWebViewActivity w = Robolectric.buildActivity(ModalWebViewActivity.class, byId).setup().get();
        assertEquals("Tavola", ((TextView) w.findViewById(R.id.titolo)).getText().toString());
        assertTrue(shown(w).contains("io abbandono"));

        Intent byLink = new Intent(RuntimeEnvironment.getApplication(), ModalWebViewActivity.class).putExtra("testourl", "abate");
        w = Robolectric.buildActivity(ModalWebViewActivity.class, byLink).setup().get();
        assertTrue(shown(w).contains("superiore di un"));
        // The close button finishes the window's activity.
        w.findViewById(R.id.chiudi).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void historyListsWhatWasOpenedAndReopensIt() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        // Row 1 of the ab results is abate. After it is opened, the history must hold exactly that
        // one entry.
        pick(a, "ab", 1);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        a.findViewById(R.id.cronologia).performClick();
        ListView l = list(a);
        assertEquals(1, l.getAdapter().getCount());
        assertEquals("abate", ((TextEntry) l.getItemAtPosition(0)).getLemma());

        // Reopening an entry from the history must not add a second copy, so the history still
        // holds one entry.
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        assertEquals(102, a.getCurrent().getTextId());
        assertEquals(1, app.getHistory().getEntries().length);
    }

    @Test
    public void searchFromAnotherAppOpensItsDictionaryWithTheWord() throws Exception {
        // The ACTION_SEARCH request carries the word in SearchManager.QUERY. The receiving
        // activity switches to mode 2 and forwards to the list screen, which starts with the word
        // as its query.
        Intent request = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "abb");
        SecondLanguageSearchIntentReceivedActivity s = Robolectric.buildActivity(
                SecondLanguageSearchIntentReceivedActivity.class, request).setup().get();
        Intent opened = shadowOf(s).getNextStartedActivity();
        assertEquals(2, app.getMode());
        ListaLemmiActivity a = open(opened);
        assertEquals("abb", a.getCurrentQuery());
        // In the second dictionary, only abbas matches abb.
        idleUntil(() -> list(a).getAdapter().getCount() == 1);
        assertEquals("abbas", ((TextEntry) list(a).getItemAtPosition(0)).getLemma());
    }

    static String shown(ModalWebViewActivity w) {
        return shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }
}
