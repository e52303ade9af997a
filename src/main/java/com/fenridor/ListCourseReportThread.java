package com.fenridor;

import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;

import java.io.File;

class ListCourseReportThread extends Thread {
	final ListCourse owner;

	ListCourseReportThread(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// exportIndex 0 is the go-ahead for the upload; a sign-in that leaves it nonzero
		// skips writing.
		owner.exportIndex = 0;
		// An existing auth token is reused, so Google sign-in runs only when there is none.
		if (owner.googleAuth.authToken == null
				|| owner.googleAuth.authToken.length() == 0) {
			// sign in to Google
			owner.googleAuth.authenticate();
			owner.exportIndex = owner.googleAuth.errorCode;
			owner.note = owner.googleAuth.errorMessage;
		}
		if (owner.exportIndex == 0) {
			owner.feedResult = new ListFeedResult(
					owner.googleAuth.authToken);
			File file = new File(MyApp.exportDir, owner.exportName);
			String title = "Courses. "
					+ ShareExporter.fileDateFormat.format(System
							.currentTimeMillis());
			// A nonempty term name replaces the date-based title.
			if (owner.term.title != null && owner.term.title.length() > 0) {
				// a term name is set, use it in the title
				title = "Courses for " + owner.term.title;
			}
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
			owner.feedResult.uploadToFolder(file, title, "FenriDor", mimeType);
			// get result info
			owner.exportIndex = owner.feedResult.statusCode;
			owner.note = owner.feedResult.statusMessage;
		}
		// send result code
		owner.handler.sendEmptyMessage(3);
	}
}
