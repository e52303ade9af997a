/*
 * Handles results that ListGrade background jobs post to the handler. The progress dialog is
 * dismissed before the switch, so it closes for every message. Message 2 finishes a file export
 * and message 3 reports a Google Docs upload.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.britenex.share.mod.email.EmailSender;
import com.fenridor.data.MyApp;

import java.io.File;

class ListGradeHandler extends Handler {
	final ListGrade owner;

	ListGradeHandler(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// UI thread: dismiss progress dialog
		owner.progressDialog.dismiss();
		// update UI
		switch (msg.what) {
		case 2: // export finished
			// exportType decides what follows the file write: 0 shows exportPath, 1 emails the
			// file named exportTitle, and 2 calls exportAll.
			if (owner.exportType == 0) {
				Toast.makeText(owner, owner.exportPath, Toast.LENGTH_LONG)
						.show();
			} else if (owner.exportType == 1) {
				File exportFile = new File(MyApp.exportDir,
						owner.exportTitle);
				// If no such file exists, exportPath is shown instead of sending an email.
				if (exportFile != null && exportFile.isFile()) {
					new EmailSender(owner).sendFile("Grade and GPA",
							"all grade and GPA data\nSee the attachment for more detail",
							exportFile);
				} else {
					Toast.makeText(owner, owner.exportPath, Toast.LENGTH_LONG)
							.show();
				}
			} else if (owner.exportType == 2) {
				owner.exportAll();
			}
			break;
		// exportOption 0 means success; otherwise it and exportMimeType both hold the error code,
		// shown after "Export failed." as "code/code".
		case 3:
			// The message starts as "Export failed."; the success string replaces it only when
			// exportOption is 0.
			String message = "Export failed.";
			if (owner.exportOption == 0) {
				message = owner.getString(R.string.share_m_exp1_gdoc_success);
			} else {
				message += "\n" + owner.exportOption + "/" + owner.exportMimeType;
			}
			Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
