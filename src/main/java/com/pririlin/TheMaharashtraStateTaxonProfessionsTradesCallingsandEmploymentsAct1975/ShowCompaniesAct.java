package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Locale;

/**
 * Shows one section: "CaseID" (from the tree) or "SessionID" (from a search) holds its srNo.
 * Called from a search ("CalledFromSearch" is "true"), it marks "search_query" in the text.
 */
public class ShowCompaniesAct extends SherlockActivity {

	incometaxact1961 section = new incometaxact1961();

	/**
	 * Fills a section layout with the section's number, title and Act, marking each place that
	 * holds query (in any case) when there is one.
	 */
	static incometaxact1961 showSection(Context context, View layout, long srNo, String query) {
		incometaxact1961 section = new DatabaseHelper(context).getActBySrNo(srNo);
		String text = section.getActId() + ". " + section.getSectionName() + "\n\n"
				+ section.getChapterName();
		SpannableString shown = new SpannableString(text);
		if (query != null && query.length() > 0) {
			String lowerText = text.toLowerCase(Locale.ROOT);
			String lowerQuery = query.toLowerCase(Locale.ROOT);
			for (int at = lowerText.indexOf(lowerQuery); at >= 0; at = lowerText.indexOf(
					lowerQuery, at + lowerQuery.length()))
				shown.setSpan(new BackgroundColorSpan(0xFFB35900), at, at + lowerQuery.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) layout.findViewById(R.id.sectionText)).setText(shown);
		return section;
	}

	/** Opens the personal note of a section. */
	static Intent noteIntent(Context context, incometaxact1961 section) {
		Intent intent = new Intent(context, ShowPersonalNote.class);
		intent.putExtra("SrNo", section.getSrNo());
		intent.putExtra("ActId", section.getActId());
		intent.putExtra("SectionName", section.getSectionName());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_companies_act);
		try {
			String srNo = getIntent().getStringExtra("CaseID");
			if (srNo == null)
				srNo = getIntent().getStringExtra("SessionID");
			String query = "true".equals(getIntent().getStringExtra("CalledFromSearch"))
					? getIntent().getStringExtra("search_query") : null;
			section = showSection(this, getWindow().getDecorView(),
					Long.parseLong(srNo), query);
		} catch (Exception e) {
			new CrashReporter(this, e).showDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.show_companies_act, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.PersonalNote) {
			startActivity(noteIntent(this, section));
			return true;
		}
		return false;
	}
}
