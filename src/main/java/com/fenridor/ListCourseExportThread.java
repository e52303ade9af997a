package com.fenridor;

import com.britenex.share.utils.FileUtils;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;

import java.io.File;

/**
 * Writes the course export on a background thread, then posts message 2 once exportPath is set.
 */
class ListCourseExportThread extends Thread {
	final ListCourse owner;

	ListCourseExportThread(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// build export text
		String exportText = owner.buildCsvText();
		// create export file
		owner.exportName = owner.term.title + "."
				+ ShareExporter.fileExtensions[owner.exportFormat];
		// The file is named after the term, e.g. term "Fall" with extension "csv" gives
		// "Fall.csv". Failure text begins with "Failed!".
		String resultPath = FileUtils.writeTextFile(
				new File(MyApp.exportDir, owner.exportName), exportText, false, false);
		// check result
		if (resultPath.substring(0, 7).equals("Failed!")) {
			owner.exportPath = resultPath;
		} else {
			owner.exportPath = owner.getString(R.string.share_m_exp1_sdcard_success);
		}
		// send result code
		owner.handler.sendEmptyMessage(2);
	}
}
