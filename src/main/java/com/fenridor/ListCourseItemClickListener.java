/*
 * A tapped course row is loaded into owner.course and opened in ViewClassCr.
 */
package com.fenridor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.Course;

class ListCourseItemClickListener implements
		AdapterView.OnItemClickListener {
	final ListCourse owner;

	ListCourseItemClickListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// store selected item position
		owner.selectedOption = position;
		// set cursor
		owner.cursor.moveToPosition(position);
		owner.course = new Course();
		owner.course.loadFromCursor(owner.cursor);
		// open ViewClassCr to view the course
		Intent intent = new Intent();
		intent.setClass(owner, ViewClassCr.class);
		// ViewClassCr gets the term id and id of the course row under these extra keys, so the
		// term comes from the row and not from owner.termId.
		intent.putExtra("mSelectedTermId", owner.course.termId);
		intent.putExtra("mSelectedCourseId", owner.course.id);
		owner.startActivity(intent);
	}
}
