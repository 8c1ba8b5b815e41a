package app.core;

/**
 * One choice of dictionary: code is the database's dictionary id (testo_lang_id,
 * rullo_FK_dizionario_id), 0 for all dictionaries.
 */
public class DictionaryEntry {

    public int code;

    public DictionaryEntry(int code) {
        this.code = code;
    }
}
