// Stand-in for Play services' SignInOptions (Play services are not part of this build).
package app.core;

public class SignInOptions { }
