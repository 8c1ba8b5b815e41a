package app.core;

import android.content.Intent;

public final class N3 extends O3 {

    public final Intent abbarbicata;
    public final nova accorgimenti;

    public N3(Intent intent, nova activity, int requestCode) {
        super();
        this.abbarbicata = intent;
        this.accorgimenti = activity;
    }

    @Override
    public final void abbarbicata() {
        if (abbarbicata != null) {
            accorgimenti.startActivityForResult(abbarbicata, 2);
        }
    }
}
