package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

/**
 * Edit button of the summary page: opens the course editor.
 */
class SummaryEditClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	SummaryEditClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Navigator.openEditCourse(owner, owner.termId, owner.courseId);
	}
}
