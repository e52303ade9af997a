package com.britenex.share.mod.alarm;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while the alert screen is in front: acquire turns it on, release lets it go
 * off again.
 */
public class AlarmWakeLock {
	private static final String TAG = "fenridor:AlarmWakeLock";

	private static PowerManager.WakeLock screenLock;

	@SuppressWarnings("deprecation")
	public static synchronized void acquire(Context context) {
		if (screenLock != null && screenLock.isHeld()) return;
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
		screenLock.acquire();
	}

	public static synchronized void release() {
		if (screenLock != null && screenLock.isHeld()) screenLock.release();
		screenLock = null;
	}
}
