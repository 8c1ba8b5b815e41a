/*
 * A map holder subtype that only passes its backing map upward.
 */
package app.core;

import java.util.Map;

public class MapBackedValue extends MapHolder {

    public MapBackedValue(Map backingMap) {
        super(backingMap);
    }
}
