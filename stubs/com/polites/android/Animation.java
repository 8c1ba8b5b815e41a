package com.polites.android;

/**
 * Stand-in for the gesture-imageview library (no registry serves it): one step of an animation that
 * {@link GestureImageView} runs; returns false when it has finished.
 */
public interface Animation {
  boolean update(GestureImageView view, long time);
}
