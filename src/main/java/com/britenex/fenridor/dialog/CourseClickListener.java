/*
 * Turns a tap on a course row into that course's id, passes it to the listener held by
 * CourseDialog, then closes the dialog.
 */
package com.britenex.fenridor.dialog;

import android.content.DialogInterface;
import android.util.Log;

import com.share.BaseApplication;

class CourseClickListener implements DialogInterface.OnClickListener {
	final CourseDialog dialog;
	private final long[] ids;
	private final String[] titles;

	CourseClickListener(CourseDialog dialog, long[] ids, String[] titles) {
		this.dialog = dialog;
		this.ids = ids;
		this.titles = titles;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long id = this.ids[which];
		String title = this.titles[which];
		// delegate back to the listener given to the dialog
		this.dialog.listener.onCourseChosen(id);
		if(BaseApplication.debugEnabled)Log.e("DialogListCourse", "position, id: "+which+", "+id+", "+title);
		// Here dialog means the DialogInterface parameter, which shadows the CourseDialog field of
		// the same name.
		dialog.dismiss();
	}
}
