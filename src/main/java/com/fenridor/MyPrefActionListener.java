/*
 * Implements the theme picker's selection callback for the preferences screen.
 */
package com.fenridor;

import com.britenex.share.mod.theme.ThemePickerDialog;
import com.britenex.share.mod.theme.ThemeSelectListener;

class MyPrefActionListener implements ThemeSelectListener {
	final MyPref	prefs;

	MyPrefActionListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public void onThemeSelected(final ThemePickerDialog dialog, final int themeIndex) {
	}
}
