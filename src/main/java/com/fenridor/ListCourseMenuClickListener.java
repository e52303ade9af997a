/*
 * Opens the ListCourse options menu when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListCourseMenuClickListener implements View.OnClickListener {
	final ListCourse owner;

	ListCourseMenuClickListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openOptionsMenu();
	}
}
