/*
 * Runs on the thread that created it, hides the progress bar for every message, and rebuilds the
 * list only for what 0.
 */
package com.britenex.share.mod.importer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadHandler extends Handler {
	final ImportFileActivity activity;

	LoadHandler(ImportFileActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		switch (msg.what) {
			case 0:
				activity.refreshList();
				break;
			default:
				break;
		}
	}
}
