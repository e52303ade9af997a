/*
 * Sort choice handler: stores the chosen item index as the score sort option, saves it and reloads
 * the scores in that order.
 */
package com.fenridor;

import android.content.DialogInterface;

class ViewClassCrSortListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrSortListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.scoreSortOption = which;
		owner.prefsEditor.putInt("listscore_sort_option1", owner.scoreSortOption);
		owner.prefsEditor.commit();
		owner.reloadScores();
	}
}
