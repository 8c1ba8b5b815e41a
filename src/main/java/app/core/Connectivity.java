/*
 * Reports whether the device has a connected network and whether Wi-Fi is connected or switched
 * on, and can switch Wi-Fi on or off. It asks the system services for their managers again on
 * every call.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Network and Wi-Fi state of the device.
 */
public class Connectivity {

    public Context context;

    public Connectivity(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        // With no active network the result is null, which counts as not connected.
        NetworkInfo info = getManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = getManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public boolean isWifiEnabled() {
        return getWifi().isWifiEnabled();
    }

    /**
     * Since Android 10 the system ignores this for ordinary apps.
     */
    public void setWifiEnabled(boolean enabled) {
        getWifi().setWifiEnabled(enabled);
    }

    public ConnectivityManager getManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public WifiManager getWifi() {
        // The application context keeps the Wi-Fi manager from holding a shorter-lived context
        // such as an activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
