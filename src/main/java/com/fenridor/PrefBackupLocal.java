/*
 * Lists the backup files of one folder and lets the user create, restore, delete or send them; the
 * backup mode read from the launching intent picks the folder, labels, visible toolbar icons and
 * confirmation text. onCreate reads the mode before building views, and onResume refreshes the
 * admin flag and reloads the list on a worker thread each time the screen returns. Long jobs show
 * a progress dialog or bar and then start a worker thread given this activity, and messages go
 * back through the shared handler. Listeners, workers and the managed dialogs share state through
 * package-visible fields such as backupFilePath, backupTitle, backupFiles, errorCode and
 * errorMessage.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.share.utils.LogManager;
import com.britenex.share.mod.email.EmailSender;
import com.britenex.share.mod.backup.BackupListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrefBackupLocal extends Activity 
{
	/**
	 * Ids for the managed dialogs; onCreateDialog maps each value to one builder method below.
	 */
	static final int DIALOG_BACKUP_SELECT_MODE = 2, DIALOG_BACKUP_DELETE_OK = 3,
			DIALOG_BACKUP_DELETE_ALL = 4, DIALOG_BACKUP_RECOVERY_OK = 5, 
			DIALOG_BACKUP_RESTART = 6, DIALOG_BACKUP_SELECT_05_OPTIONS = 10;

	// Backup modes
	private static final int publicSave = 0, publicSaveDemo = 1, shareRestore = 2, advrSave = 3;

	// Confirmation message for each backup mode
	private static final int[] messageIds = new int[] 
		{	R.string.share_m_backup_transfer_lite_xml_msg,
			R.string.share_m_backup_transfer_demo_xml_msg,
			R.string.share_m_backup_restore_xml_msg,
			R.string.share_m_backup_transfer_demo_xml_msg, };

	/**
	 * One of the four modes 0 to 3; it indexes messageIds and selects the branch in initViews, and
	 * stays 0 (publicSave) when the intent has no extras.
	 */
	int backupMode;
	LogManager backupStorage;
	BackupManager backupController;
	int selectedIndex;
	/**
	 * Path of the chosen backup; sendBackupFile opens it as a File, so it must be set before a
	 * send.
	 */
	String backupFilePath;
	String backupFileName;
	/**
	 * Used as the options dialog title and in the email subject.
	 */
	String backupTitle;
	/**
	 * Feeds the list adapter and decides empty-view visibility, so it must be filled before
	 * showBackupList or updateEmptyView runs.
	 */
	ArrayList<String> backupFiles;
	/**
	 * Set by the mode branch in initViews and shown, with the storage prefix removed, as the
	 * folder label.
	 */
	String backupFolder;

	// Preferences & Admin Tool options
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Refreshed on every resume; it switches the first item of the options dialog between the
	 * normal and the advanced restore label.
	 */
	private boolean adminUnlocked;
	ProgressDialog progressDialog;
	ProgressBar progressBar;
	private ListView listView;
	private TextView emptyView;
	boolean busy = false;
	/**
	 * Shown with errorMessage in the restore failure dialog as "code. message".
	 */
	int errorCode = 0;
	String errorMessage = "";
	String statusMessage = "";
	final Handler handler = new PrefBackupLocalHandler(this);

	/**
	 * Stores the text first and then posts message 4, so the handler reads the new text when it
	 * processes that message.
	 */
	public void setStatusMessage(String statusMessage)
	{
		this.statusMessage = statusMessage;
		this.handler.sendEmptyMessage(4);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs later in initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Check extras to see if any backup mode is defined
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 for a missing key, so an absent or missing extra both give publicSave.
		if (extras != null) {
			this.backupMode = extras.getInt("mExtraBackupMode");
		}		
		backupController = new BackupManager(this, 0);
		backupStorage = new LogManager(MyApp.appDataDir);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.prefsEditor = prefs.edit();
		// Must run after backupMode is read, because initViews chooses the folder and labels from
		// it.
		initViews();
		// Attached after initViews, since listView is only assigned there.
		this.listView.setOnItemClickListener(new BackupItemClickListener(this));
	}

	@Override
	protected void onResume()
	{
		// Read before the list reloads, so a change made elsewhere while paused takes effect here.
		readAdminUnlock();
		// Reloads on each resume so returning from another screen shows the current files.
		this.loadBackupList();
		super.onResume();
		if (MyApp.debugEnabled)
			Log.e("PrefBackupLocal", "Backup folder: " + MyApp.backupDir);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}	

	/**
	 * Defaults to false when the preference has never been written.
	 */
	public void readAdminUnlock()
	{
		adminUnlocked = prefs.getBoolean("key_admintools_unlock", false);
	}

	/**
	 * Builds a new adapter on each call and passes the app-wide MyApp.backupMode, not this
	 * activity's backupMode field.
	 */
	public void showBackupList()
	{
		BackupListAdapter adapter = new BackupListAdapter(this, this.backupFiles,
				MyApp.weekStartDay, MyApp.backupMode);
		this.listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (MyApp.debugEnabled)
			Log.e("PrefBackupLocal", "onCreateOptionsMenu");
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		if (MyApp.debugEnabled)
			Log.e("PrefBackupLocal", "onPrepareOptionsMenu");
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (MyApp.debugEnabled)
			Log.e("PrefBackupLocal", "onOptionsItemSelected");
		// Reports every item as handled without acting on it.
		return true;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * The framework calls this once per id and then reuses the dialog; an unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id) {
		case DIALOG_BACKUP_SELECT_MODE:
			dialog = createModeDialog();
			break;
		case DIALOG_BACKUP_DELETE_OK:
			dialog = createDeleteBackupDialog();
			break;
		case DIALOG_BACKUP_DELETE_ALL:
			dialog = createDeleteAllDialog();
			break;
		case DIALOG_BACKUP_RECOVERY_OK:
			dialog = createRestoreDialog();
			break;
		case DIALOG_BACKUP_RESTART:
			dialog = createRestartDialog();
			break;
		case DIALOG_BACKUP_SELECT_05_OPTIONS:
			dialog = createOptionsDialog();
			break;

		} // END switch
		return dialog;
	}

	/**
	 * Runs before every show, so reused dialogs get the latest error and title. For errorCode 7
	 * and errorMessage "x" the message ends with "7. x".
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		String text = "";
		switch (id) {
		case DIALOG_BACKUP_RECOVERY_OK:
			text = getString(R.string.share_m_backup_restore_failed_message)
					+ "\n\n" + this.errorCode + ". " + this.errorMessage;
			((AlertDialog) dialog).setMessage(text);
			break;
		case DIALOG_BACKUP_SELECT_05_OPTIONS:
			dialog.setTitle(backupTitle);
			break;
		}
	}

	// ****************************************************
	// ****************************************************
	// *******************DIALOGS**************************
	// ****************************************************
	// ****************************************************
	public AlertDialog createOptionsDialog()
	{
		List<String> items_list = new ArrayList<String>();
		// Only the label of item 0 changes; positions stay 0 restore, 1 delete, 2 send in both
		// cases.
		if (!adminUnlocked) {
			items_list.add(getString(R.string.share_restore));
		} else {
			items_list.add("Restore - Advanced mode");
		}
		items_list.add(getString(R.string.share_delete));
		items_list.add(getString(R.string.share_send));
		String[] items = (String[]) items_list.toArray(new String[items_list
				.size()]);
		// The "??" title is a placeholder that onPrepareDialog replaces with backupTitle before
		// each show.
		return new AlertDialog.Builder(this).setTitle("??").setItems(items,
				new BackupOptionClickListener(this)).setNegativeButton(
				R.string.share_close, null).create();
	}

	/**
	 * Confirms clearing the whole folder; OK runs BackupDialogNegativeListener and Cancel only
	 * closes.
	 */
	public AlertDialog createDeleteAllDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.share_m_backup_delete_all_msg)
				.setPositiveButton(R.string.share_ok,
						new BackupDialogNegativeListener(this)).setNegativeButton(
						R.string.share_cancel, null).create();
	}

	/**
	 * Confirms removing the single selected backup; OK runs BackupDialogDismissListener.
	 */
	public AlertDialog createDeleteBackupDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.share_m_backup_delete_backup_msg)
				.setPositiveButton(R.string.share_ok,
						new BackupDialogDismissListener(this)).setNegativeButton(
						R.string.share_cancel, null).create();
	}

	public AlertDialog createRestoreDialog()
	{
		// The "??" message is replaced in onPrepareDialog with the failure text and error details.
		return new AlertDialog.Builder(this).setTitle(R.string.share_restore)
				.setMessage("??").setPositiveButton(
						R.string.share_send_to_dev,
						new RestoreErrorDetailListener(this)).setNegativeButton(
						R.string.share_close, null).create();
	}

	/**
	 * Offers only a restart button, built once and reused after a restore.
	 */
	public AlertDialog createRestartDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_restore)
				.setMessage(R.string.share_m_backup_restart_message)
				.setPositiveButton(R.string.share_restart,
						new RestoreConfirmListener(this)).create();
	}

	public AlertDialog createModeDialog()
	{
		// For backupMode 2 this shows the restore message; modes 1 and 3 share the demo transfer
		// message.
		String message = getString(messageIds[this.backupMode]);
		return new AlertDialog.Builder(this).setTitle(R.string.share_restore)
				.setMessage(message).setPositiveButton(R.string.share_ok,
						new BackupRunListener(this)).setNegativeButton(
						R.string.share_cancel, null).create();
	}

	public void initViews() 
	{
		
		// Theme is set before inflating so the layout picks it up.
		super.setTheme(android.R.style.Theme_Black_NoTitleBar);
		setContentView(R.layout.shr_pref_backup);

		TextView title = (TextView) findViewById(R.id.inc001_tv_01);
		ImageView addOption = (ImageView) findViewById(R.id.inc001_iv_02);		
		ImageView deleteOption = (ImageView) findViewById(R.id.inc001_iv_03);
		ImageView helpOption = (ImageView) findViewById(R.id.inc001_iv_04);
		TextView currentDir = (TextView) findViewById(R.id.tv_currDir);
		progressBar = (ProgressBar) findViewById(R.id.pb_01);
		
		addOption.setImageResource(R.drawable.ic_menud_add);
		helpOption.setImageResource(R.drawable.ic_menud_letter_help);
		deleteOption.setImageResource(R.drawable.ic_menud_m_del2);

		this.emptyView = (TextView) findViewById(R.id.tv_nodata);
		this.listView = (ListView) findViewById(R.id.lv_01);
		
		// Each mode sets the title, empty text, source folder and which toolbar icons remain; any
		// icon that stays visible gets a click listener.
		switch (this.backupMode) {
		case publicSave:
			title.setText(R.string.share_data_transfer);
			this.emptyView
					.setText(R.string.share_m_backup_transfer_lite_nodata);
			this.backupFolder = BackupManager.classBuddyBackupDir;
			addOption.setVisibility(View.GONE);
			helpOption.setVisibility(View.GONE);
			deleteOption.setVisibility(View.GONE);
			break;
			
		case publicSaveDemo:
			title.setText(R.string.share_data_transfer);
			this.emptyView
					.setText(R.string.share_m_backup_transfer_demo_nodata);
			this.backupFolder = BackupManager.fenriDorBackupDir;
			addOption.setVisibility(View.GONE);
			deleteOption.setVisibility(View.GONE);
			// In demo mode the help icon is the only visible icon and opens the restore flow.
			helpOption.setOnClickListener(new RestoreDialogLaunchListener(this));
			break;
			
		case shareRestore:
			title.setText(R.string.share_backup_restore);
			this.emptyView
					.setText(R.string.share_m_backup_backup_nodata);
			this.backupFolder = MyApp.backupDir;
			// Help is hidden here, so only the add and delete icons can be tapped.
			helpOption.setVisibility(View.GONE);
			
			addOption.setOnClickListener(new PrefBackupLocalFirstClickListener(this));
			helpOption.setOnClickListener(new PrefBackupLocalSecondClickListener(this));
			deleteOption.setOnClickListener(new BackupShowDialogListener(this));
			break;
		case advrSave:
			title.setText(R.string.share_data_transfer);
			this.emptyView
					.setText(R.string.share_m_backup_transfer_demo_nodata);
			this.backupFolder = BackupManager.classBuddyAdvrBackupDir;
			addOption.setVisibility(View.GONE);
			helpOption.setVisibility(View.GONE);
			deleteOption.setVisibility(View.GONE);
			break;
		}
		
		// Hidden until loadBackupList shows it during a reload.
		this.progressBar.setVisibility(View.INVISIBLE);
		// replaceAll reads externalStoragePath as a regular expression and removes every match. With
		// externalStoragePath "/sdcard" and folder "/sdcard/app/backup", the label shows "/app/backup".
		currentDir.setText("Backup folder: "
				+ backupFolder.replaceAll(MyApp.externalStoragePath, ""));
	}

	public void updateEmptyView()
	{
		// An empty list shows the no-data text; one or more files hide it.
		if (backupFiles.size() > 0)
			this.emptyView.setVisibility(View.GONE);
		else
			this.emptyView.setVisibility(View.VISIBLE);
	}

	public void startManualBackup()
	{
		// Indeterminate and cancellable with back; the worker thread starts right after the dialog
		// appears.
		this.progressDialog = ProgressDialog.show(this, null,
				"Creating manual backup ...", true, true);
		new BackupThread(this).start();
	}

	public void loadBackupList() {
		// The bar is shown on the UI thread before the worker starts.
		this.progressBar.setVisibility(View.VISIBLE);
		new ListBackupsThread(this).start();	}

	public void deleteSelectedBackup() {
		this.progressDialog = ProgressDialog.show(this, null,
				"Deleting selected backup...", true, true);
		new DeleteBackupsThread(this).start();	}

	public void deleteAllBackups() {
		this.progressDialog = ProgressDialog.show(this, null,
				"Deleting all backups...", true, true);
		new ClearBackupDirThread(this).start();
	}

	/**
	 * Sends the file only when the path names an existing regular file, typed as
	 * "application/msz"; otherwise a toast with code 145 is shown and nothing is sent.
	 */
	public void sendBackupFile() {
		File data = new File(this.backupFilePath);
		if (data.isFile()) {
			String subjectString = this.getString(R.string.app_name) + " backup " + this.backupTitle;
			String extraText = this.getString(R.string.app_name) + " backup file. " + this.backupFileName;
			EmailSender sender = new EmailSender(this);
			sender.sendFileWithType(subjectString, extraText, data, "application/msz");
		} else {
			Toast.makeText(this, "Failed to prepare backup files to send\n\nError code: 145", Toast.LENGTH_LONG).show();
			return;
		}
	}

	/**
	 * Shows a blocking progress dialog, then runs the restore on its own thread.
	 */
	public void restoreDatabase()
	{
		this.progressDialog = ProgressDialog.show(this, null,
				"Restoring database...", true, true);

		new RestoreThread(this).start();
	}


}
