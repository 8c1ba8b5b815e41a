/*
 * Pager adapter that shows one photo per page, decoding each image from disk when the page is
 * created. Views of destroyed pages go into a pool and are reused, reset if needed, for new pages.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

  public List recycledViews = new ArrayList();
  public Context context;
  public Photo[] photos;

  public String basePath;

  public PhotoPagerAdapter(Context context, Photo[] photos, String basePath) {
    this.context = context;
    this.photos = photos;
    this.basePath = basePath;
  }

  @Override
  public int getCount() {
    return photos.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page object is the view itself.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    PhotoImageView view = (PhotoImageView) object;
    container.removeView(view);
    // The removed view goes back into the pool for the next instantiateItem.
    recycledViews.add(view);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PhotoImageView view;

    if (recycledViews.size() > 0) {
      view = (PhotoImageView) recycledViews.remove(0);
      if (view.needsReset()) { view.reset(); }
    } else {
      view = new PhotoImageView(context);
    }

    Photo photo = photos[position];
    Bitmap bitmap;
    try {
      // The path is basePath plus the base name, so basePath must end with a separator. For
      // example, "/p/" with "a.jpg" gives "/p/a.jpg". If decoding runs out of memory, the
      // "_th.jpg" variant, "/p/a_th.jpg", is tried.
      bitmap = BitmapFactory.decodeFile(basePath + photo.getBaseName() + ".jpg");
    } catch (OutOfMemoryError e) {
      bitmap = BitmapFactory.decodeFile(basePath + photo.getBaseName() + "_th.jpg");
    }
    view.setImageBitmap(bitmap);

    container.addView(view);

    return view;
  }
}
