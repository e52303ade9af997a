/*
 * Opens the PrefGradeScale activity from ListGrade through an explicit intent when the attached
 * view is clicked.
 */
package com.fenridor;

import android.content.Intent;
import android.view.View;

class ListGradeScaleClickListener implements View.OnClickListener {
	final ListGrade owner;

	ListGradeScaleClickListener(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// open grade scale preference activity
		Intent intent = new Intent(owner, PrefGradeScale.class);
		owner.startActivity(intent);
	}
}
