/*
 * Builds the long-press menu for the grade list. Only child rows, which are courses, get a menu,
 * and the pressed group, child and course id are stored on the screen so the menu handlers know
 * which course to act on.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

class ListGradeContextMenuListener implements View.OnCreateContextMenuListener {
	final ListGrade	listGrade;

	ListGradeContextMenuListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfoIn) {

		final ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfoIn;
		// The packed position encodes type, group and child, and a pressed group row yields the
		// group type.
		final int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		final int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
		final int child = ExpandableListView.getPackedPositionChild(info.packedPosition);

		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			listGrade.selectedGroup = group;
			listGrade.selectedChild = child;

			final String course_id_string = (String) ((Map) ((List) listGrade.courseLists.get(group))
					.get(child)).get("courseid");
			final String course_name = (String) ((Map) ((List) listGrade.courseLists.get(group))
					.get(child)).get("coursename");
			listGrade.selectedCourseId = Long.parseLong(course_id_string);

			// Ids of zero or below, such as the -1 previous grades row, get neither a header nor
			// items.
			if (listGrade.selectedCourseId > 0) {
				menu.setHeaderTitle(listGrade.getString(R.string.common_course) + ": "
						+ course_name);
				menu.add(0, 11, 0, R.string.common_edit_course);
				menu.add(0, 12, 0, R.string.common_course_overview);
			}
		}
	}
}
