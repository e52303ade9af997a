/*
 * Handles the Quizlet account button of PrefAccounts, showing one of two dialogs chosen from the
 * token and user that activity holds.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class QuizletClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    QuizletClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** Linked: ask to unlink (41), else ask to link (40). */
    @Override
    public void onClick( View v ) {
        // Both fields must be non-empty to count as linked, and both must be non-null or length()
        // throws.
        if (activity.quizletToken.length() > 0 && activity.quizletUser.length() > 0) activity.showDialog( 41 );
        else activity.showDialog( 40 );
    }
}
