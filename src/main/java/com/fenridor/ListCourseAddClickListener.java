/*
 * When the add button is clicked, opens the course editor for owner.termId with -1L as the course
 * id.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

class ListCourseAddClickListener implements View.OnClickListener {
	final ListCourse owner;

	ListCourseAddClickListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// open create course activity
		Navigator.openEditCourse(owner, owner.termId, -1L);
	}
}
