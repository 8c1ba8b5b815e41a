/*
 * Drives the entry page of the first dictionary by handing URLs straight to its WebViewClient, as
 * if the user had tapped links in the page. It checks which screen, dialog or intent each kind of
 * link produces. The second test follows the word-picking path: the menu item runs a script in the
 * page, and the page reports the word through the JavaScript interface registered as Android. The
 * lemma search then opens a list or shows a message. Both tests start from the first result for
 * abb, which is entry 103.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import dictionary.LemmaDetailFragment;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.ModalWebViewActivity;
import it.loescher.castiglionimariotti.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryLinksTest extends DictionaryTestBase {

    @Test
    public void linksOpenTablesEntriesPlatesAndAudioNeedsTheNetwork() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        pick(a, "abb", 0);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        LemmaDetailFragment detail = (LemmaDetailFragment) a.getCurrentFragment();
        // Each page in the pager is tagged with its entry, so the visible page is found by using
        // the current entry as the tag.
        WebView page = (WebView) detail.pager.findViewWithTag(detail.pagerAdapter.getCurrentEntry());
        WebViewClient client = shadowOf(page).getWebViewClient();

        // flexion table: the text window, and the entry stays
        client.shouldOverrideUrlLoading(page, "file:///android_asset/flessione%20abbandonare");
        // The flexion link opens the text window with text id 9001 and the flexion title, while
        // the current entry stays 103.
        Intent table = shadowOf(a).getNextStartedActivity();
        assertEquals(ModalWebViewActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(9001, table.getIntExtra("testoid", 0));
        assertEquals(a.getString(R.string.lemma_flexion_table), table.getStringExtra("title"));
        assertEquals(103, a.getCurrent().getTextId());

        // entry link: opens the entry and keeps where it came from for Back
        client.shouldOverrideUrlLoading(page, "file:///android_asset/abate");
        // The entry link is handled through the main looper, so the looper is idled before
        // checking that entry 102 is shown and that one back state was pushed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, a.getCurrent().getTextId());
        assertEquals(1, a.backStates.size());
        // Back pops that state and returns to 103.
        a.onBackPressed();
        assertEquals(103, a.getCurrent().getTextId());

        // web link: the browser
        client.shouldOverrideUrlLoading(page, "https://example.org/x");
        assertEquals("https://example.org/x", shadowOf(a).getNextStartedActivity().getDataString());

        // PDF attachment: copied and handed to a viewer through the FileProvider
        new File(dir, "immagini").mkdirs();
        new File(dir, "immagini/doc.pdf").createNewFile();
        client.shouldOverrideUrlLoading(page, "file:///android_asset/@F:allegati/doc.pdf");
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertEquals("content", pdf.getData().getScheme());

        // plate: a dialog with the plate's title
        new File(dir, "immagini/tav001.jpg").createNewFile();
        client.shouldOverrideUrlLoading(page, "file:///android_asset/tav001");
        AlertDialog plate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(plate.isShowing());
        assertEquals("Abaco romano", ((TextView) plate.findViewById(R.id.titolo)).getText().toString());

        // audio while offline: the error dialog
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.shouldOverrideUrlLoading(page, "file:///android_asset/abbandonare.mp3");
        assertEquals(a.getString(R.string.errore_riproduzione_audio),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void chosenWordIsSearchedInTheLemmasAndOpensItsList() throws Exception {
        ListaLemmiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ListaLemmiActivity.class));
        pick(a, "abb", 0);
        idleUntil(() -> a.getCurrentFragment() instanceof LemmaDetailFragment);
        LemmaDetailFragment detail = (LemmaDetailFragment) a.getCurrentFragment();
        WebView page = (WebView) detail.pager.findViewWithTag(detail.pagerAdapter.getCurrentEntry());
        // The menu item asks the page for the clicked words by loading a JavaScript URL, not by
        // reading text on the Java side.
        shadowOf(a).clickMenuItem(R.id.cerca_lemmi);
        assertEquals("javascript:sendClickedWordsToAlert()", shadowOf(page).getLastLoadedUrl());

        // The bridge is the object the page calls back. Calling onWordClicked directly stands in
        // for the page's reply.
        WordClickBridge bridge = (WordClickBridge) shadowOf(page).getJavascriptInterface("Android");
        bridge.onWordClicked("abate");
        // The lookup answers off the UI thread, so the looper is idled until an activity start is
        // queued.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(102, list.getIntExtra("testoId", 0));
        assertEquals(ListaLemmiActivity.ListType.LEMMI, list.getSerializableExtra("listaDaAprire"));
        // The list opened with no tapped row shows that entry's page.
        ListaLemmiActivity b = open(list);
        idleUntil(() -> b.getCurrentFragment() instanceof LemmaDetailFragment);
        assertTrue(DictionaryPagerTest.shown((LemmaDetailFragment) b.getCurrentFragment()).contains("abate"));

        // A word outside the letters open in this dictionary gets the locked-dictionary toast
        // instead of a search.
        bridge.onWordClicked("casa");
        assertEquals(a.getString(R.string.dizionario_bloccato), ShadowToast.getTextOfLatestToast());

        // The open dictionary is searched: the second one has no "abate".
        app.mode = 2;
        bridge.onWordClicked("abate");
        // The not-found toast comes from the search thread, so the test waits for it rather than
        // reading it at once.
        idleUntil(() -> a.getString(R.string.not_found).equals(ShadowToast.getTextOfLatestToast()));
    }
}
