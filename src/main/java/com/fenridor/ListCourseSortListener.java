/*
 * Saves the chosen sort option under listcourse_sort_option1, then reloads the courses and
 * refreshes the list.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListCourseSortListener implements
		DialogInterface.OnClickListener {
	final ListCourse owner;

	ListCourseSortListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// sort option selected
		owner.sortOption = which;
		// save sort option to preference
		owner.prefsEditor.putInt("listcourse_sort_option1",
				owner.sortOption);
		// The preference is committed before loadCourses runs.
		owner.prefsEditor.commit();
		// refresh list
		owner.loadCourses();
		owner.refreshList();
	}
}
