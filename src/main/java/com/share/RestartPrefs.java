/*
 * Stores a force-restart flag in the default shared preferences through one editor that is created
 * in the constructor and reused by each call.
 */
package com.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RestartPrefs {

	
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	public RestartPrefs(Context ctx){
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		prefsEditor = prefs.edit();
	}
	
	public void setForceRestart(boolean isRestart){
		prefsEditor.putBoolean("key_force_restart", isRestart);
		// commit() writes synchronously and returns only after the value is stored.
		prefsEditor.commit();
	}
	
	
}
