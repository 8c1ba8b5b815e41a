/*
 * Shows the entries of the current search as pages of a swipeable pager and keeps that pager and
 * the shared search state in step. The host activity serves as the SearchState. onSearchChanged
 * rebuilds the adapter when the entry list changes, moves the pager to the current entry and
 * updates the favourite icon. onLemmaScrolled writes swiped-to entries back into the state and
 * notifies with this fragment's own tag, so the echo does not reposition the pager. For full-text
 * searches, the anchor buttons step through matches in the page's WebView by JavaScript calls
 * whose answers come back through JsBridge, and otherwise fall back to moving between entries.
 * onCreate must run before onCreateView, which needs app, host and textDao.
 */
package dictionary;

import android.animation.Animator;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.core.Conventions;
import app.core.HtmlTagStripper;
import app.core.TextEntry;
import app.core.LemmaPagerAdapter;
import app.core.DataListener;
import app.core.SearchModel;
import app.core.SearchState;
import app.core.SettingsMap;
import app.core.TextDao;
import app.core.UnlockMessage;
import app.core.ViewHelper;
import app.core.WordClickBridge;

import it.gruppometa.binarysearch.Ricerca;
import it.gruppometa.binarysearch.RicercaListener;
import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.ModalWebViewActivity;
import it.evnetor.zingarelli.activity.EvnetorApplication;
import it.evnetor.zingarelli.view.EvnetorViewPager;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

public class LemmaDetailFragment extends Fragment implements DataListener, SearchModel.Listener, WordClickBridge.WordClickListener, EvnetorViewPager.OnLemmaScrolledListener, View.OnClickListener, LemmaPagerAdapter.OnAllPagesShownListener {
    /**
     * Tag sent with every notification this fragment raises; onSearchChanged compares incoming
     * tags with it to recognise its own events.
     */
    public final String fragmentTag = "ZADettaglioLemmiFra";
    public EvnetorApplication app;
    public TextDao textDao;
    public EvnetorViewPager pager;
    public LemmaPagerAdapter pagerAdapter;
    public int pageCount = 0;
    /**
     * Entry array the current adapter was built from; it is compared by reference, so a new array
     * with equal contents still forces a rebuild.
     */
    public TextEntry[] lastLemmas;
    /**
     * Entry that was current at the last adapter rebuild, used to detect a switch between entries
     * with and without a missing prefix.
     */
    public TextEntry lastLemma;
    public ImageButton favouriteButton, nextAnchorButton, prevAnchorButton;
    public boolean favourite;
    public SearchState host;
    public int searchMode;

    /**
     * Number of the anchor that the next forward jump targets; JsBridge.hasAnchor advances it when
     * the page reports that the following anchor exists, and moving to another entry resets it to
     * 0.
     */
    public int anchorIndex = 0;
    /**
     * Set to false by JsBridge when the page reports no further anchor, which makes the next
     * button move on to the next entry instead.
     */
    public boolean anchorsReady = true;
    /**
     * Together with anchorsReady or anchorIndex, gates anchor jumping in both buttons; while false
     * the buttons only move between entries.
     */
    public boolean anchorScroll = false;

    /**
     * Position of the current entry in the search result array, used by the anchor buttons;
     * ArrayUtils.indexOf yields -1 when the entry is absent.
     */
    public int lemmaIndex = 0;

