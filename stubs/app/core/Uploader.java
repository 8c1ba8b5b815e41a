// Stand-in for the datatransport Uploader (the datatransport runtime is not part of this build): uploads nothing.
package app.core;

public class Uploader {
    public static Object create(Uploader uploader, TransportContext context, long seed) { return null; }
}
