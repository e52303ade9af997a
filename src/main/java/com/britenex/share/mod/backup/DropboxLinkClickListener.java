/*
 * Positive button of the Dropbox link dialog. It marks Dropbox access active, selects online
 * option 1 and commits both preferences before starting authentication. When the activity resumes,
 * onResume sees both and calls processAuth.
 */
package com.britenex.share.mod.backup;

import android.content.DialogInterface;

class DropboxLinkClickListener implements DialogInterface.OnClickListener{
	final PrefBackupConfig activity;
    DropboxLinkClickListener(PrefBackupConfig pPrefBackup){ activity = pPrefBackup; }

	public void onClick(DialogInterface dialog, int which){
		 activity.dropboxActive = true;
		 activity.prefEditor.putInt("key_backup_online1", 1);
		 activity.prefEditor.putBoolean("key_dropbox_access_active", activity.dropboxActive);
		 activity.prefEditor.commit();
		 activity.dropboxManager.api.getSession().startAuthentication(activity);
	}
}
