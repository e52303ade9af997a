package com.fenridor;

import android.view.View;

/**
 * Turns weight mode on or off for the course. A stored course weight of -1000 means off; turning
 * it on again starts from 0.
 */
class WeightCheckClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	WeightCheckClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The course row is always first in eventItems; its earned score sits in EventRecord.weight.
		int score = 0;
		if (owner.eventItems != null && owner.eventItems.size() > 0) {
			score = (int) (owner.eventItems.get(0).weight * 1000f);
		}
		int weight = owner.weightCheckBox.isChecked() ? 0 : -1000;
		owner.dbHelper.setCourseFlags(owner.courseId, score, weight);
		owner.reloadScores();
		owner.refreshSummary();
		owner.weightCheckBox.setChecked(owner.weightMode);
	}
}
