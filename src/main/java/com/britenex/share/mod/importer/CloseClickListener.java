/*
 * Finishes the import activity when the bound close button is clicked.
 */
package com.britenex.share.mod.importer;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ImportFileActivity activity;

	CloseClickListener(ImportFileActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
