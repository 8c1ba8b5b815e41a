/*
 * WebView that wraps each client passed to setWebViewClient, so that after the client's own
 * onPageFinished the current listener's onPageRendered runs.
 */
package app.core;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * One entry page of the pager: a WebView that tells its listener each time a page it loaded is
 * finished.
 */
public class DictionaryPage extends WebView {
	public OnPageRenderedListener listener;

	public DictionaryPage(Activity activity) {
		super(activity);
	}

	public void setOnPageRenderedListener(OnPageRenderedListener listener) {
		this.listener = listener;
	}

	@Override
	public void setWebViewClient(final WebViewClient client) {
		// Only URL overrides and page-finished events reach the given client; its other callbacks
		// are not forwarded, and a null client throws on the first forwarded call.
		super.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return client.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				client.onPageFinished(view, url);
				if (listener != null) {
					listener.onPageRendered();
				}
			}
		});
	}

	public interface OnPageRenderedListener {
		void onPageRendered();
	}
}
