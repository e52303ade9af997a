/*
 * On a click, opens the term editor's start date picker.
 */
package com.fenridor;

import android.view.View;

class EditTermSaveListener implements View.OnClickListener {
	
	final EditTerm editTerm;
	
	EditTermSaveListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onClick( View v ) {
		editTerm.showStartDatePicker();
	}
	
}
