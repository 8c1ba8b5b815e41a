/*
 * Shared state of the app, created once per process. onCreate loads connectivity, the saved
 * session and the favourites file; settings, the database and the search engine are opened only on
 * first use. Changes to history and favourites are wrapped in fireDataChanging and
 * fireDataChanged, so every registered DataListener sees the state before and after. closeDatabase
 * tells the listeners to drop what they read. getDatabase is the entry point for DAO access and
 * opens the database from the stored storage path when needed.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.core.Connectivity;
import app.core.DaoManager;
import app.core.DatabaseInfo;
import app.core.DownloadItem;
import app.core.TextEntry;
import app.core.DataListener;
import app.core.SessionStore;
import app.core.SettingsMap;
import app.core.TextHighlighter;
import app.core.UserSession;

import it.gruppometa.binarysearch.RicercaController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The application object: settings, the dictionary database under the storage path, history,
 * favourites, the screens that watch them, the login session, connectivity and the download
 * items between the download screens.
 */
public class EvnetorApplication extends Application {

	public SettingsMap settings;
	public SQLiteDatabase database;
	public DaoManager daoManager;
	/**
	 * Screens registered with addListener; every notification walks this list in the order the
	 * screens were registered.
	 */
	public ArrayList<DataListener> listeners = new ArrayList<DataListener>();
	public History history = new History();
	public Favourites favourites;
	public UserSession session;
	public Connectivity connectivity;
	public DownloadItem[] downloadItems;
	/** Index into Conventions.DICTIONARY_ENTRIES: 0 searches all dictionaries. */
	public int mode = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		connectivity = new Connectivity(this);
		session = new SessionStore(this).load();
		favourites = new Favourites(new File(getFilesDir(), "preferiti"));
	}

	// SETTINGS //

	/**
	 * @return the stored settings, or null when nothing is stored
	 */
	public SettingsMap getSettings() {
		// Settings are loaded once. When loadFromPreferences reports nothing stored, the field
		// stays null and the next call tries again.
		if (settings == null) {
			SettingsMap loaded = new SettingsMap();
			if (loaded.loadFromPreferences(this)) {
				settings = loaded;
			}
		}
		return settings;
	}

	public void saveSettings(SettingsMap settings) {
		this.settings = settings;
		settings.saveToPreferences(this);
	}

	/**
	 * The stored settings, where putString is saved at once.
	 */
	public SettingsMap getPreferenceStore() {
		final SettingsMap stored = getSettings();
		// The anonymous subclass forwards putString to the loaded map and then persists that map;
		// every other call falls through to this new, separate instance.
		return new SettingsMap() {
			@Override
			public void putString(String key, String value) {
				stored.putString(key, value);
				saveSettings(stored);
			}
		};
	}

	/**
	 * True when the settings say a downloaded database is present.
	 */
	public boolean needsMigration() {
		SettingsMap settings = getSettings();
		// When no settings are stored, no migration is needed.
		return settings != null && settings.isDatabasePresent();
	}

	public int getMode() {
		return mode;
	}

	// SEARCH //

	public RicercaController searchController;

	/**
	 * The search engine over <storage path>/index.db, one for the app.
	 */
	public RicercaController obtainSearchController(Activity activity) {
		if (searchController == null) {
			// Built on the first call and reused by every later caller.
			searchController = new RicercaController(new File(getSettings().getInstallationDir(), "index.db"));
		}
		return searchController;
	}

	/**
	 * Marks the word of the last search in the entries shown.
	 */
	public TextHighlighter getHighlighter() {
		// Before any search has run, the highlighter gets a null keyword.
		return new TextHighlighter(searchController == null ? null : searchController.lastKeyword);
	}

	// DATABASE //

	/**
	 * Opens <storage path>/database.db read-only.
	 *
	 * @throws FileNotFoundException when no storage path is stored or the file is not there
	 */
	public void openDatabase() throws IOException {
		SettingsMap settings = getSettings();
		// dir must be checked before isFile: new File(null, name) is just the relative name, so
		// the exception then carries only database.db.
		String dir = settings == null ? null : settings.getInstallationDir();
		File file = new File(dir, "database.db");
		if (dir == null || !file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// A fresh DaoManager is bound to each database that is opened.
		daoManager = new DaoManager(database);
	}

	public boolean isDatabaseOpen() {
		return database != null && database.isOpen();
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
		// The fields are cleared and the listeners told onDataReset even when nothing was open.
		database = null;
		daoManager = null;
		for (DataListener l : listeners) {
			l.onDataReset();
		}
	}

	/**
	 * The DAOs, opening the database first when it is closed.
	 *
	 * @throws IllegalStateException when the database cannot be opened
	 */
	public DaoManager getDatabase() {
		// The database opens on demand, so callers never call openDatabase themselves; a missing
		// file surfaces as an IllegalStateException wrapping the FileNotFoundException.
		if (!isDatabaseOpen()) {
			try {
				openDatabase();
			} catch (IOException e) {
				throw new IllegalStateException("Database non disponibile", e);
			}
		}
		return daoManager;
	}

	public DatabaseInfo getDatabaseInfo() {
		// Called only to make sure the database is open before database is read.
		getDatabase();
		return new DatabaseInfo(database.getVersion());
	}

	// LISTENERS //

	public void addListener(DataListener l) {
		listeners.add(l);
	}

	public void removeListener(DataListener l) {
		listeners.remove(l);
	}

	public void fireDataChanging() {
		for (DataListener l : listeners) {
			l.onDataChanging();
		}
	}

	public void fireDataChanged() {
		for (DataListener l : listeners) {
			l.onDataChanged();
		}
	}

	// HISTORY AND FAVOURITES //

	public History getHistory() {
		return history;
	}

	public Favourites getFavourites() {
		return favourites;
	}

	public boolean isFavourite(TextEntry lemma) {
		return favourites.ids.contains(lemma.getTextId());
	}

	public void addFavourite(TextEntry lemma) {
		changeFavourite(lemma, true);
	}

	public void removeFavourite(TextEntry lemma) {
		changeFavourite(lemma, false);
	}

	public void changeFavourite(TextEntry lemma, boolean add) {
		// Listeners get onDataChanging before the set changes, onDataChanged after the file is
		// rewritten, then toggleFavorite. Adding an id that is already present, or removing one
		// that is absent, still fires all three.
		fireDataChanging();
		if (add) {
			favourites.ids.add(lemma.getTextId());
		} else {
			favourites.ids.remove(lemma.getTextId());
		}
		favourites.flush();
		fireDataChanged();
		for (DataListener l : listeners) {
			l.toggleFavorite();
		}
	}

	/**
	 * Maps each favourite's id to the id it has in the open database (TextDao.findOldId).
	 *
	 * @return false when some favourite has no match; it is dropped
	 */
	public boolean migrateFavourites() {
		fireDataChanging();
		LinkedHashSet<Integer> migrated = new LinkedHashSet<Integer>();
		boolean all = true;
		for (Integer id : favourites.ids) {
			// findOldId returns -1 for an id with no counterpart. When two old ids map to one new
			// id, they collapse to one entry in the set, which keeps the order in which ids were
			// first seen.
			int newId = getDatabase().getTextDao().findOldId(id);
			if (newId == -1) {
				all = false;
			} else {
				migrated.add(newId);
			}
		}
		// The set is replaced rather than edited, so the loop above never changes the set it
		// walks.
		favourites.ids = migrated;
		favourites.flush();
		fireDataChanged();
		return all;
	}

	public void clearFavourites() {
		fireDataChanging();
		favourites.ids.clear();
		favourites.flush();
		fireDataChanged();
	}

	/**
	 * The entries opened in this run, newest first, each once.
	 */
	public class History {

		public ArrayList<TextEntry> entries = new ArrayList<TextEntry>();

		public void add(TextEntry lemma) {
			fireDataChanging();
			// Removing first keeps each entry once (by equals) and moves a reopened entry to the
			// front; history lives only in memory.
			entries.remove(lemma);
			entries.add(0, lemma);
			fireDataChanged();
		}

		public TextEntry[] getEntries() {
			return entries.toArray(new TextEntry[0]);
		}
	}

	/**
	 * The text ids of the favourite entries, kept in a file, one id a line.
	 */
	public static class Favourites {

		public File file;
		public LinkedHashSet<Integer> ids = new LinkedHashSet<Integer>();

		public Favourites(File file) {
			this.file = file;
			// When there is no file yet, the set starts empty; each line is trimmed and parsed as
			// an int.
			if (file.isFile()) {
				try (BufferedReader in = new BufferedReader(new FileReader(file))) {
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						ids.add(Integer.parseInt(line.trim()));
					}
				} catch (IOException e) {
					throw new IllegalStateException("Lettura preferiti fallita", e);
				}
			}
		}

		public void flush() {
			// FileWriter truncates the file, so each flush rewrites the whole set in its current
			// order.
			try (FileWriter out = new FileWriter(file)) {
				for (Integer id : ids) {
					out.write(id + "\n");
				}
			} catch (IOException e) {
				throw new IllegalStateException("Scrittura preferiti fallita", e);
			}
		}
	}

	// LICENCE //

	public void setSession(UserSession session) {
		this.session = session;
	}

	/**
	 * The session of the last login; nobody logged in is a session without licence.
	 */
	public UserSession getPending() {
		// When nobody is logged in, each call makes a new unlicensed session, so callers always
		// get a non-null value.
		return session != null ? session : new UserSession(0, null, false);
	}

	public boolean isLicensed() {
		return getPending().isLicensed();
	}

	// CONNECTIVITY //

	public Connectivity getConnectivity() {
		return connectivity;
	}

	public boolean isOnline() {
		return connectivity.isConnected();
	}

	public boolean isWifiEnabled() {
		return connectivity.isWifiEnabled();
	}

	public void setWifiEnabled(boolean enabled) {
		connectivity.setWifiEnabled(enabled);
	}

	public boolean isWifiConnected() {
		return connectivity.isWifiConnected();
	}

	// DOWNLOAD ITEMS AND FILES //

	/**
	 * @return the items set by setDownloadItems, or null
	 */
	public DownloadItem[] getDownloadItems() {
		return downloadItems;
	}

	public void setDownloadItems(DownloadItem[] downloadItems) {
		this.downloadItems = downloadItems;
	}

	/**
	 * Copies a file into the cache folder (shared by the FileProvider) under tempName.
	 *
	 * @return the path of the copy
	 */
	public String copyToTemp(Activity activity, String srcPath, String tempName) throws IOException {
		// An existing file of that name is overwritten; the copy streams in 8192-byte chunks until
		// read returns -1.
		File dest = new File(getCacheDir(), tempName);
		try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
		}
		return dest.getAbsolutePath();
	}
}
