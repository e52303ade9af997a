/*
 * Caches the views of one list row so bindView looks each one up only once.
 */
package com.britenex.fenridor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CourseListHolder {
	LinearLayout container;
	TextView titleView;
	TextView countView;
	TextView periodView;
	TextView noteView;
	ImageView attachIcon;
}
