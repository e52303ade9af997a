/*
 * Chooses the Dropbox dialog. The account counts as linked only when the active flag and the
 * client's linked state are both true. Otherwise dialog 30, the link prompt, shows.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class DropboxClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    DropboxClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** Linked: ask to unlink (31), else ask to link (30). */
    @Override
    public void onClick( View v ) {
        if (activity.dropboxActive && activity.dropboxClient.linked) activity.showDialog( 31 );
        else activity.showDialog( 30 );
    }
}
