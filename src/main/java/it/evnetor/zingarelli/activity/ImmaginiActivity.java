/*
 * Shows illustration tables as a grid of thumbnails and as a full-screen pager, both built over
 * the same images array, so a grid position and a pager page share one index. Tapping a thumbnail,
 * or choosing a title in ImageSearchActivity, moves the pager to that index and shows it in place
 * of the grid. Back or the home button restores the grid before the screen is left. The options
 * menu also opens the credits text, the bundled guide and the version number, and any open dialog
 * is dismissed on pause.
 */
package it.evnetor.zingarelli.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import it.loescher.castiglionimariotti.R;

import java.io.File;

import app.core.ImageDao;
import app.core.Photo;
import app.core.TextEntry;
import app.core.PhotoPagerAdapter;
import app.core.TextDao;
import app.core.ThumbnailAdapter;
import app.core.WebDialogFragment;

/**
 * Lettura di tavole di immagini.
 */
public class ImmaginiActivity extends SherlockFragmentActivity implements
		AdapterView.OnItemClickListener {

	public final String logTag = "ZAImmaginiActivity";
	public ImageDao imageDao;
	public Photo[] images;
	public EvnetorApplication app;
	public ThumbnailAdapter thumbnailAdapter;
	public GridView imageGrid;
	public ViewPager imagePager;
	public PhotoPagerAdapter photoPagerAdapter;
	public String imagesDir;
	public WebDialogFragment webDialog;

	// metodi OnItemClickListener
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		showPhoto(position);
	}

	public final void showPhoto(final int position) {
		// Jumps to the page without animation, then shows the pager and hides the grid.
		// onBackPressed reverses both visibilities.
		imagePager.setCurrentItem(position, false);
		imagePager.setVisibility(View.VISIBLE);
		imageGrid.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. A file name that matches no photo leaves the view
		// unchanged.
		if (resultCode != RESULT_CANCELED) {
			final String imageName = data
					.getStringExtra("illustrazioni_tavola");
			for (int i = 0; i < images.length; i++)
				if (images[i].getFileName().equals(imageName)) {
					showPhoto(i);
					return;
				}
		}
	}

	@Override
	public void onBackPressed() {
		
		if (imagePager.getVisibility() == View.VISIBLE) {
			imagePager.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
		} else
			super.onBackPressed();
	}

	// Activity lifecycle methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		app = (EvnetorApplication) getApplication();
		imageDao = app.getDatabase().getImageDao();
		images = imageDao.findAll();
		// Photos are read from the "immagini" folder under the installation directory stored in
		// settings, with a trailing separator.
		imagesDir = app.getSettings().getInstallationDir() + File.separator
				+ "immagini" + File.separator;

		imageGrid = (GridView) findViewById(R.id.imageGrid);
		imagePager = (ViewPager) findViewById(R.id.imagePager);

		imageGrid.setOnItemClickListener(this);
		thumbnailAdapter = new ThumbnailAdapter(app, images, imagesDir);
		photoPagerAdapter = new PhotoPagerAdapter(app, images, imagesDir);

		imageGrid.setAdapter(thumbnailAdapter);
		imagePager.setAdapter(photoPagerAdapter);
		
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.gallery, menu);
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}  else if(item.getItemId() ==  R.id.menu_lista){
			// Request code 1. The chosen file name comes back through onActivityResult.
			startActivityForResult(
					new Intent(this, ImageSearchActivity.class), 1);
		} else if(item.getItemId() == R.id.menu_credits) {
			TextDao dao = app.getDatabase().getTextDao();
			// Text entry 15 is decrypted before its HTML is read for the dialog.
			TextEntry lemma = dao.findById(15);
			dao.decryptLemma(lemma);
			webDialog = WebDialogFragment.newInstance(lemma.getHtml(), getString(R.string.menu_credits),false);
			webDialog.show(getSupportFragmentManager().beginTransaction(), getString(R.string.menu_credits).toUpperCase());
		} else if(item.getItemId() == R.id.menu_guida) { 
				webDialog = WebDialogFragment.newInstance("file:///android_asset/guida/index.html", getString(R.string.menu_guida),true);
				webDialog.show(getSupportFragmentManager().beginTransaction(), getString(R.string.menu_credits).toUpperCase());
		}
		else if (item.getItemId() == R.id.menu_versione) {
			String version;
			try {
				version = (getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				// If the package lookup fails, the exception message is shown in place of the
				// version name.
				version = e.getMessage();
			}
			Toast.makeText(
					this,
					getString(R.string.versione) + " "
							+ version, Toast.LENGTH_LONG).show();
		}
		// Only the home item returns true directly. The other items fall through to the superclass
		// result.
		return super.onOptionsItemSelected(item);
	}
	
	@Override 
	public void onPause() {
		super.onPause();
		// Dismissing here keeps a credits or guide dialog from outliving the paused screen.
		// Clearing the field makes a second pause do nothing.
		if(webDialog != null) {
			webDialog.dismiss();
			webDialog = null;
		}
			
	}
	
}
