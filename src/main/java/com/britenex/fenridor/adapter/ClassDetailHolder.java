/*
 * Caches the container, title, underline, detail table and attachment icon of one course detail
 * row.
 */
package com.britenex.fenridor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

class ClassDetailHolder {
	LinearLayout container;
	TextView titleView,underlineView;
	TableLayout detailTable;
	 ImageView attachIcon;
}
