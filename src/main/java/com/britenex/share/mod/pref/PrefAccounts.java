/*
 * Lets the user view default email fields and link or unlink external accounts such as Dropbox,
 * Quizlet and Cram. Boolean extras read in onCreate decide which account rows initViews shows.
 * onResume then re-reads stored tokens and names from the default SharedPreferences and repaints
 * each visible row's status button. Button clicks and the positive buttons of the numbered dialogs
 * from onCreateDialog go to separate listener classes that receive this activity. onCreate must
 * set up prefs, flags and views before onResume reads prefs and touches the buttons.
 */
package com.britenex.share.mod.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.R;
import com.britenex.share.mod.api.dropbox.DropboxManager;

public class PrefAccounts extends Activity {
    private SharedPreferences prefs;
    /**
     * Created once in onCreate from prefs and kept for reuse. It is null before then.
     */
    SharedPreferences.Editor prefsEditor;
    DropboxManager dropboxClient;

    /**
     * Assigned in createEmailDialog, so they stay null until dialog 10 is first built.
     * onPrepareDialog relies on Android building a dialog before preparing it.
     */
    EditText toField, ccField, subjectField;
    /**
     * Loaded in onResume from the default_email keys, with an empty string when unset.
     * onPrepareDialog copies them into the email fields.
     */
    String defaultTo, defaultCc, defaultSubject;
    /**
     * An empty string means nothing is stored, since every read uses an empty default. Each field
     * stays null until onResume reads it, and onResume reads it only for enabled services.
     */
    String googleToken, quizletToken, quizletUser, cramToken, cramUser;
    /**
     * Holds the stored key_dropbox_access_active flag. On its own it does not make the row show as
     * linked, because updateDropboxStatus also needs the client's linked field.
     */
    boolean dropboxActive;

    private TextView emailLabel;
    private TextView glLabel, gaLabel, dbLabel, qzLabel, fbLabel, twLabel, crLabel;
    Button emailButton;
    private Button glButton, gaButton, dbButton, qzButton, fbButton, twButton, crButton;

    /**
     * These flags stay false when the activity starts without extras, which hides every service
     * row.
     */
    private boolean googleOn = false;
    private boolean dropboxOn = false;
    private boolean quizletOn = false;
    private boolean facebookOn = false;
    private boolean twitterOn = false;
    private boolean cramOn = false;

    /**
     * While this is empty, updateDropboxStatus shows no user name in parentheses.
     */
    String dropboxUser = "";

