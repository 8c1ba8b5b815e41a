package app.core;

public final class HandlerConfig {
	public static final HandlerConfig DEFAULT;
	public final StorageMetrics storageMetrics;

	static {
		// Built with no storage metrics set, so DEFAULT's storage metrics are null.
		DEFAULT = builder().build();
	}

	public HandlerConfig(final StorageMetrics storageMetrics) {
		this.storageMetrics = storageMetrics;
	}

	public static Builder builder() {
		return new Builder();
	}

	public StorageMetrics getStorageMetrics() {
		return this.storageMetrics;
	}

	public static final class Builder {
		public StorageMetrics storageMetrics;

		public Builder() {
			this.storageMetrics = null;
		}

		public HandlerConfig build() {
			return new HandlerConfig(this.storageMetrics);
		}

		/**
		 * Returns the builder for chaining. Each build() makes a new config holding the current
		 * storage metrics.
		 */
		public Builder setStorageMetrics(final StorageMetrics storageMetrics) {
			this.storageMetrics = storageMetrics;
			return this;
		}
	}
}
