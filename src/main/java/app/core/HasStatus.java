package app.core;

import com.google.android.gms.common.api.Status;

/**
 * An object that can provide a {@link Status}.
 */
public interface HasStatus {
    /**
     * Returns the Status that this object reports.
     */
    Status getStatus();
}
