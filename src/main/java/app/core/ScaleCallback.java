/*
 * Receives each zoom step as a scale plus focus coordinates, then one completion call.
 */
package app.core;

/** Steps of a {@link ZoomAnimator}. */
public interface ScaleCallback {
  void onScale(float scale, float x, float y);

  void onComplete();
}
