package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the score editor for the tapped row of eventItems: with the weight field (400) in weight
 * mode, without it (401) otherwise.
 */
class ScoreItemClickListener implements AdapterView.OnItemClickListener {
	final ViewClassCr owner;

	ScoreItemClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		owner.selectedEvent = owner.eventItems.get(position);
		if (owner.weightMode) {
			owner.showDialog(400);
		} else {
			owner.showDialog(401);
		}
	}
}
