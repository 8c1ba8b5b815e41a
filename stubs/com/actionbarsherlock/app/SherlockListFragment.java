package com.actionbarsherlock.app;

/**
 * Stand-in for ActionBarSherlock's SherlockListFragment (the library is built on the pre-AndroidX support
 * library and can't host the AndroidX fragments of these screens). A ListFragment with the platform's
 * own action bar.
 */
public class SherlockListFragment extends androidx.fragment.app.ListFragment {
}
