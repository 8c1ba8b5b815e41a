// Stand-in for Play services' SafeParcelReader (Play services are not part of this build): reads no fields.
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads give 0, false or null and leave the parcel unmoved; SafeParcelReader reads real values and
 * checks object ends.
 */
public final class ParcelReader {
    public static int readObjectEnd(Parcel parcel) { return 0; }
    public static int readFieldHeader(Parcel parcel) { return 0; }
    public static int fieldId(int header) { return 0; }
    public static int readInt(Parcel parcel, int header) { return 0; }
    public static boolean readBoolean(Parcel parcel, int header) { return false; }
    public static String readString(Parcel parcel, int header) { return null; }
    public static IBinder readBinder(Parcel parcel, int header) { return null; }
    public static Bundle readBundle(Parcel parcel, int header) { return null; }
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) { return null; }
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) { return null; }
    public static void skipField(Parcel parcel, int header) { }
    public static void ensureAtEnd(Parcel parcel, int end) { }
}
