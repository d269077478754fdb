package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows an error in a dialog titled with the app's name. It may be called from any thread; the
 * dialog is always shown on the main thread.
 */
public final class CrashReporter {
	final Context context;
	final Exception error;

	public CrashReporter(Context context, Exception error) {
		this.context = context;
		this.error = error;
	}

	public final void showDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle(R.string.app_name)
						.setMessage(error.toString())
						.setPositiveButton("OK", null)
						.show();
			}
		});
	}
}
