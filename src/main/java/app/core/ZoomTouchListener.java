package app.core;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.polites.android.GestureImageView;

/**
 * Handles drag, fling, double-tap zoom and two-finger pinch on the image view. It keeps the image
 * position, which is the image centre, inside the computed bounds.
 */
public class ZoomTouchListener implements View.OnTouchListener {

  public final PointF currentTouch = new PointF();
  public final PointF lastTouch = new PointF();
  public final PointF imagePosition = new PointF();
  public final PointF pointerMid = new PointF();

  public GestureImageView imageView;
  public GestureDetector tapDetector;
  public GestureDetector dragDetector;
  public View.OnClickListener clickListener;
  public FlingGestureListener dragListener;

  public FlingAnimator flingAnimator;
  public ZoomAnimator zoomAnimator;
  public final PointerTracker zoomTracker = new PointerTracker();
  public final PointerTracker pinchTracker = new PointerTracker();
  public MoveAnimator moveAnimator;

  public int viewWidth;
  public int viewHeight;
  public float centerX;
  public float centerY;

  public int imageWidth;
  public int imageHeight;

  public boolean touched = false;
  public boolean zooming = false;

  public float pinchStartDistance;
  public float baseScale = 1.0f;
  public float scale = 1.0f;
  public float initialScale = 0.0f;

  public float minX = 0.0f;
  public float maxX = 0.0f;
  public float minY = 0.0f;
  public float maxY = 0.0f;

  // max scale the user can zoom in to
  public float maxScale = 5.0f;
  // min scale the user can zoom out to
  public float minScale = 0.25f;

  public float fitWidthScale = 1.0f;
  public float fitHeightScale = 1.0f;

  public int minDisplayWidth = 0;
  public int minDisplayHeight = 0;

  public boolean scrollableX = false;
  public boolean scrollableY = false;

  public boolean multiTouch = false;

  public ZoomTouchListener(final GestureImageView imageView, int viewWidth, int viewHeight) {

    this.imageView = imageView;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    // For example, a 1080x1920 view gives a centre of 540, 960.
    centerX = (float)viewWidth/2.0f;
    centerY = (float)viewHeight/2.0f;

    imageWidth = imageView.getImageWidth();
    imageHeight = imageView.getImageHeight();

    initialScale = imageView.getScale();
    scale = initialScale;
    baseScale = scale;
    // Until computeBounds narrows them, the bounds span the whole view.
    maxX = viewWidth;
    maxY = viewHeight;
    minX = 0;
    minY = 0;

    imagePosition.x = imageView.getImageX();
    imagePosition.y = imageView.getImageY();

    dragListener = new FlingGestureListener();
    flingAnimator = new FlingAnimator();
    zoomAnimator = new ZoomAnimator();
    moveAnimator = new MoveAnimator();

    flingAnimator.setListener(new FlingCallback() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onMove(float amountX, float amountY) {
        moveImage(currentTouch.x + amountX, currentTouch.y + amountY);
      }
    });

    zoomAnimator.setZoom(2.0f);
    zoomAnimator.setListener(new ScaleCallback() {
      @Override
      public void onScale(float newScale, float centerX, float centerY) {
        // Animation steps outside minScale..maxScale are skipped, not clamped.
        if (newScale <= maxScale && newScale >= minScale) {
          zoomTo(newScale, centerX, centerY);
        }
      }

      @Override
      public void onComplete() {
        // Touches are ignored while zooming; clearing it re-enables them. reset then snaps to a
        // fit scale and position.
        zooming = false;
        reset();
      }
    });

    moveAnimator.setListener(new MoveCallback() {
      @Override
      public void onMove(float xDiff, float yDiff) {
        imageView.setPosition(xDiff, yDiff);
        imageView.redraw();
      }
    });

    tapDetector = new GestureDetector(imageView.getContext(),
        new GestureDetector.SimpleOnGestureListener() {
          @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!zooming && clickListener != null) {
              clickListener.onClick(imageView);
              return true;
            }
            return false;
          }

