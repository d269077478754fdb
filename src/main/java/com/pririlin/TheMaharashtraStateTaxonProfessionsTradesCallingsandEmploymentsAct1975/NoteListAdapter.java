/*
 * Feeds a list of NamedEntry items to a ListView. Each row shows the entry's code, label and
 * detail in three TextViews from the personalnoteslist layout. Rows are recycled through a holder
 * stored in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class NoteListAdapter extends BaseAdapter{

	Context context;
	List<NamedEntry> items;

	public NoteListAdapter(Context context, List<NamedEntry> items) {
		this.context = context;
		this.items = items;
	}

	/*private view holder class*/
	private class NoteViewHolder {
		
		TextView id;
		TextView title;
		TextView date;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first element equal to the item. For distinct items this equals
		// position; for an item that appears twice, the later copy reports the earlier index.
		return items.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NoteViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled convertView already carries its holder in the tag set below, so only a new
		// view needs inflating and lookups.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.personalnoteslist, null);
			holder = new NoteViewHolder();

			holder.id = (TextView) convertView.findViewById(R.id.personalID);
			holder.title = (TextView) convertView.findViewById(R.id.personaltitle);
			holder.date = (TextView) convertView.findViewById(R.id.persoanldate);

			convertView.setTag(holder);

		} else {
			holder = (NoteViewHolder) convertView.getTag();
		}

		NamedEntry entry = (NamedEntry) getItem(position);

		// A code of 3 is shown as "3 ) ".
		holder.id.setText(entry.code+" ) ");
		holder.title.setText(entry.label);
		holder.date.setText(entry.detail);


		return convertView;
	}
}
