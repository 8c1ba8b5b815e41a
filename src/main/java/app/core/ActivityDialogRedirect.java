/*
 * Starts an activity for a result with the intent and activity given at construction; a null
 * intent makes redirect do nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public final class ActivityDialogRedirect extends DialogRedirect {

    public final Intent intent;
    public final Activity activity;

    public ActivityDialogRedirect(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void redirect() {
        if (intent != null) {
            // The result comes back to this activity's onActivityResult under request code 2.
            activity.startActivityForResult(intent, 2);
        }
    }
}
