/*
 * Handles a choice in the online backup dialog. Option 0 is applied at once, while any other
 * option is applied only when Dropbox access is active and linked; otherwise dialog 2 asks the
 * user to link first.
 */
package com.britenex.share.mod.backup;

import android.content.DialogInterface;
import android.text.Html;

class OnlineClickListener implements DialogInterface.OnClickListener{
	final PrefBackupConfig activity;
    OnlineClickListener(PrefBackupConfig pPrefBackup){ activity = pPrefBackup; }

	public void onClick(DialogInterface dialog, int which){
		 // Applying means recording the option, relabeling the button, showing that option's
		 // instruction text and committing key_backup_online1; both branches do the same steps.
		 if(which==0){
			 activity.onlineOption = which;
			 activity.onlineButton.setText(activity.onlineLabels[which]);
			 activity.statusView.setText(Html.fromHtml(activity.getString(activity.onlineInstructions[activity.onlineOption])));
			 activity.prefEditor.putInt("key_backup_online1", activity.onlineOption);
			 activity.prefEditor.commit();
		 }
		 else{
			 // The choice is not stored on this path; after linking, DropboxLinkClickListener sets
			 // option 1 itself.
			 if(!activity.dropboxActive || !activity.dropboxManager.linked) activity.showDialog(2); 
			 else{
				 activity.onlineOption = which;
				 activity.onlineButton.setText(activity.onlineLabels[which]);
				 activity.statusView.setText(Html.fromHtml(activity.getString(activity.onlineInstructions[activity.onlineOption])));
				 activity.prefEditor.putInt("key_backup_online1", activity.onlineOption);
				 activity.prefEditor.commit();
			 }
		 }
	}
}
