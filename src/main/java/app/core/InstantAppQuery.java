package app.core;

import android.content.pm.PackageManager;

public abstract class InstantAppQuery {

  /** Returns true if the app is running as an Instant App. */
  public static boolean isInstantApp(PackageManager pm) {
    return pm.isInstantApp();
  }
}
