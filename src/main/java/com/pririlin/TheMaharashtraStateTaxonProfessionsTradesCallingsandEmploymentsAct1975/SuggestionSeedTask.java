package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;

/**
 * An {@link android.os.AsyncTask} that seeds the recent search suggestions
 * and then opens the next screen after a delay.
 * 
 */
public final class SuggestionSeedTask extends AsyncTask
{
	final SplashScreen screen;

	/** Runs the delayed start of the next screen; the splash screen clears it when destroyed. */
	final Handler hand = new Handler();

	protected SuggestionSeedTask(SplashScreen activity)
	{
		super();
		this.screen = activity;
	}

	/**
	 * Runs off the main thread and returns "SUCCESS" or "ERROR". On error it also stores the
	 * exception in screen.error.
	 */
	private String seedSuggestions()
	{
		long startTime = System.currentTimeMillis();
		String result = "SUCCESS";
		try
		{
			new EmptyHolder();
			String[] values = {"Definitions", "Levy", "tax", "employees", "Employers", "Registration", "Returns",
					"Assessment", "Penalty", "non-payment", "Recovery of tax", "Appeal", "Accounts", "recovery"};

			// String order is case-sensitive, so the reversed sort puts lowercase words first:
			// "tax" is saved first and "Accounts" last. Recent queries list newest first, so the
			// list starts at "Accounts".
			Arrays.sort(values, Collections.reverseOrder());

			// The mode must match the mode the provider behind SuggestionProvider.AUTHORITY was set
			// up with.
			SplashScreen.recentSuggestions = new SearchRecentSuggestions(screen, SuggestionProvider.AUTHORITY,
					SuggestionProvider.DATABASE_MODE_QUERIES);
			for (int i = 0; i < values.length; i++)
			{
				SplashScreen.recentSuggestions.saveRecentQuery(values[i], null);
			}

		} catch (Exception e)
		{
			result = "ERROR";
			e.printStackTrace();
			screen.error = e;

		} finally
		{
			long endTime = System.currentTimeMillis();
			System.out.println("***** The time for execution is "
					+ String.valueOf(endTime - startTime));
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return seedSuggestions();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		if (SplashScreen.DEBUG)
		{
			Log.i("CompaniesActMadeEasy", "onPostExecute(): " + result);
		}
		// On "ERROR" nothing further happens, so the splash screen stays open.
		if ((result.equals("ERROR")) && (result != null))
		{
			//Do Nothing
		} else
		{
			try
			{
				// The task is made on the main thread, so its Handler runs the Runnable there
				// after 5000 ms. The Runnable opens ShowAuthorDetails and finishes the splash.
				hand.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						Intent mainIntent = new Intent(screen, ShowAuthorDetails.class);
						screen.startActivity(mainIntent);
						screen.finish();
					}
				}, 5000);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		if (SplashScreen.DEBUG)
		{
			Log.i("CompaniesActMadeEasy", "onPreExecute()");
		}
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values)
	{
		super.onProgressUpdate(values);
		if (SplashScreen.DEBUG)
		{
			Log.i("CompaniesActMadeEasy", "onProgressUpdate(): " + values[0]);
		}
	}

}
