// Stand-in for Play services' SafeParcelWriter (Play services are not part of this build): writes nothing.
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Leaves the parcel empty; SafeParcelWriter writes each field with its header and fills in the
 * object length at finishObjectHeader.
 */
public final class SafeParcelWriter {
    public static int beginObjectHeader(Parcel parcel) { return 0; }
    public static void finishObjectHeader(Parcel parcel, int start) { }
    public static void writeInt(Parcel parcel, int id, int value) { }
    public static void writeBoolean(Parcel parcel, int id, boolean value) { }
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) { }
    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) { }
    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) { }
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) { }
    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags, boolean writeNull) { }
}
