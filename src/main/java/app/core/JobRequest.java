/*
 * Abstract value type for a job request whose concrete builder comes from JobRequestValue.Builder.
 * Callers get a builder from builder(), chain setters, and call build(); withJobId and
 * setAttemptCount are thin aliases that forward to the abstract setters.
 */
package app.core;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class JobRequest {

    public abstract String getJobId();

    public abstract List getConditions();

    public abstract QosTier getQosTier();

    public abstract long getTimeout();

    /**
     * Boxed Integer, unlike the long fields, so an attempt count can be absent.
     */
    public abstract Integer getAttempts();

    public abstract long getPeriod();

    public abstract ClientInfo getClientInfo();

    public static Builder builder() {
        return new JobRequestValue.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setJobId(String value);

        /**
         * Same as {@link #setJobId(String)}.
         */
        public Builder withJobId(String value) {
            return setJobId(value);
        }

        public abstract Builder setConditions(List conditions);

        public abstract Builder setQosTier(QosTier value);

        public abstract Builder setTimeout(long value);

        public abstract Builder setAttempts(Integer value);

        /**
         * Same as {@link #setAttempts(Integer)}, for a primitive int.
         */
        public Builder setAttemptCount(int value) {
            // The int is autoboxed into an Integer, so this path never sets the attempts to null.
            return setAttempts(value);
        }

        public abstract Builder setPeriod(long value);

        public abstract Builder setClientInfo(ClientInfo value);

        public abstract JobRequest build();
    }
}
