package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options that come with a connection; it carries no values.
 */
public class ResultOptions implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<ResultOptions> CREATOR = new Creator<ResultOptions>() {
        public ResultOptions createFromParcel(Parcel in) {
            return new ResultOptions();
        }

        public ResultOptions[] newArray(int size) {
            return new ResultOptions[size];
        }
    };
}
