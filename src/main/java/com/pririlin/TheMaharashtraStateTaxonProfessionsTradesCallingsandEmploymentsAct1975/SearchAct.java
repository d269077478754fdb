/*
 * Lists search results for the intent's "query" extra. onCreate shows a progress bar, stores
 * context and starts SearchTask, which fills searchResults off the UI thread. SearchTask's
 * onPostExecute hides the bar, sets a title and a result count, then calls populateList to build
 * the list. A row click opens ShowCompaniesAct with that row's id. Ad lifecycle calls are
 * forwarded only when adView is set, and onStart and onStop pass the activity to n.a().
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchAct extends SherlockActivity {
	AdView adView;
	/**
	 * Static, so every SearchAct shares one list and each finished search replaces it.
	 */
	public static ArrayList<incometaxact1961> searchResults;

	/**
	 * Returns DatabaseHelper's isNotesLicensed answer. Any exception is shown through
	 * CrashReporter's dialog and turned into false.
	 */
	final Boolean searchDatabase() {
		DatabaseHelper db = null;
		try {
			db = new DatabaseHelper(this);
			Boolean b = db.isNotesLicensed();

			return b;
		} catch (Exception e) {
			new CrashReporter(this, e).showDialog();
			if (SplashScreen.DEBUG)
				e.printStackTrace();
			return false;
		}
	}

	ListView resultList;
	String query;
	ProgressBar progressBar;

	/**
	 * Must run on the UI thread after searchResults is filled. It copies each result's getSrNo
	 * (cast to int), getActId and getSectionName into parallel arrays indexed by list position, so
	 * a click at position p reads ids[p].
	 */
	public final void populateList() {
		titles = new String[searchResults.size()];
		sectionNumbers = new String[searchResults.size()];
		ids = new int[searchResults.size()];

		for (int i = 0; i < searchResults.size(); i++) {
			ids[i] = (int) searchResults.get(i).getSrNo();
			sectionNumbers[i] = searchResults.get(i).getActId();
			titles[i] = searchResults.get(i).getSectionName();
		}

		ArrayList<PathItem> pathsList = new ArrayList<PathItem>();

		for (int i = 0; i < searchResults.size(); i++) {
			PathItem listObj = new PathItem(sectionNumbers[i] + ". " + titles[i]);

			// Add current path object to ArrayList

			pathsList.add(listObj);

		}

		resultList = (ListView) findViewById(R.id.RemedyList);
		resultList.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.background_main_gradient));

		PathAdapter adapter = new PathAdapter(this, pathsList);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(MainActivity.context, ShowCompaniesAct.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The row id travels as a String in SessionID. search_query re-reads the launching
				// intent's "query" extra rather than the query field.
				i.putExtra("SessionID", Integer.toString(ids[position]));
				i.putExtra("CalledFromSearch", "true");
				i.putExtra("search_query", getIntent().getStringExtra("query"));
				MainActivity.context.startActivity(i);
			}

		});
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);
		// With no "query" extra, query stays null, the call on n is skipped, and the title later
		// reads Search for 'null'.
		query = getIntent().getStringExtra("query");
		if (query != null) {
			com.google.b.a.a.n.b().a(
					getResources().getString(R.string.app_name) + ":Search",
					query, query, 0L);
		}
		if (SplashScreen.DEBUG)
			Log.d("Query:", query);
		// context must be set before SearchTask starts, because doInBackground builds its
		// DatabaseHelper and CrashReporter from it.
		context = this;
		
		// executeOnExecutor needs API 11, hence the NewApi suppression. The thread pool lets this
		// search run alongside other AsyncTasks instead of queuing behind them on the default
		// serial executor.
		new SearchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.b.a.a.n.a().a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.b.a.a.n.a().b(this);
	}

	private class SearchTask extends AsyncTask<Void, Void, Void> {
		SearchTask(SearchAct caller) {

		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread; on exception searchResults is left empty.
			DatabaseHelper db = null;
			try {
				db = new DatabaseHelper(context);
				searchResults = db.searchIncomeTaxAct(query);
			} catch (Exception e) {
				searchResults = new ArrayList<incometaxact1961>();
				new CrashReporter(context, e).showDialog();
				if (SplashScreen.DEBUG)
					e.printStackTrace();

			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread after doInBackground returns, so views can be touched here.
			// With zero results the subtitle reads Total 0 Records Found and populateList builds
			// an empty list.
			progressBar.setVisibility(View.GONE);

			getSupportActionBar().setTitle(
					Html.fromHtml("<font color=\"white\">Search for '" + query
							+ "'</font>"));
			getSupportActionBar().setSubtitle(
					Html.fromHtml("<font color=\"white\">Total "
							+ searchResults.size() + " Records Found</font>"));

			populateList();
			super.onPostExecute(result);
		}
	}

	/**
	 * This screen's own results, filled by its populateList.
	 */
	String[] titles;
	String[] sectionNumbers;
	int[] ids;
	Context context;
}
