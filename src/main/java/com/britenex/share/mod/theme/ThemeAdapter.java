/*
 * Feeds the theme picker grid with one image cell per THEME_IDS drawable. Item and id are both the
 * plain position, so a clicked position is an index into THEME_IDS.
 */
package com.britenex.share.mod.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.R;

class ThemeAdapter extends BaseAdapter {
	final ThemePickerDialog dialog;
	private LayoutInflater inflater;

	public ThemeAdapter( ThemePickerDialog dialog, Context context ) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from( context );
	}

	public int getCount() {
		return ThemeData.THEME_IDS.length;
	}

	public Object getItem( int position ) {
		return position;
	}

	public long getItemId( int position ) {
		return position;
	}

	public View getView( int position, View convertView, ViewGroup parent ) {
		// Inflates a new cell on every call and ignores convertView. Passing attachToRoot as false
		// applies the parent's layout params without adding the view to it.
		View listIconRoot = inflater.inflate( R.layout.shr_dia_list_icon_detail, parent, false );
		((TextView) listIconRoot.findViewById( R.id.tv_01 )).setVisibility( View.GONE );// hide text
		((ImageView) listIconRoot.findViewById( R.id.iv_01 )).setImageResource( ThemeData.THEME_IDS[position] );
		return listIconRoot;
	}
}
