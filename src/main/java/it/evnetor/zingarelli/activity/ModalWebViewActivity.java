/*
 * Loads one text entry from TextDao, by link or by numeric id taken from the launching Intent. It
 * decrypts the entry, wraps its HTML in a minimal page that references stile.css, and renders it
 * with the app assets folder as the base. The activity passes itself as the search state to
 * DictionaryWebClient, so link navigation in the page comes back through setCurrent, which either
 * redisplays an entry in place or closes the activity, depending on the entry's id. An optional
 * "title" extra sets the header text.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import it.loescher.castiglionimariotti.R;

import app.core.Conventions;
import app.core.DictionaryWebClient;
import app.core.TextEntry;
import app.core.SearchModel;
import app.core.SearchSnapshot;
import app.core.SearchState;
import app.core.TextDao;
import app.core.TextEncoding;
import app.core.ViewHelper;

/**
 * Shows one text entry in a web view. Most SearchState calls are no-ops or return null or
 * false. The list type is always reported as static.
 */
public class ModalWebViewActivity extends Activity implements View.OnClickListener, SearchState
{
	/**
	 * Taken from the application's database in onCreate; every entry lookup and decryption goes
	 * through it.
	 */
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
		ViewHelper.setup(findViewById(R.id.activity_modalwebview_root_view));
		textRepository = app.getDatabase().getTextDao();
		titleView = (TextView)findViewById(R.id.titolo);
		findViewById(R.id.chiudi).setOnClickListener(this);
		webView = (WebView)findViewById(R.id.webview);
		// The activity itself is the state the client reports to, which routes link taps to
		// setCurrent below; the first argument is null.
		webView.setWebViewClient(new DictionaryWebClient(null, this));

		// "testourl" wins when both extras are present; with neither, creation fails with an
		// exception.
		if (getIntent().hasExtra("testourl"))
		{
			loadByUrl(getIntent().getStringExtra("testourl"));
		}
		else if (getIntent().hasExtra("testoid"))
		{
			// The 0 default is used only if the extra is not stored as an int.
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
		TextEntry w = textRepository.findByLink(testourl);
		showWord(w);
	}

	public final void loadById(int testoid)
	{
		TextEntry w = textRepository.findById(testoid);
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
		if (html.contains("<a href='$r:"))
		{
			// Worked example: for "<p><a href='$r:12'>x</a>rest", start is 3 and the "</a>" is
			// found at 20, so the result is "rest"; the leading "<p>" is dropped too.
			int start = html.indexOf("<a href='$r:");
			if (start >= 0)
			{
				int end = html.indexOf("</a>", start);
				if (end > 0)
				{
					// Adding 4 skips the "</a>" tag itself.
					html = html.substring(end+4, html.length());
				}
			}
		}

		return html;
	}

	public final void showWord(TextEntry w)
	{
		// The entry is marked read on every display, including redisplays from setCurrent.
		textRepository.decryptLemma(w);
		// Read after decryptLemma has been applied to the same entry.
		String text = w.getHtml();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<html><head>");
		sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />");
		// This relative link resolves against the asset base URL passed to loadDataWithBaseURL
		// below.
		sb.append("<link href=\"stile.css\" rel=\"stylesheet\" type=\"text/css\" />");
		sb.append("</head><body>");
		sb.append(stripLinkHeader(text));
		sb.append("</body></html>");
		webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", TextEncoding.DEFAULT, null);
	}

	@Override
	public void onClick(View view)
	{
		// Only the close button is registered with this listener.
		if (view.getId() == R.id.chiudi)
		{
			finish();
		}
	}

	@Override
	public SearchSnapshot toSnapshot()
	{
		return null;
	}

	@Override
	public void setType(SearchModel.SearchType mode)
	{

	}

	@Override
	public void setPending(TextEntry word)
	{

	}

	@Override
	public void setQuery(String query)
	{

	}

	@Override
	public void setState(SearchModel.SourceKind mode, boolean dirty, boolean enabled)
	{

	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	public void onEvent(SearchModel.ChangeReason event)
	{

	}

	@Override
	public void setEntries(TextEntry[] words)
	{

	}

	@Override
	public TextEntry[] getEntries()
	{
		return null;
	}

	@Override
	public TextEntry getPrevious()
	{
		return null;
	}

	@Override
	public TextEntry getPendingOrFirst()
	{
		return null;
	}

	@Override
	public void assignCurrent(TextEntry current)
	{

	}

	public void onEventFinished(SearchModel.ChangeReason event)
	{

	}

	@Override
	public TextEntry getCurrent()
	{
		return null;
	}

	@Override
	public SearchModel.SourceKind getMode()
	{
		// The mode is fixed, because setState stores nothing.
		return SearchModel.SourceKind.LISTA_STATICA;
	}

	@Override
	public SearchModel.SearchType getType()
	{
		return null;
	}

	@Override
	public boolean isDirty()
	{
		return false;
	}


	@Override
	public void setCurrent(TextEntry word, boolean isDirty)
	{
		// show the word only if its id lies in one of the two known ranges, otherwise close
		if ((word.getId() >= Conventions.FIRST_RANGE[0] && word.getId() <= Conventions.FIRST_RANGE[1]) ||
			(word.getId() >= Conventions.SECOND_RANGE[0] && word.getId() <= Conventions.SECOND_RANGE[1]))
		{
			// The linked entry replaces the current one in this same activity rather than opening
			// a new screen.
			showWord(word);
		}
		else
		{
			// An id outside both ranges ends the modal view instead of showing any content.
			finish();
		}
		Log.e("OnStatoParolaChange", "Stop here");
	}

	@Override
	public void notifyListeners(String text, SearchModel.ChangeReason event)
	{}

	@Override
	public String getQuery()
	{
		return null;
	}

	@Override
	public void addListener(SearchModel.Listener listener)
	{}

	@Override
	public void removeListener(SearchModel.Listener listener)
	{}

	@Override
	public void setPrevious(TextEntry previous)
	{}

	@Override
	public void updateSearch(String query, boolean fullText, boolean dirty)
	{}
}
