/*
 * Full-screen page that loads the bundled aboutapp.html asset into a WebView. Back is ignored; the
 * close button shows a toast, starts MainActivity and finishes this activity. Any exception during
 * setup is shown through CrashReporter's dialog. onDestroy releases the WebView and drops the view
 * references.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShowAuthorDetails extends SherlockFragmentActivity {
	WebView helpWebView;
	static int counter = 0;
	private Button closeButton;

	ArrayList<String> history = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			getSupportActionBar().hide();
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_show_author_details);
			helpWebView = (WebView) findViewById(R.id.help_webview);

			AssetManager mngr = getAssets();
			String content = null;

			InputStream in;
			try {
				in = mngr.open("aboutapp.html");
				// The buffer is sized by available() and filled by a single read call, then
				// decoded with the platform default charset.
				int size = in.available();
				byte[] buffer = new byte[size];

				in.read(buffer);
				in.close();
				content = new String(buffer);

				helpWebView.loadDataWithBaseURL("file:///android_asset/",
						content, "text/html", "UTF-8", null);

			} catch (IOException e1) {
				// On failure the WebView stays empty, but the rest of setup still runs.
				e1.printStackTrace();
			}

			helpWebView.setBackgroundColor(Color.TRANSPARENT);
			helpWebView.getSettings().setJavaScriptEnabled(true);
			helpWebView.getSettings().setBuiltInZoomControls(true);
			// setLayerType and setDisplayZoomControls exist only from API 11, so older devices
			// skip them. On newer ones, pinch zoom stays on while the on-screen zoom buttons are
			// hidden.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				helpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				helpWebView.getSettings().setDisplayZoomControls(false);
			}
			closeButton = (Button) findViewById(R.id.close);
			closeButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Toast.makeText(ShowAuthorDetails.this,
							"Please wait while we load data.....", 5).show();
					Intent myIntent = new Intent(ShowAuthorDetails.this,
							MainActivity.class);

					startActivity(myIntent);
					finish();
				}
			});

		}

		catch (Exception e) {
			new CrashReporter(this, e).showDialog();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is disabled; the close button leaves this screen
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (closeButton != null) {
			closeButton = null;
		}
		if (history != null) {
			history = null;
		}
		// The WebView is destroyed and its reference cleared after super.onDestroy, so it is not
		// used after the activity ends.
		if (helpWebView != null) {
			helpWebView.destroyDrawingCache();
			helpWebView.destroy();
			helpWebView = null;
		}

	}

}
