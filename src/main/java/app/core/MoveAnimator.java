/*
 * Only stores the listener; no method here reads it back.
 */
package app.core;

/** Holds the listener of an image move; nothing starts it. */
public class MoveAnimator {

  public MoveCallback listener;

  public void setListener(MoveCallback listener) {
    this.listener = listener;
  }
}
