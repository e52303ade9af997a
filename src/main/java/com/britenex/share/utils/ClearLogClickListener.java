/*
 * Deletes the log file the viewer is showing, then reloads the viewer so it shows the now-empty
 * log.
 */
package com.britenex.share.utils;

import android.view.View;

class ClearLogClickListener implements View.OnClickListener {
    final ViewLogFile viewLogFile;
    ClearLogClickListener(ViewLogFile viewLogFile) { this.viewLogFile = viewLogFile; }
    @Override public void onClick(View v) {
        FileUtils.deleteFile(viewLogFile.logFilePath);
        viewLogFile.loadLog();
    }
}
