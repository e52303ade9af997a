package com.britenex.fenridor.mod.task;

import android.widget.ImageView;
import android.widget.TextView;

// ViewHolder for the rows of TaskListAdapter
class TaskViewHolder {
	/**
	 * Filled once in TaskListAdapter.bindView, when the row has no tag yet.
	 */
	TextView titleView;
	TextView dateView;
	ImageView reminderIcon;
	TextView primaryCountView;
	TextView secondaryCountView;
}
