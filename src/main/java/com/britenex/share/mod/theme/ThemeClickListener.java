/*
 * Writes the grid position under key_default_theme3 with a synchronous commit, then calls the
 * dialog's listener and dismisses the dialog. Because the write completes first, the listener can
 * read the new value from prefs.
 */
package com.britenex.share.mod.theme;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the picked theme and notifies the dialog's listener.
 */
class ThemeClickListener implements AdapterView.OnItemClickListener {
	final ThemePickerDialog dialog;

	ThemeClickListener( ThemePickerDialog dialog ) {
		this.dialog = dialog;
	}

	public void onItemClick( AdapterView p, View v, int position, long id ) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( dialog.context ).edit();
		editor.putInt( "key_default_theme3", position );
		editor.commit();

		dialog.listener.onThemeSelected( dialog, position );
		dialog.dismiss();
	}
}
