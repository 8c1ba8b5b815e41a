/*
 * Selects a row in a list, doing nothing while the list is still null.
 */
package app.core;

import android.widget.ListView;

/**
 * Scrolls a list (once it is known) to a row.
 */
public class ListScroller {
	public static void scrollTo(ListView listView, int position) {
		if (listView != null) {
			listView.setSelection(position);
		}
	}
}
