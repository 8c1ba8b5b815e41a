// Stand-in for Play services' TelemetryData (Play services are not part of this build).
package app.core;

import java.util.List;

public final class ResponseHolder {
    public final int type;
    public final List items;
    public ResponseHolder(int type, List items) {
        this.type = type;
        this.items = items;
    }
    public int getType() { return type; }
    public List getItems() { return items; }
    public void addItem(TelemetryItem item) { items.add(item); }
}
