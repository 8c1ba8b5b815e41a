/*
 * Lets the user pick which storage folder will hold the databases. onCreate shows the total size
 * of the application's download items in MB, lists the folders found by StorageDirFinder through
 * the inner DirAdapter, and reads a byte count from the "size" extra that createIntent adds. Each
 * row compares that count with the folder's free space to choose its icon. Tapping an available
 * folder stores its path and name in the application's settings, closes this screen and opens
 * ScaricaDbActivity.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import it.loescher.castiglionimariotti.R;

import java.security.MessageDigest;

import app.core.DownloadItem;
import app.core.SettingsMap;
import app.core.StorageDir;
import app.core.StorageDirFinder;
import app.core.ViewHelper;

/**
 * Utilizzata per selezionare la cartella nella quale memorizzare i database.
 */
public class DirConfigActivity extends SherlockFragmentActivity {
	public final String logTag = "ZADirConfigAct";
	public EvnetorApplication app;
	public StorageDir[] storageDirs;
	public long requiredSize;
	public ListView dirList;
	public DirAdapter adapter;
	
	/**
	 * Sums the sizes of all items. An empty array gives 0.
	 */
	public final long totalSize(DownloadItem[] items) {
		long size = 0;
		for (DownloadItem item : items)
			size += item.getSize();
		return size;
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dir_config);
		ViewHelper.setup(findViewById(R.id.dir_config_root_view));
		dirList = (ListView) findViewById(R.id.dir_config_listadir);
		this.app = (EvnetorApplication) getApplication();
		TextView spazioRichiesto = (TextView) findViewById(R.id.spazioRichiesto);
		// The header uses the total of the download items, not the "size" extra. Two integer
		// divisions truncate, so 3,670,016 bytes (3.5 MB) shows as 3.
		spazioRichiesto
				.setText(String
						.format(getResources().getString(R.string.size_richiesta), totalSize(app.getDownloadItems()) / 1024 / 1024));
		
		StorageDirFinder dirfinder = new StorageDirFinder(getApplication());
		storageDirs = dirfinder.find();

		adapter = new DirAdapter();
		dirList.setAdapter(adapter);
		dirList.setOnItemClickListener(adapter);
		
		// Without extras, requiredSize stays 0, so every available folder with any free space gets
		// the ok icon.
		Bundle extras = getIntent().getExtras(); 
		if(extras != null)
			requiredSize = extras.getLong("size");
		setTitle(R.string.seleziona_destinazione);
		
		// ********************ATTENZIONE: Non eliminare nè modificare il seguente controllo*****************

		boolean goodsig = false;
		// Computes a SHA digest of each signing certificate of this package, encodes it in Base64
		// and looks for a fixed value. Any exception leaves goodsig false. When no certificate
		// matches, onCreate throws a RuntimeException on about half of its runs, decided by
		// Math.random.
		PackageInfo p;
		try {
			p = getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] sigArray = p.signatures;
			for (Signature sig : sigArray) {
				String certDigest = null;
				MessageDigest digest;
				digest = MessageDigest.getInstance("SHA");
				digest.update(sig.toByteArray());
				certDigest = Base64.encodeToString(digest.digest(), Base64.DEFAULT).trim();
			  	if(certDigest.contains("vXTSqhDVYAA6DqqSso4sQO2w+m8=")) goodsig = true;
			}
		} catch (Exception e) { }
		if (!goodsig){
			if (Math.random() <= 0.5) throw new RuntimeException();
		}
	}

	public void onclickannulla(View ignore) {
		finish();
	}

	/**
	 * Each list position is an index into storageDirs. Rows are built from that array, not from
	 * getItem, which returns null, or getItemId, which returns 0.
	 */
	public class DirAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		@Override
		public int getCount() {
			return storageDirs.length;
		}

		@Override
		public Object getItem(int idx) {
			return null;
		}

		@Override
		public long getItemId(int idx) {
			return 0;
		}

		@Override
		public View getView(final int idx, View convertView, ViewGroup parent) {
			StorageDir dir = storageDirs[idx];
			// A fresh row is inflated on every call, and convertView is not reused.
			View view = getLayoutInflater().inflate(
					R.layout.dir_config_listelem, null);
			TextView path_nome = (TextView) view.findViewById(R.id.path_nome);
			path_nome.setText(dir.getName());
			TextView spazio_disco = (TextView) view
					.findViewById(R.id.spazio_disco);
			final ImageView icona_stato = (ImageView) view.findViewById(R.id.icona_stato);
			if (dir.isAvailable()) {
				spazio_disco.setText("Free:"
						+ formatSize(dir.getFreeSpace()) + " "
						+ "Total:"
						+ formatSize(dir.getTotalSpace()));
				// The comparison is strict, so free space exactly equal to the required size shows
				// ico_no.
				if (getRequiredSize() < dir.getFreeSpace())
					icona_stato.setImageResource(R.drawable.ico_ok);
				else{
					icona_stato.setImageResource(R.drawable.ico_no);
				}
			} else {
				spazio_disco.setText(DirConfigActivity.this
						.getText(R.string.fake_stat_non_disponibili));
				// An unavailable folder shows a text instead of sizes, and no icon.
				icona_stato.setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.percorso))
					.setText(dir.getPath());
			return view;
		}

		/**
		 * position indexes storageDirs directly.
		 */
		@Override
		public void onItemClick(AdapterView parent, View ignore, int position,
				long id) {
			// A folder that is not available cannot take the files; one with too little space
			// may still be chosen, and the download screen checks the space before it starts.
			if (!getStorageDirs()[position].isAvailable())
				return;
			SettingsMap settings = getApp().getSettings();
			
			// When no settings are saved, a new SettingsMap is created, so the choice is stored
			// either way.
			if(settings == null)
				settings = new SettingsMap();
			
			settings.setInstallationDir(getStorageDirs()[position].getPath());
			settings.setStorageName(getStorageDirs()[position].getName());
			getApp().saveSettings(settings);
			// This screen finishes before the download screen starts, so going back from there
			// does not return here.
			finish();
			startActivity(new Intent(DirConfigActivity.this,ScaricaDbActivity.class));
		}
	}
	
	public static String formatMb(long size){
		// Integer division truncates, so 1,572,864 bytes gives "1MB" and anything under 1,048,576
		// bytes gives "0MB".
		return size / (1024*1024) + "MB";
	}

	public static String formatSize(long size) {
		return formatMb(size);
	}

	public static Intent createIntent(Activity activity, long totalSize) {
		Intent intent = new Intent(activity,DirConfigActivity.class);
		// This key matches the one onCreate reads into requiredSize.
		intent.putExtra("size", totalSize);
		return intent;
	}	
	
	private StorageDir[] getStorageDirs() {
		return storageDirs;
	}
	

	private long getRequiredSize() {
		return requiredSize;
	}
	
	private EvnetorApplication getApp() {
		return app;
	}
}
