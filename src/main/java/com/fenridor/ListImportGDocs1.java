package com.fenridor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.csv.SpreadsheetImporter;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.britenex.share.mod.feed.WorksheetAdapter;

/**
 * Lets the user pick a Google spreadsheet and then a worksheet. viewState 0 means nothing is
 * listed, 1 lists spreadsheets and 2 lists worksheets. Back moves from 2 to 1.
 */
public class ListImportGDocs1 extends Activity {

	// ---------- Activity data ---------- //
	
	/** task handler */
	final Handler handler = new ListImportGDocs1Handler(this);
	/** progressDialog */
	ProgressDialog progressDialog;

	/** Shared preferences. Used to store the preference values */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// ---------- Importer ---------- //
	
	/** Parameters used for import operation */
	long paramL1;
	long paramL2;

	// ---------- Activity data ---------- //
	
	/** List type being displayed */
	int viewState;
	String selectedName;
	int pageCount;
	int rowCount;
	int columnCount;

	/** GoogleAuth instance */
	GoogleAuth googleApi;
	/** Content importer */
	SpreadsheetImporter importSource;
	
	// ---------- UI Components ---------- //
	/** Main list */
	private ListView listView;
	/** Empty text view */
	private TextView emptyText;
	/** Sign-in button */
	private Button signInButton;
	
	/** Activity flow */
	/** When activity is created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Get data from outside the activity
		Bundle extras = getIntent().getExtras();
		// Without extras, paramL1 and paramL2 stay 0.
		if (extras != null) {
			paramL1 = extras.getLong("mExtraImportParamL1");
			paramL2 = extras.getLong("mExtraImportParamL2");
		}

		// Some initializations before loading the data
		// Get preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		setupLayout();
		
		// Let adapter handle click
		listView.setOnItemClickListener(new ListImportGDocs1ItemClickListener(this));
		// Initialize view components
		initViews();

		// Reset the state
		viewState = 0;
		// State 0 reads nothing from importSource, which is not assigned here. States 1 and 2 read
		// its lists, so importSource must be set before viewState leaves 0.
		updateEmptyView();

		// Display available spreadsheets
		googleApi = new GoogleAuth(this);
		// When no account is linked, the link dialog is shown instead of loading, and the list
		// stays in state 0.
		if (googleApi.linked) {
			loadSpreadsheets();
		} else {
			googleApi.createLinkDialog().show();
		}
	}

	/**
	 * When activity is resuming
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Load tokens
		googleApi.loadTokens();
		if (googleApi.linked) {
			signInButton.setText(R.string.share_refresh);
		} else {
			signInButton.setText(R.string.share_sign_in);
		}
	}

	/**
	 * When activity is pausing
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * When activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		if (MyApp.debugEnabled) {
			Log.e("ListImportGDocs1 - 2014-09-25", "onBackPressed");
		}

		// Back from the worksheet list redisplays the spreadsheet list already held in
		// importSource, without reloading. From state 0 or 1 it leaves the activity.
		if (viewState == 2) {
			viewState = 1;
			updateList();
			updateEmptyView();
		} else {
			super.onBackPressed();
		}
	}

	public void initViews() {
		// UI components
	}

	// ---------- UI events ---------- //
	
	/* Lifecycle */
	/**
	 * Handles orientation changes
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Saves activity state before it gets shut down by Android OS
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Retrieving activity state when it is recreated
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void loadSpreadsheets() {
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.share_loading), true, true);
		// Start the loading thread
		ListImportGDocs1LoadThread loadThread = new ListImportGDocs1LoadThread(this);
		loadThread.start();
	}

	public void loadWorksheets() {
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.share_loading), true, true);
		// Start the loading thread
		ListImportGDocs1BackEntryThread backEntryThread = new ListImportGDocs1BackEntryThread(this);
		backEntryThread.start();
	}
	
	public void loadSheetsBlocking() {
		// Unlike the two loaders above, this progress dialog is not cancelable, so Back cannot
		// dismiss it while the import thread runs.
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.share_loading), true, false);
		// Start the loading thread
		ListImportGDocs1ImportThread importThread = new ListImportGDocs1ImportThread(this);
		importThread.start();
	}
	
	/**
	 * Creates a dialog for the appropriate dialog code
	 * 
	 * @param dialogCode
	 * @return
	 */
	@Override
	protected Dialog onCreateDialog(int dialogCode) {
		return null;
	}

	/**
	 * Allows modification of dialog content before the dialog is presented to
	 * the user
	 * 
	 * @param dialogCode
	 * @param dialog
	 */
	@Override
	protected void onPrepareDialog(int dialogCode, Dialog dialog) {
	}

	/* Setup layout */
	
	public void setupLayout() {
		// Initialize views
		setContentView(R.layout.shr_list_import_gdocs);

		// Setup common view elements
		setupHeader();

		// Initialize view components
		// Content box
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_01);
		final TextView currDirName = (TextView) findViewById(R.id.tv_currDir);
		emptyText = (TextView) findViewById(R.id.tv_nodata);
		listView = (ListView) findViewById(R.id.lv_01);

		// Button box
		signInButton = (Button) findViewById(R.id.inc202_bt_01);

		// Custom initialization
		progressBar.setVisibility(View.GONE);
		currDirName.setVisibility(View.GONE);
		signInButton.setText(R.string.share_sign_in);
		signInButton.setOnClickListener(new ListImportGDocs1ClickListener(this));
	}

	public void setupHeader() {
		// Initialize views
		TextView idTextView = (TextView) findViewById(R.id.inc001_tv_01);

		// Headers
		final ImageView mIvPicure = (ImageView) findViewById(R.id.inc001_iv_02);

		// Fill header contents
		idTextView.setText(R.string.share_m_imp_main_googlespreadsheet_title);

		// Help icon
		mIvPicure.setImageResource(R.drawable.ic_menud_letter_help);
		mIvPicure.setOnClickListener(new ListImportGDocs1ImportClickListener(this));
	}

	public void updateList() {
		// List is visible upon having data
		switch (viewState) {
		case 0:
			// INVISIBLE keeps the list's layout space while nothing is loaded.
			listView.setVisibility(View.INVISIBLE);
			break;
		case 1:
			// Spreadsheet
			listView.setVisibility(View.VISIBLE);
			
			// Set adapter
			com.britenex.share.mod.feed.SpreadsheetAdapter spreadsheetAdapter =
					new com.britenex.share.mod.feed.SpreadsheetAdapter(this, importSource.spreadsheets);
			
			listView.setAdapter(spreadsheetAdapter);
			break;
		case 2:
			// Worksheet
			listView.setVisibility(View.VISIBLE);
			
			// Set adapter
			WorksheetAdapter worksheetAdapter =
					new WorksheetAdapter(this, importSource.worksheets);
			
			listView.setAdapter(worksheetAdapter);
			break;
		}
	}
	
	public void updateEmptyView() {
		// Empty message
		switch (viewState) {
		case 0:
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(" ");
			break;
		case 1:
			// Spreadsheets
			if (importSource.spreadsheets.size() == 0) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(R.string.share_m_imp_main_g_no_spreadsheet);
			} else {
				emptyText.setVisibility(View.GONE);
			}
			break;
		case 2:
			// Worksheets
			if (importSource.worksheets.size() == 0) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(R.string.share_m_imp_main_g_no_worksheet);
			} else {
				emptyText.setVisibility(View.GONE);
			}
			break;
		}
	}
}
