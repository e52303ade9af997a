package com.fenridor;

import android.content.DialogInterface;

class ListCourseInfoChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {
	final ListCourse owner;

	ListCourseInfoChoiceListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// option clicked, set flag value
		owner.showInfo[which] = isChecked;
		// Only option 0 is saved to preferences; the other options change the in-memory flag only.
		switch (which) {
		case 0:
			// show or hide course info
			owner.prefsEditor.putBoolean("showhide_courseinfo",
					owner.showInfo[which]);
			owner.prefsEditor.commit();
			break;
		}
		// refresh displayed list
		owner.loadCourses();
		owner.refreshList();
	}
}
