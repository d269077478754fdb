/*
 * Lists every saved personal note and opens a pager at the tapped row. onCreate loads the notes
 * and their section records from the database, fills the parallel arrays, and builds NamedEntry
 * rows for NoteListAdapter; if no notes are found, it shows a toast and closes. Search intents,
 * whether they arrive at creation or through onNewIntent, are forwarded to SearchNotes. onRestart
 * relaunches the activity so the list is rebuilt from the database.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ShowPersonalNotesList extends SherlockFragmentActivity {

	ListView noteListView;

	ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();

	ArrayList<incometaxact1961> sections = new ArrayList<incometaxact1961>();

	DatabaseHelper database = null;

	/**
	 * Static, so the last list built is shared by every instance; entry i holds the SrNo of the
	 * note shown in row i.
	 */
	static int[] noteNumbers;

	int[] rowNumbers;

	static String[] sectionNames;

	static String[] actIds;

	/** Handle Search Intent */
	private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// pass the query on to SearchNotes
			Intent startSearch = new Intent(this, SearchNotes.class);
			// The content view is disabled before SearchNotes starts, and nothing shown here
			// enables it again.
			getWindow().getDecorView().findViewById(android.R.id.content)
					.setEnabled(false);
			startSearch.putExtra("query", query);
			startActivityForResult(startSearch, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_personal_notes_list);

		// Get ActionBar
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.background_main_gradient));

		handleSearchIntent(getIntent());

		int i = 0;

		// Get all Personal notes
		try {
			database = new DatabaseHelper(ShowPersonalNotesList.this);
			notes = database.getAllNotes();
			sections = database.getNotedActs();
		} catch (Exception e) {
			// To handle Exception

			CrashReporter cr = new CrashReporter(ShowPersonalNotesList.this, e);
			cr.showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
		} finally {
			if (database != null) {
				database = null;
			}
		}
		// All four arrays take the note count as their length. If loading failed, notes stays the
		// empty list from its initializer, so the arrays are empty and the else branch closes the
		// screen.
		noteNumbers = new int[notes.size()];
		rowNumbers = new int[notes.size()];
		sectionNames = new String[notes.size()];
		actIds = new String[notes.size()];
		for (i = 0; i < notes.size(); i++) {
			// Row labels start at 1, so the first note (index 0) is shown as row 1.
			rowNumbers[i] = i + 1;
			noteNumbers[i] = (int) (notes.get(i).getSrNo());
			// sections is read at each note index, so getNotedActs must return at least one entry
			// per note, in the same order as getAllNotes.
			sectionNames[i] = sections.get(i).getChapterName();
			actIds[i] = sections.get(i).getSectionName();
		}

		if (sectionNames.length > 0) {
			ArrayList<NamedEntry> entries = new ArrayList<NamedEntry>();
			for (i = 0; i < sectionNames.length; i++) {
				entries.add(new NamedEntry(rowNumbers[i], sectionNames[i],
						actIds[i]));
			}
			noteListView = (ListView) findViewById(R.id.personalNoteList);

			NoteListAdapter noteListAdapter = new NoteListAdapter(this, entries);
			noteListView.setAdapter(noteListAdapter);
			noteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (SplashScreen.DEBUG)
						System.out.println("My Keys is pressed "
								+ noteNumbers[position]);
					Intent intent = new Intent(ShowPersonalNotesList.this,
							ShowPersonalNotesPager.class);
					Log.d("Intent Parameter", Integer.toString(position));
					// The zero-based list position is sent as SrNo, not noteNumbers[position];
					// tapping the third row sends 2.
					intent.putExtra("SrNo", position);
					startActivity(intent);
				}
			});
		} else {
			Toast.makeText(getApplicationContext(), "No Record Found",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.show_personal_notes_list, menu);
		return true;
	}

	/** Handles a new search intent */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		handleSearchIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The menu is refreshed before the search dialog opens.
		if (item.getItemId() == R.id.ic_notepad_search) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// will work for android above 3.0
				this.invalidateOptionsMenu();
			} else {
				// will work for android below 3.0
				this.supportInvalidateOptionsMenu();
			}
			onSearchRequested();
			return true;
		} else if (item.getItemId() == R.id.ic_home) {
			finish();
			return true;
		} else
			return false;
	}

	/** Reloads the list when the activity restarts */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Finishing and starting a fresh copy reruns onCreate, so notes changed in the pager or in
		// search appear when the user returns.
		finish();
		startActivity(new Intent(ShowPersonalNotesList.this,
				ShowPersonalNotesList.class));
	}

	/** Starts a search with extra app data. */
	@Override
	public boolean onSearchRequested() {
		Bundle bundle = new Bundle();
		bundle.putString("extra", "exttra info");
		// No initial query text, no preselection, the bundle as app search data, and a search
		// local to the app rather than a global one.
		startSearch(null, false, bundle, false);
		return true;
	}
}
