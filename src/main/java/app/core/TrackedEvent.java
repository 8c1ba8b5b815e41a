/*
 * Abstract value type for a tracked event whose concrete builder is TrackedEventValue.Builder. The
 * payload is given either as raw bytes or as text: fromBytes and fromString return a builder with
 * that field already set. The timestamp, duration, start time, count and network info are left for
 * the caller to set before build.
 */
package app.core;

/**
 * A single tracked event, built through {@link Builder}.
 */
@SuppressWarnings("ALL")
public abstract class TrackedEvent {

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    public abstract long getTimestamp();

    /**
     * Boxed, so unlike the long fields the count can be left null.
     */
    public abstract Integer getCount();

    public abstract long getDuration();

    public abstract long getStartTime();

    public abstract byte[] getRawBytes();

    public abstract String getText();

    public static Builder builder() {
        return new TrackedEventValue.Builder();
    }

    public static Builder fromBytes(byte[] data) {
        return builder().setRawBytes(data);
    }

    public static Builder fromString(String data) {
        return builder().setText(data);
    }

    public abstract static class Builder {

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo value);

        public abstract Builder setTimestamp(long value);

        public abstract Builder setCount(Integer value);

        public abstract Builder setDuration(long value);

        public abstract Builder setStartTime(long value);

        public abstract Builder setRawBytes(byte[] value);

        public abstract Builder setText(String value);

        public abstract TrackedEvent build();

    }

}
