package app.core;

/**
 * The TrackedEvent that its Builder makes: the values as they were set.
 */
public final class TrackedEventValue extends TrackedEvent {
    public final EventMode mode;
    public final long timestamp;
    public final Integer count;
    public final long duration;
    public final long startTime;
    public final byte[] rawBytes;
    public final String text;

    public TrackedEventValue(Builder builder) {
        mode = builder.mode;
        timestamp = builder.timestamp;
        count = builder.count;
        duration = builder.duration;
        startTime = builder.startTime;
        rawBytes = builder.rawBytes;
        text = builder.text;
    }

    @Override
    public EventMode getMode() {
        return mode;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public byte[] getRawBytes() {
        return rawBytes;
    }

    @Override
    public String getText() {
        return text;
    }

    public static final class Builder extends TrackedEvent.Builder {
        public EventMode mode;
        public long timestamp;
        public Integer count;
        public long duration;
        public long startTime;
        public byte[] rawBytes;
        public String text;

        @Override
        public Builder setMode(EventMode value) {
            mode = value;
            return this;
        }

        @Override
        public Builder setTimestamp(long value) {
            timestamp = value;
            return this;
        }

        @Override
        public Builder setCount(Integer value) {
            count = value;
            return this;
        }

        @Override
        public Builder setDuration(long value) {
            duration = value;
            return this;
        }

        @Override
        public Builder setStartTime(long value) {
            startTime = value;
            return this;
        }

        @Override
        public Builder setRawBytes(byte[] value) {
            rawBytes = value;
            return this;
        }

        @Override
        public Builder setText(String value) {
            text = value;
            return this;
        }

        @Override
        public TrackedEvent build() {
            return new TrackedEventValue(this);
        }
    }
}
