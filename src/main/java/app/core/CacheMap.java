package app.core;

import java.util.HashMap;

/**
 * Lookup cache of VersionedParcel (method and parcelizer by name).
 */
public class CacheMap extends HashMap {
}
