/*
 * Drives a search the way the system delivers it: an ACTION_SEARCH intent to MainActivity, which
 * starts the activity that carries the query on to SearchAct. The helper then waits for
 * SearchAct's result list. The tests check the action bar's title and record count, the listed
 * rows, the recent-query provider, the intent a row click starts, and the dialog shown when the
 * database cannot be opened.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** Searching the Act from MainActivity, and the crash dialog of a failed search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Fails at the assertion below unless MainActivity starts some activity whose "query" extra
	 * equals the query it was given. The intent it started then builds the SearchAct.
	 */
	static SearchAct search(String query) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Intent results = shadowOf(main).getNextStartedActivity();
		assertEquals(query, results.getStringExtra("query"));
		final SearchAct act = Robolectric.buildActivity(SearchAct.class, results).setup().get();
		// resultList stays null until the search has reported back. idleUntil runs up to 200
		// rounds of a 25 ms sleep plus a main-looper idle, about 5 seconds, and then asserts.
		TestUtil.idleUntil(() -> act.resultList != null);
		return act;
	}

	@Test
	public void searchListsMatchingSectionsAndOpensOne() throws Exception {
		SearchAct act = search("refund");
		assertEquals("Search for 'refund'", act.getSupportActionBar().getTitle().toString());
		// "refund" matches three sections, so rows 0 to 2 exist. The trailing space in row 2's
		// text is part of the section name as listed.
		assertEquals("Total 3 Records Found", act.getSupportActionBar().getSubtitle().toString());
		ListView rows = act.resultList;
		assertEquals("19. Refunds of excess payments", rows.getAdapter().getItem(0).toString());
		assertEquals("19B. Interest on delayed refund ", rows.getAdapter().getItem(2).toString());

		Cursor recent = act.getContentResolver().query(
				Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/suggestions"),
				null, null, null, null);
		// Each test starts with a fresh application, so the one row here is the query just
		// searched.
		assertEquals(1, recent.getCount());
		recent.close();

		// A newer search leaves these rows as they are.
		search("Levy");
		// Position 2 is the "19B" row of the first search.
		rows.performItemClick(null, 2, 2);
		Intent section = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShowCompaniesAct.class.getName(), section.getComponent().getClassName());
		// The id, the flag (a string, not a boolean) and the query "refund" all come from the
		// first search's rows, not from the later "Levy" search.
		assertEquals("25", section.getStringExtra("SessionID"));
		assertEquals("true", section.getStringExtra("CalledFromSearch"));
		assertEquals("refund", section.getStringExtra("search_query"));
	}

	@Test
	public void searchWithoutMatchFindsNoRecord() throws Exception {
		// "7Z" matches no section, so the subtitle still shows a count of 0 and the adapter is
		// empty.
		SearchAct act = search("7Z");
		assertEquals("Total 0 Records Found", act.getSupportActionBar().getSubtitle().toString());
		assertEquals(0, act.resultList.getAdapter().getCount());
	}

	@Test
	public void failedSearchShowsTheErrorInTheCrashDialog() throws Exception {
		// SearchAct.searchResults is static, shared by every SearchAct, so it is emptied before
		// this search.
		SearchAct.searchResults = new ArrayList<incometaxact1961>();
		// A directory at the database file's path makes opening the database fail with an SQLite
		// error. mkdirs returns true only if it created the directory, so this also asserts that
		// no database was there yet.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME).mkdirs());
		search("tax");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog shows the exception's message under the app's name as title.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("SQLite"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
				shadowOf(dialog).getTitle().toString());
	}
}
