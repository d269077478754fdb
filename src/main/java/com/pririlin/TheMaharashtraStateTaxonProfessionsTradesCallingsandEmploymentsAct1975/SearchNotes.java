/*
 * In onCreate, searches notes for the intent's "query" extra, keeps the hits in the static
 * noteResults, copies them into parallel arrays and shows one row per note, with the result count
 * in the action bar. A row click opens ShowPersonalNote with that note's SrNo and SectionName. The
 * other lifecycle overrides only call super.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

public class SearchNotes extends SherlockActivity {
	public static ArrayList<PersonalNote> noteResults;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().show();
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setIcon(
				getResources().getDrawable(R.drawable.ic_rsearch));

		String query = getIntent().getStringExtra("query");
		if (SplashScreen.DEBUG)
			Log.d("Query:", query);

		// Search runs synchronously on the UI thread; on exception noteResults is left empty.
		DatabaseHelper db = null;
		try {
			db = new DatabaseHelper(this);
			noteResults = db.searchNotes(query);
		} catch (Exception e) {
			noteResults = new ArrayList<PersonalNote>();
			new CrashReporter(this, e).showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
		}

		// The arrays are sized from noteResults so that a row's list position indexes all three.
		// getSrNo is cast to int here and widened back to long for the SrNo extra, so a value such
		// as 2147483648 arrives as -2147483648.
		titles = new String[noteResults.size()];
		sectionNumbers = new String[noteResults.size()];
		ids = new int[noteResults.size()];

		for (int i = 0; i < noteResults.size(); i++) {
			ids[i] = (int) noteResults.get(i).getSrNo();
			sectionNumbers[i] = noteResults.get(i).getSectionName();
			titles[i] = noteResults.get(i).getNote();
		}

		ArrayList<PathItem> pathsList = new ArrayList<PathItem>();

		for (int i = 0; i < noteResults.size(); i++) {
			// Row text is the section name, a dot, then the note text.
			PathItem listObj = new PathItem(sectionNumbers[i] + ". "
					+ titles[i]);

			// Add current path object to ArrayList

			pathsList.add(listObj);

		}
		resultList = (ListView) findViewById(R.id.RemedyList);

		PathAdapter adapter = new PathAdapter(this, pathsList);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent myIntent = new Intent(MainActivity.context, ShowPersonalNote.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Both extras come from the arrays at the clicked position, so the arrays must
				// stay aligned with the adapter's rows.
				myIntent.putExtra("SrNo", (long) ids[position]);
				myIntent.putExtra("SectionName", sectionNumbers[position]);
				startActivity(myIntent);
			}

		});
		getSupportActionBar()
				.setTitle(
						Html.fromHtml("<font color=\"white\">Search for '"
								+ query + "'</font>"));
		// The count is noteResults.size(), which is 0 when the search threw and the list was
		// replaced by an empty one.
		getSupportActionBar().setSubtitle(
				Html.fromHtml("<font color=\"white\">Total "
						+ noteResults.size() + " Records Found</font>"));
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.background_main_gradient));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * This screen's own search results, so that each screen's rows open its own notes.
	 */
	String[] titles;
	String[] sectionNumbers;
	int[] ids;
	ListView resultList;
}
