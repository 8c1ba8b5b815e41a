package app.core;

import android.app.Activity;
import android.content.Intent;

public final class ActivityDialogRedirect extends DialogRedirect {

    public final Intent abbarbicata;
    public final Activity accorgimenti;

    public ActivityDialogRedirect(Intent intent, Activity activity, int requestCode) {
        super();
        this.abbarbicata = intent;
        this.accorgimenti = activity;
    }

    @Override
    public final void redirect() {
        if (abbarbicata != null) {
            accorgimenti.startActivityForResult(abbarbicata, 2);
        }
    }
}
