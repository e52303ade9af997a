/*
 * An activity for Dropbox backups. Buttons start authentication, backup analysis, restore analysis
 * and delete-all, and numbered managed dialogs handle the confirm steps: 0 link, 1 unlink, 10
 * backup, 20 restore, 21 error, 22 restart, 30 delete all. Each onResume rereads the link
 * preference, processes authentication when the preference says linked, redraws button states and
 * starts threads for the latest backup and the account. Worker threads receive this activity and
 * share its package-private fields, such as lastBackupName, lastBackupTime, accountName,
 * errorCode, errorMessage, imageFileCount and progressDialog. setStatusMessage passes text to the
 * handler as message 0.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.share.mod.api.dropbox.DropboxManager;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.LogManager;

public class PrefBackupDrbx extends Activity {
	
	
    /** Member variables: Database */
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;   
    
	/** Supports progress and error messages */
	ProgressDialog progressDialog;
	/**
	 * A null or empty value means no latest backup is known, and updateLinkStatus then shows the
	 * error text instead.
	 */
	String lastBackupName;
	/**
	 * Milliseconds since the epoch; updateLinkStatus compares it with System.currentTimeMillis.
	 */
	long lastBackupTime;
	/**
	 * accountName starts empty so the link label omits the parentheses until a name is set.
	 */
	String accountName = "", errorMessage = "";
	/**
	 * dropboxLinked mirrors the preference key_dropbox_access_active read in onResume. deleting is
	 * cleared by startDeleteAll.
	 */
	boolean dropboxLinked, deleting;
	int errorCode = 0;
	BackupManager backupManager;
	LogManager notifier;
	DropboxManager dropboxClient;
	private TextView latestBackupView;
	private Button linkButton, backupButton, restoreButton, deleteButton;
	/**
	 * Set in onDestroy so code holding this activity can see it is gone.
	 */
	boolean destroyed = false;
	String statusMessage = "";
	final Handler handler = new PrefBackupDrbxHandler(this);
	/**
	 * Shown in the backup and restore confirmations and reset to 0 before each analysis.
	 */
	int imageFileCount = 0;
	
	public void setStatusMessage (String text) {
		// The text is stored before the message is sent, so the handler sees the new value when it
		// handles message 0.
		statusMessage = text;
		handler.sendEmptyMessage(0);
	}


	/**
	 *  Lifecycle: onCreate
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Helpers are created once per activity instance and reused by all actions.
        backupManager = new BackupManager(this, 0);
        notifier = new LogManager(MyApp.appDataDir);
        dropboxClient = new DropboxManager(this);
        
		// Preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
        
		/**
         *  Display UI
		 */
        initViews();

		/** Listeners: Button --> Objects */
        linkButton.setOnClickListener(new PrefBackupDrbxAuthClickListener(PrefBackupDrbx.this));
		backupButton.setOnClickListener(new PrefBackupDrbxFirstClickListener(PrefBackupDrbx.this));
		restoreButton.setOnClickListener(new PrefBackupDrbxSecondClickListener(PrefBackupDrbx.this));
		deleteButton.setOnClickListener(new PrefBackupDrbxDeleteClickListener(PrefBackupDrbx.this));
	}
    
    /**
     * Process session
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        // Read on every resume, so a link made while the activity was in the background is picked
        // up.
        dropboxLinked = prefs.getBoolean("key_dropbox_access_active", false);
        
        if ( dropboxLinked ) 
        	dropboxClient.processAuth();
		
        // updateLinkStatus draws with the current fields first. refreshLatestBackup then clears
        // the backup fields and switches the label to the checking text before its thread starts.
        updateLinkStatus();
		refreshLatestBackup();
		checkDropboxAccount();
		
    }


	
	/**
	 *  Lifecycle: pause
	 */
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
	/**
	 *  Lifecycle: destroy
	 */
    @Override 
    protected void onDestroy() {
    	// Sets the destroyed flag before the framework teardown.
    	destroyed = true;
    	super.onDestroy();
    }

    
    /**
     *  Lifecycle: onSaveInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
    }


    /**
     *  Lifecycle: onRestoreInstanceState
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /**
     * Called when the device's configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    
    /* Options menu*/

    
        
	/** MENU: Create */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    return true;
	}

	/** MENU: Prepare */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);	    
	    return true;	    
	}

	/**
	 * MENU: Selection.  
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

    
    
    /*------- PROGRESS DIALOG MANAGEMENT --------*/
 
    
    /**
     *  Create Dialog
     */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Unknown ids return null.
		switch(id) {
		case 0:
			dialog = createLinkDialog();
			break;
		case 1:
			dialog = createUnlinkDialog();
			break;
		
		case 10:
			dialog = createBackupDialog();
			break;
		case 20:
			dialog = createRestoreDialog();
			break;
		case 21:
			dialog = createErrorDialog();
			break;
		case 22:
			dialog = createRestartDialog();
			break;
		case 30:
			dialog = createDeleteAllDialog();
			break;

		} // end-switch
		return dialog;
	}
	
    /**
     *  Prepare dialog
     */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		String msg = "";
		AlertDialog ad;
		switch(id) {
		
		/**
		 * Backup
		 */
		case 10:
			// The casts hold because every id here is created as an AlertDialog. Rebuilding the
			// message on each show keeps imageFileCount current.
			ad = (AlertDialog) dialog;
			msg = "It will upload following files to Dropbox server.\n\n" +
			"    backup file: 1\n"+
			"    image files: " + imageFileCount + "\n\n" +
			"If you want to automate this job, schedule background service with \"Schedule\" button.\n\n";
			ad.setMessage(msg);
			break;
		/**
		 * Restore
		 */
		case 20:
			ad = (AlertDialog) dialog;
			msg = "It will download following files from Dropxbox server and rebuild your database.\n\n" +
			"    backup file: 1\n"+
			"    image files: " + imageFileCount + "\n\n" +
			"It will (1) remove all current data and (2) import data from the backup. Please use with caution.\n\n";
			ad.setMessage(msg);
			break;
		/**
		 * Error
		 */
		case 21:
			ad = (AlertDialog) dialog;
			// For example, errorCode 3 and errorMessage "x" append a blank line and then "3. x" to
			// the resource text.
			msg = getString(R.string.share_m_backup_restore_failed_message) + "\n\n" + errorCode + ". " + errorMessage;
			ad.setMessage(msg);
			break;
			
		} // end-switch
	}
	
 
	/**
	 *  Create restore error dialog
	 * @return
	 */
	public AlertDialog createErrorDialog() {
		// The "??" message is replaced by onPrepareDialog case 21 before each show.
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
		.setTitle(R.string.share_restore)
		.setMessage("??")
		.setPositiveButton(R.string.share_send_to_dev, new PrefBackupDrbxErrorDetailListener(this))
		.setNegativeButton(R.string.share_close, null)
		.create();
		return ad;
	}		

	/**
	 *  Create restart dialog
	 * @return
	 */
	public AlertDialog createRestartDialog() {
		// Only a positive button is offered, so the dialog has no cancel choice.
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
		.setTitle(R.string.share_restore)
		.setMessage(R.string.share_m_backup_restart_message)
		.setPositiveButton(R.string.share_restart, new PrefBackupDrbxResetListener(this))
		.create();
		return ad;
	}		
        
	/**
	 *  Create link dialog
	 * @return
	 */
	public AlertDialog createLinkDialog() {
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
		.setTitle("Dropbox")
		.setMessage(R.string.share_m_autobackup_dropbox_link)
		.setPositiveButton(R.string.share_link, new PrefBackupDrbxAuthenticateListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();
		return ad;
	}
		
	/**
	 *  Create unlink dialog
	 * @return
	 */
	public AlertDialog createUnlinkDialog() {
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
		.setTitle("Dropbox")
		.setMessage(R.string.share_m_autobackup_dropbox_unlink_message)
		.setPositiveButton(R.string.share_unlink, new PrefBackupDrbxUnlinkListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();
		return ad;
	}	
	
/**
	 * Create backup dialog
	 * @return
	 */
	public AlertDialog createBackupDialog() {
		// This message is set when the dialog is first created. Later shows reuse the dialog and
		// onPrepareDialog rebuilds the message with the current imageFileCount.
		String msg = "It will upload following files to Dropbox server.\n\n" +
				"    backup file: 1\n"+
				"    image files: " + imageFileCount + "\n\n" +
				"If you want to automate this job, schedule background service with \"Schedule\" button.\n\n";
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
			.setTitle(R.string.share_backup)
			.setMessage(msg)
			.setPositiveButton(R.string.share_ok, new PrefBackupDrbxFirstDialogListener(this))
			.setNegativeButton(R.string.share_cancel, null)
			.create();

		return ad;
	}
	
	/**
	 * Create delete-all dialog
	 * @return
	 */
	public AlertDialog createDeleteAllDialog() {
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
			.setTitle(R.string.share_delete_all)
			.setMessage("All the backup data (text & images) in Dropbox will be deleted.\n\nDo you want to continue?\n\n")
			.setPositiveButton(R.string.share_ok, new PrefBackupDrbxSecondDialogListener(this))
			.setNegativeButton(R.string.share_cancel, null)
			.create();
		return ad;
	}	
	/**
	 * Create restore dialog
	 * @return
	 */
	public AlertDialog createRestoreDialog() {
		// The "?" message is replaced by onPrepareDialog case 20 before each show.
		AlertDialog ad = new AlertDialog.Builder(PrefBackupDrbx.this)
			.setTitle(R.string.share_restore)
			.setMessage("?")
			.setPositiveButton(R.string.share_ok, new PrefBackupDrbxThirdDialogListener(this))
			.setNegativeButton(R.string.share_cancel, null)
			.create();
		return ad;
	}



	/**
	 * Initialize UI components: views, spinners, buttons ...
	 */
	public void initViews() {
    	// The theme is set before setContentView so the layout is inflated with it.
    	setTheme(android.R.style.Theme_Black_NoTitleBar);
		setContentView(R.layout.shr_pref_backup_online);
        TextView title = (TextView) findViewById(R.id.inc001_tv_01);
        title.setText(R.string.share_m_backup_restore_online);
        
        latestBackupView = (TextView) findViewById(R.id.tv_latest);
        linkButton = (Button) findViewById(R.id.bt_00);
        backupButton = (Button) findViewById(R.id.bt_01);
        restoreButton = (Button) findViewById(R.id.bt_02);
        deleteButton = (Button) findViewById(R.id.bt_03);
        // The schedule and log buttons stay local because only their listeners are needed later.
        Button schedButton = (Button) findViewById(R.id.bt_04);
        Button logButton = (Button) findViewById(R.id.bt_05);

    	backupButton.setText(R.string.share_backup);
    	restoreButton.setText(R.string.share_restore);
    	deleteButton.setText(R.string.share_delete);
        schedButton.setText(R.string.share_schedule);
        logButton.setText(R.string.share_m_backup_backuplog);
        
		/** Listeners: Objects --> Dialogs */
		schedButton.setOnClickListener(new PrefBackupDrbxSyncClickListener(this));
		logButton.setOnClickListener(new PrefBackupDrbxBackupClickListener(this));
		
	}



	/**
	 *  Start account check thread
	 */
	public void checkDropboxAccount() {
	    new PrefBackupDrbxAccountThread(this).start();
	}	

	/**
	 *  Start thread looking up the latest backup
	 */
	public void refreshLatestBackup() {
		// Clearing these makes updateLinkStatus treat the latest backup as unknown until new
		// values are set.
		lastBackupTime = 0;
		lastBackupName = null;
		updateCheckingLabel();
		new PrefBackupDrbxLatestBackupThread(this).start();
	}
	
	/**
	 * Show the checking label while linked
	 */
	public void updateCheckingLabel() {
		// The label shows only when both the stored preference and the client report a link.
		if ( dropboxLinked && dropboxClient.linked ) {
	        latestBackupView.setVisibility(View.VISIBLE);
			latestBackupView.setText("Checking latest backup...");
		} else {
			latestBackupView.setVisibility(View.GONE);
		}
	}	

	/**
	 * Update account status 
	 */
	public void updateLinkStatus() {
		
		if ( dropboxLinked && dropboxClient.linked ) {
			// ARGB colors, opaque green here and opaque red in the unlinked branch.
			linkButton.setTextColor(0xFF228000);	// green
			// For example, accountName "Ann" gives "Dropbox signed in (Ann)", and an empty name
			// gives "Dropbox signed in ".
			linkButton.setText("Dropbox signed in " + ( accountName.length() > 0 ? "(" + accountName + ")" : "" ) );
	    	backupButton.setEnabled(true);
	        latestBackupView.setVisibility(View.VISIBLE);
	        

			// Time elapsed since the latest backup
			if ( lastBackupName != null && lastBackupName.length() > 0 ) {
				// Example: an elapsed time of 90,000,000 ms gives days 1, hours 1 and mins 0,
				// producing "Yesterday. ". An elapsed time of 5,400,000 ms gives days 0 and hours
				// 1, producing "1 hrs ago. ". Hours and minutes are remainders within the day and
				// hour.
				long elapsed = System.currentTimeMillis() - lastBackupTime;
				int days = (int) ( elapsed / ( 24 * 60 * 60 * 1000 ) ); 
				int hours = (int) ( elapsed % (24 * 60 * 60 * 1000) / ( 60 * 60 * 1000 ) );
				int mins = (int) ( elapsed % (60 * 60 * 1000) / ( 60 * 1000 ) );
				String msg = "";
			    if (days == 0) {
			        if (hours == 0)
			            msg = mins + " min ago. " ;
			        else
			            msg = hours + " hrs ago. ";
			    } else {
			        if (days == 1)
			            msg = "Yesterday. " ;
			        else
			            msg = days + " days ago. ";
			    }
				
				// The relative text is followed by the day and month, the short weekday name, and
				// an "h:mm" time, each formatted by DateTimeUtils using MyApp settings.
				msg += DateTimeUtils.formatDayMonthShort(MyApp.weekStartDay, lastBackupTime ) + " " 
				+ DateTimeUtils.formatDayOfWeek(this, "EE", lastBackupTime ) + ", " 
				+ DateTimeUtils.formatTimeStyled(MyApp.backupMode, lastBackupTime, "h:mm" );
	
		    	latestBackupView.setText("Latest backup: " + msg );
		        restoreButton.setEnabled(true);
		    	deleteButton.setEnabled(true);
			}
			else {
		        // When linked but no backup is known, the error code and message are shown, and
		        // restore and delete are disabled.
		        latestBackupView.setText("Error " + errorCode + ". " + this.errorMessage);
		        restoreButton.setEnabled(false);
		    	deleteButton.setEnabled(false);
			}

		} else {
			// When not linked, all three action buttons are disabled and the latest-backup label
			// is hidden.
			linkButton.setTextColor(0xFFFF4040);	// red
			linkButton.setText("Not linked to Dropbox");
	    	backupButton.setEnabled(false);
	    	restoreButton.setEnabled(false);
	    	deleteButton.setEnabled(false);
	        latestBackupView.setVisibility(View.GONE);
		}
		
	}	
	
	

	/**
	 *  Start the online backup
	 */
	public void runBackup() {
		backupManager.startOnlineBackup( true, true );
	}
	
	/**
	 * Delete all data backup files in Dropbox server.
	 */
	public void startDeleteAll() {		
		// Cleared before the delete thread starts, so it never carries over from an earlier run.
		deleting = false;
		// show wait / progress dialog
	    progressDialog = ProgressDialog.show(this, null, getString(R.string.share_m_backup_delete_all), true, true );
	    new PrefBackupDrbxDeleteThread(this).start();
	}
	
	
	/**
	 * Analyze the Dropbox files before a backup
	 */
	public void startAnalyzeForBackup() {
	    progressDialog = ProgressDialog.show(this, null, "Analyzing files in Dropbox server", true, true );
	    // The count shown by dialog 10 starts from zero for each analysis.
	    imageFileCount = 0;
	    new PrefBackupDrbxUploadThread(this).start();
	}
	
	/**
	 * Analyze the Dropbox files before a restore
	 */
	public void startAnalyzeForRestore() {
	    progressDialog = ProgressDialog.show(this, null, "Analyzing files in Dropbox server", true, true );
	    // The restore path resets the count the same way before its thread starts, so dialog 20
	    // shows a fresh value.
	    imageFileCount = 0;
	    new PrefBackupDrbxCountThread(this).start();
	}
	
	/**
	 * Start the restore
	 */
	public void startRestore() {
	    // The progress dialog is stored in the shared field before the restore thread starts.
	    progressDialog = ProgressDialog.show(this, null, "Restore starting", true, true );
	    new PrefBackupDrbxRestoreThread(this).start();
	}
	
	
	
}
