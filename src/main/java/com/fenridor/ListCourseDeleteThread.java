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
		listener.owner.eventDbHelper
				.deleteEventsForCourse(listener.owner.selectedCourse.id);
		// delete course
		listener.owner.deleteResult = listener.owner.courseDbHelper
				.deleteCourse(listener.owner.selectedCourse.id);
		// inform UI thread that deletion finished
		listener.owner.handler.sendEmptyMessage(0);
	}
}
