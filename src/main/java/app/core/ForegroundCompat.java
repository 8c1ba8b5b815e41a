/*
 * Forwards to the Service.startForeground overload that takes a foreground service type; it checks
 * nothing, so the caller must guard it by API level.
 */
package app.core;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundCompat {
    /**
     * Requires API level 29. Type takes a ServiceInfo FOREGROUND_SERVICE_TYPE_ constant.
     */
    public static void startForeground(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
