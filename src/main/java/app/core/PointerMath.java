/*
 * Computes the distance and midpoint of pointers 0 and 1, so the event must carry at least two
 * pointers; (0,0) and (6,8) give 10 and (3,4).
 */
package app.core;

import android.graphics.PointF;
import android.view.MotionEvent;

/** Distance and midpoint of the first two pointers of a touch event. */
public class PointerMath {

  public static float distance(MotionEvent event) {
    return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
  }

  public static void midpoint(MotionEvent event, PointF out) {
    out.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
  }
}
