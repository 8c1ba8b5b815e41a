/*
 * Wraps one Map reference, fixed at construction.
 */
package app.core;

import java.util.Map;

public class MapHolder {
    public final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }
}
