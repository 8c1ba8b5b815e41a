/*
 * Runs the screen that prepares the dictionary download. It starts and binds a downloader service
 * and asks it to measure three remote files, then shows the Wi-Fi status, the total size and the
 * chosen storage device. The service reports back through the DownloadListener callbacks, which
 * post to the UI thread and redraw through updateUi, whose branches follow the service's
 * DownloadState. Starting the download needs a connection, enough free space, and either Wi-Fi or
 * the user's consent; it then hands over to InterfacciaDownloadActivity. On launch it can also
 * delete database files whose stored version is older than a threshold.
 */
package it.evnetor.zingarelli.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.service.DownloaderServiceInterface;
import it.evnetor.zingarelli.service.DownloaderServiceInterface.DownloadState;
import it.evnetor.zingarelli.service.DownloaderService;

import java.io.File;
import java.security.MessageDigest;

import app.core.DownloadItem;
import app.core.DownloadListener;
import app.core.HttpException;
import app.core.SettingsMap;
import app.core.StorageDir;
import app.core.StorageDirFinder;
import app.core.ViewHelper;

public class ScaricaDbActivity extends SherlockActivity implements DownloadListener
{

	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected, so callers check
	 * it before use.
	 */
	private DownloaderServiceInterface downloader = null;
	/**
	 * Holds the result of bindService; onDestroy unbinds only when this is true, because unbinding
	 * a connection that was never registered throws.
	 */
	private boolean bound = false;
	/**
	 * On connect the activity registers as listener and requests a size calculation only when the
	 * service is IDLE, so reconnecting during a calculation or download does not restart it.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName className,
				IBinder service)
		{
			downloader = ((DownloaderService.DownloadBinder)service).getService();
			downloader.addListener(ScaricaDbActivity.this);
			if(downloader.getState() == DownloadState.IDLE)
			{
				downloader.calculateSize(DOWNLOADS);
			}
			updateUi();
		}

		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			downloader.removeListener(ScaricaDbActivity.this);
			downloader = null;
		}
	};

	/**
	 * Database, index and image archive, each with a local file name and an endpoint, built in
	 * onCreate and passed to calculateSize; the array the service returns on completion is stored
	 * in the application and used from then on.
	 */
	private DownloadItem []DOWNLOADS ;
	private EvnetorApplication app;
	private Button ricalcolaButton;
	private Button startDownloadButton;
	private Button changeFolderButton;
	private TextView debugText;
	private Button enableWifiButton;
	private TextView wifiStatusText;
	private TextView calcoloInCorsoText;
	private TextView defaultStorageText;
	private Handler handler;
	/**
	 * Set by showStorageInfo; null means no storage device was found, and avviaDownload then
	 * refuses to start.
	 */
	private StorageDir storage = null;
	/**
	 * Sum of the item sizes in bytes, rebuilt by sumSizes; compared with free space and passed to
	 * DirConfigActivity.
	 */
	private long totalSize = 0;

