// Stand-in for Play services' sign-in account (Play services are not part of this build).
package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;

/**
 * Abstract here; Play services' account class is concrete.
 */
public abstract class GoogleSignInAccount implements Parcelable { }
