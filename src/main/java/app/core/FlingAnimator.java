/*
 * Drives a fling as a per-frame animation: update turns the current velocity into a displacement
 * for the elapsed milliseconds, decays the velocity by factor, and reports the move to the
 * listener. It returns true while either axis still exceeds threshold, and onComplete fires in the
 * step that returns false.
 */
package app.core;

import com.polites.android.Animation;
import com.polites.android.GestureImageView;

/**
 * Moves the image on after a fling: each step moves by velocity (px/s) times the step time, and the
 * velocity decays until it drops below a threshold.
 */
public class FlingAnimator implements Animation {

  public float velocityX;
  public float velocityY;
  public float factor = 0.95f;
  public float threshold = 10.0f;
  public FlingCallback listener;

  @Override
  public boolean update(GestureImageView view, long time) {
    // Example: 16 ms at velocityX 1000 gives dx 16 px; velocityX then becomes 950, still above 10.
    float seconds = time / 1000.0f;
    float dx = velocityX * seconds;
    float dy = velocityY * seconds;
    velocityX *= factor;
    velocityY *= factor;
    // Tested on the decayed velocity, so the step that ends the fling still reports its move
    // before onComplete.
    boolean active = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
    if (listener != null) {
      listener.onMove(dx, dy);
      if (!active) {
        listener.onComplete();
      }
    }
    return active;
  }

  public void setVelocityX(float velocityX) {
    this.velocityX = velocityX;
  }

  public void setVelocityY(float velocityY) {
    this.velocityY = velocityY;
  }

  public void setListener(FlingCallback listener) {
    this.listener = listener;
  }
}
