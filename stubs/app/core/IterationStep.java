// Stand-in for the datatransport retry step (the datatransport runtime is not part of this build).
package app.core;

import java.io.IOException;

public interface IterationStep { Object apply(Object input) throws IOException; }