	@Override
	protected void onResume()
	{
		super.onResume();

		// Reset here and recomputed when updateUi next reaches MID_STATE.
		totalSize = 0;

		// On the first resume binding has not completed yet, so this is skipped and
		// onServiceConnected does the same registration later.
		if(downloader != null)
		{
			downloader.addListener(this);
			if(downloader.getState() == DownloadState.IDLE)
			{
				downloader.calculateSize(DOWNLOADS);
			}
			updateUi();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(bound)
		{
			unbindService(serviceConnection);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if(downloader != null)
		{
			downloader.removeListener(this);
		}
	}

	private final String TAG = "ZAScaricaActivity";


	/**
	 * The Wi-Fi row is refreshed on every call, the rest by state: IDLE and CALC_SIZE keep the
	 * buttons disabled, MID_STATE means the sizes are known and storage can be resolved, and
	 * EXCEPTION offers the recalculate button. Nothing changes while the service is unbound.
	 */
	private void updateUi()
	{
		if(this.downloader != null)
		{
			DownloadState state = downloader.getState();
			if(app.isWifiEnabled())
			{
				enableWifiButton.setVisibility(View.GONE);
				wifiStatusText.setText(getResources().getString(R.string.fake_dialog_wifi_abilitata));
			}
			else
			{
				enableWifiButton.setVisibility(View.VISIBLE);
				wifiStatusText.setText(getResources().getString(R.string.fake_dialog_wifi_disabilitata));
			}

			if(state == DownloadState.IDLE)
			{
				ricalcolaButton.setVisibility(View.GONE);
				setButtonsEnabled(false);
			}
			else if(state == DownloadState.CALC_SIZE)
			{
				ricalcolaButton.setVisibility(View.GONE);
				calcoloInCorsoText.setText(getString(R.string.fake_dialog_calcolo_in_corso));
				((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
				setButtonsEnabled(false);
			}
			else if(state == DownloadState.MID_STATE)
			{
				ricalcolaButton.setVisibility(View.GONE);
				setButtonsEnabled(true);
				// Sums the array stored by onDownloadComplete rather than DOWNLOADS.
				sumSizes(app.getDownloadItems());

				String formatString = getResources().getString(R.string.fake_dialog_calcolo_riuscito);
				// Integer division turns bytes into whole MiB, truncating: 157,286,400 bytes shows
				// 150, and 1,048,575 bytes shows 0.
				String msg = String.format(formatString, (this.totalSize/1024)/1024);
				calcoloInCorsoText.setText(msg);
				((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.GONE);
				// Must follow sumSizes because storage resolution uses totalSize; it may disable
				// the start button again when no device is found.
				showStorageInfo();
			}
			else if(state == DownloadState.EXCEPTION)
			{
				calcoloInCorsoText.setText(getResources().getString(R.string.fake_dialog_calcolo_fallito));
				((ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.GONE);
				ricalcolaButton.setVisibility(View.VISIBLE);
				setButtonsEnabled(false);
			}
		}
	}

	private void setButtonsEnabled(boolean enabled)
    {
        startDownloadButton.setEnabled(enabled);
        changeFolderButton.setEnabled(enabled);
    }

	@Override
	public void onDownloadComplete(final DownloadItem[] downloadItems)
	{
		// Listener calls may arrive off the main thread, so the work is posted to the Handler
		// created in onCreate.
		handler.post(new Runnable()
		{
			public void run()
			{
				app.setDownloadItems(downloadItems);
				updateUi();
			}
		});
	}

	@Override
	public void onDownloadError(final DownloadItem[] downloadItems,
			final Exception e)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				
				if(e instanceof HttpException)
				{
					HttpException he = (HttpException)e;
					// A 403 status gets dialog 0 (clock not synchronised); every other HTTP status
					// and any non-HTTP exception gets dialog 1 (connection error).
					if(he.getStatusCode() == 403)
					{
						// onCreateDialog is called directly rather than through the activity's
						// managed dialogs, so each error builds a fresh dialog.
						onCreateDialog(0).show();
					}
					else
					{
						onCreateDialog(1).show();
					}
				}
				else
				{
					onCreateDialog(1).show();
				}
				updateUi();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.download_page);
		ViewHelper.setup(findViewById(R.id.download_page_root_view));
		
		// DOWNLOADS must be built before binding, because onServiceConnected passes it to
		// calculateSize.
		DOWNLOADS = new DownloadItem[3];
        DOWNLOADS[0] = new DownloadItem("il16_iazsrnwet-android.db");
        DOWNLOADS[0].setFileName("database.db");
		DOWNLOADS[0].setEndpoint("http://203.0.113.10/debug/il16/il16_iazsrnwet-android.db");
        DOWNLOADS[1] = new DownloadItem("dbindex_iazsrnwet_il16.idx");
        DOWNLOADS[1].setFileName("index.db");
		DOWNLOADS[1].setEndpoint("http://203.0.113.10/debug/il16/dbindex_iazsrnwet_il16.idx");
        DOWNLOADS[2] = new DownloadItem("img_iazsrnwet_il16.zip");
        DOWNLOADS[2].setFileName("immagini.rar");
		DOWNLOADS[2].setEndpoint("http://203.0.113.10/debug/il16/img_iazsrnwet_il16.zip");

		app = (EvnetorApplication) this.getApplication();
		handler = new Handler();
		
		this.wifiStatusText = (TextView) this.findViewById(R.id.wifi);
		this.calcoloInCorsoText  = (TextView) this.findViewById(R.id.calcoloincorso);
		this.debugText = (TextView) this.findViewById(R.id.debug);
		this.changeFolderButton = (Button) this.findViewById(R.id.cambiaPercorso);
		this.startDownloadButton = (Button) this.findViewById(R.id.avviaDownload);
		this.enableWifiButton = (Button) this.findViewById(R.id.abilitawifi);
		this.ricalcolaButton = (Button) this.findViewById(R.id.ricalcola);
		this.defaultStorageText = (TextView) this.findViewById(R.id.defaultStorage);
		this.defaultStorageText.setVisibility(View.GONE);

		updateUi();

		// Checks the signing certificate; with an unknown one the activity randomly aborts.
		int kidnapperFlag = 0;
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(app.getPackageName(),
					PackageManager.GET_SIGNATURES
					);
			// Each signing certificate is hashed with SHA-1 and Base64-encoded; a single match is
			// enough to set the flag.
			for (Signature signature : info.signatures)
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

				String expkeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
				if(expkeyHash.contains("vXTSqhDVYAA6DqqSso4sQO2w+m8="))
				{
					kidnapperFlag = 1;
				}
			}
		}
		catch (Exception e)
		{
			// Any failure during the check is written to the debug text and leaves the flag at 0.
			this.debugText.setText(this.debugText.getText() + "\n" + e.toString());
		}
		if((kidnapperFlag == 0) && (Math.random() < 0.3))
		{
			throw null;
		}

		SettingsMap prefs = app.getSettings();

		// Migration runs only when settings exist and the application reports it is needed.
		if (prefs != null)
		{
			if (app.needsMigration())
			{
				// parseInt throws on a missing or non-numeric version; the catch then marks the
				// database as absent so it is downloaded again.
				try
				{
					// Databases older than version 20163 are removed so they get downloaded again.
					if (Integer.parseInt(prefs.getDbVersion()) < 20163)
					{
						// The return values of delete are ignored; the settings saved next record
						// the database as absent either way.
						new File(prefs.getInstallationDir(), "index.db").delete();
						new File(prefs.getInstallationDir(), "database.db").delete();
						prefs.setDatabasePresent(false);
						app.saveSettings(prefs);
					}
					else
					{
						// A current database skips this screen: the menu opens and the return
						// prevents the service from being started or bound.
						Intent i = new Intent(this, MenuInizialeActivity.class);
						this.startActivity(i);
						this.finish();
						return;
					}
				}
				catch (Exception e)
				{
					prefs.setDatabasePresent(false);
					app.saveSettings(prefs);
					this.debugText.setText(this.debugText.getText() + "\n" + e.toString());
				}
			}
		}

		// The service is started as well as bound, so it keeps running after onDestroy unbinds and
		// the download can continue on the next screen.
		Intent intent = new Intent(this, DownloaderService.class);
		this.startService(intent);
		bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	public void cambiaPercorso(View sender)
	{
		// Passes the current byte total, which is 0 until the sizes have been computed.
		this.startActivity(DirConfigActivity.createIntent(this, this.totalSize));
	}
	
	public void attivaWifi(View sender)
	{
		// The application-wide flag is set first, so updateUi shows Wi-Fi as enabled before the
		// calculation is requested.
		app.setWifiEnabled(true);
		updateUi();
		if (downloader != null)
		{
			if(downloader.getState() == DownloadState.IDLE)
			{
				downloader.calculateSize(DOWNLOADS);
			}
		}
	}
	
	public void chiudiDialog(View sender)
	{
		this.finish();
	}
	
	public void ricalcola(View sender)
    {
        // Acts only in EXCEPTION or IDLE, so the button never restarts a calculation or download
        // already under way.
        if(
                (downloader != null) &&
                (
                    (downloader.getState() == DownloadState.EXCEPTION) ||
                    (downloader.getState() == DownloadState.IDLE)
                )
          )
        {
            this.downloader.stopDownload();
            this.downloader.calculateSize(this.DOWNLOADS);
            updateUi();
        }
    }
	
	public void avviaDownload(View sender)
    {
        if (!app.isOnline())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(getResources().getString(R.string.fake_dialog_collegati_internet))
                .setCancelable(true)
                .setNeutralButton("Ok", null);

            AlertDialog alert = builder.create();
            alert.show();
        }
        else
        {
            // Free space must be strictly greater than totalSize: with 150 MiB needed and exactly
            // 150 MiB free, the insufficient-space dialog appears.
            if ((this.storage == null) || (!(this.storage.getFreeSpace() > this.totalSize)))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage(getResources().getString(R.string.fake_dialog_spazio_insufficente))
                   .setCancelable(true)
                    .setNeutralButton("Ok", null);

                AlertDialog alert = builder.create();
                alert.show();
            }
            else
            {
                // With Wi-Fi enabled and connected the download starts at once; otherwise the user
                // must confirm in a dialog first.
                if (app.isWifiEnabled() && app.isWifiConnected())
                {
                    try
                    {
                        this.downloader.startDownload(app.getDownloadItems());
                    }
                    catch (IllegalStateException e)
                    {
                        this.debugText.setText(this.debugText.getText() + "\n" + e.toString());
                    }
                    // The activity finishes and opens the progress screen even when startDownload
                    // threw IllegalStateException; the exception is only appended to the debug
                    // text.
                    this.finish();
                    startActivity(new Intent(this, InterfacciaDownloadActivity.class));
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.fake_dialog_3g)
                        .setPositiveButton(R.string.si, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                try
                                {
                                    downloader.startDownload(app.getDownloadItems());
                                }
                                catch (IllegalStateException e)
                                {
                                    debugText.setText(debugText.getText() + "\n" + e.toString());
                                }
                                finish();
                                startActivity(new Intent(ScaricaDbActivity.this, InterfacciaDownloadActivity.class));

                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.dismiss();
                           }
                        })
                    ;
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        }
    }

