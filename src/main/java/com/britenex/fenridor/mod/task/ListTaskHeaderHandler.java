package com.britenex.fenridor.mod.task;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.email.EmailSender;

import java.io.File;

/**
 * Handles the result messages of the export and share operations of ListTaskHeader.
 */
class ListTaskHeaderHandler extends Handler {

	ListTaskHeader parentActivity;
	ListTaskHeaderHandler(ListTaskHeader parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed before the switch, so every message ends it, including
		// an unknown "what" value.
		parentActivity.progressDialog.dismiss();
		
		switch (msg.what) 
		{
		// Message 1 ends an export; exportDestination 0 shows accountName, 1 sends by email and 2 hands the
		// result to exportSpreadsheet.
		case 1:
			// local export
			if (parentActivity.exportDestination==0) {
				Toast.makeText(parentActivity, parentActivity.accountName, Toast.LENGTH_LONG).show();
				
			// email
			} else if (parentActivity.exportDestination==1) {
				EmailSender sender = new EmailSender(parentActivity);
				// Share types 0 and 3 send subject and body as inline text; every other share type
				// attaches pendingTitle from MyApp.exportDir.
				if (	(parentActivity.exportFormat==0) ||
						(parentActivity.exportFormat==3)
					) {
					sender.sendText(parentActivity.listTitle, parentActivity.pendingBody);
				} else {
					File f = new File(MyApp.exportDir, parentActivity.pendingTitle);
					if (f==null || !f.isFile())
						Toast.makeText(parentActivity, parentActivity.accountName, Toast.LENGTH_LONG).show();
					else
						sender.sendFile(parentActivity.listTitle, parentActivity.listTitle+"\nSee the attachment for more detail", f);
				}

			} else if (parentActivity.exportDestination==2) {
				// a CSV file that could not be written is not uploaded
				if (parentActivity.exportFormat==1 && parentActivity.pendingAction==995)
					Toast.makeText(parentActivity, "Export failed.\n"+parentActivity.pendingAction+"/"+parentActivity.accountName, Toast.LENGTH_LONG).show();
				else
					parentActivity.exportSpreadsheet();
			}
			
			break;
		case 2:
			// google doc uploads
			String txt2 = "";
			// A nonzero pendingAction is shown as "pendingAction/accountName" in place of the success
			// string.
			if (parentActivity.pendingAction==0)
				txt2 = parentActivity.getString(R.string.share_m_exp1_gdoc_success);
			else
				txt2 = "Export failed." + "\n" + parentActivity.pendingAction + "/" + parentActivity.accountName;
			Toast.makeText(parentActivity, txt2, Toast.LENGTH_LONG).show();
		}
	}
}
