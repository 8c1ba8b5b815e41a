// Stand-in for Play services' Scope (Play services are not part of this build).
package com.google.android.gms.common.api;

import android.os.Parcelable;

/**
 * CREATOR stays null here, unlike Play services.
 */
public abstract class Scope implements Parcelable { public static Parcelable.Creator<Scope> CREATOR; }
