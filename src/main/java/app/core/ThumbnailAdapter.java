/*
 * Shows each Photo as a square thumbnail loaded from a file under basePath, reusing recycled
 * views.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Adapter per visualizzare le miniature delle immagini.
 */
public class ThumbnailAdapter extends ArrayAdapter<Photo> {

	public String basePath;
	/**
	 * Costruttore
	 */
	public ThumbnailAdapter(Context context, Photo[] entries, String basePath){
		super(context, 0, entries);
		this.basePath = basePath;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new ThumbnailView(getContext());
		}
		Photo item = getItem(position);
		// Plain concatenation, so basePath needs its trailing separator: base/ and a1 give
		// base/a1_th.jpg.
		String imgPath = basePath  + item.getFileName() + "_th.jpg";
		// decodeFile returns null for a missing or unreadable file, which clears the image.
		Bitmap imgBitmap = BitmapFactory.decodeFile(imgPath);
		((ImageView) convertView).setImageBitmap(imgBitmap);
		// The tag carries the Photo so click handlers can recover it from the view.
		convertView.setTag(item);
		return convertView;
	}

	/**
	 * {@link ImageView} quadrata: l'altezza segue la larghezza.
	 */
	public class ThumbnailView extends ImageView {
		public ThumbnailView(Context context) {
			super(context);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Passing the width spec for the height as well makes the view as tall as it is wide.
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}
	}	
}
