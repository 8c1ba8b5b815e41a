package app.core;

import android.os.Parcelable;

/**
 * A Parcelable written with SafeParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
