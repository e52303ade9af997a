/*
 * Closes the term editor on a click without calling saveTerm.
 */
package com.fenridor;

import android.view.View;

class EditTermCancelListener implements View.OnClickListener {
	
	final EditTerm editTerm;
	
	EditTermCancelListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onClick( View v ) {
		editTerm.finish();
	}
	
}
