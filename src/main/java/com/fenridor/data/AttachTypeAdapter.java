/*
 * Shows attachment-type choices in a dialog list: the base ArrayAdapter builds each row and fills
 * its text, then getView adds the item's icon with padding scaled by the app's scale factor.
 */
package com.fenridor.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britenex.share.mod.dialog.NamedColor;

/** Array adapter, that has individual item icon set up and text padding */  
class AttachTypeAdapter extends ArrayAdapter<NamedColor> {
    private final NamedColor[] items;

	final AttachManager owner;
    
	AttachTypeAdapter(AttachManager owner, Context context, int itemlayout,	int itemtext, NamedColor[] objects, NamedColor[] items) {
		super(context, itemlayout, itemtext, objects);
		this.owner = owner;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
 	   View view = super.getView(position, convertView, parent);
 	   TextView text1 = (TextView) view.findViewById(android.R.id.text1);
       // The color field holds a drawable resource id here (createTypeDialog passes typeIcons
       // entries), and the same array is passed as both objects and items, so positions line up.
       text1.setCompoundDrawablesWithIntrinsicBounds(items[position].color, 0, 0, 0);
       text1.setCompoundDrawablePadding((int) (8*MyApp.scaleFactor));
 	   return view;
	}
}
