/*
 * Animates a zoom frame by frame. Each update call gets the time since the last frame and moves
 * the scale from the view's scale at the first frame towards zoom times it. It reports the new
 * scale and image position to the listener. Set zoom and the centre before the animation runs;
 * reset rearms it for another run.
 */
package app.core;

import com.polites.android.Animation;
import com.polites.android.GestureImageView;

/**
 * Zooms the image by a factor around a point over a fixed time: the point under (centerX, centerY)
 * stays where it is while the scale goes from the current one to zoom times it.
 */
public class ZoomAnimator implements Animation {

  public float zoom;
  public float centerX;
  public float centerY;
  public long length = 200;
  public long elapsed;
  public boolean firstFrame = true;
  public float startScale;
  public float startX;
  public float startY;
  public ScaleCallback listener;

  @Override
  public boolean update(GestureImageView view, long time) {
    if (firstFrame) {
      firstFrame = false;
      startScale = view.getScale();
      startX = view.getImageX();
      startY = view.getImageY();
    }
    elapsed += time;
    // Progress is clamped at 1: for example 100 of 200 ms gives ratio 0.5, and with zoom 2 that
    // makes step 1.5.
    float ratio = Math.min(1.0f, (float) elapsed / length);
    float step = 1.0f + (zoom - 1.0f) * ratio;
    if (listener != null) {
      // The image origin moves away from the centre by step. With startX 0, centerX 100 and step
      // 2, the new x is -100, so the point at 100 stays put.
      listener.onScale(startScale * step, centerX + (startX - centerX) * step,
          centerY + (startY - centerY) * step);
      if (ratio >= 1.0f) {
        listener.onComplete();
      }
    }
    // Returning false on the frame that reaches ratio 1 ends the animation; onComplete has just
    // been sent on that same frame.
    return ratio < 1.0f;
  }

  public void reset() {
    firstFrame = true;
    elapsed = 0;
  }

  public void setZoom(float zoom) {
    this.zoom = zoom;
  }

  public void setCenterX(float centerX) {
    this.centerX = centerX;
  }

  public void setCenterY(float centerY) {
    this.centerY = centerY;
  }

  public void setListener(ScaleCallback listener) {
    this.listener = listener;
  }
}
