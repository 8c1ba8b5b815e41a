/*
 * Records the velocities of the most recent fling for later reading through the getters. onFling
 * returns true so the detector treats the fling as consumed, while every other gesture keeps the
 * base listener's answer.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Keeps the velocity of the last fling; only a fling is reported as handled. */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

  public float velocityX;
  public float velocityY;

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    this.velocityX = velocityX;
    this.velocityY = velocityY;
    return true;
  }

  public float getVelocityX() {
    return velocityX;
  }

  public float getVelocityY() {
    return velocityY;
  }
}
