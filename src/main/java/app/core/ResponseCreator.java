/*
 * Parcelable creator that rebuilds a ParcelableResult from a field-tagged parcel. It reads the
 * object header to get an end position, then walks the field headers. Field 1 is read as the int
 * code, field 2 as an AuthAccountRequest, and any other id is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int validateObjectHeader = ParcelUtils.validateObjectHeader(parcel);
      // Fields that are absent keep these defaults: code 0 and a null request.
      int code = 0;
      AuthAccountRequest request = null;
      // The value returned by the header check bounds this loop and is checked again after it.
      while (parcel.dataPosition() < validateObjectHeader) {
         int readHeader = ParcelUtils.readHeader(parcel);
         int fieldId = ParcelUtils.getFieldId(readHeader);
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelUtils.skipUnknownField(parcel, readHeader);
            } else request = (AuthAccountRequest) ParcelUtils.createParcelable(parcel, readHeader, AuthAccountRequest.CREATOR);
         } else code = ParcelUtils.readInt(parcel, readHeader);
      }
      // Run once the loop stops, against the same end position, before the result is built.
      ParcelUtils.ensureAtEnd(parcel, validateObjectHeader);
      return new ParcelableResult(code, request);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelableResult[size];
   }
}