    public LemmaDetailFragment() {
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onLemmaScrolled(int position, boolean isPageVisibile, SearchModel.ChangeReason reason) {
        TextEntry lemma = pagerAdapter.getEntry(position).getTextEntry();
        // Nothing is written back when the page is already visible, when its entry is the current
        // one, or when the current entry's foreign text id points at this page's entry and that
        // entry has no foreign text id of its own.
        if (isPageVisibile || (host.getCurrent() == lemma) || (host.getCurrent().getForeignTextId() == lemma.getTextId() && lemma.getForeignTextId() == 0)) {
            //L'utente potrebbe essere arrivato su una pagina lemma OR e' lo stesso lemma
        } else {
            // a questo punto l'utente e' arrivato su una pagina via swipe (o via prev lemma next lemma)
            host.assignCurrent(lemma);
            // Notifying with the own tag makes onSearchChanged skip the pager repositioning for
            // this event.
            host.notifyListeners(fragmentTag, SearchModel.ChangeReason.COMPONENTSLIDE);
        }
    }

    @Override
    public void onSearchChanged(SearchState selection, String tag, SearchModel.ChangeReason reason) {
        // ho toccato un' "altra forma" (flesso) o un sinonimo: si apre la tabella
        TextEntry lemma = selection.getCurrent();
        // Entries whose text id falls inside either inclusive range in Conventions are tables, not
        // pages: they open in a modal WebView activity, titled as a flexion table for the first
        // range and a synonym table for the second, and the current entry reverts to the previous
        // one so the pager stays put.
        if ((lemma.getTextId() >= Conventions.FIRST_RANGE[0] && lemma.getTextId() <= Conventions.FIRST_RANGE[1]) || (lemma.getTextId() >= Conventions.SECOND_RANGE[0] && lemma.getTextId() <= Conventions.SECOND_RANGE[1])) {
            Intent intent = new Intent(app, ModalWebViewActivity.class);
            intent.putExtra("testoid", lemma.getTextId());
            if (lemma.getTextId() >= Conventions.FIRST_RANGE[0] && lemma.getTextId() <= Conventions.FIRST_RANGE[1]) {
                intent.putExtra("title", getString(R.string.lemma_flexion_table));
            } else {
                intent.putExtra("title", getString(R.string.lemma_syno_table));
            }
            // The same request code is matched in onActivityResult, which clears the previous
            // entry on return.
            startActivityForResult(intent, 24121);
            if (selection.getPrevious() != null) {
                selection.assignCurrent(selection.getPrevious());
            }
            return;
        }
        // A dirty state adds the entry to history and reruns the search with the stored query,
        // passing whether the search type is full-text.
        if (selection.isDirty()) {
            app.getHistory().add(lemma);
            selection.updateSearch(selection.getQuery(), selection.getType() == SearchModel.SearchType.FULLTEXT, false);
        }
        if (!tag.equals(fragmentTag)) { // altrimenti ricevo il mio stesso evento
            final TextEntry[] lemmas = selection.getEntries();
            lemmaIndex = ArrayUtils.indexOf(lemmas, lemma);
            // ACTION A - ricerca nel testo
            if (selection.getType() == SearchModel.SearchType.FULLTEXT) {
                // Each call installs fresh listeners that capture this call's entry array and
                // selection, replacing those from earlier calls.
                nextAnchorButton.setVisibility(View.VISIBLE);
                prevAnchorButton.setVisibility(View.VISIBLE);
                nextAnchorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebView currentWebView = (WebView) pager.findViewWithTag(pagerAdapter.getCurrentEntry());
                        // While anchors are enabled the page jumps to the next anchor; otherwise
                        // lemmaIndex advances but is clamped at the last index, so with 3 entries
                        // an index of 2 stays 2, and the pager moves and the anchor state resets.
                        if (anchorsReady && anchorScroll) {
                            if (currentWebView != null) {
                                initAnchors(currentWebView);
                            }
                        } else {
                            // mostro il prossimo lemma
                            lemmaIndex = lemmaIndex + 1 < lemmas.length ? lemmaIndex + 1 : lemmaIndex;
                            selection.assignCurrent(lemmas[lemmaIndex]);
                            int itemPosition = pagerAdapter.positionOf(lemmas[lemmaIndex]);
                            pager.setCurrentItem(itemPosition);
                            selection.notifyListeners(fragmentTag, reason);
                            anchorsReady = true;
                            anchorIndex = 0;
                        }
                    }
                });

                prevAnchorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebView currentWebView = (WebView) pager.findViewWithTag(pagerAdapter.getCurrentEntry());
                        // An earlier anchor exists only when anchorIndex is at least 1; otherwise
                        // the entry index steps back by one, clamped at 0.
                        if (anchorIndex - 1 >= 0 && anchorScroll) {
                            if (currentWebView != null) {
                                goToPreviousAnchor(currentWebView);
                                anchorsReady = true;
                            }
                        } else {
                            // mostro il lemma precedente
                            lemmaIndex = lemmaIndex - 1 >= 0 ? lemmaIndex - 1 : 0;
                            selection.assignCurrent(lemmas[lemmaIndex]);
                            int itemPosition = pagerAdapter.positionOf(lemmas[lemmaIndex]);
                            pager.setCurrentItem(itemPosition);
                            selection.notifyListeners(fragmentTag, reason);
                            anchorIndex = 0;
                        }
                    }
                });
            } else {
                nextAnchorButton.setVisibility(View.GONE);
                prevAnchorButton.setVisibility(View.GONE);
            }
            // The adapter is rebuilt when none exists yet, when the entry array is a different
            // object, when the current and last entries differ in having a missing prefix, or when
            // the text id changes while the last entry had one; otherwise only the pager position
            // changes.
            if (pagerAdapter == null || selection.getEntries() != lastLemmas || (lastLemma != null && ((lemma.hasMissingPrefix(app) != lastLemma.hasMissingPrefix(app)) || (lastLemma.hasMissingPrefix(app) && (lemma.getTextId() != lastLemma.getTextId()))))) { // se la lista e' nuova
                pagerAdapter = new LemmaPagerAdapter(this, getActivity(), app, selection.getType() == SearchModel.SearchType.FULLTEXT, textDao, selection, tag);
                pagerAdapter.setListener(this);
                pager.setAdapter(pagerAdapter);
                lastLemmas = selection.getEntries();
                lastLemma = lemma;
            }
            TextEntry currentLemma = selection.getCurrent();
            int itemPosition = pagerAdapter.positionOf(currentLemma);
            // The pager's own overload receives the entry and the reason along with the position.
            pager.setCurrentItem(itemPosition, true, currentLemma, reason);
        }

        // preferiti?
        favourite = app.isFavourite(lemma);
        if (favourite) {
            favouriteButton.setImageResource(R.drawable.preferito_on);
        } else {
            favouriteButton.setImageResource(R.drawable.preferito_off);
        }
    }

    // anchor
    public JsBridge createJsBridge(WebView webView) {
        // Returns a bridge bound to the given WebView; initAnchors creates its own instance
        // directly.
        return new JsBridge(webView);
    }


    /**
     * Registers the bridge as "JSInterface", then asks the page to scroll to anchor anchorIndex
     * and to report whether the next one exists; for anchorIndex 0 this runs
     * goToAnchor('fulltext0') and hasAnchorPage('fulltext1'), and the answer arrives in
     * JsBridge.hasAnchor.
     */
    public final void initAnchors(WebView currentWebView) {
        currentWebView.addJavascriptInterface(new JsBridge(currentWebView), "JSInterface");
        currentWebView.loadUrl("javascript:goToAnchor('fulltext" + anchorIndex + "')");
        currentWebView.loadUrl("javascript:hasAnchorPage('fulltext" + (anchorIndex + 1) + "')");
    }

    /**
     * Jumps to the anchor one below anchorIndex and lowers the index to match; the caller checks
     * that anchorIndex is at least 1.
     */
    public final void goToPreviousAnchor(WebView currentWebView) {
        currentWebView.loadUrl("javascript:goToAnchor('fulltext" + (anchorIndex - 1) + "')");
        anchorIndex--;
    }


    /**
     * True from a zoom click until onAllPagesShown clears it after a 100 ms delay; zoom clicks in
     * between are ignored.
     */
    public boolean zooming = false;

    /**
     * Stores the mode that searchWord reads later, then asks the script of the WebView tagged with
     * the current entry to send the clicked words.
     */
    public void sendClickedWords(int searchMode) {
        this.searchMode = searchMode;
        WebView currentWebView = (WebView) pager.findViewWithTag(pagerAdapter.getCurrentEntry());
        currentWebView.loadUrl("javascript:sendClickedWordsToAlert()");
    }

    /**
     * Sends the title and text as a plain-text share intent through a chooser.
     */
    public void share(String titolo, String testo) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, titolo);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, testo);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * After the adapter reports all pages shown, waits 100 ms and restores the pager opacity faded
     * by the zoom animation; clearing the listener stops onAnimationEnd from running again.
     */
    @Override
    public void onAllPagesShown() {
        // nascondo la transizione
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.animate().alpha(1f).setListener(null);
                zooming = false;
            }
        }, 100L);
    }

    @Override
    public void searchWord(String searchText) {
        // se non sbloccato, solo le parole che iniziano per "a" si possono cercare
        if (!app.getPending().isLicensed() && searchText != null && !searchText.startsWith("a") && !searchText.startsWith("A") && !searchText.equals("")) {
            UnlockMessage.create(app).show();
            return;
        }

        // Mode 1 maps to search type 2, which opens the forms list; every other mode maps to type
        // 1 and the lemma list.
        final int searchType = searchMode == 1 ? 2 : 1;
        RicercaListener ricercaListener = new RicercaListener() {
            @Override
            public void onRicercaResult(int[] result, Ricerca ricerca) {
                // A result that is null, empty or has 0 as its first element counts as not found;
                // otherwise that first element is passed on as the text id.
                if (result == null || result.length == 0 || result[0] == 0) {
                    Toast.makeText(getActivity(), R.string.not_found, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), ListaLemmiActivity.class);
                    intent.putExtra("searchedString", ricerca.keyword);
                    intent.putExtra("extSearch", true);
                    intent.putExtra("testoId", result[0]);
                    intent.putExtra("listaDaAprire", searchType == 2 ? ListaLemmiActivity.ListType.FORME : ListaLemmiActivity.ListType.LEMMI);
                    startActivity(intent);
                }
            }

            @Override
            public void setMostraPrimoRisultato(boolean mostraPrimoRisultato) {
            }
        };

        Ricerca ricerca = new Ricerca(ricercaListener, searchText, searchType, true, app.getMode());
        // The search is queued on the application's search controller, which reports back through
        // ricercaListener.
        app.obtainSearchController(getActivity()).addRicerca(ricerca);
    }


    @Override
    public void onClick(final View view) {
        // Zooming in stops at a font size of 24 or more and zooming out at 6 or less; for example
        // size 14 zoomed in becomes 16.
        if (pagerAdapter.getFontSize() >= 24 && view.getId() == R.id.zoom_in) {
            return;
        } else if (pagerAdapter.getFontSize() <= 6 && view.getId() == R.id.zoom_out) {
            return;
        }
        if (zooming) {
            return;
        }


        zooming = true;

        // The pager shrinks or grows by 0.2 and fades to transparent; the font change is applied
        // only when this animation ends, and opacity returns in onAllPagesShown.
        pager.animate().scaleXBy(view.getId() == R.id.zoom_out ? -0.2f : 0.2f).scaleYBy(view.getId() == R.id.zoom_out ? -0.2f : 0.2f).alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.getId() == R.id.zoom_in) {
                    pagerAdapter.setFontSize(pagerAdapter.getFontSize() + 2);
                } else if (view.getId() == R.id.zoom_out) {
                    pagerAdapter.setFontSize(pagerAdapter.getFontSize() - 2);
                }
                // The scale is reset because the larger or smaller font now replaces the visual
                // scaling.
                pager.setScaleX(1.0f);
                pager.setScaleY(1.0f);
                SettingsMap settings = app.getSettings();
                // The size is persisted as a string in the app settings, so it survives restarts.
                settings.setFontSize("" + pagerAdapter.getFontSize());
                app.saveSettings(settings);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Moves one page back, animated; NextPageListener below moves one page forward the same way.
     */
    public class PrevPageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }

    }

    public class NextPageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }

    }

    /**
     * Adds or removes the host's current entry in the app's favourites; the icon is not changed
     * here but by toggleFavorite and onSearchChanged.
     */
    public class FavouriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextEntry lemma = host.getCurrent();
            if (app.isFavourite(lemma)) {
                app.removeFavourite(lemma);
            } else {
                app.addFavourite(lemma);
            }
        }
    }

    /**
     * Flips the icon and the flag together without consulting the stored favourites.
     */
    @Override
    public void toggleFavorite() {
        if (favourite) {
            favouriteButton.setImageResource(R.drawable.preferito_off);
        } else {
            favouriteButton.setImageResource(R.drawable.preferito_on);
        }
        favourite = !favourite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must implement SearchState, or this cast throws.
        app = (EvnetorApplication) getActivity().getApplication();
        host = (SearchState) getActivity();

        // A database that cannot be opened aborts creation with an IllegalStateException, because
        // textDao and everything after it depend on it.
        try {
            if (!app.isDatabaseOpen()) {
                app.openDatabase();
            }
        } catch (SQLiteException e) {
            throw new IllegalStateException("Errore apertura database", e);
        } catch (IOException e) {
            throw new IllegalStateException("Errore apertura file database", e);
        }

        textDao = app.getDatabase().getTextDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dettaglio_lemma, container, false);
        ViewHelper.setup(rootView);

        pager = (EvnetorViewPager) rootView.findViewById(R.id.slider);
        pager.setOffscreenPageLimit(2);
        pager.setOnLemmaScrolledListener(this);
        favouriteButton = (ImageButton) rootView.findViewById(R.id.preferiti);

        ((ImageButton) rootView.findViewById(R.id.next)).setOnClickListener(new NextPageListener());
        ((ImageButton) rootView.findViewById(R.id.prev)).setOnClickListener(new PrevPageListener());
        ((ImageButton) rootView.findViewById(R.id.preferiti)).setOnClickListener(new FavouriteClickListener());
        ((ImageButton) rootView.findViewById(R.id.share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextEntry lemma = host.getCurrent();
                // The entry is decrypted before stripping; if stripping runs out of memory the raw
                // text is used, and Html.fromHtml turns what markup remains into plain text.
                textDao.decryptLemma(lemma);
                String htmlTxt;
                try {
                    htmlTxt = HtmlTagStripper.strip(lemma);
                } catch (OutOfMemoryError e) { // non faccio il log
                    htmlTxt = lemma.getText();
                }
                LemmaDetailFragment.this.share(lemma.getLemma(), Html.fromHtml(htmlTxt).toString());
            }
        });
        ((ImageButton) rootView.findViewById(R.id.zoom_in)).setOnClickListener(this);
        ((ImageButton) rootView.findViewById(R.id.zoom_out)).setOnClickListener(this);

        nextAnchorButton = (ImageButton) rootView.findViewById(R.id.next_anchor);
        prevAnchorButton = (ImageButton) rootView.findViewById(R.id.prev_anchor);
        // Any tag other than fragmentTag makes the first onSearchChanged position the pager.
        // getArguments must not be null.
        String tag = getArguments().getString("TAG") != null ? getArguments().getString("TAG") : "fintoTag";
        // pagerAdapter is still null here, so this first call always builds the adapter and
        // positions the pager.
        onSearchChanged(host, tag, SearchModel.ChangeReason.FIRSTSHOW);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from a table clears the previous entry that onSearchChanged restored as
        // current.
        if (requestCode == 24121) { // se ritorno dalla tabella
            host.setPrevious(null);
        }
    }

    /**
     * Listeners are registered only between onResume and onPause, so changes made while paused are
     * not received.
     */
    @Override
    public void onPause() {
        super.onPause();
        app.removeListener(this);
        host.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        app.addListener(this);
        host.addListener(this);
    }

    /**
     * Receives answers from the page script for initAnchors.
     */
    public class JsBridge {
        public WebView webView;

        public JsBridge(WebView webView) {
            super();
            this.webView = webView;
        }

        @JavascriptInterface
        public void hasAnchor(final String hasAnchor) {
            // The anchor fields belong to the UI thread, so the answer is handled there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    anchorsReady = true;
                    // A null answer or the string "null" means there is no further anchor, so the
                    // next click moves to the next entry; any other answer advances anchorIndex so
                    // the next click jumps there.
                    if (hasAnchor == null || hasAnchor.equals("null")) {
                        anchorsReady = false;
                    } else {
                        anchorsReady = true;
                        anchorIndex++;
                    }
                }
            });
        }
    }
}
