/*
 * Builds an in-memory tree of one root, id 0, with the section ids 1 to 37 beneath it, and lists
 * it through a tree adapter chosen by display style. Row clicks go to the adapter with the row's
 * tag. The ticked set the adapter shares is later sent to ShowFavList as an int array. Search
 * intents, whether they start the activity or arrive later, are saved as recent queries and handed
 * on to SearchAct. Switching style restarts the activity with the other style in its intent.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pririlin.treeview.TreeStateManager;

import java.util.Set;
import java.util.TreeSet;

/**
 * Shows the Act's title over its 37 sections as a tree, in the DisplayStyle the starting intent
 * carries (FANCY by default), and starts the search, favourites and notes screens.
 */
public class MainActivity extends SherlockActivity {

	/**
	 * The application context, which the list and search screens start activities from.
	 */
	static Context context;

	/**
	 * Extra key read at start and written again when the style menu restarts the activity.
	 */
	static final String DISPLAY_STYLE = "DisplayStyle";

	/**
	 * Section ids run from 1 to this count, one node each.
	 */
	static final int SECTION_COUNT = 37;

	DisplayStyle displayStyle;

	/** Ids of the ticked sections, in section order. */
	final Set<Long> selected = new TreeSet<Long>();

	FavListAdapter treeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set again on each create, replacing any earlier value.
		context = getApplicationContext();
		// Null when the starting intent has no such extra, as when the app is started from the
		// launcher.
		displayStyle = (DisplayStyle) getIntent().getSerializableExtra(DISPLAY_STYLE);
		if (displayStyle == null)
			displayStyle = DisplayStyle.FANCY;

		TreeStateManager<Long> manager = new TreeStateManager<Long>();
		// The root must exist first: addChild looks up the parent node, and a missing parent would
		// fail.
		manager.addChild(null, 0L);
		for (long id = 1; id <= SECTION_COUNT; id++)
			manager.addChild(0L, id);

		// Both adapters get the same selected set that the favourites menu item later reads.
		if (displayStyle == DisplayStyle.SIMPLE)
			treeAdapter = new FavListAdapter(this, selected, manager);
		else
			treeAdapter = new ColorTreeAdapter(this, selected, manager);

		ListView treeView = new ListView(this);
		treeView.setAdapter(treeAdapter);
		treeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the row's tag to the adapter. In TreeViewAdapter that tag is the node id,
				// and only nodes with children fold.
				treeAdapter.handleItemClick(view, view.getTag());
			}
		});
		setContentView(treeView);
		// A search can arrive in the intent that creates the activity, not only through
		// onNewIntent.
		handleSearchIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Keeps getIntent current, so later reads see this intent rather than the first one.
		setIntent(intent);
		handleSearchIntent(intent);
	}

	/** Saves a search as a recent query and shows its results in SearchAct. */
	private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// The query is stored for the search box's suggestions before SearchAct is started
			// with it as "query".
			new SearchRecentSuggestions(this, SuggestionProvider.AUTHORITY,
					SuggestionProvider.DATABASE_MODE_QUERIES)
					.saveRecentQuery(query, null);
			Intent search = new Intent(this, SearchAct.class);
			search.putExtra("query", query);
			startActivity(search);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.SearchAct) {
			onSearchRequested();
		} else if (item.getItemId() == R.id.DisplayStyle) {
			Intent restart = new Intent(this, MainActivity.class);
			restart.putExtra(DISPLAY_STYLE,
					displayStyle == DisplayStyle.FANCY ? DisplayStyle.SIMPLE : DisplayStyle.FANCY);
			startActivity(restart);
			// Finishing leaves only the restarted screen on the back stack.
			finish();
		} else if (item.getItemId() == R.id.FavList) {
			// The TreeSet yields ids in ascending order, so ticking 9 then 3 sends {3, 9}; ids up
			// to 37 fit in an int.
			int[] ids = new int[selected.size()];
			int i = 0;
			for (Long id : selected)
				ids[i++] = id.intValue();
			Intent favourites = new Intent(this, ShowFavList.class);
			favourites.putExtra("ids", ids);
			startActivity(favourites);
		} else if (item.getItemId() == R.id.PersonalNotes) {
			startActivity(new Intent(this, ShowPersonalNotesList.class));
		} else
			return false;
		// Every matched item reaches this line; unknown items have already returned false.
		return true;
	}
}
