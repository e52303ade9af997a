/*
 * Dialog button handler that opens the PrefGradeScale screen from EditCourse, then removes dialog
 * 3 so it is rebuilt if shown again.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.content.Intent;

class EditCourseGoToScaleListener implements DialogInterface.OnClickListener {
	final EditCourse owner;
	EditCourseGoToScaleListener(EditCourse owner) { this.owner = owner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner, PrefGradeScale.class);
		owner.startActivity(intent);
		owner.removeDialog(3);
	}
}
