/*
 * Lists feed entries, or entries of any subclass, one per row in the platform's single-text
 * layout. getView lets ArrayAdapter inflate or reuse the row, then replaces the default text with
 * the entry's title.
 */
package com.britenex.share.mod.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per feed entry, showing its title.
 */
public class SpreadsheetAdapter<T extends FeedEntry> extends ArrayAdapter<T> {

	public SpreadsheetAdapter(Context context, List<T> entries) {
		super(context, android.R.layout.simple_list_item_1, entries);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView, which makes this cast hold.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).title);
		return view;
	}
}
