/*
 * Checks the entry pager of the first dictionary: paging order, the favourite toggle, sharing and
 * font zoom, plus the tag stripping used for shared text. shown reads the HTML last loaded into
 * the page tagged with the current entry. zoom drives one zoom step to its end: it advances the
 * looper, tells each active page it finished loading, and advances the looper again.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import dictionary.LemmaDetailFragment;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.loescher.castiglionimariotti.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryPagerTest extends DictionaryTestBase {

    @Test
    public void entryPagesMoveInOrderAndKeepFavouriteShareAndZoom() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        pick(a, "ab", 0);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        LemmaDetailFragment detail = (LemmaDetailFragment) a.getCurrentFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(detail).contains("tavoletta per fare i conti"));

        // the first dictionary's entries in scroll order: abaco, abate, abbandonare, abbassare
        assertEquals(4, detail.pagerAdapter.getCount());
        a.findViewById(R.id.next).performClick();
        assertEquals(102, a.getCurrent().getTextId());
        a.findViewById(R.id.prev).performClick();
        assertEquals(101, a.getCurrent().getTextId());
        // Position 3 is the last of the four pages, abbassare, with text id 105.
        detail.pager.setCurrentItem(3);
        assertEquals(105, a.getCurrent().getTextId());

        // Each press flips the favourite both in the app and in the fragment's flag, so two
        // presses leave it off.
        a.findViewById(R.id.preferiti).performClick();
        assertTrue(app.isFavourite(a.getCurrent()) && detail.favourite);
        a.findViewById(R.id.preferiti).performClick();
        assertFalse(app.isFavourite(a.getCurrent()) || detail.favourite);

        a.findViewById(R.id.share).performClick();
        // Share goes through a chooser, so the real share intent sits in the chooser's
        // EXTRA_INTENT. Its subject is the lemma and its text is the entry as plain text, compared
        // after trimming.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("abbassare", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("abbassare v.tr. portare più in basso.", share.getStringExtra(Intent.EXTRA_TEXT).trim());

        // The five zoom-out presses end at 6 and the ten zoom-in presses end at 24. The value 24
        // is also stored as a string in the settings and written into the page as a pt size.
        for (int i = 0; i < 5; i++) zoom(detail, R.id.zoom_out);
        assertEquals(6, detail.pagerAdapter.getFontSize());
        for (int i = 0; i < 10; i++) zoom(detail, R.id.zoom_in);
        assertEquals(24, detail.pagerAdapter.getFontSize());
        assertEquals("24", app.getSettings().getFontSize());
        assertTrue(shown(detail).contains("font-size: 24pt"));
    }

    @Test
    public void sharedTextDropsLinksAndKeepsAStartTagWithoutEnd() {
        // removeTagRange drops everything from the start tag through its end tag, the link text
        // included. When no end tag follows, the input comes back unchanged.
        assertEquals("a b c", HtmlTagStripper.removeTagRange("a b <a type=x>link</a>c", "<a type", "</a>"));
        assertEquals("x<img src=y", HtmlTagStripper.removeTagRange("x<img src=y", "<img", "</img>"));
    }

    static String shown(LemmaDetailFragment detail) {
        WebView page = (WebView) detail.pager.findViewWithTag(detail.pagerAdapter.getCurrentEntry());
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    /** One zoom step: the animation, the pages finishing their new size, the fade back in. */
    static void zoom(LemmaDetailFragment detail, int button) {
        detail.getView().findViewById(button).performClick();
        // One second of looper time lets the zoom animation run out before the pages are told they
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Object page : detail.pagerAdapter.activePages) {
            // No real rendering happens, so each page's onPageFinished is called by hand.
            // activePages holds the pager's WebViews.
            shadowOf((WebView) page).getWebViewClient().onPageFinished((WebView) page, "");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
