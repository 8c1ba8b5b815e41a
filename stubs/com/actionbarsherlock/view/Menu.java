package com.actionbarsherlock.view;

/**
 * Stand-in for ActionBarSherlock's Menu (see SherlockFragmentActivity): the platform's options menu.
 */
public class Menu {

  /**
   * A class here, wrapping the platform menu; ActionBarSherlock's Menu is an interface.
   */
  public final android.view.Menu menu;

  public Menu(android.view.Menu menu) {
    this.menu = menu;
  }
}
