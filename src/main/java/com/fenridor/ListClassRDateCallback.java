/*
 * After a term is picked in the dialog, makes it the list's term, reloads the term, then queries
 * the reminders again.
 */
package com.fenridor;

import com.britenex.fenridor.dialog.TermSelectListener;

class ListClassRDateCallback implements TermSelectListener {
	
	final ListClassRAddClickListener addClickListener;
	
	ListClassRDateCallback( ListClassRAddClickListener listener ) {
		addClickListener = listener;
	}
	
	public void onTermChosen( long chosenTermId ) {
		addClickListener.listClassR.termId = chosenTermId;
		addClickListener.listClassR.loadTerm();
		addClickListener.listClassR.queryReminders();
	}
	
}
