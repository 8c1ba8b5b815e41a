package it.evnetor.zingarelli.activity;

import android.app.Activity;

/**
 * Menu iniziale: the hub that the start-up and download screens open.
 */
public class MenuInizialeActivity extends Activity {
}
