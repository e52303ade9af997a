/*
 * Dialog button handler that emails a device report whose message is a restore error heading
 * followed by the current statusMessage of PrefBackupDrbx.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.britenex.share.utils.MiscUtils;

class PrefBackupDrbxErrorDetailListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxErrorDetailListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    	//build message
    	String message = "Restore error detail:\n\n";
    	message += drbx.statusMessage;
    	
    	MiscUtils.emailDeviceReport(drbx, message);
    }
}
