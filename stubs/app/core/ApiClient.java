// Stand-in for Play services' per-API client (Play services are not part of this build).
package app.core;

public class ApiClient { }
