/*
 * Array adapter for the share dialog. It lets ArrayAdapter bind each NamedColor into
 * android.R.id.text1, then enlarges the text and sets the entry's color resource as a left-hand
 * icon.
 */
package com.fenridor.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britenex.share.mod.dialog.NamedColor;

class ShareItemAdapter extends ArrayAdapter<NamedColor> {
	private final NamedColor[] items;
	
	ShareItemAdapter(Context context, int textViewResourceId, int itemColorResId, NamedColor[] objects, NamedColor[] items) {
		super(context, textViewResourceId, itemColorResId, objects);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);

		TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setTextSize(20);
		textView.setCompoundDrawablesWithIntrinsicBounds(items[position].color, 0, 0, 0);
		// Padding scales with MyApp.scaleFactor and is truncated to whole pixels, so a factor of
		// 1.5 gives 12.
		textView.setCompoundDrawablePadding((int) (8 * MyApp.scaleFactor));

		return convertView;
	}
}
