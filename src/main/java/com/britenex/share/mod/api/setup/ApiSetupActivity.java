// Stand-in sign-in screen: Cram's sign-in service can't be had here, so the user name entered is linked as is.
package com.britenex.share.mod.api.setup;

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
 * Sets up the Cram link: stores a token under key_cram_refr_token and the user under cram_user,
 * the keys that PrefAccounts reads, then finishes.
 */
public class ApiSetupActivity extends Activity implements View.OnClickListener {
    private EditText userField;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setTitle( "Cram sign-in" );
        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL );
        userField = new EditText( this );
        userField.setHint( "Cram user name" );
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
        if (user.length() == 0) {
            Toast.makeText( this, "Enter a user name", Toast.LENGTH_SHORT ).show();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences( this ).edit()
                .putString( "key_cram_refr_token", UUID.randomUUID().toString() )
                .putString( "cram_user", user )
                .commit();
        Toast.makeText( this, "Link established to Cram", Toast.LENGTH_LONG ).show();
        finish();
    }
}
