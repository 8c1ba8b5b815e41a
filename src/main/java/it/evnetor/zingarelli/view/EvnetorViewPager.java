/*
 * Wraps page selection so the listener learns which page was selected, whether the four-argument
 * setCurrentItem caused it, and the reason given there.
 */
package it.evnetor.zingarelli.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.core.TextEntry;
import app.core.SearchModel;

/**
 * Pager of the entry pages: tells its listener which page is shown, and whether the change came from
 * the program (the page was made visible on purpose) or from a swipe or the previous/next buttons.
 */
public class EvnetorViewPager extends ViewPager {
	public OnLemmaScrolledListener listener;
	public boolean programmatic = false;
	public SearchModel.ChangeReason reason = SearchModel.ChangeReason.COMPONENTSLIDE;

	public EvnetorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (listener != null) {
					listener.onLemmaScrolled(position, programmatic, reason);
				}
			}
		});
	}

	public void setOnLemmaScrolledListener(OnLemmaScrolledListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item, boolean smoothScroll, TextEntry lemma, SearchModel.ChangeReason reason) {
		// ViewPager calls onPageSelected from inside setCurrentItem, so the flag and reason are
		// set around that call. The finally block resets them even on failure, so later swipes are
		// reported as COMPONENTSLIDE again.
		programmatic = true;
		this.reason = reason;
		try {
			setCurrentItem(item, smoothScroll);
		} finally {
			programmatic = false;
			this.reason = SearchModel.ChangeReason.COMPONENTSLIDE;
		}
	}

	public interface OnLemmaScrolledListener {
		void onLemmaScrolled(int position, boolean isPageVisible, SearchModel.ChangeReason reason);
	}
}
