// Stand-in for Play services' Feature (Play services are not part of this build).
package app.core;

import android.os.Parcelable;

public abstract class ApiFeature implements Parcelable { public static Parcelable.Creator<ApiFeature> CREATOR; }
