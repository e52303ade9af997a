/*
 * Holds the five child views of one import detail row, reused through the row's tag.
 */
package com.britenex.fenridor.mod.csv;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout container;
    TextView titleView;
    TextView dateView;
    TextView noteView;
    TextView statusView; 	    
}
