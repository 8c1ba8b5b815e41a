/*
 * Abstract list fragment that runs background searches and shows the returned ids as lemma rows,
 * fetching lemmas in batches as the user scrolls. Searches are queued from onResume and from the
 * query callbacks, but only when the query is new and non-empty, matches the subclass's search
 * index, and passes the Blocklist check when the app is unlicensed. onRicercaResult stores the
 * ids, clears the adapter and loads the first batch. Taps and the optional first-result display
 * push the chosen lemma into the host activity's SearchState, using the subclass's list name as
 * the tag. Listener registration in onResume is undone in onPause.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;

import it.gruppometa.binarysearch.Ricerca;
import it.gruppometa.binarysearch.RicercaListener;
import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Classe dei frammenti riguardanti il risultato della ricerca
 */
public abstract class SearchResultFragment extends SherlockListFragment implements DataListener,
		SearchResultTarget, AbsListView.OnScrollListener, RicercaListener, SearchModel.Listener {

	public EvnetorApplication app;
	/**
	 * Read from the "doublePanel" argument. It is given to the adapter, is used as the reload flag
	 * for the first batch, and gates the automatic first-result display.
	 */
	public boolean doublePanel = false;
	/**
	 * Read from the "indiceRicerca" argument; a query callback runs a search only when it equals
	 * getSearchIndex().
	 */
	public int searchIndex = 0;
	public WordListAdapter resultAdapter;
	public TextView infoText = null;

	/** ID dei risultati di tutta la ricerca */
	public int[] resultIds = new int[0];

	public ListView listView;
	/**
	 * The last query sent for searching; onResume skips a query equal to it.
	 */
	public String currentQuery;
	public TextEntry currentLemma;

	public ListaLemmiActivity listActivity;
	public Activity activity;
	public SearchState host;
	/**
	 * One-shot flag set through setMostraPrimoRisultato and cleared once the first result has been
	 * shown.
	 */
	public boolean showFirstResult = false;
	/**
	 * The largest number of lemmas one loadMore call fetches.
	 */
	public int batchSize = 200;

	public abstract String getListName();

	public abstract int getSearchIndex();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		app = (EvnetorApplication) getActivity().getApplication();
		// The host activity must be both a SearchState and a ListaLemmiActivity, or these casts
		// fail.
		host = (SearchState) getActivity();
		listActivity = (ListaLemmiActivity) getActivity();
		if (getArguments() != null) {
			doublePanel = getArguments().getBoolean("doublePanel", false);
			searchIndex = getArguments().getInt("indiceRicerca", 0);
		}
		resultAdapter = new WordListAdapter(this, doublePanel, getListName(), false,
				new ArrayList());

		activity = getActivity();
		setListAdapter(resultAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup vg,
			Bundle bundle) {
		View layout = layoutInflater.inflate(R.layout.lista_fragment, vg,
				false);

		listView = (ListView) layout.findViewById(android.R.id.list);
		listView.setOnScrollListener(this);
		infoText = (TextView) layout.findViewById(R.id.info_ricerca);

		return layout;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);

		// The source, current lemma, entries, pending lemma and type are all set before a single
		// notify with reason LISTCLICK.
		host.setState(SearchModel.SourceKind.DATABASE, true, true);
		host.assignCurrent((TextEntry) resultAdapter.getItem(position));
		host.setEntries(resultAdapter.getWords());
		// currentLemma is the lemma chosen by findByArray in loadMore, not the tapped row.
		host.setPending(currentLemma);
		host.setType(SearchModel.SearchType.FULLTEXT);
		host.notifyListeners(getListName(), SearchModel.ChangeReason.LISTCLICK);

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard once a row is chosen.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		app.removeListener(this);
		host.removeListener(this);
		listActivity.removeQueryListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		app.addListener(this);
		host.addListener(this);
		listActivity.addQueryListener(this);
		String query = listActivity.getCurrentQuery();
		// Returning to the fragment with an empty or unchanged query starts no new search.
		if ((query == null) || (query.length() <= 0)
				|| (query.equals(currentQuery))) {
			return;
		}
		currentQuery = query;
		// currentQuery is already updated, so a blocked query is not retried on the next resume.
		if ((!app.getPending().isLicensed())
				&& (Blocklist.hasBlockedPrefix(query))) {
			UnlockMessage.create(getActivity().getApplicationContext()).show();
			return;
		}
		app.obtainSearchController(getActivity()).addRicerca(
				new Ricerca(this, query, searchIndex, false, app.getMode()));
	}

	@Override
	public void onRicercaResult(int[] resultIds, Ricerca ricerca) {
		// Results that arrive after the fragment is detached are dropped.
		if (!isAdded()) {
			return;
		}

		infoText.setVisibility(View.GONE);

		// A null array means no matches, and the message shows the cleaned keyword. An empty array
		// goes to the else branch and gives an empty list.
		if (resultIds == null) {
			infoText.setVisibility(View.VISIBLE);
			infoText.setText(Html.fromHtml(String.format(
					getString(R.string.info_ricerca_nessun_risultato),
					new Object[] { ricerca.getCleanKeyword() })));
			listView.setVisibility(View.GONE);
		} else {
			infoText.setVisibility(View.GONE);
			this.resultIds = resultIds;

			// The adapter is cleared first, so loadMore starts reading at index 0.
			resultAdapter.clear();
			resultAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);

			loadMore(doublePanel);
			listView.setSelectionFromTop(0, 1);

			// The first lemma is shown only when the first id is non-zero, the flag is set, the
			// fragment is in double-panel mode and it is the activity's current fragment.
			if ((resultIds.length != 0) && (resultIds[0] != 0)
					&& (showFirstResult) && (doublePanel)
					&& ((((ListaLemmiActivity) activity)
							.getCurrentFragment() instanceof SearchResultFragment))) {
				TextEntry lemma = app.getDatabase().getTextDao()
						.getLemma(resultIds[0]);
				host.setState(SearchModel.SourceKind.DATABASE, true, true);
				host.assignCurrent(lemma);
				host.notifyListeners(getListName(),
						SearchModel.ChangeReason.FIRSTSHOW);
				showFirstResult = false;
			}
		}
	}

	/**
	 * The batch is the smaller of batchSize and the ids still missing. With 450 ids and 400 rows
	 * loaded, 50 are missing, so 50 are fetched, from indexes 400 to 449. With 0 rows loaded, 200
	 * are fetched.
	 */
	private void loadMore(boolean reload) {
		int missingLemmi = resultIds.length - resultAdapter.getCount();
		int batchSize = this.batchSize;
		if (missingLemmi <= batchSize) {
			batchSize = resultIds.length - resultAdapter.getCount();
		}

		ArrayList list = new ArrayList();
		TextDao textDao = app.getDatabase().getTextDao();
		for (int i = 0; i < batchSize; i++) {
			try {
				TextEntry lemma = textDao
						.getLemma(resultIds[(resultAdapter.getCount() + i)]);
				list.add(lemma);
			} catch (IllegalStateException e) {
				// drop the unreadable id and retry the same position
				resultIds = ArrayUtils.remove(resultIds,
						resultAdapter.getCount() + i);
				// Reducing the batch keeps count plus batchSize within the shortened array.
				batchSize--;
				i--;
			}
		}

		resultAdapter.addAll(list);
		resultAdapter.notifyDataSetChanged();
		// currentLemma is picked from all loaded rows, not only the new batch.
		currentLemma = app.getDatabase().getTextDao()
				.findByArray(resultAdapter.getWords(), false);

		// Only a reload pushes the full row list to the host; batches added by scrolling do not.
		if (reload)
			host.setEntries(resultAdapter.getWords());
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The next batch loads once the last visible row reaches the second-to-last item. For
		// example, 190 + 9 >= 200 - 1 with 200 rows.
		if ((totalItemCount != 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount - 1)) {
			if (resultAdapter.getCount() < resultIds.length)
				loadMore(false);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onDataReset() {
	}

	@Override
	public void onQuerySubmitted(String query) {
		// Submitted text is checked with Blocklist.isEmptyOrBlocked, typed text with
		// Blocklist.hasBlockedPrefix; a null submission skips the check.
		if ((!app.getPending().isLicensed())
				&& (query != null)
				&& (Blocklist.isEmptyOrBlocked(query))) {
			UnlockMessage.create(getActivity().getApplicationContext()).show();
			return;
		}
		// A submission for another fragment's search index, or one that is null or empty, is
		// ignored.
		if ((searchIndex != getSearchIndex()) || (query == null)
				|| (query.length() <= 0)) {
			return;
		}
		app.obtainSearchController(getActivity()).addRicerca(
				new Ricerca(this, query, searchIndex, false, app.getMode()));
		// currentQuery is updated only after a search has been queued.
		currentQuery = query;
	}

	@Override
	public void onQueryChanged(String query) {
		if ((!app.getPending().isLicensed()) && (Blocklist.hasBlockedPrefix(query))) {
			UnlockMessage.create(getActivity().getApplicationContext()).show();
			return;
		}
		if ((searchIndex != getSearchIndex()) || (query == null)
				|| (query.length() <= 0)) {
			return;
		}

		app.obtainSearchController(getActivity()).addRicerca(
				new Ricerca(this, query, searchIndex, false, app.getMode()));
		currentQuery = query;
	}

	@Override
	public void onQueryCleared() {
	}

	@Override
	public void onSearchChanged(SearchState navigator, String tag,
			SearchModel.ChangeReason origin) {
		// Each search-state change, whatever its source, resyncs the adapter's highlighted row.
		resultAdapter.syncSelection(origin);
	}

	@Override
	public void setMostraPrimoRisultato(boolean showFirstResult) {
		this.showFirstResult = showFirstResult;
	}
}
