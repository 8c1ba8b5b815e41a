package com.actionbarsherlock.app;

/**
 * Stand-in for ActionBarSherlock's ActionBar (see SherlockFragmentActivity): the platform's action bar
 * of the activity, with the members the screens call.
 */
public class ActionBar {

  public final android.app.ActionBar bar;

  public ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }

  public void setDisplayShowHomeEnabled(boolean showHome) {
    bar.setDisplayShowHomeEnabled(showHome);
  }
}
