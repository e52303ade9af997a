/*
 * Static helpers that start the app's screens with Intents, each carrying the extras the target
 * activity reads by key. Most methods start the activity at once from the given Activity.
 * buildHelpIntent and buildAboutIntent only return the Intent, so the caller decides how to launch
 * it. Several methods leave an extra out when its argument is negative or zero, so the target
 * receives no value for that key.
 */
package com.fenridor.data;

import android.app.Activity;
import android.content.Intent;

import com.fenridor.EditCourse;
import com.fenridor.EditEvent1;
import com.fenridor.EditTerm;
import com.fenridor.ListImportFile2;
import com.fenridor.ListTerm;
import com.fenridor.PrefBackupConfig10;
import com.fenridor.PrefShortcut;
import com.fenridor.R;
import com.britenex.share.mod.pref.PrefAboutUs;
import com.britenex.share.mod.pref.PrefAccounts;
import com.britenex.share.mod.pref.PrefHelpV2;

public class Navigator {
	public static void openTermList(Activity context) {
		Intent intent = new Intent(context, ListTerm.class);
		// CLEAR_TOP finishes any activities above an existing ListTerm in the task and returns to
		// it instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	public static void openEditTerm(Activity context, long id) {
		Intent intent = new Intent(context, EditTerm.class);
		intent.putExtra("mSelectedTermId", id);
		context.startActivity(intent);
	}

	public static void openEditCourse(Activity context, long termId, long courseId) {
		Intent intent = new Intent(context, EditCourse.class);
		intent.putExtra("mSelectedTermId", termId);
		intent.putExtra("mSelectedCourseId", courseId);
		context.startActivity(intent);
	}

	public static void openEditEvent(Activity context, long termId, long courseId, long eventId, int eventType, long eventTime) {
		Intent intent = new Intent(context, EditEvent1.class);
		// Negative term, course and type values and a non-positive time mean "not given" and are
		// left out; the event id is always put, whatever its value.
		if(termId>=0) intent.putExtra("mSelectedTermId", termId);
		if(courseId>=0) intent.putExtra("mSelectedCourseId", courseId);
		intent.putExtra("mSelectedClassId", eventId);
		if(eventType>=0) intent.putExtra("mSelectedEventType", eventType);
		if(eventTime>0) intent.putExtra("mSelectedTime", eventTime);
		context.startActivity(intent);
	}
	
	/**
	 * Sends only the event id, so EditEvent1 gets no term, course, type or time extras.
	 */
	public static void openEditEventForClass(Activity context, long classId) {
		Intent intent = new Intent(context, EditEvent1.class);
		intent.putExtra("mSelectedClassId", classId);
		context.startActivity(intent);
	}
	
	public static void openAccounts(Activity context) {
		Intent intent = new Intent(context, PrefAccounts.class);
		// Six fixed boolean flags are passed; only mExtraGlOa and mExtraDbOn are true.
		intent.putExtra("mExtraGlOa", true);
		intent.putExtra("mExtraDbOn", true);
		intent.putExtra("mExtraQzOn", false);
		intent.putExtra("mExtraFbOn", false);
		intent.putExtra("mExtraTwOn", false);
		intent.putExtra("mExtraCrOn", false);
		context.startActivity(intent);
	}
	
	public static void openHelp(Activity context, int subsectionId) {
		// Puts the same five extras as buildHelpIntent; change both together so the help screen
		// always gets identical keys and values.
		Intent intent = new Intent(context, PrefHelpV2.class);
		intent.putExtra("mExtraHelpMsgType", subsectionId);
		intent.putExtra("mExtraHelpAppMode", 1);
		intent.putExtra("mExtraHelpAppPckg", "com.britenex.classbuddypro");
		intent.putExtra("mExtraHelpAppId", "classbuddy");
		intent.putExtra("mExtraHelpLanguage", MyApp.language);
		context.startActivity(intent);
	}
	
	public static void openShortcuts(Activity context) {
		context.startActivity(new Intent(context, PrefShortcut.class));
	}
	
	public static void openImport(Activity context, String path, long param1, long param2) {
		Intent intent = new Intent(context, ListImportFile2.class);
		intent.putExtra("mSelectedAbsolutePath", path);
		// Both numeric parameters are optional and are sent only when positive.
		if(param1>0) intent.putExtra("mExtraImportParamL1", param1);
		if(param2>0) intent.putExtra("mExtraImportParamL2", param2);
		context.startActivity(intent);
	}
	
	public static void openBackupConfig(Activity context, boolean includePhoto) {
		Intent intent = new Intent(context, PrefBackupConfig10.class);
		intent.putExtra("mExtraIncludePhoto", includePhoto);
		context.startActivity(intent);
	}
	
	public static Intent buildHelpIntent(Activity context, int subsectionId) {
		Intent intent = new Intent();
		intent.setClass(context, PrefHelpV2.class);

		intent.putExtra("mExtraHelpMsgType", subsectionId);
		intent.putExtra("mExtraHelpAppMode", 1);
		intent.putExtra("mExtraHelpAppPckg", "com.britenex.classbuddypro");
		intent.putExtra("mExtraHelpAppId", "classbuddy");
		intent.putExtra("mExtraHelpLanguage", MyApp.language);
		
		return intent;
	}
	
	public static Intent buildAboutIntent(Activity context) {
		Intent intent = new Intent(context, PrefAboutUs.class);
		intent.putExtra("mExtraIconRes", R.drawable.classbuddypro_icon);
		intent.putExtra("mExtraAppName", "Class Buddy");
		// The home link is the help address with its scheme prefix and trailing help path removed,
		// leaving the bare host name.
		intent.putExtra("mExtraHomeLink", "http://app.example/help".replaceAll("http://", "").replaceAll("/help", ""));
		
		return intent;
	}
}
