package com.fenridor;

/**
 * Creates the multi-event creator's events off the UI thread; message 0 refreshes the screen.
 */
class CreateEventsThread extends Thread {
	final ViewClassCr owner;

	CreateEventsThread(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.createEvents();
		owner.handler.sendEmptyMessage(0);
	}
}
