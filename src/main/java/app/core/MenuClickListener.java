/*
 * Click listener that passes every click, with its view, to MenuInizialeActivity.handleMenuClick
 * for the activity given to the constructor.
 */
package app.core;

import android.view.View;

import it.evnetor.zingarelli.activity.MenuInizialeActivity;

public final class MenuClickListener implements View.OnClickListener {
	public final MenuInizialeActivity	activity;

	public MenuClickListener(MenuInizialeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MenuInizialeActivity.handleMenuClick(activity, v);
	}
}
