/*
 * Handles page-load and link-tap events for a WebView that shows dictionary text. After each load
 * it hides the progress bar and calls two anchor functions in the page. Each tapped URL is routed
 * by its form. Names starting with "tav" open an image dialog, and PDFs are copied to a temp file
 * for an external viewer. Web links go to a browser, .mp3 links stream audio when online,
 * "$r:FRAS" links in a lemma list open a modal page, and any other link is looked up as a lemma
 * and pushed into the host activity's SearchState. The host activity supplies the application, the
 * database DAOs and the search state that all branches share.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.polites.android.GestureImageView;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.ListaLemmiActivity;
import it.evnetor.zingarelli.activity.ModalWebViewActivity;
import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

public class DictionaryWebClient extends WebViewClient {
	/**
	 * May be null; onPageFinished hides it only when one was given.
	 */
	public ProgressBar progressBar = null;
	/**
	 * Set to the same activity as the activity field; this one starts browser intents and is
	 * checked for HistoryKeeper.
	 */
	public Activity hostActivity = null;
	public Activity activity = null;
	public TextDao textDao;
	public EvnetorApplication application;
	/**
	 * The same activity cast to SearchState; lemma links write the current lemma, query and entry
	 * list into it.
	 */
	public SearchState host;
	/**
	 * Created on the first audio link and then reused; it is reset before each new data source.
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * Passed as the tag to notifyListeners so listeners can tell which changes came from this
	 * client.
	 */
	public final String clientTag = "ZAClientControl";

	public DictionaryWebClient(ProgressBar progressBar, Activity activity) {
		hostActivity = activity;
		this.progressBar = progressBar;

		if (activity != null) {
			application = ((EvnetorApplication) activity.getApplication());
		}
		textDao = application.getDatabase().getTextDao();
		// The activity must implement SearchState or construction fails here.
		host = (SearchState) activity;

		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
		// Both calls run functions that the loaded page must define: jump to the fulltext0 anchor,
		// then check for fulltext1.
		view.loadUrl("javascript:goToAnchor('fulltext0')");
		view.loadUrl("javascript:hasAnchorPage('fulltext1')");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (!url.endsWith("bmp"))
			url = url.replace("file:///android_asset/", "");

		if (!(url.endsWith(".mp3"))) {
			if (url.startsWith("tav")) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);

				LayoutInflater i = LayoutInflater.from(activity);
				View dialogView = i.inflate(R.layout.image_dialog, null);

				// jpgPath and imgFile both point to immagini/<url>.jpg under the installation
				// directory; the string feeds the decoder and the File feeds the existence check.
				String jpgPath = application.getSettings()
						.getInstallationDir()
						+ File.separator
						+ "immagini"
						+ File.separator;
				String imgName = "immagini" + File.separator + url + ".jpg";

				File imgFile = new File(application.getSettings()
						.getInstallationDir(), imgName);

				final GestureImageView image = (GestureImageView) dialogView
						.findViewById(R.id.image);
				final TextView imgTitolo = (TextView) dialogView
						.findViewById(R.id.titolo);
				final Button esci = (Button) dialogView.findViewById(R.id.esci);
				builder.setView(dialogView);
				final AlertDialog imageDialog = builder.create();

				esci.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						imageDialog.dismiss();
					}
				});
				image.setImageBitmap(BitmapFactory.decodeFile(jpgPath + url
						+ ".jpg"));

				// The caption comes from the image table, keyed by the tavola name. Any failure,
				// including a null result, falls back to the generic title.
				try {
					Photo img = application.getDatabase()
							.getImageDao().findByTavola(url);
					imgTitolo.setText(img.getName());
				} catch (Exception e) {
					imgTitolo
							.setText(activity
									.getResources()
									.getString(
											R.string.webview_immagine_titolo_generico));
				}

				// The dialog appears only when the jpg exists, but the link counts as handled
				// either way.
				if (imgFile.exists())
					imageDialog.show();
				return true;
			}

			if (url.endsWith(".pdf")) {
				// "@F:allegati/x.pdf" reduces to "x.pdf", which is then resolved inside the
				// immagini folder.
				url = url.replace("@F:", "");
				url = url.replace("allegati/", "");

				File pdfFile = new File(application.getSettings()
						.getInstallationDir()
						+ File.separator
						+ "immagini"
						+ File.separator + url);

				try {
					// The PDF is opened from the temp.pdf copy. An IOException is ignored, and
					// then nothing opens.
					String path = application.copyToTemp(
							activity, pdfFile.getAbsolutePath(), "temp.pdf");
					openPdf(path);

				} catch (IOException e1) {
				}

				return true;
			}

			// The else branch is taken only by "$r:FRAS" links while the activity is a
			// ListaLemmiActivity; every other link is a web link or a lemma link.
			if ((!url.startsWith("$r:FRAS"))
					|| (!(activity instanceof ListaLemmiActivity))) {
				if ((url.startsWith("http://") || (url.startsWith("https://")))) {
					Intent i = new Intent("android.intent.action.VIEW",
							Uri.parse(url));
					hostActivity.startActivity(i);
				} else {
					try {
						// The one-argument URLDecoder.decode uses the platform default encoding.
						String word = URLDecoder.decode(url);
						// If no lemma matches, the getId call below throws; this and any other
						// exception in the update show the not-found toast.
						TextEntry lemma = textDao.findByLink(word);
						// Lemmas inside either Conventions range open without a history entry or a
						// new lemma list; all others record history and load findTextsFrom for
						// their id.
						if ((lemma
								.getId() < Conventions.FIRST_RANGE[0])
								|| (lemma
										.getId() > Conventions.FIRST_RANGE[1])) {
							if ((lemma
									.getId() < Conventions.SECOND_RANGE[0])
									|| (lemma
											.getId() > Conventions.SECOND_RANGE[1])) {
								// The snapshot is taken before the entries are replaced, so the
								// history entry holds the state from before the link.
								if (hostActivity instanceof HistoryKeeper) {
									SearchSnapshot entry = host.toSnapshot();
									((HistoryKeeper) hostActivity)
											.addHistoryEntry(entry);
								}
								// The entry list is rebuilt from this lemma's id in the
								// application's current mode.
								TextEntry[] list = textDao.findTextsFrom(
										lemma.getId(),
										application.getMode());
								this.host.setEntries(list);
							}
						}
						// The current lemma and the query are set before the notify call, so
						// listeners see the finished state with reason LINKINLEMMA.
						this.host.setCurrent(lemma, true);
						this.host.setQuery(word);
						this.host.notifyListeners(clientTag,
								SearchModel.ChangeReason.LINKINLEMMA);
					} catch (Exception e) {
						Toast.makeText(activity, R.string.not_found, Toast.LENGTH_SHORT).show();
					}
				}

			} else {
				Intent i = new Intent(activity, ModalWebViewActivity.class);

				// The modal activity receives the link unchanged under the "testourl" key.
				i.putExtra("testourl", url);
				activity.startActivity(i);
			}
		} else if (application.isOnline()) {
			// Audio links play only when the application reports it is online; otherwise the
			// dialog below explains the error.
			if (mediaPlayer == null)
				mediaPlayer = new MediaPlayer();
			else {
				mediaPlayer.reset();
			}
			try {
				// The link is appended to a fixed base address, and the result is passed through
				// ServerAddress.resolve.
				mediaPlayer
						.setDataSource(ServerAddress.resolve("http://audio.dictionary.example/dizionariOnline/il16/"
								+ url));
				// Preparation runs asynchronously, and playback begins in the onPrepared callback.
				mediaPlayer.prepareAsync();
				mediaPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer player) {
								player.start();
							}
						});
			} catch (Exception e) {
				// A failure in setDataSource or prepareAsync shows the audio error toast.
				Toast.makeText(activity, R.string.errore_riproduzione_audio, Toast.LENGTH_SHORT).show();
			}

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);

			alert
					.setTitle(
							application
									.getString(R.string.errore_riproduzione_audio))
					.setMessage(
							application
									.getString(R.string.errore_audio_messaggio))
					.setCancelable(true)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}

							});
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		}

		// Every branch ends here or returns true earlier, so the WebView never loads a tapped URL
		// itself.
		return true;
	}

	/**
	 * Opens the PDF at the given path through a content URI from the FileProvider whose authority
	 * is the package name plus ".fileprovider". Any failure, such as no app that can view PDFs,
	 * shows a dialog. Its yes button opens a store page for a PDF reader.
	 */
	public final void openPdf(String path) {
		try {
			Intent i = new Intent();
			i.setAction("android.intent.action.VIEW");
			File file = new File(path);
			// The read grant lets the receiving app open the content URI without file permissions.
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri uri = FileProvider.getUriForFile(activity,
					activity.getApplicationContext().getPackageName()
							+ ".fileprovider", file);
			i.setDataAndType(uri, "application/pdf");
			activity.startActivity(i);
		} catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(activity);
			adb
					.setTitle(
							activity.getResources()
									.getString(
											R.string.alert_pdfOpen_noReader_title))
					.setMessage(
							activity.getResources()
									.getString(
											R.string.alert_pdfOpen_noReader_message));
			adb
					.setPositiveButton(activity.getResources().getString(
							R.string.si),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									Intent intent = new Intent(
											"android.intent.action.VIEW",
											Uri.parse("market://details?id=com.adobe.reader"));
									activity.startActivity(intent);
								}
							});
			adb.setNegativeButton(activity.getResources().getString(R.string.no),
					null);
			AlertDialog ad = adb.create();
			ad.show();
		}
	}
}
