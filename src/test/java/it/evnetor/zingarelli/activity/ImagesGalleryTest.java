/*
 * Robolectric tests of the plate gallery. They cover the thumbnail grid, which switches to a pager
 * when a cell is tapped; the title search, which returns the chosen plate as a result extra; the
 * options menu; and double-tap and pinch zoom on a shown plate. Before each test, a fresh
 * temporary folder gets the sample dictionary, and its plate images are copied into immagini/. The
 * helpers gallery, shownPlate and doubleTap drain the main looper after setup, a selection or a
 * gesture, so posted layout and animation work has run before any assertion reads a view.
 */
package it.evnetor.zingarelli.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import app.core.PhotoImageView;
import app.core.SampleData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import it.loescher.castiglionimariotti.R;

/**
 * Robolectric simulates the Android framework in the JVM, so activities, views, the main looper
 * and toasts can all be driven and inspected here.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesGalleryTest {

  /**
   * JUnit deletes this folder after every test, so each test starts from its own copy of the
   * sample data.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The sample dictionary with its two plates under immagini/ (tav002 sorts first). */
  @Before
  public void sampleData() throws Exception {
    File dir = tmp.newFolder("dizionario");
    SampleData.install((EvnetorApplication) RuntimeEnvironment.getApplication(), dir);
    File images = new File(dir, "immagini");
    // The result of mkdir is ignored, so a folder that install already made does no harm.
    images.mkdir();
    for (String name : SampleData.PLATES) {
      // The source path is relative to the working directory, so the tests must run from the
      // project root. Files.copy throws if a plate is missing there, or if PLATES names the same
      // file twice.
      Files.copy(new File("stubs/sample", name).toPath(), new File(images, name).toPath());
    }
  }

  static ImmaginiActivity gallery() {
    // setupActivity takes the activity through create, start and resume and makes it visible.
    // Idling the looper then runs whatever work it posted.
    ImmaginiActivity activity = Robolectric.setupActivity(ImmaginiActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static int bitmapWidth(ImageView view) {
    // The cast fails with ClassCastException, and a missing drawable with NullPointerException;
    // either one fails the test.
    return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
  }

  /** The pager's page in view (the pager scrolls the current page's left edge into place). */
  static PhotoImageView shownPlate(ImmaginiActivity activity) {
    // Idling first lets the pager finish layout and the scroll for a newly set current item.
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = activity.findViewById(R.id.imagePager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      // The pager keeps neighbouring pages as children as well. The page on screen is the one
      // whose left edge equals the scroll offset.
      if (page.getLeft() == pager.getScrollX()) {
        return (PhotoImageView) page;
      }
    }
    // This is reached when no page lines up with the scroll offset, for example when no layout has
    // run yet.
    throw new AssertionError("no page shown");
  }

  @Test
  public void gridShowsThumbnailsATapShowsThePlateAndBackReturns() {
    ImmaginiActivity activity = gallery();
    GridView grid = activity.findViewById(R.id.imageGrid);
    ViewPager pager = activity.findViewById(R.id.imagePager);
    // The two sample plates give two grid cells.
    assertEquals(2, grid.getChildCount());
    // Grid cells are expected to hold 40 px thumbnails, not the 120 px full plate checked in the
    // pager below.
    assertEquals(40, bitmapWidth((ImageView) grid.getChildAt(0)));

    // Tapping position 1 must show the pager at item 1 and hide the grid.
    shadowOf(grid).performItemClick(1);
    assertEquals(View.VISIBLE, pager.getVisibility());
    assertEquals(View.GONE, grid.getVisibility());
    assertEquals(1, pager.getCurrentItem());
    assertEquals(120, bitmapWidth(shownPlate(activity)));

    // The first back press only returns from the pager to the grid; the second one finishes the
    // activity.
    activity.onBackPressed();
    assertEquals(View.VISIBLE, grid.getVisibility());
    assertEquals(View.GONE, pager.getVisibility());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void searchFiltersTheTitlesAndATapReturnsThePlate() {
    ImageSearchActivity activity = Robolectric.setupActivity(ImageSearchActivity.class);
    ListView list = activity.findViewById(R.id.imageNameList);
    assertEquals(2, list.getAdapter().getCount());
    ((EditText) activity.findViewById(R.id.searchEditText)).setText("romano");
    // This is checked right after setText with no looper idle, so the list must already be
    // filtered by the time setText returns.
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Abaco romano", list.getAdapter().getItem(0).toString());

    shadowOf(list).performItemClick(0);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The chosen title comes back as the plate key under illustrazioni_tavola, the same extra the
    // gallery reads in the menu test.
    assertEquals("tav001", shadowOf(activity).getResultIntent().getStringExtra("illustrazioni_tavola"));
  }

  @Test
  public void menuOpensTheSearchShowsTheChosenPlateCreditsGuideAndVersion() {
    ImmaginiActivity activity = gallery();
    shadowOf(activity).clickMenuItem(R.id.menu_lista);
    // The menu_lista item must start ImageSearchActivity. Its Intent is reused below as the
    // request that receiveResult answers.
    Intent search = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImageSearchActivity.class.getName(), search.getComponent().getClassName());
    shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
    // A cancelled search must leave the pager hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.imagePager).getVisibility());
    shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
        new Intent().putExtra("illustrazioni_tavola", "tav001"));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.imagePager).getVisibility());
    // tav002 sorts first, so tav001 is the second plate and the pager must open at item 1.
    assertEquals(1, ((ViewPager) activity.findViewById(R.id.imagePager)).getCurrentItem());

    shadowOf(activity).clickMenuItem(R.id.menu_credits);
    // DialogFragment.show commits a fragment transaction that runs on the main looper, so isAdded
    // is true only after idling.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.webDialog.isAdded());
    // Credits are passed to the dialog as inline HTML, while the guide below is passed as an asset
    // URL.
    assertTrue(activity.webDialog.getArguments().getString("html").contains("<h1>Crediti</h1>"));

    shadowOf(activity).clickMenuItem(R.id.menu_guida);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.webDialog.isAdded());
    assertEquals("file:///android_asset/guida/index.html", activity.webDialog.getArguments().getString("url"));

    shadowOf(activity).clickMenuItem(R.id.menu_versione);
    // Robolectric records the latest toast; only the prefix is checked, so the version text itself
    // can vary.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Versione "));
  }

  /** Two taps at (100, 100), then the zoom animation; returns the time of the first. */
  static long doubleTap(PhotoImageView plate) {
    // Both taps share t as downTime. The second tap starts 100 ms after the first, well inside
    // Android's double-tap timeout, and each up comes 50 ms after its down.
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i < 2; i++) {
      plate.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 100, 100, 0));
      plate.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }
    // Moving the clock on one second lets the zoom animation finish before the caller reads the
    // scale.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The returned t serves as downTime for later gestures, so their events follow the taps.
    return t;
  }

  @Test
  public void doubleTapAndPinchOnThePlateChangeItsScale() {
    ImmaginiActivity activity = gallery();
    shadowOf((GridView) activity.findViewById(R.id.imageGrid)).performItemClick(0);
    PhotoImageView plate = shownPlate(activity);
    // This is the scale the plate got when it was fitted to the view; later checks compare against
    // it.
    float fitted = plate.getScale();
    long t = doubleTap(plate);
    // After the double tap, the scale must differ from the fitted one by more than 0.01.
    assertNotEquals(fitted, plate.getScale(), 0.01f);
    assertTrue(plate.needsReset());
    plate.reset();
    // reset must bring the plate back to its fitted scale.
    assertEquals(fitted, plate.getScale(), 0.01f);

    MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    ids[1].id = 1;
    // gap takes the values 20, 80, 140 and 200. At y = 200 the fingers sit at x = 150 and 170,
    // then 120 and 200, 90 and 230, and 60 and 260: a span centred on 160 that widens by 60 px at
    // each move.
    for (int gap = 20; gap <= 200; gap += 60) {
      MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
      at[0].x = 160 - gap / 2;
      at[1].x = 160 + gap / 2;
      at[0].y = at[1].y = 200;
      // Each ACTION_MOVE carries both pointers, and its event time of t + gap keeps it after the
      // double tap.
      plate.dispatchTouchEvent(MotionEvent.obtain(t, t + gap, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
    // A widening span is expected to zoom in past the fitted scale.
    assertTrue(plate.getScale() > fitted);
  }

  /** A 4:3 screen on its side: the plate fills the width, and a double tap zooms it four times. */
  @Test
  @Config(qualifiers = "w640dp-h480dp-land")
  public void doubleTapOnAPlateAsWideAsTheScreenZoomsFourTimes() {
    ImmaginiActivity activity = gallery();
    shadowOf((GridView) activity.findViewById(R.id.imageGrid)).performItemClick(0);
    PhotoImageView plate = shownPlate(activity);
    float fitted = plate.getScale();
    doubleTap(plate);
    // This requires the exact factor of 4, within 0.01, while the portrait test only checks that
    // the scale changed.
    assertEquals(4 * fitted, plate.getScale(), 0.01f);
  }
}
