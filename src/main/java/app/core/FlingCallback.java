/*
 * Receives each fling step's offset, then one call when it stops.
 */
package app.core;

/** Steps of a {@link FlingAnimator}. */
public interface FlingCallback {
  void onMove(float x, float y);

  void onComplete();
}
