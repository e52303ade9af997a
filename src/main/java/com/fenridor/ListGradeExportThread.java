/*
 * Runs on a background thread. It writes the grade export text to a file named from prefix 3, the
 * current time and the extension for the format, then posts message 2 to owner.handler.
 */
package com.fenridor;

import com.britenex.share.utils.FileUtils;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;

import java.io.File;

class ListGradeExportThread extends Thread {
	final ListGrade owner;

	ListGradeExportThread(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String exportText = owner.buildExportText();
		owner.exportTitle = ShareExporter.filePrefixes[3]
                + ShareExporter.fileDateFormat.format(System.currentTimeMillis())
				+ "."
				+ ShareExporter.fileExtensions[owner.exportFormat];
		String resultPath = FileUtils.writeTextFile(
				new File(MyApp.exportDir,
						owner.exportTitle), exportText, false, false);
		// A result that starts with "Failed!" is kept as the message; otherwise exportPath gets
		// the success string for ListGradeHandler to show.
		if (resultPath.substring(0, 7).equals("Failed!")) {
			owner.exportPath = resultPath;
		} else {
			owner.exportPath = owner.getString(R.string.share_m_exp1_sdcard_success);
		}
		// send result code
		owner.handler.sendEmptyMessage(2);
	}
}
