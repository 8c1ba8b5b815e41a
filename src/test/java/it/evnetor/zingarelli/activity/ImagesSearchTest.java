package it.evnetor.zingarelli.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import app.core.SampleData;
import app.core.SettingsMap;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.loescher.castiglionimariotti.R;

@RunWith(RobolectricTestRunner.class)
public class ImagesSearchTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void typingFiltersTheTitlesAndATapReturnsThePlate() throws Exception {
    File dir = tmp.newFolder("dizionario");
    SampleData.load(dir);
    SettingsMap settings = new SettingsMap();
    settings.setStoragePath(dir.getPath());
    ((EvnetorApplication) RuntimeEnvironment.getApplication()).saveSettings(settings);

    ImageSearchActivity activity = Robolectric.setupActivity(ImageSearchActivity.class);
    ListView list = activity.findViewById(R.id.imageNameList);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("Abbazia", list.getAdapter().getItem(0).toString());

    ((EditText) activity.findViewById(R.id.searchEditText)).setText("romano");
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("Abaco romano", list.getAdapter().getItem(0).toString());

    shadowOf(list).performItemClick(0);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("tav001", shadowOf(activity).getResultIntent().getStringExtra("illustrazioni_tavola"));
  }
}
