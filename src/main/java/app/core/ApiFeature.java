package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named API feature with its version, as it travels in a parcel.
 */
public class ApiFeature implements Parcelable {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeLong(version);
    }

    public static final Creator<ApiFeature> CREATOR = new Creator<ApiFeature>() {
        public ApiFeature createFromParcel(Parcel in) {
            return new ApiFeature(in.readString(), in.readLong());
        }

        public ApiFeature[] newArray(int size) {
            return new ApiFeature[size];
        }
    };
}
