package com.britenex.fenridor.demo;

import android.app.Activity;
import android.database.Cursor;
import android.text.format.DateFormat;

import com.britenex.share.mod.email.EmailSender;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventRecord;
import com.fenridor.data.ShareExporter;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;

/**
 * Shares one item as plain text, with the given text as the subject: objType 0 is a term, 1 a
 * course and 2 an event. The two-argument form shares a task or expense list with its items.
 */
public class ShareLauncher {

	public static void launch(Activity activity, int objType, long termId, long courseId, long eventId, int eventType, String text) {
		DbAdapter db = new DbAdapter(activity);
		db.open();
		String body = text;
		switch (objType) {
			case 0:
				Term term = new TermManager(activity, db).loadTerm(termId);
				body = term.title + "\n"
						+ DateFormat.getDateFormat(activity).format(term.startTime) + " ~ "
						+ DateFormat.getDateFormat(activity).format(term.endTime);
				if (term.detail.length() > 0) body += "\n" + term.detail;
				break;
			case 1:
				Course course = new CourseManager(activity, db).getCourse(courseId);
				body = ShareExporter.formatCourse(0, course);
				break;
			case 2:
				Cursor cursor = db.queryClassById(EventRecord.DEFAULT_COLUMNS, eventId);
				if (cursor.moveToFirst()) {
					EventRecord event = new EventRecord(cursor);
					event.formatDates(activity);
					body = ShareExporter.formatEvent(0, event);
				}
				cursor.close();
				break;
		}
		db.close();
		new EmailSender(activity).sendText(text, body);
	}

	public static void launch(Activity activity, long listId, String title) {
		DbAdapter db = new DbAdapter(activity);
		db.open();
		StringBuilder body = new StringBuilder(title);
		// The list's items are the ztbl1 rows that point at it through zint3.
		Cursor cursor = db.db.query("ztbl1", new String[]{"ztxt1"}, "zint3=?",
				new String[]{String.valueOf(listId)}, null, null, "_id");
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			body.append("\n\u2022 ").append(cursor.getString(0));
		}
		cursor.close();
		db.close();
		new EmailSender(activity).sendText(title, body.toString());
	}
}
