// Stand-in for Play services' ArraySet of API keys (Play services are not part of this build).
package app.core;

import java.util.HashSet;

public class CompactSet extends HashSet { }
