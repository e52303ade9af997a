/*
 * Works in the background: deletes the events for the selected term, passes the same id to the
 * course delete, then deletes the term. It keeps the term delete result for the handler and sends
 * message 0.
 */
package com.fenridor;

class ListTermDeleteThread extends Thread {
	final ListTermDeleteListener	deleteListener;

	ListTermDeleteThread(final ListTermDeleteListener deleteListener) { this.deleteListener = deleteListener; }
	
	@Override
	public void run() {
		deleteListener.listTerm.taskData.deleteEventsByTerm(deleteListener.listTerm.selectedObjId);
		deleteListener.listTerm.courseData.deleteCourseFully(deleteListener.listTerm.selectedObjId);
		deleteListener.listTerm.selectedPosition = deleteListener.listTerm.termData.deleteTerm(deleteListener.listTerm.selectedObjId);
		deleteListener.listTerm.handler.sendEmptyMessage(0);
	}
}
