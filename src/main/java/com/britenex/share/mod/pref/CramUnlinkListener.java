/*
 * Unlinks Cram: removes the token and user keys and commits. It then blanks the in-memory copies,
 * so CramClickListener sees the account as unlinked, and repaints the status.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

class CramUnlinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    CramUnlinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.prefsEditor.remove( "key_cram_refr_token" );
        activity.prefsEditor.remove( "cram_user" );
        activity.prefsEditor.commit();
        activity.cramToken = "";
        activity.cramUser = "";
        activity.updateCramStatus();
    }
}
