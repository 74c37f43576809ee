/*
 * Lists the six chapter names one per row through an ArrayAdapter over chapter_names, and a tap
 * starts book for that row; row order follows array order, so the nth name is chapter n.
 */
package com.bralaNor.drawni;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the chapters, and a tap opens book on the chapter picked.
 */
public class chapters extends ListActivity {

	String[] chapter_names = { "Chapter 1", "Chapter 2", "Chapter 3",
			"Chapter 4", "Chapter 5", "Chapter 6" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, chapter_names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// book reads the chapter, 1 to 6, from the int extra "chap".
		Intent intent = new Intent(this, book.class);
		// Rows count from 0, so a tap on the third row sends 3.
		intent.putExtra("chap", position + 1);
		startActivity(intent);
	}
}
