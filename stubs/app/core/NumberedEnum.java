// Stand-in for the datatransport ProtoEnum (the datatransport runtime is not part of this build).
package app.core;

public interface NumberedEnum { int getNumber(); }
