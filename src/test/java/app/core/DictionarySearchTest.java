/*
 * Checks lemma search in the first dictionary. A typed prefix lists its matches in batches and a
 * tap opens the entry. A prefix with no match shows the no-result text, and a word outside the
 * dictionary's letters gets the locked toast.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dictionary.LemmaDetailFragment;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.loescher.castiglionimariotti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionarySearchTest extends DictionaryTestBase {

    @Test
    public void typedWordListsEntriesInBatchesAndTapOpensTheEntry() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        SearchResultFragment lemmi = (SearchResultFragment) a.getCurrentFragment();
        // A batch size of 2 splits the four ab entries into two loads, so the arrival of the
        // second load is also tested.
        lemmi.batchSize = 2;
        type(a, "ab");
        // two batches of two: the second comes as the list is scrolled to its end
        idleUntil(() -> list(a).getAdapter().getCount() == 4);
        ListView l = list(a);
        assertEquals("abaco", ((TextEntry) l.getItemAtPosition(0)).getLemma());
        assertEquals("abbassare", ((TextEntry) l.getItemAtPosition(3)).getLemma());

        // Row 1 is abate. Tapping it opens the detail page with text id 102.
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        assertEquals(102, a.getCurrent().getTextId());
    }

    @Test
    public void noMatchShowsTheNoResultTextAndLockRefusesOtherLetters() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        type(a, "abz");
        TextView info = (TextView) a.findViewById(R.id.info_ricerca);
        // The info text appears only after the search thread answers, so the test waits for it. It
        // must quote the typed prefix.
        idleUntil(() -> info.getVisibility() == View.VISIBLE);
        assertTrue(info.getText().toString().contains("abz"));

        // casa is refused at once with the locked toast, with no wait for a search.
        type(a, "casa");
        assertEquals(a.getString(R.string.dizionario_bloccato), ShadowToast.getTextOfLatestToast());
    }
}
