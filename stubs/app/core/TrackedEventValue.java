// Stand-in for the datatransport generated LogEvent (the datatransport runtime is not part of this build): holds what its builder set.
package app.core;

public final class TrackedEventValue extends TrackedEvent {
    public NetworkConnectionInfo networkConnectionInfo;
    public long timestamp;
    public Integer count;
    public long duration;
    public long startTime;
    public byte[] rawBytes;
    public String text;
    public NetworkConnectionInfo getNetworkConnectionInfo() { return networkConnectionInfo; }
    public long getTimestamp() { return timestamp; }
    public Integer getCount() { return count; }
    public long getDuration() { return duration; }
    public long getStartTime() { return startTime; }
    public byte[] getRawBytes() { return rawBytes; }
    public String getText() { return text; }
    public static final class Builder extends TrackedEvent.Builder {
        public final TrackedEventValue value = new TrackedEventValue();
        public Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo) { value.networkConnectionInfo = networkConnectionInfo; return this; }
        public Builder setTimestamp(long timestamp) { value.timestamp = timestamp; return this; }
        public Builder setCount(Integer count) { value.count = count; return this; }
        public Builder setDuration(long duration) { value.duration = duration; return this; }
        public Builder setStartTime(long startTime) { value.startTime = startTime; return this; }
        public Builder setRawBytes(byte[] rawBytes) { value.rawBytes = rawBytes; return this; }
        public Builder setText(String text) { value.text = text; return this; }
        /**
         * Returns the builder's one mutable value unchecked, unlike AutoValue, which throws
         * IllegalStateException on missing required properties and builds a fresh immutable value
         * each call.
         */
        public TrackedEvent build() { return value; }
    }
}
