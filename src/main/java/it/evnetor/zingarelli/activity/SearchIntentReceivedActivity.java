/*
 * A pass-through for external searches: it sets the application mode to the subclass's dictionary,
 * forwards the query to the list screen, then finishes.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import app.core.Conventions;
import app.core.DictionaryEntry;

import java.util.Arrays;

/**
 * A search asked for by another app: opens the word list of the subclass's dictionary with the
 * query.
 */
public abstract class SearchIntentReceivedActivity extends Activity {

	public abstract DictionaryEntry getDictionaryEntry();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((EvnetorApplication) getApplication()).mode = Arrays.asList(Conventions.DICTIONARY_ENTRIES).indexOf(getDictionaryEntry());
		Intent intent = new Intent(this, ListaLemmiActivity.class);
		intent.putExtra("searchedString", getIntent().getStringExtra(SearchManager.QUERY));
		intent.putExtra("extSearch", true);
		startActivity(intent);
		// Finishing keeps this activity out of the back stack.
		finish();
	}
}
