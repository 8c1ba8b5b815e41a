// Stand-in for Play services' TelemetryData (Play services are not part of this build).
package app.core;

import java.util.List;

public final class TelemetryData {
    public final int type;
    public final List items;
    public TelemetryData(int type, List items) {
        this.type = type;
        this.items = items;
    }
    public int getType() { return type; }
    public List getItems() { return items; }
    public void addItem(TelemetryItem item) { items.add(item); }
}