    final Handler handler = new PrefAccountsHandler( this );

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key reads as false, so the caller must switch on each service explicitly.
            googleOn = extras.getBoolean( "mExtraGlOa" );
            dropboxOn = extras.getBoolean( "mExtraDbOn" );
            dropboxOn = extras.getBoolean( "mExtraDbOn" );
            quizletOn = extras.getBoolean( "mExtraQzOn" );
            facebookOn = extras.getBoolean( "mExtraFbOn" );
            twitterOn = extras.getBoolean( "mExtraTwOn" );
            cramOn = extras.getBoolean( "mExtraCrOn" );
        }

        // The client and prefs are created here because onResume, which runs after onCreate, reads
        // prefs and may call processAuth on the client.
        dropboxClient = new DropboxManager( PrefAccounts.this );
        prefs = PreferenceManager.getDefaultSharedPreferences( PrefAccounts.this );
        prefsEditor = prefs.edit();

        // Must run after the flags are read, since row visibility depends on them, and before the
        // listeners are set, since it assigns the button fields.
        initViews();

        // set listeners
        emailButton.setOnClickListener( new EmailClickListener( this ) );
        // Listeners are attached even to hidden buttons. A GONE button cannot be clicked, so only
        // enabled services can fire them.
        gaButton.setOnClickListener( new GoogleAuthClickListener( this ) );
        dbButton.setOnClickListener( new DropboxClickListener( this ) );
        qzButton.setOnClickListener( new QuizletClickListener( this ) );
        fbButton.setOnClickListener( new FacebookClickListener( this ) );
        twButton.setOnClickListener( new TwitterClickListener( this ) );
        crButton.setOnClickListener( new CramClickListener( this ) );
    }

    @Override
    protected void onResume() {
        if (BaseApplication.debugEnabled) Log.e( "PrefAccounts", "onResume" );

        // Re-read on every resume, so values changed while the activity was in the background
        // appear on the email button.
        defaultTo = prefs.getString( "default_email_to", "" );
        defaultCc = prefs.getString( "default_email_cc", "" );
        defaultSubject = prefs.getString( "default_email_subject", "" );

        // For example, to x, an empty cc and subject y give three lines: "Email to: x", "Email cc:
        // " with nothing after it, and "Subject : y".
        String emailInfo = "Email to: " + defaultTo + "\nEmail cc: " + defaultCc + "\nSubject : " + defaultSubject;
        emailButton.setText( emailInfo );

        // Each service block runs only when its flag is set. This keeps the tokens of disabled
        // services null while their update methods, which call length on them, are never reached.
        if (googleOn) {
            this.googleToken = prefs.getString( "key_googleo_refr_token", "" );
            this.updateGoogleStatus();
        }

        if (dropboxOn) {
            this.dropboxActive = prefs.getBoolean( "key_dropbox_access_active", false );
            // processAuth runs only when the stored flag is true, and it runs before
            // updateDropboxStatus reads dropboxClient.linked.
            if (this.dropboxActive) dropboxClient.processAuth();
            this.updateDropboxStatus();
            // Called on every resume, so returning to the screen several times starts several
            // fetchers.
            fetchDropboxUser();
        }

        if (quizletOn) {
            quizletToken = prefs.getString( "key_quizlet_auth_token", "" );
            quizletUser = prefs.getString( "quizlet_user", "" );
            updateQuizletStatus();
        }

        if (cramOn) {
            cramToken = prefs.getString( "key_cram_refr_token", "" );
            cramUser = prefs.getString( "cram_user", "" );
            updateCramStatus();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
    }

    /** Hook method called by Android when this Activity is destroyed when a configuration changes occurs. */
    public Object onRetainNonConfigurationInstance() {
        if (BaseApplication.debugEnabled) Log.e( "PrefAccounts", "onRetainNonConfigurationInstance" );
        // Returning null carries nothing across a configuration change. onCreate and onResume
        // rebuild all state from extras and prefs.
        return null;
    }

    /** Hook method called by Android to give us a Bundle to save our state in, before we get killed. */
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        if (BaseApplication.debugEnabled) Log.e( "PrefAccounts", "onSaveInstanceState" );
    }

    /** Hook method called by Android to give us a Bundle containing our saved state after we have been killed and are being restarted. */
    public void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        if (BaseApplication.debugEnabled) Log.e( "PrefAccounts", "onRestoreInstanceState" );
    }

    /** Hook method called when a configuration change has occurred but we're not being destroyed. */
    public void onConfigurationChanged( Configuration newConfig ) {
        if (BaseApplication.debugEnabled) Log.e( "PrefAccounts", "onConfigurationChanged" );
        super.onConfigurationChanged( newConfig );
    }

    /** build the dialog */
    @Override
    protected Dialog onCreateDialog( int id ) {
        AlertDialog dialog;
        // Ids come in link then unlink pairs per service (21/22, 30/31, 40/41, 50/51), and 10 is
        // the email dialog. Any other id yields null, so no dialog is built.
        switch (id) {
            case 10:
                dialog = createEmailDialog();
                break;
            case 21: // google account
                dialog = createGoogleLinkDialog();
                break;
            case 22:
                dialog = createGoogleUnlinkDialog();
                break;
            case 30: // dropbox
                dialog = createDropboxLinkDialog();
                break;
            case 31:
                dialog = createDropboxUnlinkDialog();
                break;
            case 40: // quizlet
                dialog = createQuizletLinkDialog();
                break;
            case 41:
                dialog = createQuizletUnlinkDialog();
                break;
            case 50: // cram
                dialog = createCramLinkDialog();
                break;
            case 51:
                dialog = createCramUnlinkDialog();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    /** populate the dialog */
    @Override
    protected void onPrepareDialog( int id, Dialog dialog ) {
        // Runs before every showing, so the fields are reset from the stored defaults and edits
        // left behind by an earlier cancel are discarded.
        switch (id) {
            case 10:// set edittext values upon load
                toField.setText( defaultTo );
                ccField.setText( defaultCc );
                subjectField.setText( defaultSubject );
                break;
            default:
        }
    }

    public AlertDialog createEmailDialog() {
        // Inflated without a parent because the AlertDialog hosts the view. The three field
        // references are kept on the activity so onPrepareDialog can fill them later.
        View prefEmailDialog = LayoutInflater.from( this ).inflate( R.layout.shr_dia_to_cc_subject, null );
        toField = (EditText) prefEmailDialog.findViewById( R.id.et_01 );
        ccField = (EditText) prefEmailDialog.findViewById( R.id.et_02 );
        subjectField = (EditText) prefEmailDialog.findViewById( R.id.et_03 );

        return new AlertDialog.Builder( this )
                .setTitle( "Email default values" )
                .setView( prefEmailDialog )
                .setPositiveButton( R.string.share_save, new EmailSaveListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    /**
     * Every link and unlink builder below has the same shape: a title, a message string, and a
     * positive button whose listener does the work.
     */
    public AlertDialog createQuizletLinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Quizlet" )
                .setMessage( R.string.share_m_autobackup_quizlet_link )
                .setPositiveButton( R.string.share_link, new QuizletLinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createQuizletUnlinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Quizlet" )
                .setMessage( R.string.share_m_autobackup_quizlet_unlink )
                .setPositiveButton( R.string.share_unlink, new QuizletUnlinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createCramLinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Cram" )
                .setMessage( R.string.share_m_autobackup_cram_link )
                .setPositiveButton( R.string.share_link, new CramLinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createCramUnlinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Cram" )
                .setMessage( R.string.share_m_autobackup_cram_unlink )
                .setPositiveButton( R.string.share_unlink, new CramUnlinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createGoogleLinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Google authentication" )
                .setMessage( R.string.share_m_autobackup_google_link_message )
                .setPositiveButton( R.string.share_link, new GoogleLinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createGoogleUnlinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Google authentication" )
                .setMessage( R.string.share_m_autobackup_google_unlink_message )
                .setPositiveButton( R.string.share_unlink, new GoogleUnlinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createDropboxLinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Dropbox" )
                .setMessage( R.string.share_m_autobackup_dropbox_link_message )
                .setPositiveButton( R.string.share_link, new DropboxLinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public AlertDialog createDropboxUnlinkDialog() {
        return new AlertDialog.Builder( this )
                .setTitle( "Dropbox" )
                .setMessage( R.string.share_m_autobackup_dropbox_unlink_message )
                .setPositiveButton( R.string.share_unlink, new DropboxUnlinkListener( this ) )
                .setNegativeButton( R.string.share_cancel, null )
                .create();
    }

    public void initViews() {
        // setTheme has to come before setContentView so the inflated views pick up the theme.
        setTheme( android.R.style.Theme_Black_NoTitleBar );

        setContentView( R.layout.shr_pref_accounts );
        final TextView includeTitle = (TextView) findViewById( R.id.inc001_tv_01 );
        includeTitle.setText( R.string.share_m_exp_default_title );

        emailLabel = (TextView) findViewById( R.id.tv_email );
        glLabel = (TextView) findViewById( R.id.tv_gl );
        gaLabel = (TextView) findViewById( R.id.tv_ga );
        dbLabel = (TextView) findViewById( R.id.tv_db );
        qzLabel = (TextView) findViewById( R.id.tv_qz );
        fbLabel = (TextView) findViewById( R.id.tv_fb );
        twLabel = (TextView) findViewById( R.id.tv_tw );
        crLabel = (TextView) findViewById( R.id.tv_cr );
        emailButton = (Button) findViewById( R.id.bt_email );
        glButton = (Button) findViewById( R.id.bt_gl );
        gaButton = (Button) findViewById( R.id.bt_ga );
        dbButton = (Button) findViewById( R.id.bt_db );
        qzButton = (Button) findViewById( R.id.bt_qz );
        fbButton = (Button) findViewById( R.id.bt_fb );
        twButton = (Button) findViewById( R.id.bt_tw );
        crButton = (Button) findViewById( R.id.bt_cr );

        // The gl row is hidden unconditionally, and no flag turns it back on.
        glLabel.setVisibility( View.GONE );
        glButton.setVisibility( View.GONE );

        // Each row sets both its label and its button in both branches, so visibility always
        // matches the flag.
        if (googleOn) {
            gaLabel.setVisibility( View.VISIBLE );
            gaButton.setVisibility( View.VISIBLE );
        } else {
            gaLabel.setVisibility( View.GONE );
            gaButton.setVisibility( View.GONE );
        }

        if (dropboxOn) {
            dbLabel.setVisibility( View.VISIBLE );
            dbButton.setVisibility( View.VISIBLE );
        } else {
            dbLabel.setVisibility( View.GONE );
            dbButton.setVisibility( View.GONE );
        }

        if (quizletOn) {
            qzLabel.setVisibility( View.VISIBLE );
            qzButton.setVisibility( View.VISIBLE );
        } else {
            qzLabel.setVisibility( View.GONE );
            qzButton.setVisibility( View.GONE );
        }

        if (facebookOn) {
            fbLabel.setVisibility( View.VISIBLE );
            fbButton.setVisibility( View.VISIBLE );
        } else {
            fbLabel.setVisibility( View.GONE );
            fbButton.setVisibility( View.GONE );
        }

        if (twitterOn) {
            twLabel.setVisibility( View.VISIBLE );
            twButton.setVisibility( View.VISIBLE );
        } else {
            twLabel.setVisibility( View.GONE );
            twButton.setVisibility( View.GONE );
        }

        if (cramOn) {
            crLabel.setVisibility( View.VISIBLE );
            crButton.setVisibility( View.VISIBLE );
        } else {
            crLabel.setVisibility( View.GONE );
            crButton.setVisibility( View.GONE );
        }
    }

    public void updateDropboxStatus() {
        // Shows the row as linked only when the stored flag and the client's linked field are both
        // true. With dropboxUser x the text is "Link established (x)". With an empty dropboxUser
        // the text ends in a trailing space. The same two colour constants mark the linked and
        // unlinked states in all four status methods.
        if (dropboxActive && dropboxClient.linked) {
            dbButton.setTextColor( 0xFF228000 );
            dbButton.setText( "Link established " + (dropboxUser.length() > 0 ? "(" + dropboxUser + ")" : "") );
        } else {
            dbButton.setTextColor( 0xFFFF4040 );
            dbButton.setText( "Not linked" );
        }
    }

    public void fetchDropboxUser() {
        // Each call creates a new fetcher and calls start on it.
        new DropboxUserFetcher( this ).start();
    }

    public void updateQuizletStatus() {
        // Needs both a token and a user name. A token with no stored name still shows Not linked.
        if (quizletToken.length() > 0 && quizletUser.length() > 0) {
            qzButton.setTextColor( 0xFF228000 );
            qzButton.setText( "Link established (" + quizletUser + ")" );
        } else {
            qzButton.setTextColor( 0xFFFF4040 );
            qzButton.setText( "Not linked" );
        }
    }

    public void updateCramStatus() {
        // Follows the same rule as Quizlet: the token and the user name must both be non-empty.
        if (cramToken.length() > 0 && cramUser.length() > 0) {
            crButton.setTextColor( 0xFF228000 );
            crButton.setText( "Link established (" + cramUser + ")" );
        } else {
            crButton.setTextColor( 0xFFFF4040 );
            crButton.setText( "Not linked" );
        }
    }

    public void updateGoogleStatus() {
        // Only the refresh token is checked, and no user name is shown for this row.
        if (googleToken.length() > 0) {
            gaButton.setTextColor( 0xFF228000 );
            gaButton.setText( "Link established" );
        } else {
            gaButton.setTextColor( 0xFFFF4040 );
            gaButton.setText( "Not linked" );
        }
    }
}
