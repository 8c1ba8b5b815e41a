package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends  AbstractSafeParcelable  {

    public final int code;

    /**
     * Instantiates a new result.
     * @param code The code
     * @param request The request
     */
    public ParcelableResult(
            int code, AuthAccountRequest request) {
        this.code = code;

        this.request = request;
    }

    public final AuthAccountRequest request;


    /**
     * Writes the result object to a SafeParcel.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // finishObjectHeader uses start to record the object's size once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // The field ids 1 for code and 2 for request define the wire layout, and the reader must
        // use the same ids.
        SafeParcelWriter.writeInt(out, 1, this.code);
        SafeParcelWriter.writeParcelable(out, 2, request, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public static final Parcelable.Creator<ParcelableResult> CREATOR =
            new ResponseCreator();

}
