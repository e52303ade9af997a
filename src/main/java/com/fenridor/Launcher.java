/*
 * Startup activity that installs the crash handler and records the device language, then routes
 * once. It goes to the passcode screen when the lock is enabled and the stored passcode is not the
 * encrypted empty one, and to the term list otherwise. It finishes itself in either case.
 */
package com.fenridor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.passcode.ViewPasscode;
import com.britenex.share.mod.passcode.PasscodeCipher;
import com.britenex.share.utils.PostMortemHandler;

public class Launcher extends Activity
{
	private SharedPreferences preferences;

	protected PostMortemHandler crashHandler = new PostMortemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (MyApp.debugEnabled)
			Log.e("Launcher", "onCreate - start");

		// probe previous data
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// initiate
		crashHandler.run();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);

		// initiate variables
		MyApp.language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
		String passcode = "";
		try
		{
			// Encrypting an empty passcode gives the value the stored passcode defaults to; if
			// encryption throws, passcode stays "".
			passcode = PasscodeCipher.encrypt("PASSCODE_KEY_PLACEHOLDER", "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		boolean passcodeEnabled = preferences.getBoolean("lock_enabled", false);
		String savedPasscode = preferences.getString("lock_passcode", passcode);

		Intent intent;
		// check passcode
		if (passcodeEnabled && !passcode.equals(savedPasscode))
		{
			// passcode
			intent = new Intent();
			intent.setClass(this, ViewPasscode.class);
			intent.putExtra("mExtraMode", 0);
		}
		else
		{
			intent = new Intent();
			intent.setClass(this, ListTerm.class);
		}
		startActivity(intent);
		// Finishing keeps the launcher off the back stack.
		finish();

		if (MyApp.debugEnabled)
			Log.e("Launcher", "onCreate - end");
	}
}
