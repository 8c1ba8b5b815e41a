package com.actionbarsherlock.app;

/**
 * Stand-in for ActionBarSherlock's SherlockActivity (the library is built on the pre-AndroidX support
 * library and can't host the AndroidX fragments of these screens). An Activity with the platform's
 * own action bar.
 */
public class SherlockActivity extends android.app.Activity {
}
