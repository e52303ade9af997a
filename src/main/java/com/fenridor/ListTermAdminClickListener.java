package com.fenridor;

import android.view.View;
import android.widget.Toast;

/**
 * Counts clicks on the view. The click that finds the count at 6 saves the admin unlock flag and
 * shows a toast, and the count keeps rising after that.
 */
class ListTermAdminClickListener implements View.OnClickListener {
	final ListTerm	listTerm;

	ListTermAdminClickListener(final ListTerm listTerm) {
		this.listTerm = listTerm;
	}
	
	@Override
	public void onClick(final View v) {
		if (listTerm.pendingCount == 6) {
			Toast.makeText(listTerm, "Admin mode activated!", Toast.LENGTH_SHORT).show();
			listTerm.prefsEditor.putBoolean("key_admintools_unlock", true);
			listTerm.prefsEditor.commit();
		}
		listTerm.pendingCount++;
	}
}
