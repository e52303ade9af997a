package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.britenex.share.mod.email.EmailSender;
import com.fenridor.data.MyApp;

import java.io.File;

/**
 * Handles results of background deletes and exports on the thread that created it; msg.what picks
 * which result.
 */
class ListCourseHandler extends Handler {
	final ListCourse owner;

	ListCourseHandler(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// dismiss progress dialog
		owner.progressDialog.dismiss();
		// update UI depending on result code
		switch (msg.what) {
		// For a course delete, a pendingAction above 0 means success, and the selection is cleared
		// before the list refreshes.
		case 0: // delete course
			if (owner.pendingAction > 0) {
				// deletion was successful
				owner.clearSelectedCourse();
				// refresh displayed list
				owner.refreshList();
			} else {
				// error occurred
				Toast.makeText(owner, R.string.listlabel_delete_course_fail,
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1: // delete term
			// A successful term delete closes this screen.
			if (owner.pendingAction > 0) {
				owner.finish();
			} else {
				// error occurred
				Toast.makeText(owner, R.string.listterm_delete_term_fail,
						Toast.LENGTH_LONG).show();
			}
			break;
		case 2: // export data
			// exportType 0 shows the message, 1 emails the written file if it exists, and 2
			// continues with exportToDrive.
			if (owner.exportType == 0) {
				Toast.makeText(owner, owner.exportPath, Toast.LENGTH_LONG)
						.show();
			} else if (owner.exportType == 1) {
				File exportFile = new File(MyApp.exportDir,
						owner.exportName);
				if (exportFile != null && exportFile.isFile()) {
					new EmailSender(owner).sendFile(
							"Courses for " + owner.term.title,
							"Selected courses\nSee the attachment for more detail",
							exportFile);
				} else {
					Toast.makeText(owner, owner.exportPath,
							Toast.LENGTH_LONG).show();
				}
			} else if (owner.exportType == 2) {
				owner.exportToDrive();
			}
			break;
		case 3: // Google Docs export finished
			String message = "";
			// Here exportIndex 0 means success; otherwise "Export failed." is shown with the
			// exportIndex code and the note message, as "code/message".
			if (owner.exportIndex == 0) {
				message = owner.getString(R.string.share_m_exp1_gdoc_success);
			} else {
				message = "Export failed.\n" + owner.exportIndex + "/"
						+ owner.note;
			}
			Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