	private void sumSizes(DownloadItem[] downloadItems)
    {
        // Reset before summing so that repeated MID_STATE redraws do not add up the sizes again.
        this.totalSize = 0;
        for (DownloadItem download : downloadItems)
        {
        	this.totalSize += download.getSize();
        }
    }
	
	/**
	 * Without saved settings, picks a device at the default path that can hold totalSize and saves
	 * its directory and name as new settings; with settings, rebuilds the device from the saved
	 * directory and restores its name. The start button is then enabled only when a device exists.
	 */
	private void showStorageInfo()
	{
        StorageDirFinder resolver = new StorageDirFinder(app);
        SettingsMap settings = app.getSettings();
        if(settings == null)
        {
            this.storage = resolver.resolve(this.totalSize, resolver.getDefaultPath());
        	settings = new SettingsMap();
            // Settings are saved only when a device was found, so the next call searches for a
            // device again.
            if(this.storage != null)
            {
                settings.setInstallationDir(this.storage.getPath());
                settings.setStorageName(this.storage.getName());
                app.saveSettings(settings);
            }
        }
        else
        {
            this.storage = resolver.resolveFromPath(settings.getInstallationDir());
            this.storage.setDirName(settings.getStorageName());
        }
        
        this.defaultStorageText.setVisibility(View.VISIBLE);
        if(storage == null)
        {
            this.defaultStorageText.setText(getResources().getString(R.string.fake_dialog_storage_device_non_trovato));
            this.startDownloadButton.setEnabled(false);
        }
        else
        {
            String formatString = getResources().getString(R.string.fake_dialog_storage_device_trovato);
            this.defaultStorageText.setText(String.format(formatString, storage.getName()));
            this.startDownloadButton.setEnabled(true);
        }
	}

	@Override
	public Dialog onCreateDialog(final int id)
	{
		// Ids other than 0 and 1 leave the title and message empty.
		String title = "", message = "";

		if ( id == 0 )
		{
			title = getResources().getString(R.string.fake_dialog_titolo);
			message = this.getResources().getString(R.string.fake_dialog_time_non_sinconizzato);
		}
		else if ( id == 1 )
		{
			title = getResources().getString(R.string.fake_dialog_titolo);
			message = this.getResources().getString(R.string.fake_dialog_errore_connessione);
		}
		
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle(title)
			.setCancelable(false)
			.setMessage(message)
			.setNegativeButton(getResources().getString(R.string.alert_chiudi),
			new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}).create();
	return dialog;
	}

}
