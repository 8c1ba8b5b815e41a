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
import app.core.SettingsMap;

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
import org.robolectric.shadows.ShadowToast;

import it.loescher.castiglionimariotti.R;

@RunWith(RobolectricTestRunner.class)
public class ImagesGalleryTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The sample dictionary with its two plates under immagini/ (tav002 sorts first). */
  @Before
  public void sampleData() throws Exception {
    File dir = tmp.newFolder("dizionario");
    SampleData.load(dir);
    File images = new File(dir, "immagini");
    images.mkdir();
    for (String name : new String[] {"tav001.jpg", "tav001_th.jpg", "tav002.jpg", "tav002_th.jpg"}) {
      Files.copy(new File("stubs/sample", name).toPath(), new File(images, name).toPath());
    }
    SettingsMap settings = new SettingsMap();
    settings.setStoragePath(dir.getPath());
    ((EvnetorApplication) RuntimeEnvironment.getApplication()).saveSettings(settings);
  }

  @Test
  public void searchFiltersTheTitlesAndATapReturnsThePlate() {
    ImageSearchActivity activity = Robolectric.setupActivity(ImageSearchActivity.class);
    ListView list = activity.findViewById(R.id.imageNameList);
    assertEquals(2, list.getAdapter().getCount());
    ((EditText) activity.findViewById(R.id.searchEditText)).setText("romano");
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Abaco romano", list.getAdapter().getItem(0).toString());

    shadowOf(list).performItemClick(0);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("tav001", shadowOf(activity).getResultIntent().getStringExtra("illustrazioni_tavola"));
  }
}
