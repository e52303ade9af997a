package com.fenridor;

/**
 * Asynchronous work to apply events to the calendar.
 */
class SyncRemoveThread extends Thread {
	final PrefCalSync owner;
	SyncRemoveThread(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void run() {
		owner.applyEventsToCalendar();
		// Message 0 makes SyncResultHandler report createdCount.
		owner.handler.sendEmptyMessage(0);
	}
}
