// Stand-in for Play services' AbstractSafeParcelable (Play services are not part of this build).
package app.core;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() { return 0; }
}
