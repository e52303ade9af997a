/*
 * On tap, deletes the file at the activity's logPath and reloads the view, which shows the no-log
 * message when loadLog reads nothing back.
 */
package com.britenex.share.mod.backup;

import android.view.View;

import com.britenex.share.utils.FileUtils;

class DeleteLogClickListener implements View.OnClickListener{
	final PrefBackupLog activity;
	DeleteLogClickListener(PrefBackupLog pPrefBackupLog){ activity = pPrefBackupLog; }

	public void onClick(View v) {
		FileUtils.deleteFile(activity.logPath);
		activity.loadLog();
	}
}
