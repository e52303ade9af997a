/*
 * Stores the chosen interval value and relabels the interval button. Each value string is parsed
 * as an index into intervalLabels, so the values must be 0 onward in label order.
 */
package com.britenex.share.mod.backup;

import android.content.DialogInterface;

import com.britenex.share.utils.MiscUtils;

class IntervalClickListener implements DialogInterface.OnClickListener{
	final PrefBackupConfig activity;
    IntervalClickListener(PrefBackupConfig pPrefBackup){ activity = pPrefBackup; }

	public void onClick(DialogInterface dialog, int which){
		 activity.backupInterval = activity.intervalValues[which];
		 int timeIndex = MiscUtils.parseIntSafe(activity.backupInterval);
		 activity.intervalButton.setText(activity.intervalLabels[timeIndex]);
	}
}
