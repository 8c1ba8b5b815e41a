package com.actionbarsherlock.view;

/**
 * Stand-in for ActionBarSherlock's MenuInflater (see SherlockFragmentActivity): the platform's menu
 * inflater filling a stand-in Menu.
 */
public class MenuInflater {

  public final android.view.MenuInflater inflater;

  public MenuInflater(android.view.MenuInflater inflater) {
    this.inflater = inflater;
  }

  public void inflate(int menuRes, Menu menu) {
    inflater.inflate(menuRes, menu.menu);
  }
}
