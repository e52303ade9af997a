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
		// completedCount 0 is the go-ahead for the upload; a report build that leaves it nonzero
		// skips writing.
		owner.completedCount = 0;
		// An existing report text is reused, so the report is only built when it is empty.
		if (owner.reportBuilder.reportText == null
				|| owner.reportBuilder.reportText.length() == 0) {
			// build report
			owner.reportBuilder.buildReport();
			owner.completedCount = owner.reportBuilder.completedCount;
			owner.totalCount = owner.reportBuilder.totalCount;
		}
		if (owner.completedCount == 0) {
			owner.feedResult = new ListFeedResult(
					owner.reportBuilder.reportText);
			File file = new File(MyApp.exportDir, owner.exportFileName);
			String title = "Courses. "
					+ ShareExporter.fileDateFormat.format(System
							.currentTimeMillis());
			// A nonempty term name replaces the date-based title.
			if (owner.termInfo.name != null && owner.termInfo.name.length() > 0) {
				// a term name is set, use it in the title
				title = "Courses for " + owner.termInfo.name;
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
			owner.feedResult.write(file, title, "FenriDor", mimeType);
			// get result info
			owner.completedCount = owner.feedResult.completedCount;
			owner.totalCount = owner.feedResult.totalCount;
		}
		// send result code
		owner.handler.sendEmptyMessage(3);
	}
}
