/*
 * Shows the import screen's help, which each subclass defines, when the header help icon is
 * clicked.
 */
package com.britenex.share.mod.importer;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final ImportFileActivity activity;

	HelpClickListener(ImportFileActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showHelp();
	}
}
