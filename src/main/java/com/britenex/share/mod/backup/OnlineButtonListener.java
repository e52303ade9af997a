/*
 * Opens dialog id 1, the online destination chooser built by createOnlineDialog.
 */
package com.britenex.share.mod.backup;

import android.view.View;

class OnlineButtonListener implements View.OnClickListener{
	final PrefBackupConfig activity;
    OnlineButtonListener(PrefBackupConfig pPrefBackup){ activity = pPrefBackup; }

	public void onClick(View v){ activity.showDialog(1); }
}
