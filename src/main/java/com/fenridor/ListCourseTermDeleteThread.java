package com.fenridor;

/**
 * Deletes events, then courses, then the term; deleteResult reflects only the term delete.
 */
class ListCourseTermDeleteThread extends Thread {
	final ListCourseTermDeleteListener listener;

	ListCourseTermDeleteThread(ListCourseTermDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// delete related events
		listener.owner.eventDbHelper
				.deleteEventsForTerm(listener.owner.selectedTermId);
		// delete related courses
		listener.owner.courseDbHelper
				.deleteCoursesForTerm(listener.owner.selectedTermId);
		// delete term
		listener.owner.deleteResult = listener.owner.termDbHelper
				.deleteTerm(listener.owner.selectedTermId);
		// inform UI thread that deletion finished
		listener.owner.handler.sendEmptyMessage(1);
	}
}
