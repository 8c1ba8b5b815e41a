// Stand-in for the datatransport ClientInfo (the datatransport runtime is not part of this build).
package app.core;

public interface ClientInfo { }
