/*
 * Confirms linking: it saves the link as active in the preferences, then starts Dropbox session
 * authentication with PrefBackupDrbx as the context.
 */
package com.fenridor;

import android.content.DialogInterface;

//for linking
class PrefBackupDrbxAuthenticateListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxAuthenticateListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        drbx.dropboxLinked = true;
        drbx.prefsEditor.putBoolean("key_dropbox_access_active", drbx.dropboxLinked);
        // The flag is committed before authentication starts, so it is stored whatever the
        // authentication flow then does.
        drbx.prefsEditor.commit();
        drbx.dropboxClient.api.getSession().startAuthentication(drbx);
    }
}
