/*
 * Chooses the Cram dialog. The account counts as linked only when both the stored token and the
 * user are non-empty, and then dialog 51 offers unlinking. If either is empty, dialog 50 offers
 * linking.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class CramClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    CramClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** Linked: ask to unlink (51), else ask to link (50). */
    @Override
    public void onClick( View v ) {
        if (activity.cramToken.length() > 0 && activity.cramUser.length() > 0) activity.showDialog( 51 );
        else activity.showDialog( 50 );
    }
}
