// Stand-in for Play services' ConnectionTelemetryConfiguration (Play services are not part of this build).
package app.core;

import android.os.Parcelable;

/**
 * CREATOR stays null here, while the Play services class supplies a creator that rebuilds it from
 * a parcel.
 */
public abstract class ResultOptions implements Parcelable { public static Parcelable.Creator<ResultOptions> CREATOR; }
