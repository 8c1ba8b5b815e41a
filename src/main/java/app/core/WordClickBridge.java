package app.core;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Class for handling click events in the WebView
 */
public class WordClickBridge {
    public Context context;
    public WordClickListener listener;
    
    public interface WordClickListener {
        void searchWord(String word);
    }
    
    public WordClickBridge(Context context, WordClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    // Handle word click from JavaScript
    @JavascriptInterface
    public void onWordClicked(final String word) {
       
        if (listener != null && word != null) {
            // Skip words of two characters or fewer
            if (word.length() > 2) {
                // Notify the listener
                listener.searchWord(word);
            }
        }
    }
}
