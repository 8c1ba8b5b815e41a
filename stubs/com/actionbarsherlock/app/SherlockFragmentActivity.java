package com.actionbarsherlock.app;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity (the library is built on the pre-AndroidX support
 * library and can't host the AndroidX fragments of these screens). A FragmentActivity with the platform's
 * own action bar; the platform's options menu calls are handed on as the library's Menu and MenuItem.
 */
public class SherlockFragmentActivity extends androidx.fragment.app.FragmentActivity {

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    return onCreateOptionsMenu(new Menu(menu));
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem item) {
    return onOptionsItemSelected(new MenuItem(item));
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  public ActionBar getSupportActionBar() {
    return new ActionBar(getActionBar());
  }

  public MenuInflater getSupportMenuInflater() {
    return new MenuInflater(getMenuInflater());
  }
}
