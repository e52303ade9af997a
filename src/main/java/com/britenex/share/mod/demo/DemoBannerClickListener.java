/*
 * Forwards taps on the banner text to DemoBanner.openDetail, which does nothing while the banner
 * is disabled.
 */
package com.britenex.share.mod.demo;

import android.view.View;

class DemoBannerClickListener implements View.OnClickListener {
	final DemoBanner owner;
	
	DemoBannerClickListener(DemoBanner owner) {
		this.owner = owner;
	}
	
	public void onClick(View v) {
		owner.openDetail();
	}
}
