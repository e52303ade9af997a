/*
 * Passes the text last loaded by loadLog, not a fresh read of the file, to
 * MiscUtils.emailDeviceReport.
 */
package com.britenex.share.mod.backup;

import android.view.View;

import com.britenex.share.utils.MiscUtils;

class SendLogClickListener implements View.OnClickListener{
	final PrefBackupLog activity;
	SendLogClickListener(PrefBackupLog pPrefBackupLog){ activity = pPrefBackupLog; }

	public void onClick(View v) {
		MiscUtils.emailDeviceReport(activity, activity.logContent);
	}
}
