/*
 * Lists PathItem rows in the platform's one-line layout.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each PathItem's text in a one-line row.
 */
public final class PathAdapter extends ArrayAdapter<PathItem> {

	public PathAdapter(Context context, ArrayList<PathItem> items) {
		// simple_list_item_1 shows each item's toString(), which for PathItem is its text.
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
