package com.actionbarsherlock.app;

/**
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity (the library is built on the pre-AndroidX support
 * library and can't host the AndroidX fragments of these screens). A FragmentActivity with the platform's
 * own action bar.
 */
public class SherlockFragmentActivity extends androidx.fragment.app.FragmentActivity {
}
