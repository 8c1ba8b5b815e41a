package app.core;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import it.loescher.castiglionimariotti.R;
import it.evnetor.zingarelli.activity.EvnetorApplication;

/**
 * Fragment per l'intera visualizzazione web, sia di quella mostrata
 * quando si va alla parola del giorno, sia la schermata descrittiva delle APP.
 * 
 * Tale fragment può operare sia come Dialog, sia come Fragment "normale" incluso
 * in altre activity, a seconda dell'argomento "isDialog".
 */
public class WebDialogFragment extends DialogFragment implements View.OnClickListener  {

	/**
	 * Tag for this fragment's log output.
	 */
	public final  String logTag="ZAWebViewFragment";

	public EvnetorApplication application;

	public WebView webView;

	public MediaWebViewClient mediaClient;
	/**
	 * Parametri da utilizzare per costruire il fragment in modalita' Dialog
	 * 
	 * @param htmlString url oppure contenuto html da utilizzare per la costruzione della vista
	 * @param titolo titolo da dare al Dialog
	 * @param isURL true se htmlString e' un url
	 * @return il nuovo fragment
	 */
	public static WebDialogFragment newInstance(String htmlString, String titolo, boolean isURL) {
		return newInstance(htmlString, titolo, isURL, null, false);
	}
	
	/**
	 * Parametri da utilizzare per costruire il fragment in modalita' Dialog
	 * 
	 * @param htmlString url oppure contenuto html da utilizzare per la costruzione della vista
	 * @param titolo titolo da dare al Dialog
	 * @param isURL true se htmlString e' un url
	 * @param showversion se true mostra il numero di versione installato
	 * @return il nuovo fragment
	 */
	public static WebDialogFragment newInstance(String htmlString, String titolo, boolean isURL, boolean showversion) {
		return newInstance(htmlString, titolo, isURL, null, showversion);
	}

