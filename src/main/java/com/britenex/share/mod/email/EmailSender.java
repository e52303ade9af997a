package com.britenex.share.mod.email;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Every method casts the context to Activity, so this must be constructed with an Activity or
 * starting the intent throws ClassCastException.
 */
public class EmailSender {
	private Context context;
	public EmailSender (Context c){
		context = c;
	}
	
	/**
	 * Fire up intent to send email.
	 * @param subj: subject line of the email. if app setting default subject is empty, this will be set as the subject
	 * @param msg: message body of the email
	 * */
	public void sendText(String subj, String msg){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		String defaultTo = settings.getString("default_email_to", "");
		String defaultCc = settings.getString("default_email_cc", "");
		String defaultSubject = settings.getString("default_email_subject", "");
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Preference addresses are added only when non-empty. Otherwise no recipient is preset.
		if(defaultTo.length() > 0) 		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{defaultTo});
		if(defaultCc.length() > 0) 		intent.putExtra(android.content.Intent.EXTRA_CC, new String[]{defaultCc});
		// A saved default subject always takes precedence over subj.
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, (defaultSubject.length() > 0) ? defaultSubject : subj);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
		// Plain text, started directly with no chooser, unlike sendFileWithType.
		intent.setType("text/plain");
		((Activity) context).startActivity(intent);
	}
	
	public void sendFile(String subj, String msg, File f){
		sendFileWithType(subj, msg, f, null);
	}
	
	/**
	 * Fire up intent to send email.
	 * @param subj: subject line of the email, used if app setting default subject is empty
	 * @param msg: the body of the email
	 * @param f: the file to attach
	 * @param mimeType: type of the intent, message/rfc822 when null
	 * */
	public void sendFileWithType(String subj, String msg, File f, String mimeType){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String defaultTo = settings.getString("default_email_to", "");
		String defaultCc = settings.getString("default_email_cc", "");
		String defaultSubject = settings.getString("default_email_subject", "");
		
		// The file is attached through a file URI in EXTRA_STREAM. The receiving app must be able
		// to read that path.
		Uri uri = Uri.fromFile(f);
		Intent intent = new Intent(Intent.ACTION_SEND);
		if(defaultTo.length() > 0) 		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{defaultTo});
		if(defaultCc.length() > 0) 		intent.putExtra(android.content.Intent.EXTRA_CC, new String[]{defaultCc});
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, (defaultSubject.length() > 0) ? defaultSubject : subj);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
		intent.putExtra(android.content.Intent.EXTRA_STREAM, uri); //attach file
		
		if(mimeType == null){
			intent.setType("message/rfc822");
		}
		else{
			intent.setType(mimeType);
		}
		((Activity) context).startActivity(Intent.createChooser(intent, "Send Email"));
	}
	
	/**
	 * Opens the calendar editor prefilled with the event. Times are epoch milliseconds, and the
	 * event is never marked all-day.
	 */
	public void createCalendarEvent(long startDateTimeMillis, long endDateTimeMillis, String title, String description, String eventLocation){
		Intent intent = new Intent(Intent.ACTION_EDIT); 
		intent.putExtra("beginTime", startDateTimeMillis);
		intent.putExtra("endTime", endDateTimeMillis);
		intent.putExtra("title", title);
		intent.putExtra("description", description);
		intent.putExtra("eventLocation", eventLocation);
		intent.putExtra("allDay", false);
		intent.setType("vnd.android.cursor.item/event");
		((Activity) context).startActivity(intent);
	}
}
