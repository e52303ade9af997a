/*
 * Closes the ViewDemoDetail screen when its "No. thanks" link is clicked.
 */
package com.britenex.share.mod.demo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ViewDemoDetail demoDetail;
	
	FinishClickListener(ViewDemoDetail dd) {
		demoDetail = dd;
	}
	
	public void onClick(View view) {
		demoDetail.finish();
	}
}
