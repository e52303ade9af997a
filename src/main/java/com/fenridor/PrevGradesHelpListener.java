/*
 * Help button handler that shows a text dialog about the previous-grades screen. The dialog is
 * built anew on every tap, and its text says the entries feed the cumulative GPA.
 */
package com.fenridor;

import android.app.Dialog;
import android.view.View;

import com.britenex.share.mod.dialog.TextDialogFactory;

class PrevGradesHelpListener implements View.OnClickListener {
	final PrefPrevGrades owner;
	PrevGradesHelpListener(PrefPrevGrades owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {
		Dialog dialog = TextDialogFactory.create2(owner,
				"Help",
				"If you have completed some semesters before using Class Buddy, enter the grades from those previous courses here." +
				"\n\n" +
				"The provided information will be displayed in \"Grades & GPA\" screen and used for the Cum.GPA calculation.");
		dialog.show();
	}
}
