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

  public AuthAccountRequest(int version2, Account account2, int i, GoogleSignInAccount googleSignInAccount) {
    this.version = version2;
    this.account = account2;
    this.requestId = i;
    this.signInAccount = googleSignInAccount;
  }

  /**
   * Requests built without an explicit version are written with version 2.
   */
  public AuthAccountRequest(Account account2, int i, GoogleSignInAccount googleSignInAccount) {
    this(2, account2, i, googleSignInAccount);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int version2 = this.version;
    // Field ids 1 to 4 identify the values in the parcel. They must match the ids that CREATOR
    // reads back.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, version2);
    SafeParcelWriter.writeParcelable(parcel, 2, this.account, i, false);
    SafeParcelWriter.writeInt(parcel, 3, this.requestId);
    SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
