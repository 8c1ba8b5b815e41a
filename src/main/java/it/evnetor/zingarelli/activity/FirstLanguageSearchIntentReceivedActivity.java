/*
 * Picks the first-language dictionary for searches received through an intent. It returns the
 * first entry in Conventions.DICTIONARY_ENTRIES whose dictionary is BS_DICTIONARY_FIRST, or the
 * entry at index 0 when none matches.
 */
package it.evnetor.zingarelli.activity;

import it.gruppometa.binarysearch.BinarySearchCriteria;

import app.core.Conventions;
import app.core.DictionaryEntry;

/**
 * Ricerca ricevuta tramite intent, eseguita sul dizionario della prima lingua.
 */
public class FirstLanguageSearchIntentReceivedActivity extends
		SearchIntentReceivedActivity {

	@Override
	public DictionaryEntry getDictionaryEntry() {
		for(int i=0;i<Conventions.DICTIONARY_ENTRIES.length;i++)
			if(Conventions.DICTIONARY_ENTRIES[i].dictionary == BinarySearchCriteria.Dictionary.BS_DICTIONARY_FIRST  )
				return Conventions.DICTIONARY_ENTRIES[i];
		return Conventions.DICTIONARY_ENTRIES[0];
	}

}
