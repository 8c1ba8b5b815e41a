/*
 * Parcelable.Creator that rebuilds a ConnectionDetails from the field-tagged parcel layout.
 * validateHeader yields the end offset. The loop then reads each field header and dispatches on
 * its id: id 1 is the bundle, 2 the feature array, 3 the int value and 4 the options. Fields that
 * are absent stay null, or 0 for the int.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = ParcelUtils.validateHeader(parcel);
        Bundle bundle = null;
        ApiFeature[] features = null;
        int value = 0;
        ResultOptions options = null;
        // Fields may arrive in any order; each one read moves the data position forward until the
        // end offset is reached.
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            switch (ParcelUtils.getFieldId(header)) {
                // Unknown field ids are skipped by their encoded size, so a parcel carrying extra
                // fields still parses.
                default: {
                    ParcelUtils.skipField(parcel, header);
                    break;
                }
                case 4: {
                    options = (ResultOptions) ParcelUtils.readParcelable(parcel, header, ResultOptions.CREATOR);
                    break;
                }
                case 3: {
                    value = ParcelUtils.readInt(parcel, header);
                    break;
                }
                case 2: {
                    features = (ApiFeature[]) ParcelUtils.readTypedArray(parcel, header, ApiFeature.CREATOR);
                    break;
                }
                case 1: {
                    bundle = ParcelUtils.readBundle(parcel, header);
                    break;
                }
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new ConnectionDetails(bundle, features, value, options);
    }

    @Override
    public final Object[] newArray(final int size) {
        // Creates an array with null slots, typed to ConnectionDetails, which is what
        // createFromParcel returns.
        return new ConnectionDetails[size];
    }
}
