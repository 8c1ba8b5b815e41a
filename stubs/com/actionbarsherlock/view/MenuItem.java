package com.actionbarsherlock.view;

/**
 * Stand-in for ActionBarSherlock's MenuItem (see SherlockFragmentActivity): a platform menu item.
 */
public class MenuItem {

  /**
   * Only the id is passed on; ActionBarSherlock's MenuItem is an interface.
   */
  public final android.view.MenuItem item;

  public MenuItem(android.view.MenuItem item) {
    this.item = item;
  }

  public int getItemId() {
    return item.getItemId();
  }
}
