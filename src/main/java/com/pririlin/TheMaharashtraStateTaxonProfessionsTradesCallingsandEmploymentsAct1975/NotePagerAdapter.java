/*
 * Builds one read-only page per entry, and each page shows a title line and a note taken from
 * parallel arrays at the page's position. The page count comes from pageIds, so titles, notes and
 * subtitles must each hold at least that many entries or instantiateItem reads past their end.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public final class NotePagerAdapter extends
		PagerAdapter
{

	LayoutInflater			inflater;
	/**
	 * titleView and noteEdit are overwritten on each instantiateItem call, so they refer to the
	 * most recently built page, which is not always the one on screen.
	 */
	TextView				titleView;
	EditText				noteEdit;

	/**
	 * Page titles (may be null), notes and subtitles, one entry per page.
	 */
	String[]				titles, notes, subtitles;
	Context					context;
	int[]					pageIds;

	public NotePagerAdapter(Context context, int[] pageIds,
			String[] titles, String[] notes, String[] subtitles)
	{
		super();
		this.context = context;
		this.pageIds = pageIds;
		this.titles = titles;
		this.notes = notes;
		this.subtitles = subtitles;

	}

	@Override
	public final Object instantiateItem(final ViewGroup container,
			final int position)
	{
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.viewpager_personalnote,
				container, false);

		itemView.setContentDescription("abc");

		noteEdit = (EditText) itemView.findViewById(R.id.personalNote);
		titleView = (TextView) itemView.findViewById(R.id.textView1);

		// A title is joined to the subtitle with a dot, so "3" and "Levy" give "3.Levy"; a null
		// title shows the subtitle alone.
		if (titles[position] != null)
		{
			titleView.setText(titles[position] + "." + subtitles[position]);
		} else
		{
			titleView.setText(subtitles[position]);
		}

		noteEdit.setText(notes[position]);

		// Pages are read-only
		noteEdit.setEnabled(false);
		titleView.setEnabled(false);

		// Add the page to the ViewPager
		container.addView(itemView);

		return itemView;
	}

	@Override
	public final int getCount()
	{
		return pageIds.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		// Each page is keyed by its own view, which instantiateItem returns.
		return view == object;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object)
	{
		// The key is the view added in instantiateItem, so it is cast back and removed from the
		// container.
		container.removeView((View) object);
	}

}
