/*
 * Runs off the UI thread. It builds the export text and writes it to a timestamped file in
 * MyApp.exportDir. It then stores a result message in exportBody and posts message 1 to
 * refreshHandler.
 */
package com.fenridor;

import com.britenex.share.utils.FileUtils;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;

import java.io.File;

class ListClassWkFileExportThread extends Thread {
	final ListClassWk owner;

	ListClassWkFileExportThread(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String text = owner.buildExportText();
		
		// The file name is prefix 0, the formatted current time, a dot, and the extension picked
		// by exportFormat.
		owner.exportFileName = ShareExporter.filePrefixes[0]
		        + ShareExporter.fileDateFormat.format(System.currentTimeMillis())
		        + "." + ShareExporter.fileExtensions[owner.exportFormat];

		String resultPath = FileUtils.writeTextFile(
				new File(MyApp.exportDir,
						owner.exportFileName), text, false, false);

		// A result that starts with "Failed!" is shown as it is; any other result is replaced by
		// the success string.
		if (resultPath.substring(0, 7).equals("Failed!")) {
			owner.exportBody = resultPath;
		} else {
			owner.exportBody = owner.getString(R.string.share_m_exp1_sdcard_success);
		}
		// send result code
		owner.refreshHandler.sendEmptyMessage(1);
	}
}
