/*
 * Settings screen built from R.xml.preferences. onCreate gives each entry a launch intent or a
 * click listener, then adds a help and about section in code. It records the theme, date-format
 * and time-format values on creation; onBackPressed rereads them and, if any changed, shows
 * restart dialog 5 instead of closing. While resumed, the activity is registered as a
 * shared-preference listener and sets MyApp.currencySymbol from the saved currency or the default
 * locale.
 */
package com.fenridor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.fenridor.mod.passcode.ViewPasscode;
import com.share.ShareIntents;
import com.britenex.share.mod.backup.PrefBackupLog;
import com.britenex.share.mod.theme.ThemePickerDialog;

import java.util.Currency;
import java.util.Locale;

public class MyPref extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

	public static final String prefsName = EventTypes.allTypeIdList;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	/**
	 * The saved values are reread when back is pressed and compared with the initial values taken
	 * at the end of onCreate.
	 */
	private int savedTheme;
	private int savedDateFormat;
	private int savedTimeFormat;
	private int initialTheme;
	private int initialDateFormat;
	private int initialTimeFormat;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//== LOAD PREFS
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		//== LOAD PREFERENCES
		addPreferencesFromResource(R.xml.preferences);
		
		//== SET TITLE (DEFAULTS TO EMPTY)
		String appNameAndVer = "";
		PackageInfo pi;
		try {
			// Flag 0 asks only for basic package info, which is enough for versionName; the title
			// becomes the app name plus " v" and the version.
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			appNameAndVer = getString(R.string.app_name)+ " v"+ pi.versionName;
        } catch(PackageManager.NameNotFoundException e) {
        	// If the lookup fails, the title is set to an empty string.
        	appNameAndVer = "";
        }
		setTitle(appNameAndVer);
				
		
		// These chained calls require the keys to exist in R.xml.preferences; findPreference
		// returns null for a missing key, and the call after it would throw.
		getPreferenceScreen().findPreference("prf_showhide_shortcut_order1").setIntent(new Intent(this, PrefShortcut.class) );
		getPreferenceScreen().findPreference("prf_event_type").setIntent(new Intent(this, PrefEventType.class) );

		  
		
		//== INTENT IMPORT SD
		Preference prf_im1 = getPreferenceScreen().findPreference("prf_import_sdcard");
		Intent i = new Intent();
        i.setClass(this, ListImportFile1.class);
        prf_im1.setIntent(i);
		
	    //== INTENT IMPORT GDOCS
		Preference prf_im2 = getPreferenceScreen().findPreference("prf_import_gdocs");
		Intent i2 = new Intent();
        i2.setClass(this, ListImportGDocs1.class);
        prf_im2.setIntent(i2);
		
		Preference prf_theme = getPreferenceScreen().findPreference("prf_default_theme");
		prf_theme.setOnPreferenceClickListener(new MyPrefDialogClickListener(this));

		//== CALSYNC
		 Preference prf_calsync = getPreferenceScreen().findPreference("prf_calendar_sync");
		 Intent i_calsync = new Intent();
		 i_calsync.setClass(this, PrefCalSync.class);
		 prf_calsync.setIntent(i_calsync);
		 
		//== INTENT GRADE IMPORT
		Preference prf = getPreferenceScreen().findPreference("prf_prev_grades");
		Intent prf_intent = new Intent();
		prf_intent.setClass(this, PrefPrevGrades.class);
		prf.setIntent(prf_intent);
		
		
		Preference prf_grade = getPreferenceScreen().findPreference("prf_grade_scale");
		Intent prf_intent2 = new Intent();
		prf_intent2.setClass(this, PrefGradeScale.class);
		prf_grade.setIntent(prf_intent2);
		
        
		Preference prf_wd = getPreferenceScreen().findPreference("widget_configuration");
		Intent prf_intent3 = new Intent();
		prf_intent3.setClass(this, PrefWidget.class);
		prf_wd.setIntent(prf_intent3);

		//extra reminder
		Preference prfExtraReminder = getPreferenceScreen().findPreference("prf_reminder_multi");
		Intent irem4 = new Intent();
		irem4.setClass(this, PrefMultiReminder.class);
		prfExtraReminder.setIntent(irem4);
		
		//event default
		Preference prfEventDefault = getPreferenceScreen().findPreference("prf_event_default");
		Intent irem5 = new Intent();
		irem5.setClass(this, PrefEventDefault.class);
		prfEventDefault.setIntent(irem5);

		//passcode
		Preference prfPasscode = getPreferenceScreen().findPreference("prf_passcode_set");
		Intent i10 = new Intent();
        i10.setClass(this, ViewPasscode.class);
        // ViewPasscode is opened with mode 1 from this entry.
        i10.putExtra("mExtraMode", 1);
		prfPasscode.setIntent(i10);
		
		//backup - import and export
		Preference prfBackup = getPreferenceScreen().findPreference("prf_backup_restore");
		Intent i14 = new Intent(this, PrefBackupLocal.class);
		i14.putExtra("mExtraBackupMode", 2);
		prfBackup.setIntent(i14);
		
		Preference prfDropbox = getPreferenceScreen().findPreference("prf_backup_restore_dropbox");
		Intent i12 = new Intent(this, PrefBackupDrbx.class);
		prfDropbox.setIntent(i12);
		
		//auto backup
		Preference prfBackup3 = getPreferenceScreen().findPreference("prf_auto_backup");
		Intent i13 = new Intent(this, PrefBackupConfig10.class);
		i13.putExtra("mExtraIncludePhoto", false);
		prfBackup3.setIntent(i13);
		
		//backup log
		Preference prfBackupLog = getPreferenceScreen().findPreference("backup_log");
		Intent i15 = new Intent(this, PrefBackupLog.class);
		// Tells the log screen to read from the primary backup directory defined by BackupManager.
		i15.putExtra("mExtraBackupLogAbsolutePath", BackupManager.primaryBackupDir );
		prfBackupLog.setIntent(i15);
		
		//LOAD BACKUP DATA DEMO
		Preference prfDemoPopulateData = getPreferenceScreen().findPreference("prf_data_transfer_demo");
		// This is the only entry that is null-checked, so it may be left out of the preference
		// XML.
		if(prfDemoPopulateData!=null) prfDemoPopulateData.setOnPreferenceClickListener(new MyPrefBackupClickListener(this));
		
		//== OPEN EXPORT DEFAULT VALUE
        getPreferenceScreen().findPreference("prf_export_default_value").setOnPreferenceClickListener(new MyPrefExportClickListener(this));
		
		//== OPEN DATE/TIME FORMAT
        getPreferenceScreen().findPreference("prf_format_date_time").setOnPreferenceClickListener(new MyPrefImportClickListener(this));
        
        
        // -----------------------------------------------------------------------------------------------------
        //  ABOUT
        PreferenceCategory category = (PreferenceCategory)getPreferenceScreen().findPreference("prf_help0");
        // Joins the help string with the version title built above, which may be empty.
        category.setTitle(getString(R.string.share_help)+" . . . "+appNameAndVer);
 
        //add a sub-preference screen
        PreferenceScreen helpScreen = getPreferenceManager().createPreferenceScreen(this);
        // The help screen is built in code and nested in the category; it holds one entry per
        // topic plus the online-help entry.
        helpScreen.setTitle("Help");
        category.addPreference(helpScreen);
        
        //**Topic List
        String[] topics = {
        		getString(R.string.share_m_help_how_to_start),
        		getString(R.string.share_m_help_introduction),
        		getString(R.string.share_m_help_import_gcalsync),
        		getString(R.string.share_m_help_import_gdocs),
        		getString(R.string.share_m_help_import_csv)	};
        
        // Help types are paired with topics by index, so topics[0] opens type 2 and topics[4]
        // opens type 7. The loop runs to topics.length and indexes types with the same counter, so
        // both arrays must stay the same length.
        int[] types = {2, 5, 4, 8, 7};
        
        //** Topic List Items
        int l = topics.length;
        Preference[] helpPrefs = new Preference[l];
        for(int no=0; no<l; no++){
        	helpPrefs[no] = new Preference(this);
        	helpPrefs[no].setTitle(topics[no]);
        	
        	Intent I_VIEW_HELP = Navigator.buildHelpIntent(this, types[no]);
        	
        	helpPrefs[no].setIntent(I_VIEW_HELP);
            helpScreen.addPreference(helpPrefs[no]);
        }
        
	    //**More In Online Help
	    Preference prfMoreInOnline = new Preference(this);
	    prfMoreInOnline.setTitle(R.string.share_m_help_more_in_online);
		// Opens an external view intent for the online help page.
		prfMoreInOnline.setIntent(ShareIntents.viewIntent("http://app.example/help"));
	    helpScreen.addPreference(prfMoreInOnline);
        
        //About
        Preference prfAbout = new Preference(this);
        prfAbout.setTitle(R.string.share_about);
        prfAbout.setIntent(Navigator.buildAboutIntent(this));
        category.addPreference(prfAbout);

        // Has no intent; its click is handled by MyPrefResetClickListener.
        Preference prfDemo = new Preference(this);
        prfDemo.setTitle(R.string.share_about_demo);
        category.addPreference(prfDemo);
		prfDemo.setOnPreferenceClickListener(new MyPrefResetClickListener(this));

        //More apps
        Preference prfMoreApps = new Preference(this);
        prfMoreApps.setTitle(R.string.share_more_apps);
		prfMoreApps.setIntent(ShareIntents.marketSearchIntent());
        category.addPreference(prfMoreApps);

        
        Preference prfAdmintools = new Preference(this);
        prfAdmintools.setTitle(R.string.share_m_admintools_title);
		prfAdmintools.setIntent(new Intent(this, PrefAdmintools.class));
        category.addPreference(prfAdmintools);
        
		

		//INITIAL VALUE SET
		savedTheme = prefs.getInt("key_default_theme3", 2);
		savedDateFormat = prefs.getInt("format_date1", 7);
		savedTimeFormat = prefs.getInt("format_time1", 0);
		initialTheme = savedTheme;
		initialDateFormat = savedDateFormat;
		initialTimeFormat= savedTimeFormat;
	}	
		

	@Override
	protected void onResume() {
		// Registered here and removed in onPause, so changes are heard only while the screen is in
		// the foreground.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		//LOAD CURRENCY
		String cs = prefs.getString("format_currency1", "");
		if(cs!=null && cs.length()>0) MyApp.currencySymbol = cs;
		else {
			// Currency.getInstance throws for a locale whose country has no supported currency,
			// and any exception on this path falls back to "$".
			try {
				MyApp.currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
			}
			catch(Exception e) {
				MyApp.currencySymbol = "$";
			}
		}
		            
		super.onResume();
	}

	@Override
	protected void onPause() {
		
		super.onPause();     
		// Pairs with the registration made in onResume.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}

	
	
	@Override
	public void onBackPressed() {
 		//SAVE THEME & FORMATS (TIME, DATE)
 		savedTheme = prefs.getInt("key_default_theme3", 2);
 		savedDateFormat = prefs.getInt("format_date1", 7);
 		savedTimeFormat = prefs.getInt("format_time1", 0);
 		 
 		//COMPARE WITH INIT. SETTING
 		boolean cond1 = (initialTheme != savedTheme);
		cond1 = cond1 || (initialDateFormat != savedDateFormat);
 		cond1 = cond1 || (initialTimeFormat != savedTimeFormat);
 		
 		 
 		if(cond1 == true) showDialog(5);
 		 
 		else super.onBackPressed();
 	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
	  Dialog dialog=null;
	  AlertDialog builder;
	  // Id 1 builds the theme picker and id 5 the restart prompt; any other id returns null.
	  switch(id) {
	  	case 1:
	  		builder = createThemeDialog();
	  		dialog = builder; 
	  		break;
	  	case 5:
	  		builder = createRestartDialog();
	  		dialog = builder; 
	  		break;
	}
	 return dialog;
	}

	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog){
	}

	public AlertDialog createThemeDialog() {
		// ThemePickerDialog reports the user's choice through MyPrefActionListener.
		AlertDialog aDialog = new ThemePickerDialog(this, new MyPrefActionListener(this));
	    return aDialog;
	}
	
	public AlertDialog createRestartDialog() {
		// The restart-now and later buttons go to separate listeners, and building the dialog
		// changes no preference.
		AlertDialog deleDialog3 = 
        	new AlertDialog.Builder(this)
 	        .setTitle(R.string.share_restart)
 	        .setMessage(R.string.share_m_theme2_restart_message)
 	        .setPositiveButton(R.string.share_m_theme2_restart_now, new MyPrefConfirmListener(this))
 	        .setNegativeButton(R.string.share_m_theme2_later, new MyPrefFinishListener(this))
 	        .create();
     
     	return deleDialog3;
     }
	
}
