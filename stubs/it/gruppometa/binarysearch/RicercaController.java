package it.gruppometa.binarysearch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's binary-search library (not served by any registry): runs searches one
 * after another off the UI thread in index.db and answers on the UI thread with the text ids in key
 * order, or null when nothing is found. index.db holds one table per search type and dictionary
 * index, "indice_TYPE_DICT" (chiave TEXT, testo_id INTEGER), rows in key order (see IndexBuilder).
 */
public class RicercaController {
	public final File index;
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final Handler handler = new Handler(Looper.getMainLooper());
	/** The keyword of the last search asked for. */
	public volatile String lastKeyword;

	public RicercaController(File index) {
		this.index = index;
	}

	public void addRicerca(final Ricerca ricerca) {
		lastKeyword = ricerca.keyword;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final int[] ids = search(ricerca);
				handler.post(new Runnable() {
					@Override
					public void run() {
						ricerca.listener.onRicercaResult(ids, ricerca);
					}
				});
			}
		});
	}

	public int[] search(Ricerca ricerca) {
		String key = ricerca.getCleanKeyword();
		String table = IndexBuilder.table(ricerca.searchIndex, ricerca.mode);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(index.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			// binary search for the first row whose key is not below the keyword
			long lo = 1, hi = count(db, table) + 1;
			while (lo < hi) {
				long mid = (lo + hi) / 2;
				if (keyAt(db, table, mid).compareTo(key) < 0) lo = mid + 1;
				else hi = mid;
			}
			LinkedHashSet<Integer> found = new LinkedHashSet<>();
			Cursor c = db.rawQuery("SELECT chiave, testo_id FROM " + table + " WHERE rowid >= ? ORDER BY rowid",
					new String[] { String.valueOf(lo) });
			try {
				while (c.moveToNext() && (ricerca.exact ? c.getString(0).equals(key) : c.getString(0).startsWith(key))) {
					found.add(c.getInt(1));
				}
			} finally {
				c.close();
			}
			if (found.isEmpty()) return null;
			int[] ids = new int[found.size()];
			int i = 0;
			for (int id : found) ids[i++] = id;
			return ids;
		} finally {
			db.close();
		}
	}

	static long count(SQLiteDatabase db, String table) {
		Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
		try {
			c.moveToFirst();
			return c.getLong(0);
		} finally {
			c.close();
		}
	}

	static String keyAt(SQLiteDatabase db, String table, long rowid) {
		Cursor c = db.rawQuery("SELECT chiave FROM " + table + " WHERE rowid = ?", new String[] { String.valueOf(rowid) });
		try {
			c.moveToFirst();
			return c.getString(0);
		} finally {
			c.close();
		}
	}
}
