/*
 * Tracks a segment both as two points and as polar angle in radians and length; each update method
 * converts one form into the other and must be called after changing the form it reads. Example:
 * start (0,0) and end (3,4) give length 5 and angle about 0.927, and updateEnd then rebuilds (3,4)
 * up to float rounding.
 */
package app.core;

import android.graphics.PointF;
import android.view.MotionEvent;

/** A line from start to end, kept as points and as angle and length. */
public class PointerTracker {

  public final PointF start = new PointF();
  public final PointF end = new PointF();
  public float angle;
  public float length;

  /** Start at the first pointer, end at the second. */
  public void setFromEvent(MotionEvent event) {
    start.set(event.getX(0), event.getY(0));
    end.set(event.getX(1), event.getY(1));
  }

  public void updateLength() {
    length = (float) Math.hypot(end.x - start.x, end.y - start.y);
  }

  public void updateAngle() {
    angle = (float) Math.atan2(end.y - start.y, end.x - start.x);
  }

  /** End from start, angle and length. */
  public void updateEnd() {
    end.set(start.x + length * (float) Math.cos(angle), start.y + length * (float) Math.sin(angle));
  }

  public void setStart(PointF p) {
    start.set(p.x, p.y);
  }

  public void setEnd(PointF p) {
    end.set(p.x, p.y);
  }
}
