/*
 * Builds a long toast with the dizionario_bloccato string without showing it; the caller must call
 * show.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import it.loescher.castiglionimariotti.R;

/**
 * The message shown when a search is refused because the app is not unlocked.
 */
public class UnlockMessage {
	public static Toast create(Context context) {
		return Toast.makeText(context, R.string.dizionario_bloccato, Toast.LENGTH_LONG);
	}
}
