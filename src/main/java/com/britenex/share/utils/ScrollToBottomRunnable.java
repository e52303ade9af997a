/*
 * Scrolls the log viewer's ScrollView to the bottom, so the end of the log is in view.
 */
package com.britenex.share.utils;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final ViewLogFile viewLogFile;
    ScrollToBottomRunnable(ViewLogFile viewLogFile) { this.viewLogFile = viewLogFile; }
    @Override public void run() {
        viewLogFile.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
