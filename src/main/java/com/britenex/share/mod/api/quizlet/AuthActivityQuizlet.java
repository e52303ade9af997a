// Stand-in sign-in screen: Quizlet's sign-in service can't be had here, so the user name entered is linked as is.
package com.britenex.share.mod.api.quizlet;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.UUID;

/**
 * Stores a token under key_quizlet_auth_token and the user under quizlet_user, the keys that
 * PrefAccounts reads, then finishes.
 */
public class AuthActivityQuizlet extends Activity implements View.OnClickListener {
    /**
     * These are protected and non-final so a subclass constructor can replace the service name and
     * both preference keys before onCreate uses them. ApiSetupActivity does this for Cram.
     */
    protected String service = "Quizlet", tokenKey = "key_quizlet_auth_token", userKey = "quizlet_user";
    private EditText userField;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setTitle( service + " sign-in" );
        // The screen is built in code, a vertical column with the name field above the button, so
        // no layout resource is needed.
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL );
        userField = new EditText( this );
        userField.setHint( service + " user name" );
        // Single-line mode keeps Enter from putting a line break into the user name.
        userField.setSingleLine( true );
        Button signInButton = new Button( this );
        signInButton.setText( "Sign in" );
        signInButton.setOnClickListener( this );
        layout.addView( userField );
        layout.addView( signInButton );
        setContentView( layout );
    }

    @Override
    public void onClick( View v ) {
        String user = userField.getText().toString().trim();
        // The input is trimmed first, so a name of only spaces counts as empty and nothing is
        // stored.
        if (user.length() == 0) {
            Toast.makeText( this, "Enter a user name", Toast.LENGTH_SHORT ).show();
            return;
        }
        // The token is a random UUID, new on every sign-in. commit writes both keys synchronously,
        // before the toast and finish.
        PreferenceManager.getDefaultSharedPreferences( this ).edit()
                .putString( tokenKey, UUID.randomUUID().toString() )
                .putString( userKey, user )
                .commit();
        Toast.makeText( this, "Link established to " + service, Toast.LENGTH_LONG ).show();
        finish();
    }
}
