/*
 * Lets the user filter illustrations by title and returns the chosen one to the caller. onCreate
 * loads the results of an empty query into images and binds an ArrayAdapter to that same list.
 * Each edit of the text box refills the list in place and notifies the adapter. Tapping a row ends
 * the screen with RESULT_OK and the photo's file name in the "illustrazioni_tavola" extra.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import it.loescher.castiglionimariotti.R;

import java.util.ArrayList;

import app.core.ImageDao;
import app.core.Photo;

/**
 * Utilizzata per la ricerca di immagini
 */
public class ImageSearchActivity extends Activity implements TextWatcher,
		AdapterView.OnItemClickListener {

	public ImageDao imageDao;
	public EvnetorApplication app;
	public ArrayList<Photo> images;
	public ArrayAdapter<Photo> adapter;

	// TextWatcher methods
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// NOP
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// NOP
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The list is cleared and refilled rather than replaced because the adapter holds this
		// very object. Assigning a new list would leave the adapter showing the old rows.
		images.clear();
		images.addAll(imageDao.searchByTitle(s.toString()));
		adapter.notifyDataSetChanged();
	}

	// OnItemClickListener method
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		final String fileName = images.get(position).getFileName();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("illustrazioni_tavola", fileName);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	// Activity lifecycle methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_search_activity);
		app = (EvnetorApplication) getApplication();
		imageDao = app.getDatabase().getImageDao();
		images = imageDao.searchByTitle("");
		EditText searchEditText = (EditText) findViewById(R.id.searchEditText);
		ListView imageNameList = (ListView) findViewById(R.id.imageNameList);

		searchEditText.addTextChangedListener(this);
		adapter = new ArrayAdapter<Photo>(this,
				android.R.layout.simple_list_item_1, images);
		imageNameList.setAdapter(adapter);
		imageNameList.setOnItemClickListener(this);
	}
}
