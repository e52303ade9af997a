/*
 * Handles export messages on the activity's thread, and every message first dismisses the progress
 * dialog. For message 1, exportTarget decides the action: 0 toasts exportBody, 1 e-mails the
 * exported file (or toasts exportBody if the file is missing), and 2 starts the background upload.
 * Message 2 reports the upload result from exportOption and exportTitle. Other message codes only
 * dismiss the dialog.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.email.EmailSender;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;

import java.io.File;

class ListClassWkHandler extends Handler {
	
	final ListClassWk listClassWk;
	
	ListClassWkHandler( ListClassWk activity ) {
		listClassWk = activity;
	}
	
	public void handleMessage( Message msg ) {
		listClassWk.progressDialog.dismiss();
		switch ( msg.what ) {
		case 1:
			if ( listClassWk.exportTarget == 0 ) {
				Toast.makeText( listClassWk, listClassWk.exportBody, Toast.LENGTH_LONG ).show();
			} else if ( listClassWk.exportTarget == 1 ) {
				File exportFile = new File( MyApp.exportDir, listClassWk.exportFileName );
				if ( exportFile != null && exportFile.isFile() == true ) {
					EmailSender emailSender = new EmailSender( listClassWk );
					// Day view (viewMode 0) titles the mail with the selected day as an ISO date.
					// Other modes use the week of year of weekStart.
					String title = ( listClassWk.viewMode == 0 )
							? "CB. events for " + MiscUtils.dateFormatIso.format( listClassWk.selectedDay )
							: "CB. events for week " + DateTimeUtils.weekOfYear( listClassWk.weekStart );
					emailSender.sendFile( title,
						"CB. selected events\nSee the attachment for more detail", exportFile );
				} else {
					Toast.makeText( listClassWk, listClassWk.exportBody, Toast.LENGTH_LONG ).show();
				}
			} else if ( listClassWk.exportTarget == 2 ) {
				listClassWk.exportInBackground();
			}
			break;
		case 2:
			// exportOption 0 shows the success string. Otherwise, for example, code 3 with title
			// "x" shows "Export failed.\n3/x".
			String cannedMessage = ( listClassWk.exportOption == 0 ) ? listClassWk.getString( R.string.share_m_exp1_gdoc_success )
					: "Export failed.\n" + listClassWk.exportOption + "/" + listClassWk.exportTitle;
			Toast.makeText( listClassWk, cannedMessage, Toast.LENGTH_LONG ).show();
			break;
		}
	}
	
}
