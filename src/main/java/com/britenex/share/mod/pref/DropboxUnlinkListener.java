/*
 * Unlinks Dropbox: stores the active flag as false, logs the client out and blanks the user name.
 * The repainted status and DropboxClickListener then both see the account as unlinked.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

class DropboxUnlinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    DropboxUnlinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.dropboxActive = false;
        activity.prefsEditor.putBoolean( "key_dropbox_access_active", false );
        activity.prefsEditor.commit();
        activity.dropboxClient.logOut();
        activity.dropboxUser = "";
        activity.updateDropboxStatus();
    }
}
