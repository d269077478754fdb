/*
 * Builds one ViewPager page for a single section, reusing ShowCompaniesAct's layout and fill code.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of ShowFavList: the section whose srNo is its "CaseID" argument, shown as
 * ShowCompaniesAct shows it.
 */
public class SectionPage extends Fragment {

	/**
	 * The srNo is kept in the fragment's arguments, which survive the fragment being recreated,
	 * unlike a field.
	 */
	static SectionPage newInstance(long srNo) {
		SectionPage page = new SectionPage();
		Bundle arguments = new Bundle();
		arguments.putLong("CaseID", srNo);
		page.setArguments(arguments);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_show_companies_act, container, false);
		// A null query shows the section with no highlighting. The section is read from the
		// database each time the view is created.
		ShowCompaniesAct.showSection(getActivity(), layout, getArguments().getLong("CaseID"), null);
		return layout;
	}
}
