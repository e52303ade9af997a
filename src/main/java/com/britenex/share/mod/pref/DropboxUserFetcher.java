package com.britenex.share.mod.pref;

import com.dropbox.client2.exception.DropboxException;

/**
 * Reads the linked account's name off the UI thread and reports through handler message 1. On
 * failure dropboxUser keeps its value.
 */
class DropboxUserFetcher extends Thread {
    final PrefAccounts activity;

    DropboxUserFetcher( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropboxActive && activity.dropboxClient.linked) {
            try {
                activity.dropboxUser = activity.dropboxClient.api.accountInfo().displayName;
            } catch (DropboxException ignored) {
                // keep the previous name
            }
        }
        activity.handler.sendEmptyMessage( 1 );
    }
}
