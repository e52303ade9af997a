/*
 * Switches ListCourse to the chosen term. It sets termId, then loads the term title and the
 * courses and refreshes the list, in that order.
 */
package com.fenridor;

import com.britenex.fenridor.dialog.TermSelectListener;

class ListCourseTermSelectedListener implements TermSelectListener {
	final ListCourseTermPickListener listener;

	ListCourseTermSelectedListener(ListCourseTermPickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTermChosen(long itemId) {
		listener.owner.termId = itemId;
		listener.owner.loadTermTitle();
		// refresh list
		listener.owner.loadCourses();
		listener.owner.refreshList();
	}
}
