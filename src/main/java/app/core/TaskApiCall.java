/*
 * Describes a remote call by its required features, an auto-resolve flag and a method key, and
 * leaves doExecute to subclasses. Builder collects a RemoteCall through run, plus optional
 * features and the flag, and build wraps them in a BuiltTaskApiCall. The stored RemoteCall is read
 * back through the static executeOf.
 */
package app.core;

public abstract class TaskApiCall {
    public final ApiFeature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    @Deprecated
    public TaskApiCall() {
        // With no features there is nothing to resolve, so the flag is false and the key is 0.
        features = null;
        autoResolveMissingFeatures = false;
        methodKey = 0;
    }

    public TaskApiCall(ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.features = features;
        // The flag survives only together with a feature array: null features with true give
        // false.
        this.autoResolveMissingFeatures = features != null && autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public final int getMethodKey() {
        return methodKey;
    }

    public abstract void doExecute(Api.AnyClient client, TaskCompletionSource source);

    public boolean shouldAutoResolveMissingFeatures() {
        return autoResolveMissingFeatures;
    }

    public final ApiFeature[] getFeatures() {
        return features;
    }

    public static class Builder {
        public RemoteCall execute;
        public ApiFeature[] features;
        public boolean autoResolveMissingFeatures = true;
        /**
         * Builder has no setter for methodKey, so build passes 0 unless the public field is
         * assigned.
         */
        public int methodKey = 0;

        public Builder(BuilderMarker marker) {
        }

        public static RemoteCall executeOf(Builder builder) {
            return builder.execute;
        }

        public Builder setFeatures(ApiFeature... features) {
            this.features = features;
            return this;
        }

        public TaskApiCall build() {
            // run must have supplied a non-null call before build creates anything.
            Preconditions.checkArgument(execute != null, "execute parameter required");
            return new BuiltTaskApiCall(this, features, autoResolveMissingFeatures, methodKey);
        }

        public Builder run(RemoteCall execute) {
            this.execute = execute;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }
    }
}
