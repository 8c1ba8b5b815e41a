package com.polites.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.ZoomTouchListener;

/**
 * Stand-in for the gesture-imageview library (no registry serves it): an ImageView that draws its
 * image centred on (imageX, imageY) at a scale, fits it into the view when laid out, and hands its
 * touches to the {@link ZoomTouchListener} it creates for itself.
 */
public class GestureImageView extends ImageView {

  protected float scale = 1.0f;
  protected float startingScale = 1.0f;
  protected float x;
  protected float y;
  protected ZoomTouchListener touchListener;
  protected Animation animation;
  protected long lastFrame;

  protected final Runnable animator = new Runnable() {
    @Override public void run() {
      long now = SystemClock.uptimeMillis();
      boolean more = animation != null && animation.update(GestureImageView.this, now - lastFrame);
      lastFrame = now;
      redraw();
      if (more) {
        postDelayed(this, 16);
      } else {
        animation = null;
      }
    }
  };

  public GestureImageView(Context context) {
    super(context);
  }

  public GestureImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    if (getWidth() > 0) {
      setUp();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed || touchListener == null) {
      setUp();
    }
  }

  /** Fits the image into the view, centres it and creates the touch handling for this size. */
  protected void setUp() {
    int w = getImageWidth();
    int h = getImageHeight();
    if (w <= 0 || h <= 0 || getWidth() <= 0 || getHeight() <= 0) {
      return;
    }
    float fitWidth = (float) getWidth() / w;
    float fitHeight = (float) getHeight() / h;
    startingScale = Math.min(fitWidth, fitHeight);
    scale = startingScale;
    x = getCenterX();
    y = getCenterY();
    touchListener = new ZoomTouchListener(this, getWidth(), getHeight());
    touchListener.setFitWidthScale(fitWidth);
    touchListener.setFitHeightScale(fitHeight);
    touchListener.setMinScale(startingScale);
    touchListener.setMaxScale(5.0f * Math.max(fitWidth, fitHeight));
    touchListener.setMinDisplayWidth(getWidth());
    touchListener.setMinDisplayHeight(getHeight());
    setOnTouchListener(touchListener);
    redraw();
  }

  /** Back to the fitted scale and the centre. */
  public void reset() {
    animationStop();
    setUp();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable d = getDrawable();
    if (d == null) {
      return;
    }
    int w = getImageWidth();
    int h = getImageHeight();
    canvas.save();
    canvas.translate(x, y);
    canvas.scale(scale, scale);
    d.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
    d.draw(canvas);
    canvas.restore();
  }

  public int getImageWidth() {
    Drawable d = getDrawable();
    return d == null ? 0 : d.getIntrinsicWidth();
  }

  public int getImageHeight() {
    Drawable d = getDrawable();
    return d == null ? 0 : d.getIntrinsicHeight();
  }

  public float getScale() {
    return scale;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public float getImageX() {
    return x;
  }

  public float getImageY() {
    return y;
  }

  public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public int getScaledWidth() {
    return Math.round(getImageWidth() * scale);
  }

  public int getScaledHeight() {
    return Math.round(getImageHeight() * scale);
  }

  public float getCenterX() {
    return getWidth() / 2.0f;
  }

  public float getCenterY() {
    return getHeight() / 2.0f;
  }

  public int getDeviceOrientation() {
    return getResources().getConfiguration().orientation;
  }

  /** No caller sets a listener on this stand-in. */
  public Object getGestureImageViewListener() {
    return null;
  }

  /** Redraw. */
  public void redraw() {
    postInvalidate();
  }

  /** The image is landscape (or square). */
  public boolean isLandscape() {
    return getImageWidth() >= getImageHeight();
  }

  /** Starts an animation, replacing a running one. */
  public void animationStart(Animation animation) {
    animationStop();
    this.animation = animation;
    lastFrame = SystemClock.uptimeMillis();
    post(animator);
  }

  /** Stops the running animation. */
  public void animationStop() {
    removeCallbacks(animator);
    animation = null;
  }
}
