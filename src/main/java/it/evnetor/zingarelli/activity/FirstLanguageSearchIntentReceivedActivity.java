package it.evnetor.zingarelli.activity;

import it.gruppometa.binarysearch.BinarySearchCriteria;

import app.core.SearchDictionaries;
import app.core.SearchDictionary;

/**
 * Ricerca ricevuta tramite intent, eseguita sul dizionario della prima lingua.
 */
public class FirstLanguageSearchIntentReceivedActivity extends
		SearchIntentReceivedActivity {

	/**
	 * Returns the first dictionary flagged BS_DICTIONARY_FIRST. If none is flagged it falls back
	 * to index 0, which throws when the array is empty.
	 */
	@Override
	public SearchDictionary getSearchDictionary() {
		for(int i=0;i<SearchDictionaries.dictionaries.length;i++)
			if(SearchDictionaries.dictionaries[i].dictionary == BinarySearchCriteria.Dictionary.BS_DICTIONARY_FIRST  )
				return SearchDictionaries.dictionaries[i];
		return SearchDictionaries.dictionaries[0];
	}

}
