/*
 * Shows a TermDialog over owner.dbAdapter. The chosen term id comes back through
 * ListCourseTermSelectedListener, which holds this listener to reach the ListCourse.
 */
package com.fenridor;

import android.view.View;

import com.britenex.fenridor.dialog.TermDialog;

class ListCourseTermPickListener implements View.OnClickListener {
	final ListCourse owner;

	ListCourseTermPickListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// select term and get itemId as result
		TermDialog termPicker = new TermDialog(owner, owner.dbAdapter,
				new ListCourseTermSelectedListener(this));
		termPicker.show();
	}
}
