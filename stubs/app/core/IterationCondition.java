// Stand-in for the datatransport RetryStrategy (the datatransport runtime is not part of this build).
package app.core;

public interface IterationCondition { Object next(Object input, Object result); }
