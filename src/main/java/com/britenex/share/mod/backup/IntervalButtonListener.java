/*
 * Opens dialog id 0, which onCreateDialog builds as the backup interval chooser.
 */
package com.britenex.share.mod.backup;

import android.view.View;

class IntervalButtonListener implements View.OnClickListener{
	final PrefBackupConfig activity;
    IntervalButtonListener(PrefBackupConfig pPrefBackup){ activity = pPrefBackup; }

	public void onClick(View v){ activity.showDialog(0); }
}
