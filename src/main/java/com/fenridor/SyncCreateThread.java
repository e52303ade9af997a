package com.fenridor;

/**
 * Asynchronous work to remove synced events from the calendar.
 */
class SyncCreateThread extends Thread {
	final PrefCalSync owner;
	SyncCreateThread(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void run() {
		owner.removeSyncedEvents();
		// Message 1 makes SyncResultHandler report removedCount.
		owner.handler.sendEmptyMessage(1);
	}
}
