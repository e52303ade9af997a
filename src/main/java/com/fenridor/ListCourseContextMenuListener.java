/*
 * Builds the long-press menu for a course row. The pressed row is loaded into owner.course and its
 * position is kept in selectedOption. Items are then added, some only when the course has contact
 * data.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.Course;

class ListCourseContextMenuListener implements
		View.OnCreateContextMenuListener {
	final ListCourse owner;

	ListCourseContextMenuListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo selectedMenuInfo;
		// Without adapter menu info there is no row to load, so no menu is shown.
		try {
			selectedMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			return;
		}
		// store selected item position
		owner.selectedOption = selectedMenuInfo.position;
		// Here the list position is used directly as the cursor position, with no mapping.
		owner.cursor.moveToPosition(selectedMenuInfo.position);
		owner.course = new Course();
		owner.course.loadFromCursor(owner.cursor);

		// Despite its name, this holds sortOrder as a suffix, such as " (2)" when sortOrder is 2,
		// which is appended to the attachment item; zero or less leaves it empty.
		String reminderTime = "";
		if (owner.course.sortOrder > 0) {
			reminderTime = " ("
					+ String.valueOf(owner.course.sortOrder) + ")";
		}
		menu.setHeaderTitle(R.string.common_course);
		menu.add(Menu.NONE, 10, 0, R.string.listclasscr_edit_courseinfo);
		menu.add(Menu.NONE, 11, 0, R.string.common_delete_course);
		// Items 12, 14 and 13 appear only when email, phone and website, in that order, are
		// non-empty.
		if (owner.course.email != null
				&& owner.course.email.length() > 0) {
			menu.add(Menu.NONE, 12, 0, R.string.listlabel_email_instr);
		}
		if (owner.course.phone != null
				&& owner.course.phone.length() > 0) {
			menu.add(Menu.NONE, 14, 0, R.string.listlabel_open_web);
		}
		if (owner.course.website != null
				&& owner.course.website.length() > 0) {
			menu.add(Menu.NONE, 13, 0, R.string.listlabel_dial_instr);
		}
		menu.add(Menu.NONE, 15, 0,
				owner.getString(R.string.common_attachment) + reminderTime);
		menu.add(Menu.NONE, 18, 0, R.string.listcourse_send_overview);
		menu.add(Menu.NONE, 16, 0, R.string.common_shortcut);
	}
}
