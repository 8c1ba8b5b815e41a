// Stand-in for Play services' SafeParcelReader (Play services are not part of this build): reads no fields.
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads give 0 or null and leave the parcel unmoved; SafeParcelReader reads real values and checks
 * headers and object ends.
 */
public final class ParcelUtils {
    public static int validateObjectHeader(Parcel parcel) { return 0; }
    public static int validateHeader(Parcel parcel) { return 0; }
    public static int readHeader(Parcel parcel) { return 0; }
    public static int getFieldId(int header) { return 0; }
    public static void skipUnknownField(Parcel parcel, int header) { }
    public static void skipField(Parcel parcel, int header) { }
    public static int readInt(Parcel parcel, int header) { return 0; }
    public static Bundle readBundle(Parcel parcel, int header) { return null; }
    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator creator) { return null; }
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) { return null; }
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) { return null; }
    public static void ensureAtEnd(Parcel parcel, int end) { }
}
