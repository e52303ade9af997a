package com.fenridor.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;

import com.fenridor.R;
import com.share.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class MyApp extends BaseApplication {

	/**
	 * All paths build on the shared external storage path; export and backup are subfolders of the
	 * app folder.
	 */
	public static final String
		appDataDir = BaseApplication.externalStoragePath+File.separator+"FenriDor",
		exportDir = appDataDir+File.separator+"export",
		backupDir = appDataDir+File.separator+"backup";
	/**
	 * "0.##" drops trailing zeros: 2.5 gives "2.5" and 3 gives "3". twoDigitFormat keeps two
	 * places: "2.50" and "3.00".
	 */
	public static final NumberFormat shortNumberFormat = new DecimalFormat("0.##");
	public static final NumberFormat twoDigitFormat = new DecimalFormat("0.00");
	// one-letter weekday labels, Sunday first
	public static String[] weekDayLetters = new String[] {"S", "M", "T", "W", "T", "F", "S"};
	public static String[] weekDayNames = new String[7];
	// default list views
	public static String[] defaultListViews;

	@Override
	public void onCreate() {
		if(debugEnabled) Log.e("MyApp", "onCreate");

		// preload default list views
		defaultListViews = getResources().getStringArray(R.array.listclasswk_default_view1_key);
		// preload weekday names into string array
		for(int i = 0; i< 7; i++) {
			// getDayOfWeekString takes Calendar day constants, where Sunday is 1, so i+1 puts
			// Sunday at index 0 to match weekDayLetters.
			weekDayNames[i] = DateUtils.getDayOfWeekString(i+1, DateUtils.LENGTH_LONG);
		}
		// preload event types
		new EventTypes(this).loadEventTypes();
		// preload default grade system descriptions
		CourseRecord.gradeSystemDesc = getResources().getStringArray(R.array.listgrade_grade_system_desc_l);
		// load language, display density and preferences
		loadPreferences();

		super.onCreate();
	}


	public void loadPreferences() {
		// Language is always "en", whatever the device locale.
		language = "en";
		// save screen density to utilize it later
		scaleFactor = getResources().getDisplayMetrics().density;

		// get default shared preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		weekStartDay = prefs.getInt("format_date1", 7);
		backupMode = prefs.getInt("format_time1", 0);
		// duration
		defaultQuantity = prefs.getString("prf_format_duration", "1");
		// PREFS: currency, set defaults for currency
		String currencySettings = prefs.getString("format_currency1", "");
		// An empty setting means the user chose no symbol, so the locale's currency is used.
		if(currencySettings != null && currencySettings.length()>0) { // if nonempty entry, get it from prefs
			currencySymbol = currencySettings;
		}else {
			// else get it from sys locale
			try {
				// Currency.getInstance throws for a locale without a supported country, which is
				// why the "$" fallback exists.
				currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
			}catch(Exception ex) {
				// fall back to dollar sign if locale has no currency
				currencySymbol = "$";
			}
		}

		// other app settings
		timeFormat = prefs.getInt("key_default_theme3", 2);

	}
}
