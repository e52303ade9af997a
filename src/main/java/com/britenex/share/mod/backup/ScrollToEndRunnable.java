/*
 * Posted by loadLog to the scroll view so it jumps to the bottom, newest lines once layout is
 * done.
 */
package com.britenex.share.mod.backup;

import android.widget.ScrollView;

class ScrollToEndRunnable implements Runnable {
	final PrefBackupLog activity;
	ScrollToEndRunnable(PrefBackupLog pPrefBackupLog){ activity = pPrefBackupLog; }

	public void run() {
		activity.logScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
