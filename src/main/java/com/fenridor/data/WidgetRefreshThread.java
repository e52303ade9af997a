package com.fenridor.data;

import android.util.Log;

/**
 * This thread waits four seconds and then refreshes the widgets.
 */
class WidgetRefreshThread extends Thread{
	/** The event manager that uses this thread. */
	final EventManager eventManager;
	
	/**
	 * Constructor 
	 * \param eventManager The eventManager whose widget updater is used.
	 */
	WidgetRefreshThread(EventManager eventManager) {
		super();
		this.eventManager = eventManager;
	}

	/**
	 * Sleeps for 4 seconds, then updates the widgets.
	 */
	@Override
	public void run() {
		try{
			// The refresh is delayed by 4000 ms. An interrupt ends the wait early, but the refresh
			// still runs.
			Thread.sleep(4000);
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - refreshing widget, triggering");
		// This runs on the background thread, not on the UI thread.
		eventManager.widgetUpdater.updateWidgets("Event:update");				
	}
}
