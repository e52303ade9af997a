package com.fenridor;

/**
 * Deletes events, then courses, then the term; pendingAction reflects only the term delete.
 */
class ListCourseTermDeleteThread extends Thread {
	final ListCourseTermDeleteListener listener;

	ListCourseTermDeleteThread(ListCourseTermDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// delete related events
		listener.owner.eventManager
				.deleteEventsByTerm(listener.owner.termId);
		// delete related courses
		listener.owner.courseManager
				.deleteCourseFully(listener.owner.termId);
		// delete term
		listener.owner.pendingAction = listener.owner.termManager
				.deleteTerm(listener.owner.termId);
		// inform UI thread that deletion finished
		listener.owner.handler.sendEmptyMessage(1);
	}
}
