/*
 * Shows a bundled HTML splash page in a WebView scaled to fit the screen while SuggestionSeedTask
 * seeds search suggestions in the background. onDestroy cancels the task and clears its handler so
 * nothing it scheduled runs after the splash is gone.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.app.PendingIntent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class SplashScreen extends SherlockFragmentActivity {
	
	/**
	 * Other screens read this flag to decide whether to print debug output and stack traces.
	 */
	public static final Boolean DEBUG = false;

	protected Exception error;

	public PendingIntent pendingIntent = null;

	static SearchRecentSuggestions recentSuggestions;
	
	protected SuggestionSeedTask seedTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		//Hide Action Bar
		getSupportActionBar().hide();

		error = null;

		LinearLayout ll = (LinearLayout) findViewById(R.id.Master_Layout);
		WebView webView = (WebView) ll.findViewById(R.id.master_webview);

		webView.getSettings().setBuiltInZoomControls(true);

		webView.loadUrl("file:///android_asset/splashscreen.html");

		webView.setBackgroundColor(Color.TRANSPARENT);

		// Scale 1 together with overview mode and a wide viewport makes the page zoom out to fit
		// the screen width.
		webView.setInitialScale(1);

		// Fit to Screen
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		// The task gets this activity, and onDestroy later relies on its hand handler.
		seedTask = new SuggestionSeedTask(SplashScreen.this);
		
		//Seed suggestions
		seedTask.execute(this);
		
	}

	
	@Override
	public void onDestroy() {
		// Leaving the splash early must not open the next screen later.
		seedTask.cancel(false);
		// Passing null removes every pending callback and message on the task's handler.
		seedTask.hand.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
