package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import it.loescher.castiglionimariotti.R;

import core.Colors;
import app.core.DictionaryWebClient;
import app.core.Lemma2;
import core.RangeLimits;
import core.SearchListener;
import core.SearchResult;
import app.core.TextDao;
import app.core.ViewBinder;
import core.WordList;

/**
 * Shows one text entry in a web view. Most SearchListener callbacks are no-ops or return null or
 * false. The list type is always reported as static.
 */
public class ModalWebViewActivity extends Activity implements View.OnClickListener, SearchListener
{
	public TextDao textRepository;
	public WebView webView;
	public TextView titleView;
	public EvnetorApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (EvnetorApplication)getApplication();
		setContentView(R.layout.activity_modalwebview);
		ViewBinder.setVisible(findViewById(R.id.activity_modalwebview_root_view), false);
		textRepository = app.getDatabase().getTextDao();
		titleView = (TextView)findViewById(R.id.titolo);
		findViewById(R.id.chiudi).setOnClickListener(this);
		webView = (WebView)findViewById(R.id.webview);
		// This activity acts as the listener for link handling in the web view.
		webView.setWebViewClient(new DictionaryWebClient(null, this));

		// If both extras are present, testourl wins. If neither is present, the activity fails at
		// creation.
		if (getIntent().hasExtra("testourl"))
		{
			loadByUrl(getIntent().getStringExtra("testourl"));
		}
		else if (getIntent().hasExtra("testoid"))
		{
			// The default 0 is used only when the extra exists but is not an int.
			loadById(getIntent().getIntExtra("testoid", 0));
		}
		else
		{
			throw new IllegalArgumentException("You MUST provide one of TESTO_URL or TESTO_ID");
		}

		if (getIntent().hasExtra("title"))
		{
			titleView.setText(getIntent().getExtras().getString("title"));
		}
	}

	public final void loadByUrl(String testourl)
	{
		Lemma2 w = textRepository.findByUrl(testourl);
		showWord(w);
	}

	public final void loadById(int testoid)
	{
		Lemma2 w = textRepository.findById(testoid);
		showWord(w);
	}

	/**
	 * Return the input String (the original HTML of a definition) with everything
	 * up to and including the first <a href='$r:...'></a> link removed, IF PRESENT
	 * @param html the original word HTML
	 * @return the "cleaned" HTML
	 */
	public final String stripLinkHeader(String html)
	{
		// Example: "x<a href='$r:1'>y</a>z" becomes "z". Text without such a link, or with no
		// closing "</a>" after it, is returned unchanged.
		if (html.contains("<a href='$r:"))
		{
			int start = html.indexOf("<a href='$r:");
			if (start >= 0)
			{
				int end = html.indexOf("</a>", start);
				if (end > 0)
				{
					// 4 is the length of "</a>", so the closing tag itself is dropped too.
					html = html.substring(end+4, html.length());
				}
			}
		}

		return html;
	}

	public final void showWord(Lemma2 w)
	{
		// The entry is marked read on every display, including redisplays from onWordStateChange.
		textRepository.markRead(w);
		String text = w.getContent();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<html><head>");
		sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
		sb.append("<link href=\"stile.css\" rel=\"stylesheet\" type=\"text/css\" />");
		sb.append("</head><body>");
		sb.append(stripLinkHeader(text));
		sb.append("</body></html>");
		// The asset base URL lets the relative "stile.css" resolve to the bundled stylesheet.
		webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", Colors.ENCODING, null);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.chiudi)
		{
			finish();
		}
	}

	@Override
	public SearchResult getSearchResult()
	{
		return null;
	}

	@Override
	public void onMode(WordList.Mode mode)
	{

	}

	@Override
	public void onEntrySelected(Lemma2 word)
	{

	}

	@Override
	public void onMessage(String message)
	{

	}

	@Override
	public void onStateChanged(WordList.ListType type, boolean inSearch, boolean searchHasResults)
	{

	}

	@Override
	public boolean isActive()
	{
		return false;
	}

	@Override
	public void onEvent(WordList.Event event)
	{

	}

	@Override
	public void setWords(Lemma2[] words)
	{

	}

	@Override
	public Lemma2[] getWords()
	{
		return null;
	}

	@Override
	public Lemma2 getPrevious()
	{
		return null;
	}

	@Override
	public Lemma2 getPendingOrFirst()
	{
		return null;
	}

	@Override
	public void assignCurrent(Lemma2 current)
	{

	}

	@Override
	public void onEventFinished(WordList.Event event)
	{

	}

	@Override
	public Lemma2 getCurrent()
	{
		return null;
	}

	@Override
	public WordList.ListType getListType()
	{
		return WordList.ListType.LISTA_STATICA;
	}

	@Override
	public WordList.Mode getMode()
	{
		return null;
	}

	@Override
	public boolean isDirty()
	{
		return false;
	}


	@Override
	public void onWordStateChange(Lemma2 word, boolean isDirty)
	{
		// show the word only if its id lies in one of the two known ranges, otherwise close
		if ((word.getId() >= RangeLimits.primary[0] && word.getId() <= RangeLimits.primary[1]) ||
			(word.getId() >= RangeLimits.secondary[0] && word.getId() <= RangeLimits.secondary[1]))
		{
			showWord(word);
		}
		else
		{
			finish();
		}
		// This log line runs on both branches, after the word is shown or the activity is
		// finished.
		Log.e("OnStatoParolaChange", "Stop here");
	}

	@Override
	public void onSourceChanged(String directoryCorrente, WordList.Source source)
	{}

	@Override
	public String getHeaderTitle()
	{
		return null;
	}
}
