/*
 * A gesture image view that can tell whether its scale has moved off startingScale, compared
 * exactly as floats.
 */
package app.core;

import android.content.Context;

import com.polites.android.GestureImageView;

/** A full-size plate page of the gallery pager, zoomable by touch. */
public class PhotoImageView extends GestureImageView {

  public PhotoImageView(Context context) {
    super(context);
  }

  /** True once the plate has been zoomed away from its fitted scale. */
  public boolean needsReset() {
    return scale != startingScale;
  }
}
