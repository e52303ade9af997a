/*
 * On a click, saves the term and then closes the editor; saveTerm runs before finish.
 */
package com.fenridor;

import android.view.View;

class EditTermDoneListener implements View.OnClickListener {
	
	final EditTerm editTerm;
	
	EditTermDoneListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onClick( View v ) {
		editTerm.saveTerm();
		editTerm.finish();
	}
	
}
