/*
 * Receives an image move's x and y offsets through onMove.
 */
package app.core;

/** Steps of a {@link MoveAnimator}. */
public interface MoveCallback {
  void onMove(float x, float y);
}
