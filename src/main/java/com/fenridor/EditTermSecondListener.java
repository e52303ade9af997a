/*
 * On a click, opens the term editor's end date picker.
 */
package com.fenridor;

import android.view.View;

class EditTermSecondListener implements View.OnClickListener {
	
	final EditTerm editTerm;
	
	EditTermSecondListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onClick( View v ) {
		editTerm.showEndDatePicker();
	}
	
}