	/**
	 * Parametri da utilizzare per costruire il fragment in modalita' Dialog.
	 * 
	 * @param htmlString url oppure contenuto html da utilizzare per la costruzione della vista
	 * @param titolo titolo da dare al Dialog
	 * @param isURL true se htmlString e' un url
	 * @param basePath specifica la cartella da cui leggere i file specificati da "percorsi relativi" nell' htmlString 
	 * @param showversion se true mostra il numero di versione installato
	 * @return il nuovo fragment
	 */
	public static WebDialogFragment newInstance(String htmlString, String titolo, boolean isURL, String basePath, boolean showversion) {
		// The content goes under "url" or "html" depending on isURL, and onCreateView loads the
		// URL whenever "url" is present.
		WebDialogFragment frag = new WebDialogFragment();

		Bundle args = new Bundle();
		if (isURL) {
			args.putString("url", htmlString);
		} else {
			args.putString("html", htmlString);
		}
		// Every factory marks the fragment as a dialog. onCreateView passes this flag to
		// setShowsDialog and shows the close button only when it is set.
		args.putBoolean("isDialog", true);
		args.putString("titolo", titolo);
		args.putBoolean("showversion", showversion);
		// A null or empty basePath is left out, so onCreateView falls back to the asset folder.
		if (basePath!=null && basePath.length()>0) {
			args.putString("basePath", basePath);
		}

		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.AppTheme);
		// The cast requires the host application to be a EvnetorApplication. The audio client
		// and the unsubscribe action both read it later.
		application = (EvnetorApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;

		rootView = inflater.inflate(R.layout.parola_del_giorno, container, false);

		ViewHelper.setup(rootView.findViewById(R.id.parola_del_giorno_root_view));

		TextView versionTextView = (TextView) rootView.findViewById(R.id.version);
		Button wotdUnsubscribe = (Button) rootView.findViewById(R.id.wotd_unsubscribe);
		// The listener is attached here, but the button only becomes visible for the exact
		// word-of-the-day URL checked below.
		if (wotdUnsubscribe != null) {
			wotdUnsubscribe.setOnClickListener(this);
		}
		webView = (WebView) rootView.findViewById(R.id.parola_web_view);
		Bundle args = getArguments();

		boolean showVersion = args.getBoolean("showversion", false);
		String urlString = args.getString("url");
		String titolo = args.getString("titolo");
		String htmlString = args.getString("html");
		// This is the default base for relative paths in inline HTML, so "stile.css" resolves
		// inside the app assets.
		String basePath = "file:///android_asset/";
		if (args.containsKey("basePath")) {
			basePath = args.getString("basePath");
		}

		// This is an exact string match. Any other URL, and any inline HTML, leaves the
		// unsubscribe button hidden.
		if ("http://dictionary.example/pdg_media/_pdg/aword.html".equals(urlString)) {
			wotdUnsubscribe.setVisibility(View.VISIBLE);
		}

		if (showVersion) {
			// The version line is shown only if the package lookup succeeds. Otherwise the view
			// keeps its layout visibility and the error is only logged.
			PackageManager manager = application.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);
				versionTextView.setText(getActivity().getString(R.string.versione) + " " + info.versionName + ", "+getString(R.string.build)+" " + info.versionCode);
				versionTextView.append(Html.fromHtml("<br><b>Patched by:&nbsp;</b><font color=\"#FF9300\"><a href=https://patcher.example/mods>patcher</a></font> \uD83D\uDC7B"));
				// Without LinkMovementMethod the appended anchor renders but does not respond to
				// taps.
				versionTextView.setMovementMethod(LinkMovementMethod.getInstance());
				versionTextView.setVisibility(View.VISIBLE);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(logTag, "Unable to retrieve version number.");
				e.printStackTrace();
			}
		}
		final TextView titleView = (TextView) rootView.findViewById(R.id.titolo);
		titleView.setText(titolo);
		// Settings and the client are applied before either load call, so the first page already
		// uses them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName(TextEncoding.DEFAULT);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		mediaClient = new MediaWebViewClient();
		webView.setWebViewClient(mediaClient);

		if (urlString==null) {
			// The fragment is wrapped in a full page so the stylesheet link applies. The link is
			// resolved against basePath.
			String dataString = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"stile.css\" /></head><body>" + htmlString + "</body></html>";
			webView.loadDataWithBaseURL(basePath, dataString, "text/html", "UTF-8", null);
		} else {
			webView.loadUrl(ServerAddress.resolve(urlString));
		}

		webView.setVisibility(View.VISIBLE);

		// If the key is missing, the value is false. The close button then stays hidden and the
		// view is embedded instead of shown as a dialog.
		boolean isDialog =args.getBoolean("isDialog");
		if (isDialog) {
			ImageButton chiudi = (ImageButton) rootView.findViewById(R.id.chiudi);
			chiudi.setVisibility(View.VISIBLE);

			chiudi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebDialogFragment.this.dismiss();
				}
			});
		}
		setShowsDialog(isDialog);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view's audio player, if a link made one, goes with the view.
		if (mediaClient.mediaPlayer != null) {
			mediaClient.mediaPlayer.release();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wotd_unsubscribe) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.wotd_unsubscribe_confirm)
				   .setTitle(R.string.wotd_unsubscribe);
			
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
					// Confirming cancels the scheduled word of the day, persists the unsubscribed
					// flag and then closes this fragment.
					WotdSubscriptionClient.cancelWotdAlarm(application);
			    	SettingsMap prefs = application.getSettings();
			    	prefs.setWotdSubscribed(false);
			    	application.saveSettings(prefs);

			    	WebDialogFragment.this.dismiss();
			    }
			});
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	dialog.dismiss();
			    }
			});
			
			builder.create().show();
		}
		
	}

	/**
	 * Returns true for every link, so the WebView never navigates itself. Links to .mp3 files play
	 * in the app, and all other links go to an external app.
	 */
	public class MediaWebViewClient extends WebViewClient {
		/**
		 * lettore audio per la riproduzione dei file audio nella app
		 */
		public MediaPlayer mediaPlayer;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.endsWith(".mp3")) {
				if ( application.isOnline()) {
					// One player is reused. reset() returns it to the idle state so setDataSource
					// can be called again.
					if(mediaPlayer==null)mediaPlayer=new MediaPlayer();
					else mediaPlayer.reset();

					// prepare() blocks until the source is ready. A failure in these calls is told
					// with a toast.
					try {
						mediaPlayer.setDataSource(ServerAddress.resolve(url));
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
					catch (Exception er) {
						Toast.makeText(getActivity(), R.string.errore_riproduzione_audio, Toast.LENGTH_SHORT).show();
					}

			}
			else {
				// When audio playback is not allowed, an error dialog is shown instead of playing.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(application.getString(R.string.errore_riproduzione_audio))
				.setMessage(application.getString(R.string.errore_audio_messaggio))
				.setCancelable(true)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				builder.create().show();
			}

			return true;

		}

		try 
			{
			  getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			// se non c'e' browser non fare niente e non crashare
			catch (ActivityNotFoundException e) { }
			
		return true;

		}
	}

}
