/*
 * Turns numbered messages from the Dropbox worker threads into UI updates on PrefBackupDrbx:
 * status text, a link status refresh, dismissing the progress dialog and showing result dialogs or
 * toasts. The no-argument super() binds it to the looper of the thread that creates it, so the
 * workers can post from the background.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PrefBackupDrbxHandler extends Handler {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxHandler(PrefBackupDrbx pDrbx) {
        super();
        drbx = pDrbx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://statusChanged
                drbx.progressDialog.setMessage(drbx.statusMessage);
                break;
            case 1://accountThreadFinished
            // The account lookup and the latest backup lookup both end in the same link status
            // refresh.
            case 2://latestBackupThreadFinished
        		drbx.updateLinkStatus();
                break;
            case 3://restoreThreadFinished
            	drbx.progressDialog.dismiss();
				// Once the screen is destroyed, neither the restore log entry nor the result
				// dialog is produced, though the progress dialog is still dismissed.
				if (!drbx.destroyed) {
	    			if (drbx.errorCode > 0) {
	    				drbx.notifier.appendLog(2,"Restore failed+\n" + drbx.errorCode + ". " + drbx.errorMessage + "\n");
	                    drbx.showDialog(21);
	    			} else {
	    				drbx.notifier.appendLog(2,"Restore completed\n");
	                    drbx.showDialog(22);
	    			}
				}
                break;
            case 4://deleteThreadFinished
            	drbx.progressDialog.dismiss();
            	Toast toast;
    			// A positive errorCode shows the failure text built by the delete thread;
    			// otherwise a fixed success text is shown.
    			toast = Toast.makeText(drbx, drbx.errorCode > 0 ? drbx.statusMessage : "All dropbox folders removed", Toast.LENGTH_LONG);
    			toast.show();
                // The latest backup is looked up again after any delete, whether it succeeded or
                // failed.
                drbx.refreshLatestBackup();
                break;
            case 5://uploadThreadFinished
            	drbx.progressDialog.dismiss();
                drbx.showDialog(10);
                break;
            case 6://countThreadFinished
            	// The progress dialog closes before dialog 20, the step that follows the file
            	// count.
            	drbx.progressDialog.dismiss();
            	drbx.showDialog(20);
                break;
        }
    }
}
