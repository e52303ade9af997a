/*
 * Uploads the exported file from the app's export directory to a remote folder on a background
 * thread. It then posts message 2 to refreshHandler, which reports the result on the activity's
 * thread. exportOption and exportTitle carry the outcome: 0 for success, or else an error code and
 * message.
 */
package com.fenridor;

import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;

import java.io.File;

class ListClassWkExportThread extends Thread {
	
	final ListClassWk listClassWk;
	
	ListClassWkExportThread( ListClassWk activity ) {
		listClassWk = activity;
	}
	
    public void run() {
    	listClassWk.exportOption = 0;
        // With no token, authentication runs first. Its errorCode, copied into exportOption,
        // decides whether the upload runs.
        if ( listClassWk.googleShare.authToken == null || listClassWk.googleShare.authToken.length() == 0 ) {
			listClassWk.googleShare.authenticate();
			listClassWk.exportOption = listClassWk.googleShare.errorCode;
			listClassWk.exportTitle = listClassWk.googleShare.errorMessage;
        }
        if ( listClassWk.exportOption == 0 ) {
           	listClassWk.moduleHelper = new ListFeedResult( listClassWk.googleShare.authToken );
           	File exportFile = new File( MyApp.exportDir, listClassWk.exportFileName );
           	String title = "Events " + ShareExporter.fileDateFormat.format( System.currentTimeMillis() );
           	String contentType = null;
           	// Format 0 sends text/plain and format 1 sends text/csv; any other format leaves
           	// contentType null.
           	switch ( listClassWk.exportFormat ) {
           	case 0:
           		contentType = "text/plain";
           		break;
           	case 1:
           		contentType = "text/csv";
           		break;
           	}
           	String description = "FenriDor";
           	listClassWk.moduleHelper.uploadToFolder( exportFile, title, description, contentType );
           	// The upload's statusCode and statusMessage replace the outcome that the handler
           	// reads.
           	listClassWk.exportOption = listClassWk.moduleHelper.statusCode;
           	listClassWk.exportTitle = listClassWk.moduleHelper.statusMessage;
        }
        // Message 2 is posted on every path, including after a failed authentication.
        listClassWk.refreshHandler.sendEmptyMessage( 2 );
    }
	
}
