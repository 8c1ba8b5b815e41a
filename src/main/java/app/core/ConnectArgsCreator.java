/*
 * Turns ConnectArgs into a parcel and back for Android's Parcelable machinery. write opens a
 * frame, writes each field under a numeric id and then closes the frame. createFromParcel reads
 * the frame's end, then reads field headers in a loop and dispatches on the id, so the order of
 * fields in the parcel does not matter. Fields missing from the parcel keep default values, and
 * all values go to the ConnectArgs constructor in one call. newArray gives the framework a typed
 * array.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

/**
 * Writes and reads ConnectArgs as a framed parcel of numbered fields. write and createFromParcel
 * must use the same ids; id 9 is not used.
 */
public final class ConnectArgsCreator implements android.os.Parcelable.Creator {
    
    /**
     * The field ids are the wire format, so renumbering breaks parcels written by the other side.
     * beginHeader/finishHeader frame the object so the reader can find its end.
     */
    public static void write(ConnectArgs arg, Parcel parcel, int flags) {
        // header is kept so that finishObjectHeader, called after the last field, can close this
        // object's frame.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, arg.version);
        SafeParcelWriter.writeInt(parcel, 2, arg.serviceId);
        SafeParcelWriter.writeInt(parcel, 3, arg.apiLevel);
        SafeParcelWriter.writeString(parcel, 4, arg.packageName, false);
        SafeParcelWriter.writeBinder(parcel, 5, arg.binder, false);
        // flags goes on to the array and parcelable writers (ids 6, 8, 10 and 11), so nested
        // objects are written with the caller's flags.
        SafeParcelWriter.writeTypedArray(parcel, 6, arg.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, arg.bundle, false);
        SafeParcelWriter.writeParcelable(parcel, 8, arg.account, flags, false);
        // The ids jump from 8 to 10; a new field needs an id not used yet, such as 16, and must be
        // read back under that same id in createFromParcel.
        SafeParcelWriter.writeTypedArray(parcel, 10, arg.optionalFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, arg.requiredFeatures, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, arg.legacy);
        SafeParcelWriter.writeInt(parcel, 13, arg.flags);
        SafeParcelWriter.writeBoolean(parcel, 14, arg.enabled);
        // Written through getRootPath(), not a field, and read back as field 15.
        SafeParcelWriter.writeString(parcel, 15, arg.getRootPath(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel arg) {
        Scope[] scopeArray;
        // End offset of this object; fields are read until dataPosition reaches it.
        int end = ParcelReader.readObjectEnd(arg);
        int versionCode = 0;
        int serviceId = 0;
        int apiLevel = 0;
        String packageName = null;
        IBinder binder = null;
        // Defaults for absent fields: empty scope and feature arrays, an empty Bundle, zeros,
        // false and nulls.
        scopeArray = ConnectArgs.EMPTY_SCOPES;
        ApiFeature[] featureArray = ConnectArgs.EMPTY_FEATURES;
        // A fresh Bundle per call, so two parsed objects without id 7 never share one extras
        // instance.
        Bundle extras = new Bundle();
        Account account = null;
        ApiFeature[] requiredFeatures = featureArray;
        boolean legacy = false;
        int flags = 0;
        boolean enabled = false;
        String rootPath = null;

        // Both feature locals start as EMPTY_FEATURES. Id 10 fills optionalFeatures and id 11 fills
        // requiredFeatures, and they are passed to the constructor in that order.
        ApiFeature[] optionalFeatures = featureArray;
        // An id seen twice is read twice, and the later value wins.
        while (arg.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(arg);
            // E.g. a parcel holding only ids 1 and 4 sets versionCode and packageName, and every
            // other argument keeps its default from above.
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(arg, header);
                    break;
                case 2:
                    serviceId = ParcelReader.readInt(arg, header);
                    break;
                case 3:
                    apiLevel = ParcelReader.readInt(arg, header);
                    break;
                case 4:
                    packageName = ParcelReader.readString(arg, header);
                    break;
                case 5:
                    binder = ParcelReader.readBinder(arg, header);
                    break;
                case 6:
                    scopeArray = (Scope[]) ParcelReader.readTypedArray(arg, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = ParcelReader.readBundle(arg, header);
                    break;
                case 8:
                    account = (Account) ParcelReader.readParcelable(arg, header, Account.CREATOR);
                    break;
                case 10:
                    optionalFeatures = (ApiFeature[]) ParcelReader.readTypedArray(arg, header, ApiFeature.CREATOR);
                    break;
                case 11:
                    requiredFeatures = (ApiFeature[]) ParcelReader.readTypedArray(arg, header, ApiFeature.CREATOR);
                    break;
                case 12:
                    legacy = ParcelReader.readBoolean(arg, header);
                    break;
                case 13:
                    flags = ParcelReader.readInt(arg, header);
                    break;
                case 14:
                    enabled = ParcelReader.readBoolean(arg, header);
                    break;
                case 15:
                    rootPath = ParcelReader.readString(arg, header);
                    break;
                // Unknown ids are skipped, so a writer with extra fields still parses.
                default:
                    ParcelReader.skipField(arg, header);
                    break;
            }
        }
        // Runs after every field is consumed, checking the position against the recorded end.
        ParcelReader.ensureAtEnd(arg, end);
        // Argument order must match the ConnectArgs constructor: versionCode from id 1 goes first,
        // rootPath from id 15 goes last.
        return new ConnectArgs(versionCode, serviceId, apiLevel, packageName, binder, scopeArray, extras, account, optionalFeatures, requiredFeatures, legacy, flags, enabled, rootPath);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConnectArgs[size];
    }
}
