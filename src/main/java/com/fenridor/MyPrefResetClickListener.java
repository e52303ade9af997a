/*
 * Opens the trial details through a new TrialInfo bound to the preferences screen, then returns
 * false so the click is left unhandled.
 */
package com.fenridor;

import android.preference.Preference;

import com.britenex.fenridor.demo.TrialInfo;

class MyPrefResetClickListener implements Preference.OnPreferenceClickListener {
	final MyPref	prefs;

	MyPrefResetClickListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		new TrialInfo(prefs).openDetail();
		return false;
	}
}
