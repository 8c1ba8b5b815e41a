// Stand-in for the datatransport generated LogRequest (the datatransport runtime is not part of this build): holds what its builder set.
package app.core;

import java.util.List;

public final class JobRequestValue extends JobRequest {
    public String jobId;
    public List conditions;
    public QosTier qosTier;
    public long timeout;
    public Integer attempts;
    public long period;
    public ClientInfo clientInfo;
    public String getJobId() { return jobId; }
    public List getConditions() { return conditions; }
    public QosTier getQosTier() { return qosTier; }
    public long getTimeout() { return timeout; }
    public Integer getAttempts() { return attempts; }
    public long getPeriod() { return period; }
    public ClientInfo getClientInfo() { return clientInfo; }
    public static final class Builder extends JobRequest.Builder {
        public final JobRequestValue value = new JobRequestValue();
        public Builder setJobId(String jobId) { value.jobId = jobId; return this; }
        public Builder setConditions(List conditions) { value.conditions = conditions; return this; }
        public Builder setQosTier(QosTier qosTier) { value.qosTier = qosTier; return this; }
        public Builder setTimeout(long timeout) { value.timeout = timeout; return this; }
        public Builder setAttempts(Integer attempts) { value.attempts = attempts; return this; }
        public Builder setPeriod(long period) { value.period = period; return this; }
        public Builder setClientInfo(ClientInfo clientInfo) { value.clientInfo = clientInfo; return this; }
        /**
         * Returns the builder's one mutable value unchecked, unlike AutoValue, which throws
         * IllegalStateException on missing required properties and builds a fresh immutable value.
         */
        public JobRequest build() { return value; }
    }
}
