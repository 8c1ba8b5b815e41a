/*
 * Splash activity that starts AppMonitorService, binds DownloaderService and after 2 s routes the
 * user on. With settings and a license, a database version of 20163 or more opens the main menu; a
 * lower or unreadable version marks the database absent and, for a lower version, deletes index.db
 * and database.db. Otherwise it opens the download progress screen if the service is downloading,
 * else ScaricaDbActivity.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.service.AppMonitorService;
import it.evnetor.zingarelli.service.DownloaderService;
import it.evnetor.zingarelli.service.DownloaderServiceInterface;
import it.evnetor.zingarelli.service.DownloaderService.DownloadBinder;

import java.io.File;

import app.core.SettingsMap;

public class IsRainingActivity extends Activity{

	/**
	 * allValues returns a new array in declaration order on each call.
	 */
	public enum Range { MONTH, YEAR, DEFAULT;

		public static Range[] allValues(){
			return new Range[]{MONTH,YEAR,DEFAULT};
		}

	}

	public EvnetorApplication app;

	public DownloaderServiceInterface downloadClient;
	public boolean bound;

	public final String licenseTag="ZALicenseCheck";

	public final void proceed(){

		final SettingsMap settings=app.getSettings();

		if (settings != null && app.isLicensed()) {

			try{
				// A non-numeric version throws NumberFormatException, caught below; e.g. "20162"
				// deletes both files.
				if (Integer.parseInt(settings.getDbVersion()) >= 20163) {

					final Intent goin=new Intent(this, MenuInizialeActivity.class);
					startActivity(goin);

					// Skips the later routing and finish(); the delayed runnable in onCreate
					// finishes the activity afterwards.
					return;

				}else{

					final File dr=new File(settings.getInstallationDir(),"index.db");
					dr.delete();

					final File d=new File(settings.getInstallationDir(),"database.db");
					d.delete();

					settings.setDatabasePresent(false);

					app.saveSettings(settings);

				}
			}catch(final Exception e){
				// Marks the database absent without deleting any file.
				settings.setDatabasePresent(false);
				app.saveSettings(settings);
			}

		}

		// If the connection has not arrived within the 2 s delay, downloadClient is null and
		// routing goes to ScaricaDbActivity.
		if (downloadClient != null && downloadClient.isDownloading()){

			final Intent goin=new Intent(this, InterfacciaDownloadActivity.class);
			startActivity(goin);

		}else{

			final Intent goin=new Intent(this, ScaricaDbActivity.class);
			startActivity(goin);

		}

		finish();

	}

	public static void runCheck(IsRainingActivity activity){
		activity.proceed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.license_check);

		startService(new Intent(getBaseContext(), AppMonitorService.class));
		bound = bindService(new Intent(this, DownloaderService.class), serviceConnection, Context.BIND_AUTO_CREATE);

		app=(EvnetorApplication) getApplication();

		// Runs after 2000 ms; the isFinishing check skips routing when the activity is already
		// closing.
		new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				if(!isFinishing()){
					runCheck(IsRainingActivity.this);
					IsRainingActivity.this.finish();
				}
			}

		}, 2000);



	}

	public ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(final ComponentName name, final IBinder binder) {

			downloadClient = ((DownloadBinder) binder).getService();

		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {

			downloadClient = null;

		}
	};

	/**
	 * Zero resource ids turn off the transition animation.
	 */
	@Override
	public void onPause(){
		super.onPause();

		this.overridePendingTransition(0, 0);

	}

	@Override
	public void onResume(){
		super.onResume();

		this.overridePendingTransition(0, 0);

	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		if(bound)
			unbindService(serviceConnection);

	}

	/**
	 * Dialog for a missing license: buy opens the store page for this package name and closes,
	 * exit just closes.
	 */
	@Override
	public Dialog onCreateDialog(final int id) {

		final DialogInterface.OnClickListener buyLink =
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				final Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://market.android.com/details?id="
								+ getPackageName()));
				startActivity(i);

				IsRainingActivity.this.finish();
			}

		};
		final DialogInterface.OnClickListener exit = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				IsRainingActivity.this.finish();
			}

		};

		return new AlertDialog.Builder(this)
		.setTitle(R.string.alert_nolicense_title)
		.setCancelable(false)
		.setMessage(R.string.alert_nolicense_body)
		.setPositiveButton(R.string.alert_nolicense_buy_app, buyLink)
		.setNegativeButton(R.string.alert_nolicense_exit, exit).create();
	}

}
