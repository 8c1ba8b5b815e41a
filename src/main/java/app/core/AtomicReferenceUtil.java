package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A utility class for performing useful extra operations on {@link AtomicReference} instances.
 */
public abstract class AtomicReferenceUtil {

  /**
   * Atomically sets the value referenced by {@code reference} to {@code newValue}, if the
   * current value is {@code expect}.
   *
   * @return {@code true} if the new value is set successfully; {@code false} if the current value
   *     is not equal to {@code expect}
   */
  public static boolean compareAndSet(
      AtomicReference reference, Object expect, Object newValue) {
    // compareAndSet compares by identity (==), not equals. The loop stops and returns false once
    // the value is no longer expect.
    do {
      if (reference.compareAndSet(expect, newValue)) {
        return true;
      }
    } while (reference.get() == expect);  // Retry while the current value is still expect.
    return false;
  }
}
