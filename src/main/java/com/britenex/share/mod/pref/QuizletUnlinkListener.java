/*
 * Confirms unlinking Quizlet: it removes the stored token and user from preferences, empties the
 * copies PrefAccounts holds and redraws its status.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

class QuizletUnlinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    QuizletUnlinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.prefsEditor.remove( "key_quizlet_auth_token" );
        activity.prefsEditor.remove( "quizlet_user" );
        activity.prefsEditor.commit();
        // The fields are emptied too because QuizletClickListener reads these fields, not
        // preferences, to choose between the link and unlink dialogs.
        activity.quizletToken = "";
        activity.quizletUser = "";
        activity.updateQuizletStatus();
    }
}
