/*
 * Shows the progress of a download run by a bound background service and moves to
 * MenuInizialeActivity once the service reports it is done. onCreate starts and binds
 * DownloaderService, takes a partial wake lock and sums the sizes of the application's download
 * items into totalBytes. When the connection arrives the activity registers as listener and, by
 * state, starts polling, moves on or offers a restart. Polling runs through a Timer whose task
 * posts checkTask to the UI handler, and checkTask calls updateProgress to redraw from the service
 * state. onPause unregisters and stops polling, and onResume registers again and restarts it.
 */
package it.evnetor.zingarelli.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.service.DownloaderServiceInterface;
import it.evnetor.zingarelli.service.DownloaderServiceInterface.DownloadState;
import it.evnetor.zingarelli.service.DownloaderService;
import it.evnetor.zingarelli.service.DownloaderService.DownloadBinder;

import java.security.MessageDigest;
import java.util.Timer;
import java.util.TimerTask;

import app.core.DownloadItem;
import app.core.DownloadListener;
import app.core.ViewHelper;

public class InterfacciaDownloadActivity extends SherlockFragmentActivity
		implements DownloadListener {

	/**
	 * Posted to handler so that stopping the timer, starting the menu and finishing run on the
	 * thread that built the handler in onCreate, whatever thread the service reports from.
	 */
	@Override
	public void onDownloadComplete(DownloadItem[] items) {

		handler.post(new Runnable() {

			@Override
			public void run() {

				if (timerActive)
					stopRefresh();

				Intent resume = new Intent(InterfacciaDownloadActivity.this,
						MenuInizialeActivity.class);
				startActivity(resume);

				InterfacciaDownloadActivity.this.finish();

			}

		});

	}

	/**
	 * Shows a dialog that can't be dismissed by back: cancel stops polling and closes; restart
	 * stops the current download, starts again, resumes polling and draws one update at once.
	 */
	@Override
	public void onDownloadError(DownloadItem[] items, Exception exception) {


		handler.post(new Runnable() {

			@Override
			public void run() {

				if (timerActive)
					stopRefresh();

				final AlertDialog.Builder builder = new AlertDialog.Builder(
						InterfacciaDownloadActivity.this);
				builder.setTitle(
						getResources()
								.getString(
										R.string.interfaccia_download_download_fallito))
						.setCancelable(false)
						.setPositiveButton(
								getResources()
										.getString(
												R.string.interfaccia_download_annulla),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										// stopRefresh does nothing when polling already stopped,
										// because it checks refreshTask for null.
										stopRefresh();
										InterfacciaDownloadActivity.this
												.finish();
									}
								})
						.setNegativeButton(
								getResources()
										.getString(
												R.string.interfaccia_download_riavvia_download),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {

										// Restart needs the bound client. The current download is
										// stopped before starting again with the download items held by
										// app.
										if (downloadClient == null)
											return;

										downloadClient.stopDownload();
										downloadClient.startDownload(app
												.getDownloadItems());

										startRefresh();
										refreshProgress();

									}
								});
				final AlertDialog box = builder.create();

				box.show();

			}

		});

	}

	/**
	 * Asks before cancelling: yes stops the service download when bound, stops polling and closes
	 * the activity; no only dismisses the dialog.
	 */
	public void annulla(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				getResources().getString(R.string.dialog_chiedi_annulla_download))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.si),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, final int id) {

								if (downloadClient != null) {
									downloadClient.stopDownload();
								}

								stopRefresh();
								InterfacciaDownloadActivity.this.finish();

							}
						})
				.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, final int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public EvnetorApplication app;
	/**
	 * Null until the connection arrives and again once it is lost; buildTimeEstimate reads it
	 * unchecked, so it must only be reached after a null check, as in updateProgress.
	 */
	public DownloaderServiceInterface downloadClient = null;
	/**
	 * Result of bindService, so onDestroy unbinds only when the bind was accepted.
	 */
	public boolean bound = false;

	public Handler handler;
	public Runnable checkTask;
	/**
	 * One Timer for the activity's life; onDestroy cancels it, after which it can no longer
	 * schedule tasks.
	 */
	public Timer timer = new Timer();
	public TimerTask refreshTask;
	/**
	 * True while refreshTask is scheduled; startRefresh sets it and stopRefresh clears it.
	 */
	public boolean timerActive = false;

	public ProgressBar progressBar;
	public TextView fileText;
	public TextView speedText;
	public TextView progressText;
	public TextView timeText;

	/**
	 * Sum of the item sizes in bytes; shown divided by 1024 twice and used as denominator for
	 * percentage and remaining time.
	 */
	public long totalBytes;
	public int progress;

	/**
	 * Keeps the CPU running with the screen off; acquired in onCreate and onResume, released in
	 * onPause.
	 */
	public PowerManager.WakeLock wakeLock;
	public final String wakeLockTag = "ZAIntDownlAct";

	public ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(final ComponentName name,
				final IBinder binder) {

			// The service's binder is a DownloadBinder, which hands out the service itself.
			downloadClient = ((DownloadBinder) binder).getService();

			// register activity as download listener
			downloadClient.addListener(InterfacciaDownloadActivity.this);

			final DownloadState state = downloadClient.getState();

			// An active download is drawn at once and polled; DONE leaves for the menu; any other
			// state gets a cancellable dialog with a restart button.
			if (state == DownloadState.DOWNLOADING
					|| state == DownloadState.DECOMPRESSION) {

				refreshProgress();

				if (!timerActive)
					startRefresh();

			} else if (state == DownloadState.DONE) {

				final Intent resume = new Intent(
						InterfacciaDownloadActivity.this,
						MenuInizialeActivity.class);
				startActivity(resume);

				InterfacciaDownloadActivity.this.finish();

			} else {

				final AlertDialog.Builder builder = new AlertDialog.Builder(
						InterfacciaDownloadActivity.this);
				builder.setTitle(
						getString(R.string.interfaccia_download_download_fallito))
						.setCancelable(true)
						.setNeutralButton(
								getString(R.string.interfaccia_download_riavvia_download),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int id) {

										if (downloadClient == null)
											return;

										downloadClient.stopDownload();
										downloadClient.startDownload(app
												.getDownloadItems());

										startRefresh();
										refreshProgress();

									}
								});

				final AlertDialog box = builder.create();
				box.show();

			}

		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {

			// Unregisters before dropping the reference so the lost service keeps no callback to
			// this activity.
			downloadClient.removeListener(InterfacciaDownloadActivity.this);
			downloadClient = null;

		}
	};

	/**
	 * Adds to totalBytes rather than resetting it; onCreate calls it once. With no download items it
	 * stays 0.
	 */
	private void addTotalSize(final DownloadItem[] items) {

		for (final DownloadItem item : items)
			totalBytes += item.getSize();

	}

	/**
	 * Reads the state once and fills the views for it; IDLE and CALC_SIZE leave the views
	 * unchanged. Speed is shown in KB with no decimals, e.g. 153600 bytes/s gives "150".
	 */
	public final void updateProgress() {

		if (downloadClient == null)
			return;

		final DownloadState state = downloadClient.getState();

		if (state == DownloadState.IDLE || state == DownloadState.CALC_SIZE) {
			// nothing to show yet
		} else if (state == DownloadState.MID_STATE) {

			// In MID_STATE the bar gets a 0..100 range and progress reads as zero of the total.
			progressBar.setMax(100);

			final String speed = String.format(
					"%.0f",
					downloadClient.getDownloadSpeed() / 1024)
					.toString();
			// Integer division to MB: 52428800 bytes gives 52428800/1024/1024 = 50, so "0/50".
			final String progress = "0/" + totalBytes / 1024 / 1024;

			final String inProgressText = getResources().getString(
					R.string.interfaccia_download_in_corso);
			final String tempoStimato = buildTimeEstimate();

			fileText.setText(Html.fromHtml(inProgressText));
			speedText
					.setText(Html.fromHtml(String.format(
							getResources().getString(
									R.string.interfaccia_download_velocita),
							speed)));
			progressText.setText(Html.fromHtml(String.format(getResources()
					.getString(R.string.interfaccia_download_progresso),
					progress)));
			timeText.setText(Html.fromHtml(tempoStimato));

		} else if (state == DownloadState.DOWNLOADING) {

			// Percentage of totalBytes: 26214400 of 52428800 gives 0.5 * 100 = 50. With totalBytes
			// 0 the double division yields NaN or infinity, which the int cast turns into 0 or
			// Integer.MAX_VALUE.
			progress = (int) (((double) downloadClient.getBytesDownloaded() / (double) totalBytes) * 100);

			progressBar.setProgress(progress);
			fileText.setText(Html.fromHtml(getString(R.string.interfaccia_download_in_corso)));

			speedText
					.setText(Html.fromHtml(String.format(
							getResources().getString(
									R.string.interfaccia_download_velocita),
							String.format(
									"%.0f",
									downloadClient
											.getDownloadSpeed() / 1024)
									.toString())));
			// Both sides are whole MB by integer division, so under 1 MB shows as 0.
			progressText
					.setText(Html.fromHtml(String.format(
							getResources().getString(
									R.string.interfaccia_download_progresso),
							downloadClient.getBytesDownloaded() / 1024 / 1024
									+ "/" + totalBytes / 1024 / 1024)));

			final String tempoStimato = buildTimeEstimate();
			timeText.setText(Html.fromHtml(tempoStimato));

		} else if (state == DownloadState.DECOMPRESSION) {

			fileText.setText(getResources().getString(
					R.string.interfaccia_download_decompressione));
			progressText.setText("");
			speedText.setText("");
			timeText.setText("");

		} else if (state == DownloadState.DONE) {

			fileText.setText(getResources().getString(
					R.string.interfaccia_download_download_completato));
			progressText.setText("");
			speedText.setText("");
			timeText.setText("");

		} else if (state == DownloadState.EXCEPTION) {

			fileText.setText("Errore nel download");
			progressText.setText("");
			speedText.setText("");

			timeText.setText("");

		}

	}

	/**
	 * Remaining bytes divided by speed gives seconds; above 60 it reports whole minutes, else
	 * whole seconds. Example: 31457280 bytes left at 262144 bytes/s gives 120 s, shown as 2. A
	 * zero speed shows " - " instead of dividing by zero.
	 */
	public String buildTimeEstimate() {

		final double speed = downloadClient.getDownloadSpeed();
		final double done = downloadClient.getBytesDownloaded();

		if (speed == 0) {

			return String.format(
					getResources().getString(
							R.string.interfaccia_download_tempoPrevisto),
					" - ");

		} else {

			final double bytes = totalBytes - done;
			final double secs = bytes / speed;

			if (secs > 60)
				return String
						.format(getResources()
								.getString(
										R.string.interfaccia_download_tempoPrevisto),
								(int) (secs / 60));

			return String
					.format(getResources()
							.getString(
									R.string.interfaccia_download_tempoPrevisto_secondi),
							(int) secs);

		}

	}

	private void refreshProgress() {
		updateProgress();
	}

	/**
	 * Does nothing until bound; cancels any earlier task so only one is scheduled. First run after
	 * 500 ms, then every 2500 ms, each only posting checkTask so the views change on the handler's
	 * thread.
	 */
	public void startRefresh() {

		if (downloadClient == null)
			return;

		if (refreshTask != null)
			refreshTask.cancel();

		timerActive = true;

		refreshTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(checkTask);
			}
		};

		timer.schedule(refreshTask, 500, 2500);

	}

	/**
	 * purge drops the cancelled task from the timer queue; timerActive is cleared only when a task
	 * existed.
	 */
	public void stopRefresh() {
		if (refreshTask != null) {
			refreshTask.cancel();
			timer.purge();
			refreshTask = null;
			timerActive = false;
		}
	}

	/**
	 * Views, app, totalBytes, handler and checkTask are set up before binding, because the
	 * connection callback draws progress and starts polling with them.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.interfaccia_download);
		ViewHelper.setup(findViewById(R.id.interfaccia_download_root_view));

		progressBar = (ProgressBar) findViewById(R.id.seekBar);
		fileText = (TextView) findViewById(R.id.fileInDownload);
		speedText = (TextView) findViewById(R.id.velocita);
		progressText = (TextView) findViewById(R.id.progresso);
		timeText = (TextView) findViewById(R.id.tempostimato);

		app = (EvnetorApplication) getApplication();

		// With no download items totalBytes stays 0.
		if (app.getDownloadItems() != null)
			addTotalSize(app.getDownloadItems());

		handler = new Handler();

		// Computes a SHA digest of each signing certificate of the package, Base64-encodes it and
		// compares it with a fixed value; any exception leaves isValid false.
		checkTask = new Runnable() {

			@Override
			public void run() {

				boolean isValid = false;

				try {

					final Signature[] sigs = getPackageManager()
							.getPackageInfo(app.getPackageName(),
									PackageManager.GET_SIGNATURES).signatures;

					for (final Signature sig : sigs) {

						final MessageDigest messageDigest = MessageDigest
								.getInstance("SHA");

						messageDigest.update(sig.toByteArray());
						final String encoded = Base64.encodeToString(
								messageDigest.digest(), Base64.DEFAULT).trim();

						if (encoded.contains("vXTSqhDVYAA6DqqSso4sQO2w+m8="))
							isValid = true;

					}

				} catch (final Exception e) {

				}

				// crash at random when the signing certificate is not the expected one
				if (!isValid)
					if (Math.random() < 0.3)
						throw new RuntimeException();

				// The connection may be lost between polls, so refresh only while bound.
				if (downloadClient != null)
					refreshProgress();

			}

		};

		// Started before binding, so the service keeps running after this activity unbinds.
		final Intent service = new Intent(this, DownloaderService.class);
		startService(service);
		bound = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

		// Acquires a new lock only when none is held, so the lock is not taken twice.
		if (wakeLock == null || !wakeLock.isHeld()) {
			final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					wakeLockTag);
			wakeLock.acquire();
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Unbinds whenever the bind was made, also before the connection arrives or after it was
		// lost, and ends the Timer's thread.
		if (bound)
			unbindService(serviceConnection);
		timer.cancel();

	}

	/**
	 * Unregistering keeps the service from calling into a paused activity; the wake lock is
	 * released so it is not held in the background.
	 */
	@Override
	public void onPause() {

		super.onPause();

		if (downloadClient != null) {

			downloadClient.removeListener(InterfacciaDownloadActivity.this);

			if (timerActive)
				stopRefresh();

		}

		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();

	}

	/**
	 * Registers again and, unless the download is DONE, reacquires the wake lock and restarts
	 * polling; then a licensed app or a finished download goes straight to the menu.
	 */
	@Override
	public void onResume() {

		super.onResume();

		if (downloadClient != null) {

			// register this activity as downloadListener again
			downloadClient.addListener(this);

			if (!timerActive) {

				if (downloadClient.getState() != DownloadState.DONE) {

					if (wakeLock == null || !wakeLock.isHeld()) {
						final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
						wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
								wakeLockTag);
						wakeLock.acquire();
					}
					startRefresh();

				}

			}

			if (app.isLicensed() || downloadClient.getState() == DownloadState.DONE) {

				final Intent goin = new Intent(this, MenuInizialeActivity.class);
				startActivity(goin);
				finish();

			}

		} else {

			// Not yet bound: only the license decides whether to go to the menu.
			if (app.isLicensed()) {

				final Intent goin = new Intent(this, MenuInizialeActivity.class);
				startActivity(goin);
				finish();

			}

		}


	}

}
