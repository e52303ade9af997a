package com.britenex.fenridor.demo;

import android.app.Activity;
import android.content.Intent;

import com.britenex.fenridor.mod.expn.ListExpnHeader;
import com.britenex.fenridor.mod.expn.ListExpnItem;
import com.britenex.fenridor.mod.task.ListTaskItem;
import com.fenridor.EditEvent1;
import com.fenridor.ListCourse;
import com.fenridor.R;
import com.fenridor.ViewClassCr;

/**
 * The "Shortcut" menu items: puts a home-screen shortcut, named by the given text, to one item's
 * screen: objType 0 is a term (its course list), 1 a course (its page) and 2 an event (its
 * editor). The two-argument form makes one for a task or expense list.
 */
public class ShareLauncher {

	public static void launch(Activity activity, int objType, long termId, long courseId, long eventId, int eventType, String text) {
		Intent target = new Intent();
		switch (objType) {
			case 0:
				target.setClass(activity, ListCourse.class);
				target.putExtra("mSelectedTermId", termId);
				break;
			case 1:
				target.setClass(activity, ViewClassCr.class);
				target.putExtra("mSelectedTermId", termId);
				target.putExtra("mSelectedCourseId", courseId);
				break;
			case 2:
				target.setClass(activity, EditEvent1.class);
				target.putExtra("mSelectedClassId", eventId);
				break;
		}
		install(activity, target, text);
	}

	public static void launch(Activity activity, long listId, String title) {
		Intent target = new Intent(activity, activity instanceof ListExpnHeader ? ListExpnItem.class : ListTaskItem.class);
		target.putExtra("mSelectedHeaderId", listId);
		install(activity, target, title);
	}

	static void install(Activity activity, Intent target, String name) {
		target.setAction(Intent.ACTION_MAIN);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, R.drawable.classbuddypro_icon));
		activity.sendBroadcast(shortcut);
	}
}
