/*
 * Static helper that returns the accessibility delegate currently set on the given view.
 */
package app.core;

import android.view.View;

public abstract class AccessibilityDelegateHelper {
   public static View.AccessibilityDelegate getDelegate(View view) {
      return view.getAccessibilityDelegate();
   }
}
