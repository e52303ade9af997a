/*
 * Opens the accounts preferences through ShareIntents with a fixed set of five flags, then returns
 * false so the click is not marked handled.
 */
package com.fenridor;

import android.preference.Preference;

import com.share.ShareIntents;

class MyPrefExportClickListener implements Preference.OnPreferenceClickListener {
	final MyPref	prefs;

	MyPrefExportClickListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		ShareIntents.startPrefAccounts(prefs, true, true, false, false, false);
		return false;
	}
}
