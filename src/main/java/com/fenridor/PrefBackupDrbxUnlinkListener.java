/*
 * Confirms unlinking: it saves the link as inactive in the preferences, logs the Dropbox client
 * out, then refreshes the link status shown.
 */
package com.fenridor;

import android.content.DialogInterface;

//for unlinking
class PrefBackupDrbxUnlinkListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxUnlinkListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        //update link status
        drbx.dropboxLinked = false;
        drbx.prefsEditor.putBoolean("key_dropbox_access_active", drbx.dropboxLinked);
        drbx.prefsEditor.commit();

        //unlink and update status
        drbx.dropboxClient.logOut();
        // Runs last so the refresh sees both the cleared flag and the logged-out client.
        drbx.updateLinkStatus();
    }
}
