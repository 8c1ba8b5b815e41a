/*
 * Holds an account, a sign-in account, a request id and a format version, and writes them into a
 * Parcel as one safe-parcel object with field ids 1 to 4, while CREATOR handles the reading side.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AuthAccountRequest>  CREATOR  = new AuthAccountRequestCreator();
  public final Account                            account;
  public final GoogleSignInAccount                signInAccount;
  public final int                                version;
  public final int                                requestId;

  public AuthAccountRequest(int version, Account account, int requestId, GoogleSignInAccount signInAccount) {
    this.version = version;
    this.account = account;
    this.requestId = requestId;
    this.signInAccount = signInAccount;
  }

  public AuthAccountRequest(Account account, int requestId, GoogleSignInAccount signInAccount) {
    // This shorter constructor always sets the version to 2.
    this(2, account, requestId, signInAccount);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here has to be handed to finishObjectHeader once every field is
    // written, which closes the object around fields 1 to 4.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.version);
    SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
    SafeParcelWriter.writeInt(parcel, 3, this.requestId);
    SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
