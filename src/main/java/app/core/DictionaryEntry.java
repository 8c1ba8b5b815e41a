/*
 * Holds one dictionary choice; Conventions.DICTIONARY_ENTRIES gives the all-dictionaries entry a
 * null dictionary flag, so readers of that field must allow null.
 */
package app.core;

import it.gruppometa.binarysearch.BinarySearchCriteria;

/**
 * One choice of dictionary: code is the database's dictionary id (testo_lang_id,
 * rullo_FK_dizionario_id), 0 for all dictionaries; dictionary is its flag in the search index.
 */
public class DictionaryEntry {

    public int code;
    public BinarySearchCriteria.Dictionary dictionary;

    public DictionaryEntry(int code, BinarySearchCriteria.Dictionary dictionary) {
        this.code = code;
        this.dictionary = dictionary;
    }
}
