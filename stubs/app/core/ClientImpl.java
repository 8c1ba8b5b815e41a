// Stand-in for Play services' sign-in client (Play services are not part of this build).
package app.core;

public class ClientImpl { public static int VERSION; }
