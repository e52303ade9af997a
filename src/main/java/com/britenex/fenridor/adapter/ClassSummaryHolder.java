/*
 * Holds the five text views of a summary row for ClassSummaryAdapter.
 */
package com.britenex.fenridor.adapter;

import android.widget.TextView;

class ClassSummaryHolder{
	TextView numberView;
	TextView labelView;
	TextView secondaryView;
	TextView tertiaryView;
	TextView typeView;
}
