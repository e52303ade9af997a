/*
 * Handles a tap on a course under a term in the grade list. It records the tapped group and child,
 * reads the course id, and then opens either the previous grades settings or a grade dialog.
 */
package com.fenridor;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

class ListGradeChildClickListener implements ExpandableListView.OnChildClickListener {
	final ListGrade	listGrade;

	ListGradeChildClickListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, final View v, final int groupPosition,
			final int childPosition, final long id) {
		listGrade.selectedGroup = groupPosition;
		listGrade.selectedChild = childPosition;

		final String term_id = (String) ((Map) listGrade.termList.get(groupPosition)).get("termid");
		
		final String courseId = (String) ((Map) ((List) listGrade.courseLists.get(groupPosition)).get(childPosition))
				.get("courseid");
		// courseid is held as a string in the child map, and parseLong throws if it is not
		// numeric.
		listGrade.selectedCourseId = Long.parseLong(courseId);
		
		// A course id of -1 opens the previous grades settings
		if (listGrade.selectedCourseId == -1) {
			final Intent intent = new Intent(listGrade, PrefPrevGrades.class);
			listGrade.startActivity(intent);			
		} else {
			if (listGrade.gradeSystemDisabled) {
				// Dialog 0 is used when the grade system is disabled and dialog 1 otherwise.
				// Removing it first makes it be rebuilt for the new selection.
				listGrade.removeDialog(0);
				listGrade.showDialog(0);
			} else {
				listGrade.removeDialog(1);
				listGrade.showDialog(1);
			}
		}
		return true;
	}
}
