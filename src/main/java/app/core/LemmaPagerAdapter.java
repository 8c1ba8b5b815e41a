/*
 * Supplies WebView-based dictionary pages to a ViewPager. The constructor fills the pages map from
 * the search state: a static list, one of two fixed ranges, a counted result starting at one word,
 * or a single entry. getEntry lazily builds entries for positions not yet in the map.
 * instantiateItem and destroyItem move DictionaryPage views between recycledPages and activePages,
 * and loadPage fills a view with the entry's HTML wrapped in a page carrying the head script and
 * current font size. Rendered-page callbacks raise renderedCount and notify the listener once it
 * equals the active page count; setFontSize resets the count and reloads every active page.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import dictionary.LemmaDetailFragment;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

public class LemmaPagerAdapter extends PagerAdapter implements DictionaryPage.OnPageRenderedListener {

    public Activity activity;
    public Fragment fragment;
    public OnAllPagesShownListener listener;
    public EvnetorApplication application;

    public SearchState searchRequest;
    public TextDao textDao;

    /**
     * Detached pages kept for reuse by instantiateItem.
     */
    public List recycledPages;
    /**
     * Pages currently added to the container. onPageRendered compares against their count, and
     * setFontSize reloads them.
     */
    public List activePages;

    public boolean highlight;

    public ViewGroup.LayoutParams layoutParams;

    public int fontSize;

    /**
     * Object passed to the latest setPrimaryItem call.
     */
    public Lemma currentEntry;

    /**
     * -1 means no fixed count, and getCount then uses pages.size(). A positive value overrides the
     * map size, even when fewer entries are built.
     */
    public int fixedCount;

    /**
     * Defines goToAnchor and hasAnchorPage. hasAnchorPage calls the JSInterface bridge added in
     * configurePage, and loadPage inserts another script before this closing tag.
     */
    public String headScript;

    /**
     * Position to Lemma, with Integer keys. It can have gaps, because getEntry adds positions on
     * demand.
     */
    public LinkedHashMap pages;

    public final String[] highlightMarks;
    /**
     * Count of render callbacks since creation or since the last setFontSize.
     */
    public int renderedCount;

    public LemmaPagerAdapter(Fragment fragment, Activity activity,
                             EvnetorApplication application,
                             boolean highlight, TextDao textDao, SearchState searchRequest, String fragmentClass) {
        this.recycledPages = new ArrayList();
        this.activePages = new ArrayList();
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.headScript = "<script language=\"javascript\"> function goToAnchor(id){console.log('Scroll to: '+id); if(document.getElementById(id)!=null) document.getElementById(id).scrollIntoView(true);} function hasAnchorPage(id){ window.JSInterface.hasAnchor(document.getElementById(id));}  </script>";
        this.highlightMarks = new String[]{"&#x323;", "&#803;"};
        this.fontSize = 12;
        this.fixedCount = -1;
        this.renderedCount = 0;
        this.activity = activity;
        this.fragment = fragment;
        this.application = application;
        this.searchRequest = searchRequest;
        this.textDao = textDao;
        this.highlight = highlight;
        this.pages = new LinkedHashMap();
        if (searchRequest.getMode() == SearchModel.SourceKind.LISTA_STATICA) {
            EntryBuilder.fillFromArray(searchRequest, this.pages);
        } else if (searchRequest.getCurrent().isFirstRange()) {
            int[] bounds = Conventions.FIRST_RANGE;
            EntryBuilder.fill(application, this.pages, bounds[0], bounds[1]);
        } else if (searchRequest.getCurrent().isSecondRange()) {
            int[] bounds = Conventions.SECOND_RANGE;
            EntryBuilder.fill(application, this.pages, bounds[0], bounds[1]);
        } else if (!searchRequest.getCurrent().hasMissingPrefix(activity) && !searchRequest.getCurrent().isFirstRange()) {
            TextEntry word = searchRequest.getPendingOrFirst();
            // Counts entries from the pending or first word in the dictionary chosen by the
            // application mode, with the flag false.
            this.fixedCount = textDao.countFrom(word, Conventions.DICTIONARY_ENTRIES[application.getMode()].code, false);
            // Only for ZAListaFormeFragment, a zero count is retried with the flag true.
            if (this.fixedCount == 0 && fragmentClass.equals("ZAListaFormeFragment")) {
                word = searchRequest.getPendingOrFirst();
                this.fixedCount = textDao.countFrom(word, Conventions.DICTIONARY_ENTRIES[application.getMode()].code, true);
            }

            Object pageEntry;
            // With a non-zero count only position 0 is built and later positions come from
            // getEntry. With zero, every search entry goes in at its index, and getCount falls
            // back to pages.size().
            if (this.fixedCount != 0) {
                word = searchRequest.getPendingOrFirst();
                Rullo ranges = textDao.findRulloByText(word);
                pageEntry = new Lemma(word, ranges);
                this.pages.put(0, pageEntry);
            } else {
                for (int i = 0; i < searchRequest.getEntries().length; ++i) {
                    pageEntry = new Lemma(searchRequest.getEntries()[i], new Rullo());
                    this.pages.put(i, pageEntry);
                }
            }
        } else {
            // Single-page case: the current entry with its Rullo at position 0, and fixedCount 1.
            Rullo ranges = textDao.findRulloByText(searchRequest.getCurrent());
            Lemma pageEntry = new Lemma(searchRequest.getCurrent(), ranges);
            this.pages.put(0, pageEntry);
            this.fixedCount = 1;
        }

        SettingsMap preferences = application.getSettings();
        if (preferences.getFontSize() != null) {
            // The setting is parsed as an integer. A non-numeric value throws
            // NumberFormatException from the constructor.
            this.fontSize = Integer.parseInt(preferences.getFontSize());
        }

    }

    @Override
    public Object instantiateItem(ViewGroup group, int position) {
        DictionaryPage page;
        if (this.recycledPages.size() < 1) {
            page = new DictionaryPage(activity);
            this.configurePage(page);
        } else {
            page = (DictionaryPage) this.recycledPages.remove(0);
        }

        this.activePages.add(page);
        Lemma entry = this.getEntry(position);
        this.loadPage(page, entry.getTextEntry());
        page.setTag(entry);
        group.addView(page, this.layoutParams);
        return entry;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = container.findViewWithTag(object);
        container.removeView(view);
        if (view != null) {
            this.recycledPages.add((DictionaryPage) view);
            this.activePages.remove(view);
        }

    }

    /**
     * Example: position 3 not in the map. The Rullo of entry 0 goes to findNextRullo with mode and
     * offset 2, its fkTestoId is loaded through findById, and the result is cached at key 3. Entry
     * 0 must already exist.
     */
    public Lemma getEntry(int position) {
        Lemma entry;
        if (this.pages.containsKey(position)) {
            entry = (Lemma) this.pages.get(position);
        } else {
            // Pages not built yet are looked up relative to the first entry
            Lemma prevEntry = (Lemma) this.pages.get(0);
            Rullo ranges = prevEntry.getDetails();
            ranges = this.textDao.findNextRullo(ranges, this.application.getMode(), position - 1);
            TextEntry word = this.textDao.findById(ranges.fkTestoId);
            entry = new Lemma(word, ranges);
            this.pages.put(position, entry);
        }

        return entry;
    }

    public final void configurePage(final DictionaryPage page) {
        page.setOnPageRenderedListener(this);
        page.setWebViewClient(new DictionaryWebClient(null, activity));
        page.getSettings().setJavaScriptEnabled(true);
        page.getSettings().setDefaultTextEncodingName(TextEncoding.DEFAULT);
        page.getSettings().setSupportZoom(false);
        page.getSettings().setBuiltInZoomControls(false);
        page.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The fragment is cast to LemmaDetailFragment and to WordClickListener, so it must be
        // both. The bridges are exposed to page scripts as JSInterface and Android.
        page.addJavascriptInterface(((LemmaDetailFragment) this.fragment).createJsBridge(page), "JSInterface");
        page.addJavascriptInterface(new WordClickBridge(this.activity, (WordClickBridge.WordClickListener) this.fragment), "Android");

        page.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                return true;
            }
        });
    }

    public void loadPage(DictionaryPage page, TextEntry word) {
        // A foreign text id of 0 falls back to getTextId.
        int textId = word.getForeignTextId() == 0 ? word.getTextId() : word.getForeignTextId();
        String content;
        // When offline and Blocklist.isOutsideRanges is true for the id, a bundled locked page is
        // shown instead of the entry.
        if (!this.application.getConnectivity().isConnected() && Blocklist.isOutsideRanges(textId)) {
            content = "file:///android_asset/dictionary_locked.html";
            page.loadUrl(content);
        } else {
            if (word.getHtml() == null) {
                // Text not yet loaded is filled in by decryptLemma before use.
                this.textDao.decryptLemma(word);
            }

            content = word.getHtml();
            if (this.highlight) {
                content = this.application.getHighlighter().highlightText(content);
            }

            String scriptContent = ScriptLoader.load(this.activity, R.raw.js_gethighlightedword);
            // quoteReplacement keeps any $ or \ in the loaded script literal inside replaceFirst.
            String headScript = this.headScript.replaceFirst("</script>", Matcher.quoteReplacement(" \n" + scriptContent + "</script>"));
            content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><link href=\"stile.css\" rel=\"stylesheet\" type=\"text/css\" />" + headScript + "</head><body style=\"" + "font-style: normal; font-weight: normal; font-size: " + this.fontSize + "pt; font-family: \"Noto Sans\", Helvetica, Geneva, Tahoma, sans-serif;" + "\">" + content + "</body></html>";
            String baseUrl = "file:///android_asset/";
            // The query is added as a URL fragment. Relative links such as stile.css resolve
            // against the asset folder.
            if (this.searchRequest.getQuery() != null) {
                baseUrl = baseUrl + "#" + this.searchRequest.getQuery();
            }

            page.getSettings().setDefaultTextEncodingName("utf-8");
            page.loadDataWithBaseURL(baseUrl, content, "text/html", TextEncoding.DEFAULT, null);
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.getTag() == object;
    }

    @Override
    public int getCount() {
        return this.fixedCount > 0 ? this.fixedCount : this.pages.size();
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public Lemma getCurrentEntry() {
        return this.currentEntry;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.currentEntry = (Lemma) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void onPageRendered() {
        ++this.renderedCount;
        if (this.renderedCount == this.activePages.size() && this.listener != null) {
            this.listener.onAllPagesShown();
        }

    }

    /**
     * Scans keys 0 to size-1, matching on lemma text and foreign text id; keys at or beyond the
     * map size are not scanned. Without a match it counts entries before the word from the primary
     * entry's Rullo, mapping the search type onto Lookup.Mode by ordinal.
     */
    public int positionOf(TextEntry word) {
        TextEntry candidate;
        for (int i = 0; i < this.pages.size(); ++i) {
            if (this.pages.containsKey(i)) {
                candidate = ((Lemma) this.pages.get(i)).getTextEntry();
                if (candidate.getLemma().equals(word.getLemma()) && candidate.getForeignTextId() == word.getForeignTextId()) {
                    return i;
                }
            }
        }

        TextEntry primary = this.searchRequest.getPendingOrFirst();
        Rullo range = this.textDao.findRulloByText(primary);
        return this.textDao.countBefore(range, word, Conventions.DICTIONARY_ENTRIES[this.application.getMode()].code, Lookup.Mode.values()[this.searchRequest.getType().ordinal()]);
    }

    public void setListener(OnAllPagesShownListener listener) {
        this.listener = listener;
    }

    /**
     * Resets renderedCount before reloading, so the listener can fire again once every active page
     * has re-rendered.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        this.renderedCount = 0;
        for (DictionaryPage page : (List<DictionaryPage>) this.activePages) {
            Lemma entry = (Lemma) page.getTag();
            this.loadPage(page, entry.getTextEntry());
        }

    }

    public interface OnAllPagesShownListener {
        void onAllPagesShown();
    }
}
