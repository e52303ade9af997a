package com.britenex.fenridor.mod.expn;

import android.widget.TextView;

/**
 * Filled once per row view in bindView and kept in that view's tag.
 */
class ViewHolder 
{ // caches the text views of one list row
	TextView titleView;
	TextView timeView; 
	TextView amountView; 

}
