// Stand-in for the Play services creator of AuthAccountRequest (Play services are not part of this build).
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthAccountRequestCreator implements Parcelable.Creator<AuthAccountRequest> {
    @Override
    public AuthAccountRequest createFromParcel(Parcel parcel) { return null; }
    @Override
    public AuthAccountRequest[] newArray(int size) { return new AuthAccountRequest[size]; }
}
