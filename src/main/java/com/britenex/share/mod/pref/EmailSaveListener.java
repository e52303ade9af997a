/*
 * Copies the three text fields of the email dialog into PrefAccounts' fields and preferences in
 * one commit.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

/**
 * Stores the email defaults under the keys that onResume and EmailSender read, and repaints the
 * button.
 */
class EmailSaveListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    EmailSaveListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // Values are trimmed before storing, so surrounding spaces never reach the preferences.
        activity.defaultTo = activity.toField.getText().toString().trim();
        activity.defaultCc = activity.ccField.getText().toString().trim();
        activity.defaultSubject = activity.subjectField.getText().toString().trim();
        activity.prefsEditor.putString( "default_email_to", activity.defaultTo );
        activity.prefsEditor.putString( "default_email_cc", activity.defaultCc );
        activity.prefsEditor.putString( "default_email_subject", activity.defaultSubject );
        activity.prefsEditor.commit();
        // Prints one line each for to, cc and subject. An empty value still prints its label with
        // nothing after it.
        activity.emailButton.setText( "Email to: " + activity.defaultTo + "\nEmail cc: " + activity.defaultCc + "\nSubject : " + activity.defaultSubject );
    }
}
