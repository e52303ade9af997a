package com.fenridor;

import android.content.DialogInterface;

//onclick listener for deleting all dropbox files
class PrefBackupDrbxSecondDialogListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxSecondDialogListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    /**
     * whichButton is not checked, so any button wired here starts the delete.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
		//continue to delete all files in dropbox
    	drbx.startDeleteAll();
    }
}
