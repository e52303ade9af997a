/*
 * Runs the day deletion on its own thread, with the database opened and closed around it. The
 * returned index is stored in selectedDayIndex, and empty message 0 then hands control back to the
 * activity's handler.
 */
package com.britenex.fenridor.mod.calendar;

class DeleteEventsThread extends Thread {
	final DeleteConfirmClickListener listener;

	DeleteEventsThread(DeleteConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.eventDb.open();
		listener.activity.selectedDayIndex = listener.activity.dialogFactory.deleteEventsOnDay(listener.activity.selectedMillis);
		listener.activity.eventDb.close();

		listener.activity.handler.sendEmptyMessage(0);
	}
}
