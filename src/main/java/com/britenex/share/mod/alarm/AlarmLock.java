package com.britenex.share.mod.alarm;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while an alarm is delivered and shown. One lock for the whole process;
 * acquire is a no-op while it is held.
 */
public class AlarmLock {
	private static final String TAG = "fenridor:AlarmLock";
	/** wakeScreen turns the screen on for this long. */
	private static final long SCREEN_WAKE_MILLIS = 10000;

	private static PowerManager.WakeLock cpuLock;

	public static synchronized void acquire(Context context) {
		if (cpuLock != null && cpuLock.isHeld()) return;
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		cpuLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		cpuLock.acquire();
	}

	public static synchronized void reacquire(Context context) {
		release();
		acquire(context);
	}

	public static synchronized void release() {
		if (cpuLock != null && cpuLock.isHeld()) cpuLock.release();
		cpuLock = null;
	}

	/** Turns the screen on briefly, so the alert that follows is seen. */
	@SuppressWarnings("deprecation")
	public static void wakeScreen(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG + ":screen");
		screenLock.acquire(SCREEN_WAKE_MILLIS);
	}
}
