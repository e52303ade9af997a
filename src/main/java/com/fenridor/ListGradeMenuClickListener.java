/*
 * Opens the ListGrade options menu when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListGradeMenuClickListener implements View.OnClickListener {
	final ListGrade owner;

	ListGradeMenuClickListener(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openOptionsMenu();
	}
}
