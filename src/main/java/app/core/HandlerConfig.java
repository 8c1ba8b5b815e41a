package app.core;

public final class HandlerConfig {
	public static final HandlerConfig DEFAULT;
	public final ViewHandler handler;

	static {
		// Built with no handler set, so DEFAULT's handler is null.
		DEFAULT = builder().build();
	}

	public HandlerConfig(final ViewHandler handler) {
		this.handler = handler;
	}

	public static Builder builder() {
		return new Builder();
	}

	public ViewHandler getHandler() {
		return this.handler;
	}

	public static final class Builder {
		public ViewHandler handler;

		public Builder() {
			this.handler = null;
		}

		public HandlerConfig build() {
			return new HandlerConfig(this.handler);
		}

		/**
		 * Returns the builder for chaining. Each build() makes a new config holding the current
		 * handler.
		 */
		public Builder setHandler(final ViewHandler handler) {
			this.handler = handler;
			return this;
		}
	}
}
