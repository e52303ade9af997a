/*
 * Opens help page 10 when the preference is clicked and returns false, which reports the click as
 * not handled.
 */
package com.fenridor;

import android.preference.Preference;

import com.fenridor.data.Navigator;

class MyPrefBackupClickListener implements Preference.OnPreferenceClickListener {
	final MyPref	prefs;

	MyPrefBackupClickListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		Navigator.openHelp(prefs, 10);
		return false;
	}
}
