/*
 * Search screen that reuses SearchIntentReceivedActivity, choosing the
 * Conventions.DICTIONARY_ENTRIES entry whose dictionary is BS_DICTIONARY_SECOND, or the first
 * entry when none matches.
 */
package it.evnetor.zingarelli.activity;

import it.gruppometa.binarysearch.BinarySearchCriteria;

import app.core.Conventions;
import app.core.DictionaryEntry;

public class SecondLanguageSearchIntentReceivedActivity extends SearchIntentReceivedActivity
{
	@Override
	public DictionaryEntry getDictionaryEntry()
	{
		int i = 0;
		while(	(i < Conventions.DICTIONARY_ENTRIES.length) &&
				(Conventions.DICTIONARY_ENTRIES[i].dictionary != BinarySearchCriteria.Dictionary.BS_DICTIONARY_SECOND))
		{
			i++;
		}
		
		if (i < Conventions.DICTIONARY_ENTRIES.length)
		{
			return Conventions.DICTIONARY_ENTRIES[i];
		}
		else
		{
			return Conventions.DICTIONARY_ENTRIES[0];
		}
	}
}
