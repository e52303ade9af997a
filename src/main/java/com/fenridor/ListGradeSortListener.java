/*
 * Stores the chosen sort index on the grade list, saves it to preferences and redraws. The index
 * is the item's position in the dialog.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListGradeSortListener implements DialogInterface.OnClickListener {
	final ListGrade	listGrade;

	ListGradeSortListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		listGrade.sortOption = which;
		listGrade.prefsEditor.putInt("listgrade_sort_option1", which);
		listGrade.prefsEditor.commit();
		listGrade.updateViews();
	}
}
