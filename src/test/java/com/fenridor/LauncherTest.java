/*
 * Checks which screen a start opens. A fresh install goes to the term list. With lock_enabled set
 * and a stored encrypted passcode, the start opens the lock screen, which leads to the term list
 * only after the right digits.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.britenex.fenridor.mod.passcode.ViewPasscode;
import com.britenex.share.mod.passcode.PasscodeCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void freshInstallOpensTheTermList() throws Exception {
		assertEquals(ListTerm.class, StartApp.start().getClass());
	}

	@Test
	public void passcodeLockOpensTheLockScreen() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("lock_enabled", true)
				.putString("lock_passcode", PasscodeCipher.encrypt("PASSCODE_KEY_PLACEHOLDER", "1234")).commit();
		Activity lock = StartApp.start();
		assertEquals(ViewPasscode.class, lock.getClass());

		// The same digits in the wrong order start nothing.
		type(lock, R.id.bt_04, R.id.bt_03, R.id.bt_02, R.id.bt_01);
		assertNull(shadowOf(lock).getNextStartedActivity());
		type(lock, R.id.bt_01, R.id.bt_02, R.id.bt_03, R.id.bt_04);
		assertEquals(ListTerm.class, StartApp.next(lock).getClass());
	}

	/**
	 * Presses each digit button in turn, then bt_10 to submit the entry.
	 */
	private static void type(Activity lock, int... buttons) {
		for (int button : buttons) lock.findViewById(button).performClick();
		lock.findViewById(R.id.bt_10).performClick();
	}
}
