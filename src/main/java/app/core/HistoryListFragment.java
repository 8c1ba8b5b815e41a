/*
 * Lists the application's history entries and keeps them in step with the app's data and the host
 * activity's search state. While resumed, the fragment is registered as a listener on both, so any
 * data or search change reloads the history into the adapter and resyncs its selection. A click
 * makes the entry current on the host, hands the host the whole list and notifies the host's
 * listeners.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.util.ArrayList;

public class HistoryListFragment extends SherlockListFragment implements DataListener, SearchModel.Listener {
   
	// ATTRIBUTES // 
	
	// public attributes: 
	public SearchState host;
	public EvnetorApplication app;
	public WordListAdapter adapter;
	public boolean doublePanel = false;
	public final String tag = "ListaCronologiaFragment";
  
	// CONSTRUCTORS // 

	public HistoryListFragment()
	{
	  super();
	}
  
	// PUBLIC METHODS // 
	
	@Override
	public void onDataChanging()
	{
	}
	
	@Override
	public void onDataChanged()
	{
		this.refresh();
	}
	
	public void refresh()
	{
		adapter.setWords(app.getHistory().getEntries());
		adapter.syncSelection(SearchModel.ChangeReason.SEARCHRESULTCHANGED);
	}
	
	@Override
	public void onSearchChanged(SearchState provenienza, String testo,SearchModel.ChangeReason tipo)
	{
		adapter.setWords(app.getHistory().getEntries());
		adapter.syncSelection(tipo);
	}
  
	// OVERRIDDEN METHODS 
	
	/** The callbacks for basic Activity lifecycle events.
	 * 
	 */
  	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.app = (EvnetorApplication) this.getActivity().getApplication();
		// The hosting activity must implement SearchState, or this cast throws ClassCastException.
		this.host = (SearchState) this.getActivity();

		Bundle args = this.getArguments();
		if(args != null)
		{
			doublePanel = args.getBoolean("doublePanel",false);
		}
	
		// The adapter starts with an empty list and is filled from the history right after it is
		// attached.
		adapter = new WordListAdapter(this, doublePanel, tag,false, new ArrayList<TextEntry>());
		setListAdapter(adapter);
	
		adapter.setWords(app.getHistory().getEntries());
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// inflate the layout for this fragment
		View v = inflater.inflate(R.layout.lista_fragment, container, false);

		TextView infoRicerca = (TextView) v.findViewById(R.id.info_ricerca);
		infoRicerca.setVisibility(View.GONE);
		return v;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		// State, current entry and entries are set on the host before notifyListeners, so
		// listeners see the new values. The tag tells them the change came from this list.
		host.setState(SearchModel.SourceKind.LISTA_STATICA,false,false);
		host.assignCurrent((TextEntry) adapter.getItem(position));
		host.setEntries(adapter.getWords());
		host.notifyListeners(this.tag, SearchModel.ChangeReason.LISTCLICK);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		}

	@Override
	public void onPause()
	{
		// Unregistering here, paired with registering in onResume, stops callbacks from reaching a
		// paused fragment.
		super.onPause();
		// tolgo this dalla lista degli osservatori dell'applicazione
		app.removeListener(this);
		host.removeListener(this);
	}
  
	@Override
	public void onResume()
	{
		super.onResume();
		// aggiungo this alla lista degli osservatori dell'applicazione
		app.addListener(this);
		host.addListener(this);
		// The history is reloaded on resume because changes made while paused produced no callback
		// here.
		adapter.setWords(app.getHistory().getEntries());
		setListAdapter(adapter);
	}
  
}
