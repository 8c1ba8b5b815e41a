package it.evnetor.zingarelli.activity;

import it.gruppometa.binarysearch.BinarySearchCriteria;

import core.DictionaryCatalog;
import core.DictionaryEntry;

public class SecondLanguageSearchIntentReceivedActivity extends SearchIntentReceivedActivity
{
	@Override
	public DictionaryEntry getDictionaryEntry()
	{
		int i = 0;
		while(	(i < DictionaryCatalog.dictionaries.length) &&
				(DictionaryCatalog.dictionaries[i].dictionary != BinarySearchCriteria.Dictionary.BS_DICTIONARY_SECOND))
		{
			i++;
		}
		
		if (i < DictionaryCatalog.dictionaries.length)
		{
			return DictionaryCatalog.dictionaries[i];
		}
		else
		{
			return DictionaryCatalog.dictionaries[0];
		}
	}
}
