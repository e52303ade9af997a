/*
 * Shows the preferences screen's dialog 1 on click and returns false, so the click counts as
 * unhandled.
 */
package com.fenridor;

import android.preference.Preference;

class MyPrefDialogClickListener implements Preference.OnPreferenceClickListener {
	final MyPref	prefs;

	MyPrefDialogClickListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		prefs.showDialog(1);
		return false;
	}
}
