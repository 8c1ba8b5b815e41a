package app.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one request's name, key, optional path, range and two lists. The dates and owner have no
 * setter here and are set only through their public fields.
 */
public class RequestInfo extends BaseEntity {

    public Date createdDate;
    public Date updatedDate;

    public Owner owner;

    public String name;
    public String key;
    public String path;
    public long[] range;

    public List items;

    public List extras;

    public Details getDetails() {
        return null;
    }

    /**
     * Leaves path null.
     */
    public RequestInfo(final String name, final String key) {
        this(name, key, null);
    }

    public RequestInfo(final String name, final String key, final String path) {
        // Both lists start empty rather than null, but the fields are public and can still be
        // replaced.
        this.items = new ArrayList();
        this.extras = new ArrayList();
        setName(name);
        setKey(key);
        setPath(path);
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the items
     */
    public List getItems() {
        return items;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public List getExtras() {
        return extras;
    }

    public String getPath() {
        return path;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    public long[] getRange() {
        return range;
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @param key the key to set
     */
    public void setKey(final String key) {
        this.key = key;
    }

    public void setRange(final long min, final long max) {
        // Always stores a fresh two-element array: index 0 is min and index 1 is max. Range stays
        // null until this is called.
        this.range = new long[] {min, max};
    }

    /**
     * @param path the path to set
     */
    public void setPath(final String path) {
        this.path = path;
    }
}
