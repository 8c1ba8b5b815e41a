/*
 * Immutable pair of a long value and a drop reason, created through a mutable Builder. DEFAULT is
 * what an untouched builder produces: value 0 and REASON_UNKNOWN. Reason carries an explicit
 * numeric code returned through NumberedEnum, so its numbers do not depend on the order the
 * constants are declared in.
 */
package app.core;

/**
 * The class that represents information on dropped message payloads.
 */
@SuppressWarnings("ALL")
public final class DropInfo {

    /**
     * Built during class initialisation from the Builder defaults, so changing those defaults also
     * changes DEFAULT.
     */
    public static final DropInfo DEFAULT = DropInfo.builder().build();

    public final long value;
    public final Reason reason;

    public DropInfo(long value, Reason reason) {
        this.value = value;
        this.reason = reason;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getValue() {
        return  value;
    }

    /** The reason why we dropped the payloads. */
    public Reason getReason() {
        return  reason;
    }

    public static final class Builder {

        public long value;
        public Reason reason;

        /**
         * These defaults let build succeed without any setter being called.
         */
        public Builder() {
            value = 0;
            reason = Reason.REASON_UNKNOWN;
        }

        /**
         * Sets value.
         *
         * See {@link DropInfo#getValue()} for more information.
         */
        public Builder setValue(long value) {
            this.value = value;
            return this;
        }

        /**
         * Sets reason.
         *
         * See {@link DropInfo#getReason()} for more information.
         */
        public Builder setReason(Reason reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Each call creates a new DropInfo from the builder's current fields, so one builder can
         * produce several instances.
         */
        public DropInfo build() {
            return new DropInfo(value, reason);
        }
    }

    public enum Reason implements NumberedEnum {
        REASON_UNKNOWN(0),

        MESSAGE_TOO_OLD(1),

        CACHE_FULL(2),

        PAYLOAD_TOO_BIG(3),

        /** Dropped after reached max number of retries. */
        MAX_RETRIES_REACHED(4),

        INVALID_PAYLOD(5),

        /** Failed to sent due to server errors. */
        SERVER_ERROR(6);

        /**
         * This, not ordinal(), is what getNumber returns, so existing constants should keep their
         * codes when new ones are added.
         */
        public final int code;

        Reason(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return code;
        }
    }
}
