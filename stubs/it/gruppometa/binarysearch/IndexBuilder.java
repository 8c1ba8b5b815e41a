package it.gruppometa.binarysearch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.Conventions;
import app.core.Decryptor;
import app.core.Dictionaries;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's index tool (not served by any registry): makes index.db from a
 * dictionary database.db, one table "indice_TYPE_DICT" (chiave, testo_id) per search type and
 * dictionary index of Conventions.DICTIONARY_ENTRIES, over the texts of Dictionaries.textRange, rows sorted by key. Types: 0 lemmas and forms, 1 lemmas
 * (no parent text), 2 forms (with a parent text), 3 every word of the entry text.
 */
public class IndexBuilder {

	public static String table(int type, int dictionary) {
		return "indice_" + type + "_" + dictionary;
	}

	public static void build(File database, File index) {
		SQLiteDatabase src = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		index.delete();
		SQLiteDatabase dst = SQLiteDatabase.openOrCreateDatabase(index, null);
		try {
			dst.beginTransaction();
			for (int d = 0; d < Conventions.DICTIONARY_ENTRIES.length; d++) {
				List<List<Object[]>> rows = new ArrayList<>();
				for (int type = 0; type < 4; type++) rows.add(new ArrayList<Object[]>());
				Cursor c = src.rawQuery("SELECT testo_id, lemma_visualizzato, testo_FK_testo_id, testo_html FROM z_testo_tbl"
						+ " WHERE testo_id BETWEEN ? AND ? AND (CAST(? AS INTEGER) = 0 OR testo_lang_id = ?)", new String[] { "" + Dictionaries.textRange[0],
						"" + Dictionaries.textRange[1], "" + Conventions.DICTIONARY_ENTRIES[d].code, "" + Conventions.DICTIONARY_ENTRIES[d].code });
				while (c.moveToNext()) {
					int id = c.getInt(0);
					String lemma = Ricerca.clean(text(c.getBlob(1), id));
					rows.get(0).add(new Object[] { lemma, id });
					rows.get(c.getInt(2) == 0 ? 1 : 2).add(new Object[] { lemma, id });
					for (String word : text(c.getBlob(3), c.getInt(2) == 0 ? id : c.getInt(2)).replaceAll("<[^>]*>", " ").split("[^\\p{L}\\p{N}]+")) {
						if (word.length() > 0) rows.get(3).add(new Object[] { Ricerca.clean(word), id });
					}
				}
				c.close();
				for (int type = 0; type < 4; type++) {
					String t = table(type, d);
					dst.execSQL("CREATE TABLE " + t + " (chiave TEXT, testo_id INTEGER)");
					rows.get(type).sort((a, b) -> a[0].equals(b[0]) ? (Integer) a[1] - (Integer) b[1] : ((String) a[0]).compareTo((String) b[0]));
					for (Object[] r : rows.get(type)) dst.execSQL("INSERT INTO " + t + " VALUES (?, ?)", r);
				}
			}
			dst.setTransactionSuccessful();
		} finally {
			dst.endTransaction();
			dst.close();
			src.close();
		}
	}

	static String text(byte[] blob, int id) {
		return blob == null ? "" : new Decryptor().decrypt(blob, id);
	}
}