          @Override public boolean onDoubleTap(MotionEvent e) {
            zoomAt(e);
            return true;
          }
        });

    dragDetector = new GestureDetector(imageView.getContext(), dragListener);

    imageView.getGestureImageViewListener();

    computeBounds();
  }

  /**
   * Determine the actual size of the bitmap and the bounds of where it can be positioned within the
   * parent view.
   */
  public void computeBounds() {

    // first determine size of bitmap at the current scale
    int bw = Math.round(imageWidth * scale);
    int bh = Math.round(imageHeight * scale);

    // now determine if the bitmap if scrollable in the X or Y directions
    scrollableX = bw > viewWidth;
    scrollableY = bh > viewHeight;

    // if image is scrollable, compute bounds for the dragging
    // otherwise leave the min/max bounds unchanged
    if (scrollableX) {
      // Example: image 800 wide at scale 2 is 1600 px, view 1080, so ex = 260. With centre 540, x
      // ranges 280..800, and the image edges never come inside the view.
      float ex = (bw - viewWidth)/2.0f;
      minX = centerX - ex;
      maxX = centerX + ex;
    }

    if (scrollableY) {
      float ey = (bh - viewHeight)/2.0f;
      minY = centerY - ey;
      maxY = centerY + ey;
    }

  }

  /**
   * Check the bounds of the bitmap and readjust if necessary
   * used to keep the image from getting dragged beyond the bounds
   * of the view
   */
  public void clampPosition() {
    // Assumes minX <= maxX and minY <= maxY, which computeBounds ensures for scrollable axes.
    if (imagePosition.x < minX) {
      imagePosition.x = minX;
    } else if (imagePosition.x > maxX) {
      imagePosition.x = maxX;
    }
    if (imagePosition.y < minY) {
      imagePosition.y = minY;
    } else if (imagePosition.y > maxY) {
      imagePosition.y = maxY;
    }
  }

  public void setMinDisplayWidth(int width) {
    minDisplayWidth = width;
  }

  public void setMinDisplayHeight(int height) {
    minDisplayHeight = height;
  }

  /**
   * Reset any translation and scaling of the image to fit
   * it to the initial view.
   */
  public void reset() {
    multiTouch = false;
    pinchStartDistance = 0;
    // The next pinch multiplies from the scale reached so far.
    baseScale = scale;
    // Reset to default position
    if (!scrollableX) {
      // An axis that fits the view is always recentred.
      imagePosition.x = centerX;
    }
    if (!scrollableY) {
      imagePosition.y = centerY;
    }
    clampPosition();

    // Reset to proper fit scale
    if (!scrollableX && !scrollableY) {
        // image fits entirely on the screen

        // Check if we should use the auto fill scale for the image display
    	
    	if (imageView.isLandscape()) {
    		scale = fitWidthScale;//fit for the orientation
    		baseScale = scale;
    	} else {
    		scale = fitHeightScale;
    		baseScale = scale;
    	}
    }
    imageView.setScale(scale);
    imageView.setPosition(imagePosition.x, imagePosition.y);
    imageView.redraw();
  }

  public void setClickListener(View.OnClickListener li) {
    clickListener = li;
  }

  /**
   * Returns true only when the finger moved and at least one axis scrolls. lastTouch is advanced
   * even when nothing scrolls.
   */
  public boolean moveImage(float x, float y) {

    currentTouch.x = x;
    currentTouch.y = y;

    float dx = currentTouch.x - lastTouch.x;
    float dy = currentTouch.y - lastTouch.y;
    if (dx != 0 || dy != 0) {

      // find amount image should actually move
      if (scrollableX) {
        imagePosition.x += dx;
      }
      if (scrollableY) {
        imagePosition.y += dy;
      }

      clampPosition();
      lastTouch.x = currentTouch.x;
      lastTouch.y = currentTouch.y;

      if (scrollableX || scrollableY) {
        imageView.setPosition(imagePosition.x, imagePosition.y);
        return true;
      }
    }
    return false;
  }

  public void zoomTo(float newScale, float centerX, float centerY) {
    scale = newScale;

    // A clamped scale keeps the current position; only an in-range scale moves the image to the
    // given point.
    if (scale > maxScale) {
      scale = maxScale;
    } else if (scale < minScale) {
      scale = minScale;
    } else {
      imagePosition.x = centerX;
      imagePosition.y = centerY;
    }

    // Bounds depend on scale, so they must be recomputed before the view is updated.
    computeBounds();

    imageView.setScale(scale);
    imageView.setPosition(imagePosition.x, imagePosition.y);
    imageView.redraw();

  }

  public void setFitWidthScale(float fitWidthScale) {
    this.fitWidthScale = fitWidthScale;
  }

  public void setFitHeightScale(float fitHeightScale) {
    this.fitHeightScale = fitHeightScale;
  }

  public void setMaxScale(float maxScale) {
    this.maxScale = maxScale;
  }

  public void setMinScale(float minScale) {
    this.minScale = minScale;
  }

  public final void startFling() {
    // Velocities come from the last drag gesture the detector saw.
    flingAnimator.setVelocityX(dragListener.getVelocityX());
    flingAnimator.setVelocityY(dragListener.getVelocityY());
    imageView.animationStart(flingAnimator);
  }

  public final void zoomAt(MotionEvent event) {

    // pick the target zoom and its center from the fit of the image and the device orientation
    zooming = true;

    zoomAnimator.reset();
    float sx = 0.0f;
    float sy = 0.0f;
    // Shadows the field; this.scale below is the current display scale.
    float scale = 1.0f;

    if (imageView.isLandscape()) {

      if (imageView.getDeviceOrientation() == Configuration.ORIENTATION_PORTRAIT) {

        if (imageView.getScaledHeight() < minDisplayHeight) {
          // The animator gets the fit scale divided by the current scale, e.g. 1.5 / 0.5 = 3.
          scale = fitHeightScale / this.scale;
          sx = event.getX();
          sy = imageView.getCenterY();
        } else {
          scale = fitWidthScale / this.scale;
          sx = imageView.getCenterX();
          sy = imageView.getCenterY();
        }

      } else {
        if (imageView.getScaledWidth() == minDisplayWidth) {

          // At exactly the minimum size, a double tap zooms to four times the current scale around
          // the tap point.
          scale = 4.0f;
          sx = event.getX();
          sy = event.getY();

        } else if (imageView.getScaledWidth() < minDisplayWidth) {

          scale = fitWidthScale / this.scale;
          sx = imageView.getCenterX();
          sy = event.getY();

        } else {
          scale = fitWidthScale / this.scale;
          sx = imageView.getCenterX();
          sy = imageView.getCenterY();

        }
      }
    } else {
      if (imageView.getDeviceOrientation() == Configuration.ORIENTATION_PORTRAIT) {

        if (imageView.getScaledHeight() == minDisplayHeight) {
          scale = 4.0f;
          sx = event.getX();
          sy = event.getY();
        } else if (imageView.getScaledHeight() < minDisplayHeight) {
          scale = fitHeightScale / this.scale;
          sx = event.getX();
          sy = imageView.getCenterY();
        } else {
          scale = fitHeightScale / this.scale;
          sx = imageView.getCenterX();
          sy = imageView.getCenterY();
        }
      } else {
        if (imageView.getScaledWidth() < minDisplayWidth) {
          scale = fitWidthScale / this.scale;
          sx = imageView.getCenterX();
          sy = event.getY();

        } else {
          scale = fitHeightScale / this.scale;
          sx = imageView.getCenterX();
          sy = imageView.getCenterY();
        }
      }
    }
    zoomAnimator.setCenterX(sx);
    zoomAnimator.setCenterY(sy);
    zoomAnimator.setZoom(scale);
    imageView.animationStart(zoomAnimator);
  }

  public final void cancelAnimation() {
    imageView.animationStop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // While a zoom animation runs, every event is swallowed. A tap the tap detector consumes also
    // ends handling here.
    if (zooming || tapDetector.onTouchEvent(event)) {
      return true;
    }

    // Flinging applies only to single-finger gestures.
    if (event.getPointerCount()==1) {
      boolean result = dragDetector.onTouchEvent(event);
      if (result) {
        startFling();
      }
    }

    if (event.getAction() == MotionEvent.ACTION_UP) {

      reset();

    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

      // A new touch stops any running fling or zoom and sets the drag origin.
      cancelAnimation();
      lastTouch.x = event.getX();
      lastTouch.y = event.getY();
      touched = true;

    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

      if (event.getPointerCount() > 1) {

        // track the pinch action
        // starting distance is the distance between the two fingers
        // if the distance changes, compute a scale change based on the change
        // in distance between the two finger points.

        multiTouch = true;

        // Zero means no pinch is in progress; reset sets it back to zero.
        if (pinchStartDistance > 0) {
          // check if the fingers have moved apart or together
          pinchTracker.setFromEvent(event);
          pinchTracker.updateLength();
          float moved = pinchTracker.length;
          if (pinchStartDistance != moved) {
            // Example: fingers 200 px apart at start and 300 px now, with baseScale 1, gives 1.5.
            // Only maxScale is checked here; zoomTo enforces minScale.
            float newScale = (moved/pinchStartDistance)*baseScale;
            if (newScale <= maxScale) {
              // adjust the initial distance
              zoomTracker.length *= newScale;
              zoomTracker.updateEnd();
              zoomTracker.length /= newScale;
              // recompute scale
              zoomTo(newScale, zoomTracker.end.x, zoomTracker.end.y);
            }
          }

        } else {

          // record the initial distance between the fingers at pinch start
          pinchStartDistance = PointerMath.distance(event);
          PointerMath.midpoint(event, pointerMid);

          // starting points for computation are the center of the two fingers
          zoomTracker.setStart(pointerMid);
          zoomTracker.setEnd(imagePosition);
          zoomTracker.updateLength();
          zoomTracker.updateAngle();
          // Normalised by the starting scale so the pinch steps above can rescale it by the new scale.
          zoomTracker.length /= baseScale;
        }

      } else {
        // drag the image around
        if (!touched) {
          // first move action just record point

          touched = true;
          lastTouch.x = event.getX();
          lastTouch.y = event.getY();

          // Position is re-read from the view because an animation may have moved it.
          imagePosition.x = imageView.getImageX();
          imagePosition.y = imageView.getImageY();

        } else if (!multiTouch) {
          // this is a single touch move
          if (moveImage(event.getX(), event.getY())) {
            imageView.redraw();
          }
        }
      }
    }

    // Every event is consumed, so views underneath never get touches.
    return true;
  }


}
