/*
 * Routes the index chosen in a share dialog to the export method of the screen that built the
 * dialog. The screen is found by testing the stored Context against five activity types in turn.
 */
package com.fenridor.data;

import android.content.Context;
import android.content.DialogInterface;

import com.fenridor.ListCourse;
import com.fenridor.ListGrade;
import com.fenridor.ViewClassCr;
import com.britenex.fenridor.mod.expn.ListExpnHeader;
import com.britenex.fenridor.mod.task.ListTaskHeader;

class ShareDialogClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	ShareDialogClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The first matching type wins; a Context of any other type makes the click do nothing.
		if(context instanceof ListCourse) {
			((ListCourse) context).sendCourses(which);
		} else if(context instanceof ListGrade) {
			((ListGrade) context).startExport(which);
		} else if(context instanceof ViewClassCr) {
			((ViewClassCr) context).startExport(which);
		} else if(context instanceof ListTaskHeader) {
			((ListTaskHeader) context).startExport(which);
		} else if(context instanceof ListExpnHeader) {
			((ListExpnHeader) context).startExport(which);
		}
	}
}
