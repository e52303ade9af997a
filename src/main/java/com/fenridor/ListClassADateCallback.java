/*
 * After a term is picked in the dialog, makes it the list's term, then reloads the term, the list
 * and the empty view in that order.
 */
package com.fenridor;

import com.britenex.fenridor.dialog.TermSelectListener;

class ListClassADateCallback implements TermSelectListener {
	
	final ListClassAAddClickListener addClickListener;
	
	ListClassADateCallback( ListClassAAddClickListener listener ) {
		addClickListener = listener;
	}
	
	public void onTermChosen( long chosenTermId ) {
		addClickListener.listClassA.termId = chosenTermId;
		addClickListener.listClassA.loadTerm();
		addClickListener.listClassA.refreshList();
		addClickListener.listClassA.updateEmptyView();
	}
	
}
