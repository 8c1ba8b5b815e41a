/*
 * Wires each menu button to a shared listener class that calls back into the static handlers
 * below; the handlers read the clicked view's id to choose the screen to start. The credits button
 * reads and decrypts a text from the database and shows its HTML in a dialog. An intent carrying
 * show_wotd opens the word-of-the-day page in a dialog.
 */
package it.evnetor.zingarelli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.TextEntry;
import app.core.MenuClickListener;
import app.core.MenuItemClickListener;
import app.core.MenuOptionClickListener;
import app.core.TextDao;
import app.core.WebDialogFragment;
import it.loescher.castiglionimariotti.R;

/**
 * Menu iniziale: the hub that the start-up and download screens open. Its buttons open the word
 * lists of each dictionary (MenuClickListener), the history and the plates (MenuItemClickListener),
 * the login and the word-of-the-day subscription (MenuOptionClickListener), and the credits with
 * the version line; opened with "show_wotd" it shows the word-of-the-day page.
 */
public class MenuInizialeActivity extends FragmentActivity {

	/**
	 * The page loaded by the word-of-the-day dialog.
	 */
	public static final String WOTD_URL = "http://dictionary.example/pdg_media/_pdg/aword.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_iniziale);
		findViewById(R.id.menu_dizionario_1).setOnClickListener(new MenuClickListener(this));
		findViewById(R.id.menu_dizionario_2).setOnClickListener(new MenuClickListener(this));
		findViewById(R.id.menu_cronologia).setOnClickListener(new MenuItemClickListener(this));
		findViewById(R.id.menu_immagini).setOnClickListener(new MenuItemClickListener(this));
		findViewById(R.id.menu_login).setOnClickListener(new MenuOptionClickListener(this));
		findViewById(R.id.menu_wotd).setOnClickListener(new MenuOptionClickListener(this));
		findViewById(R.id.menu_credits).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The credits are text 15, shown with the version line.
				TextDao dao = ((EvnetorApplication) getApplication()).getDatabase().getTextDao();
				TextEntry lemma = dao.findById(15);
				// The lemma is decrypted in place before getHtml is read.
				dao.decryptLemma(lemma);
				WebDialogFragment.newInstance(lemma.getHtml(), getString(R.string.menu_credits), false, true)
						.show(getSupportFragmentManager(), "credits");
			}
		});
		// Shown only on the first creation; after recreation the fragment manager brings the
		// dialog back itself.
		if (savedInstanceState == null && getIntent().getBooleanExtra("show_wotd", false)) {
			WebDialogFragment.newInstance(WOTD_URL, getString(R.string.parola_del_giorno), true)
					.show(getSupportFragmentManager(), "wotd");
		}
	}

	/** The word list of the first or the second dictionary. */
	public static void handleMenuClick(MenuInizialeActivity activity, View v) {
		((EvnetorApplication) activity.getApplication()).mode = v.getId() == R.id.menu_dizionario_1 ? 1 : 2;
		// The mode is set before the list starts: 1 for menu_dizionario_1 and 2 for any other
		// view.
		activity.startActivity(new Intent(activity, ListaLemmiActivity.class));
	}

	/** The history or the plates. */
	public static void handleMenuItemClick(MenuInizialeActivity activity, View v) {
		if (v.getId() == R.id.menu_cronologia) {
			// The cronologia extra makes the list screen open on the history; any view other than
			// the history button opens the plates.
			activity.startActivity(new Intent(activity, ListaLemmiActivity.class).putExtra("cronologia", true));
		} else {
			activity.startActivity(new Intent(activity, ImmaginiActivity.class));
		}
	}

	/** The login or the word-of-the-day subscription. */
	public static void handleMenuOptionClick(MenuInizialeActivity activity, View v) {
		// Any view other than menu_login opens the subscription screen.
		activity.startActivity(new Intent(activity, v.getId() == R.id.menu_login
				? LoginActivity.class : WOTDSubscribtionActivity.class));
	}
}
