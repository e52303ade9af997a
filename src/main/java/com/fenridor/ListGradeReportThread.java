package com.fenridor;

import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;

import java.io.File;

class ListGradeReportThread extends Thread {
	final ListGrade owner;

	ListGradeReportThread(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// exportOption and exportMimeType both hold the error code; 0 means go
		// ahead, or success.
		owner.exportOption = 0;
		// An existing auth token is reused; Google sign-in runs only when there is none.
		if (owner.driveHelper.authToken == null
				|| owner.driveHelper.authToken.length() == 0) {
			// sign in to Google
			owner.driveHelper.authenticate();
			owner.exportOption = owner.driveHelper.errorCode;
            owner.exportMimeType = owner.driveHelper.errorCode;
		}
		if (owner.exportOption == 0) {
			owner.modHelper = new ListFeedResult(
					owner.driveHelper.authToken);
			File file = new File(MyApp.exportDir,
					owner.exportTitle);
			String title = "Grades "
					+ ShareExporter.fileDateFormat.format(System
							.currentTimeMillis());
			// Formats other than 0 and 1 leave mimeType null.
			String mimeType = null;
			switch (owner.exportFormat) {
			case 0:
				mimeType = "text/plain";
				break;
			case 1:
				mimeType = "text/csv";
				break;
			}
			// write to Google Doc
			owner.modHelper.uploadToFolder(file, title, "FenriDor",
					mimeType);
			// get result info
			owner.exportOption = owner.modHelper.statusCode;
            owner.exportMimeType = owner.modHelper.statusCode;
		}
		// send result code
        owner.handler.sendEmptyMessage(3);
	}
}
