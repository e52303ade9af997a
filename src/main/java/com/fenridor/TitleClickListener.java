package com.fenridor;

import android.view.View;

/**
 * A tap on the course title goes to the Summary page.
 */
class TitleClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	TitleClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.tabPosition != 0) {
			owner.viewPager.setCurrentItem(0, true);
		}
	}
}
