// Stand-in for the datatransport Clock (the datatransport runtime is not part of this build).
package app.core;

public interface Clock { }
