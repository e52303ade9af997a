/*
 * Calls moveDay when viewMode is 0 and moveWeek for any other value, passing the clicked view
 * along.
 */
package com.fenridor;

import android.view.View;

class MoveClickListener implements View.OnClickListener {
	final ListClassWk owner;

	MoveClickListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.viewMode == 0) {
			// moving by day
			owner.moveDay(v);
		} else {
			// moving by week
			owner.moveWeek(v);
		}
	}
}
