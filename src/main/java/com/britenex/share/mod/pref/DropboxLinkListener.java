package com.britenex.share.mod.pref;

import android.content.DialogInterface;

class DropboxLinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    DropboxLinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /**
     * The active flag is stored before authentication starts, so onResume finishes it with
     * processAuth.
     */
    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.dropboxActive = true;
        activity.prefsEditor.putBoolean( "key_dropbox_access_active", true );
        activity.prefsEditor.commit();
        activity.dropboxClient.api.getSession().startAuthentication( activity );
    }
}
