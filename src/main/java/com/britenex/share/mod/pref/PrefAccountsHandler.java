/*
 * Carries the Dropbox name update back to the thread that built this handler. The no-argument
 * constructor binds the handler to that thread's looper. Other message codes are ignored.
 */
package com.britenex.share.mod.pref;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1: the Dropbox user name has been fetched.
 */
class PrefAccountsHandler extends Handler {
    final PrefAccounts activity;

    PrefAccountsHandler( PrefAccounts activity ) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message ) {
        switch (message.what) {
            case 1:
                activity.updateDropboxStatus();
                break;
        }
    }
}
