package com.britenex.fenridor.mod.task;

import com.britenex.share.utils.FileUtils;
import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;

import java.io.File;

/**
 * Runs off the UI thread and always ends by sending handler message 1, carrying results in
 * pendingAction and accountName.
 */
class SaveToSdCardThread extends Thread {
    final ListTaskHeader header;

    SaveToSdCardThread(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        String writeText = "";
        // Only type 1 gets the export header prefix. Other types start from empty text.
        if (header.exportFormat == 1) {
            header.pendingBody = header.queryHelper.exportHeader(header.exportFormat, writeText);
        } else {
            header.pendingBody = writeText;
        }
        header.pendingBody += header.queryHelper.buildExport(header.exportFormat, header.listId);
        // Only type 1 writes a file. Other types leave the body in pendingBody and pendingAction
        // untouched.
        if (header.exportFormat == 1) {
            header.pendingTitle = ShareExporter.filePrefixes[4] +
                    ShareExporter.fileDateFormat.format(System.currentTimeMillis())
                    + "." + ShareExporter.fileExtensions[header.exportFormat];
            writeText = FileUtils.writeTextFile(new File(MyApp.exportDir, header.pendingTitle),
                    header.pendingBody, false, false);
            // the writer reports errors as a message starting with "Failed!"
            if (writeText.substring(0, 7).equals("Failed!")) {
                // 995 marks a failed write, and the writer's text becomes the message.
                header.pendingAction = 995;
                header.accountName = writeText;
            } else {
                header.pendingAction = 0;
                header.accountName = header.getString(R.string.share_m_exp1_sdcard_success);
            }
        }
        header.handler.sendEmptyMessage(1);
    }
}
