/*
 * On tap, rereads the log file into the view, so lines written since the screen opened appear.
 */
package com.britenex.share.mod.backup;

import android.view.View;

class RefreshLogClickListener implements View.OnClickListener{
	final PrefBackupLog activity;
	RefreshLogClickListener(PrefBackupLog pPrefBackupLog){ activity = pPrefBackupLog; }

	public void onClick(View v) {
		activity.loadLog();
	}
}
