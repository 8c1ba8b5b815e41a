/*
 * Click listener that passes every click, with its view, to
 * MenuInizialeActivity.handleMenuItemClick for the activity given to the constructor.
 */
package app.core;

import android.view.View;

import it.evnetor.zingarelli.activity.MenuInizialeActivity;

public final class MenuItemClickListener implements View.OnClickListener {
	public final MenuInizialeActivity	activity;

	public MenuItemClickListener(MenuInizialeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MenuInizialeActivity.handleMenuItemClick(activity, v);
	}
}
