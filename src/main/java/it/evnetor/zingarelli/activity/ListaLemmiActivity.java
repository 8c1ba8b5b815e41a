/*
 * Hosts the dictionary screen as fragments in one container. showList swaps in a list of lemmas,
 * forms or history, and onSearchChanged pushes the entry pages on top when the model reports a
 * change. Every SearchState method is forwarded to the single SearchModel, which this activity
 * also listens to, so a notifyListeners call from anywhere comes back here. Text typed in the
 * field goes to the registered SearchResultTarget lists. Back first replays the in-entry snapshots
 * collected by addHistoryEntry, and only then uses the fragment back stack.
 */
package it.evnetor.zingarelli.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.HistoryKeeper;
import app.core.HistoryListFragment;
import app.core.TextEntry;
import app.core.SearchModel;
import app.core.SearchResultFragment;
import app.core.SearchResultTarget;
import app.core.SearchSnapshot;
import app.core.SearchState;
import dictionary.LemmaDetailFragment;
import it.loescher.castiglionimariotti.R;

import java.util.ArrayList;

/**
 * The dictionary screen: a search field over the lemma list, the form list or the history, and
 * the entry pages of what is picked. It holds the navigation state (a SearchModel) and hands each
 * SearchState call to it; the links followed inside the entries are kept to go back to with Back.
 */
