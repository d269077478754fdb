/*
 * Follows the app from its launch intent. SplashScreen loads an asset page, runs seedTask, and
 * then starts ShowAuthorDetails. The About screen ignores Back and is left through its close
 * button, which shows a toast and starts MainActivity. Each screen's class name is printed as it
 * is reached.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: launcher, splash, About, MainActivity. Prints each screen reached. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenAboutThenMain() throws Exception {
		// The manifest's launcher entry must resolve to SplashScreen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		System.out.println("Screen reached: " + splash.getClass().getSimpleName());
		assertEquals("file:///android_asset/splashscreen.html",
				shadowOf((android.webkit.WebView) splash.findViewById(R.id.master_webview))
						.getLastLoadedUrl());
		// Polls until the seeding task has finished.
		TestUtil.idleUntil(() -> splash.seedTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		// Main-looper time only advances here, not during idleUntil's sleeps, so the splash must
		// finish after more than 4900 ms but no more than 5100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ShowAuthorDetails.class.getName(), next.getComponent().getClassName());

		Cursor recent = splash.getContentResolver().query(
				Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/suggestions"),
				null, null, null, "date DESC");
		// seedTask leaves 14 recent queries in the suggestion provider. The query asks for them
		// newest first.
		assertEquals(14, recent.getCount());
		recent.close();

		ShowAuthorDetails about = Robolectric.buildActivity(ShowAuthorDetails.class, next).setup().get();
		System.out.println("Screen reached: " + about.getClass().getSimpleName());
		// The About text goes in through loadDataWithBaseURL and must mention "Act 1975".
		assertTrue(shadowOf(about.helpWebView).getLastLoadDataWithBaseURL().data.contains("Act 1975"));
		about.onBackPressed();
		// Back does not close the About screen; only the close button does, and it shows the
		// loading toast before starting MainActivity.
		assertFalse(about.isFinishing());
		about.findViewById(R.id.close).performClick();
		assertTrue(about.isFinishing());
		assertEquals("Please wait while we load data.....", ShadowToast.getTextOfLatestToast());
		Intent main = shadowOf(about).getNextStartedActivity();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		System.out.println("Screen reached: " + home.getClass().getSimpleName());
	}
}
