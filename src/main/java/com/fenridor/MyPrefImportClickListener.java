/*
 * Opens the date and time preferences through ShareIntents. Unlike the other preference click
 * listeners here, it returns true and marks the click handled.
 */
package com.fenridor;

import android.preference.Preference;

import com.share.ShareIntents;

class MyPrefImportClickListener implements Preference.OnPreferenceClickListener {
	final MyPref	prefs;

	MyPrefImportClickListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		ShareIntents.startDateTimePrefs(prefs, true, false);
		return true;
	}
}