public class ListaLemmiActivity extends FragmentActivity implements SearchState, HistoryKeeper,
		SearchModel.Listener, TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

	/**
	 * The value of the listaDaAprire extra that picks the form list over the lemma list.
	 */
	public enum ListType { FORME, LEMMI }

	public final String tag = "ZAListaLemmi";
	public SearchModel model = new SearchModel();
	public ArrayList<SearchResultTarget> queryListeners = new ArrayList<SearchResultTarget>();
	/**
	 * Snapshots pushed by addHistoryEntry and taken back last-first by onBackPressed.
	 */
	public ArrayList<SearchSnapshot> backStates = new ArrayList<SearchSnapshot>();
	public EditText queryField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_lemmi);
		queryField = (EditText) findViewById(R.id.ricerca);
		if (getIntent().hasExtra("searchedString")) {
			// The text is set before the watcher is added, so the starting query does not trigger
			// afterTextChanged.
			queryField.setText(getIntent().getStringExtra("searchedString"));
		}
		queryField.addTextChangedListener(this);
		queryField.setOnEditorActionListener(this);
		findViewById(R.id.lista_lemmi).setOnClickListener(this);
		findViewById(R.id.lista_forme).setOnClickListener(this);
		findViewById(R.id.cronologia).setOnClickListener(this);
		// Registered before the testoId branch below, so its FIRSTSHOW notification reaches
		// onSearchChanged and opens the entry pages.
		model.addListener(this);
		// On recreation the fragment manager restores the fragments that were shown, so lists and
		// entries are built only on the first creation.
		if (savedInstanceState == null) {
			if (getIntent().getBooleanExtra("cronologia", false)) {
				showList(new HistoryListFragment());
			} else {
				// Any other value, or no extra at all, opens the lemma list.
				showList(getIntent().getSerializableExtra("listaDaAprire") == ListType.FORME
						? new FormeFragment() : new LemmiFragment());
			}
			if (getIntent().hasExtra("testoId")) {
				EvnetorApplication app = (EvnetorApplication) getApplication();
				// The lemma read here becomes both the current entry and the only entry of the
				// model.
				TextEntry lemma = app.getDatabase().getTextDao().getLemma(getIntent().getIntExtra("testoId", 0));
				model.setState(SearchModel.SourceKind.DATABASE, true, true);
				model.assignCurrent(lemma);
				model.setEntries(new TextEntry[] { lemma });
				model.notifyListeners(tag, SearchModel.ChangeReason.FIRSTSHOW);
			}
		}
	}

	/** Shows a list in place of whatever is shown, with its search index as argument. */
	public void showList(Fragment list) {
		// Popping the whole back stack drops any entry pages, so the new list is the only screen
		// and Back then leaves the activity.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Bundle args = new Bundle();
		args.putBoolean("doublePanel", false);
		if (list instanceof SearchResultFragment) {
			// Lemmas get index 1 and forms index 2; the history list gets no index.
			args.putInt("indiceRicerca", ((SearchResultFragment) list).getSearchIndex());
		}
		list.setArguments(args);
		// commitNow makes the list current at once, so getCurrentFragment sees it as soon as this
		// returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.contenitore, list).commitNow();
	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.contenitore);
	}

	public String getCurrentQuery() {
		return queryField.getText().toString();
	}

	public void addQueryListener(SearchResultTarget listener) {
		queryListeners.add(listener);
	}

	public void removeQueryListener(SearchResultTarget listener) {
		queryListeners.remove(listener);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lista_lemmi) {
			showList(new LemmiFragment());
		} else if (v.getId() == R.id.lista_forme) {
			showList(new FormeFragment());
		} else if (v.getId() == R.id.cronologia) {
			showList(new HistoryListFragment());
		}
	}

	/** An entry picked in a list, or opened on its own, is shown in the entry pages. */
	@Override
	public void onSearchChanged(SearchState state, String tag, SearchModel.ChangeReason reason) {
		// A new detail fragment is made only when none is shown. It replaces the list and goes on
		// the back stack so that Back returns to the list, and it gets the notifier's tag as its
		// TAG argument.
		if (!(getCurrentFragment() instanceof LemmaDetailFragment)) {
			LemmaDetailFragment detail = new LemmaDetailFragment();
			Bundle args = new Bundle();
			args.putString("TAG", tag);
			detail.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.contenitore, detail)
					.addToBackStack(null).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lista_lemmi, menu);
		return true;
	}

	/** Searches the word chosen in the entry shown, in the lemmas (mode 0) or the forms (mode 1). */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (getCurrentFragment() instanceof LemmaDetailFragment) {
			((LemmaDetailFragment) getCurrentFragment()).sendClickedWords(item.getItemId() == R.id.cerca_forme ? 1 : 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void addHistoryEntry(SearchSnapshot entry) {
		backStates.add(entry);
	}

	@Override
	public void onBackPressed() {
		// While entry pages are shown, each Back restores the last in-entry snapshot and notifies
		// listeners with BACK. Once no snapshot is left, Back pops the entry pages or leaves the
		// activity.
		if (!backStates.isEmpty() && getCurrentFragment() instanceof LemmaDetailFragment) {
			model.restore(backStates.remove(backStates.size() - 1));
			model.notifyListeners(tag, SearchModel.ChangeReason.BACK);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/** Typing goes back to the list, which searches what is typed. */
	@Override
	public void afterTextChanged(Editable s) {
		// Leaving the entry pages first means the list fragment, not the entry, receives the
		// query.
		if (getCurrentFragment() instanceof LemmaDetailFragment) {
			getSupportFragmentManager().popBackStackImmediate();
		}
		// Iterating over a copy lets a listener add or remove itself during the callback. An empty
		// field sends onQueryCleared instead of the text.
		for (SearchResultTarget l : new ArrayList<SearchResultTarget>(queryListeners)) {
			if (s.length() == 0) {
				l.onQueryCleared();
			} else {
				l.onQueryChanged(s.toString());
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		for (SearchResultTarget l : new ArrayList<SearchResultTarget>(queryListeners)) {
			// Every keyboard action submits the current text, whatever its actionId, and returning
			// true consumes the action.
			l.onQuerySubmitted(getCurrentQuery());
		}
		return true;
	}

	/** The list of lemmas (search type 1). */
	public static class LemmiFragment extends SearchResultFragment {
		@Override
		public String getListName() {
			return "ZAListaLemmiFragment";
		}

		@Override
		public int getSearchIndex() {
			return 1;
		}
	}

	/** The list of inflected forms (search type 2). */
	public static class FormeFragment extends SearchResultFragment {
		@Override
		public String getListName() {
			return "ZAListaFormeFragment";
		}

		@Override
		public int getSearchIndex() {
			return 2;
		}
	}

	// SearchState, handed to the model //

	@Override
	public void addListener(SearchModel.Listener listener) {
		// Every SearchState call from here down only forwards to model, which holds the state.
		model.addListener(listener);
	}

	@Override
	public void removeListener(SearchModel.Listener listener) {
		model.removeListener(listener);
	}

	@Override
	public SearchSnapshot toSnapshot() {
		return model.toSnapshot();
	}

	@Override
	public void setCurrent(TextEntry word, boolean ignoreDuplicates) {
		model.setCurrent(word, ignoreDuplicates);
	}

	@Override
	public void setState(SearchModel.SourceKind mode, boolean dirty, boolean enabled) {
		model.setState(mode, dirty, enabled);
	}

	@Override
	public SearchModel.SourceKind getMode() {
		return model.getMode();
	}

	@Override
	public boolean isDirty() {
		return model.isDirty();
	}

	@Override
	public boolean isEnabled() {
		return model.isEnabled();
	}

	@Override
	public void notifyListeners(String text, SearchModel.ChangeReason event) {
		model.notifyListeners(text, event);
	}

	@Override
	public void setEntries(TextEntry[] entries) {
		model.setEntries(entries);
	}

	@Override
	public TextEntry[] getEntries() {
		return model.getEntries();
	}

	@Override
	public void assignCurrent(TextEntry current) {
		model.assignCurrent(current);
	}

	@Override
	public TextEntry getCurrent() {
		return model.getCurrent();
	}

	@Override
	public void setQuery(String query) {
		model.setQuery(query);
	}

	@Override
	public String getQuery() {
		return model.getQuery();
	}

	@Override
	public TextEntry getPrevious() {
		return model.getPrevious();
	}

	@Override
	public void setPrevious(TextEntry previous) {
		model.setPrevious(previous);
	}

	@Override
	public void setType(SearchModel.SearchType type) {
		model.setType(type);
	}

	@Override
	public SearchModel.SearchType getType() {
		return model.getType();
	}

	@Override
	public void setPending(TextEntry pending) {
		model.setPending(pending);
	}

	@Override
	public TextEntry getPendingOrFirst() {
		return model.getPendingOrFirst();
	}

	@Override
	public void updateSearch(String query, boolean fullText, boolean dirty) {
		model.updateSearch(query, fullText, dirty);
	}
}
