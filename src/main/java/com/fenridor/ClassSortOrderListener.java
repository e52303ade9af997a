package com.fenridor;

import android.content.DialogInterface;

class ClassSortOrderListener implements DialogInterface.OnClickListener {
	final ListClassWk owner;

	ClassSortOrderListener(ListClassWk owner) {
		this.owner = owner;
	}

	/**
	 * The clicked index becomes the sort order and is saved to preferences, then the cursor
	 * reloads and the empty view updates.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// sort order option selected
		owner.sortOrder = which;
		// save sort order to preferences
		owner.preferencesEditor.putInt("sort_order_calendar1",
				owner.sortOrder);
		owner.preferencesEditor.commit();
		// reload with new sort order
		owner.reloadCursor();
		owner.updateEmptyView();
	}
}
