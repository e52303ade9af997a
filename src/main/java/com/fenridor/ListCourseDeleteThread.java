package com.fenridor;

/**
 * The course's events are deleted before the course; only the course delete's result is reported.
 */
class ListCourseDeleteThread extends Thread {
	final ListCourseDeleteListener listener;

	ListCourseDeleteThread(ListCourseDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// delete related events
		listener.owner.eventManager
				.deleteEventsByCourse(listener.owner.course.id);
		// delete course
		listener.owner.pendingAction = listener.owner.courseManager
				.deleteCourse(listener.owner.course.id);
		// inform UI thread that deletion finished
		listener.owner.handler.sendEmptyMessage(0);
	}
}
