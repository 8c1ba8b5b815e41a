/*
 * Sets a plain white background on the given root view, replacing any background it had.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

/**
 * Gives the root view of a dictionary screen its background.
 */
public class ViewHelper {
	public static void setup(View root) {
		root.setBackgroundColor(Color.WHITE);
	}
}
