/*
 * Keeps a static, shared list of connection managers. unregister removes one while holding the
 * class lock, so calls from different threads do not interleave on the list.
 */
package app.core;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.conn.ClientConnectionManager;

public abstract class IdleConnectionMonitor extends Thread {

    public static final Log LOG = LogFactory.getLog(IdleConnectionMonitor.class);

    public static ArrayList monitors = new ArrayList<ClientConnectionManager>();


    public static void unregister(ClientConnectionManager manager) {
        synchronized (IdleConnectionMonitor.class) {
            monitors.remove(manager);
        }
    }
}
