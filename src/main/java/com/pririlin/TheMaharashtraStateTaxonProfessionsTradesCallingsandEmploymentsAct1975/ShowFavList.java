/*
 * Turns the srNo array from MainActivity into one SectionPage per id and pages through them. The
 * pager adapter gets both the pages and the same ids. This lets the menu map the page on screen
 * back to its srNo, load that section and open its note.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the sections ticked in MainActivity, whose srNos come in the "ids" extra.
 */
public class ShowFavList extends SherlockFragmentActivity {

	ViewPager favPager;
	FavPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_fav_list);
		int[] ids = getIntent().getIntArrayExtra("ids");
		List<Fragment> pages = new ArrayList<Fragment>();
		// Each int id widens to the long srNo the page stores. Page order follows the array, which
		// MainActivity sends in ascending order.
		for (int id : ids)
			pages.add(SectionPage.newInstance(id));
		// ids is passed along so getItemIdAt can give a page's srNo.
		adapter = new FavPagerAdapter(this, getSupportFragmentManager(), pages, ids);
		favPager = (ViewPager) findViewById(R.id.favpager);
		favPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.show_companies_act, menu);
		return true;
	}

	/** The note item opens the note of the page shown. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.PersonalNote) {
			try {
				// The current page index is mapped back to its srNo, and the section is read fresh
				// for the note intent's extras.
				incometaxact1961 section = new DatabaseHelper(this).getActBySrNo(adapter
						.getItemIdAt(favPager.getCurrentItem()));
				startActivity(ShowCompaniesAct.noteIntent(this, section));
			} catch (Exception e) {
				// Any failure is shown in a dialog, and the item still counts as handled.
				new CrashReporter(this, e).showDialog();
			}
			return true;
		}
		return false;
	}
}
