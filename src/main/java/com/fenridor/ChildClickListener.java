/*
 * Turns a tap on a child row of the course list into opening the event editor for that row's
 * record.
 */
package com.fenridor;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.Navigator;

import java.util.List;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
  final ViewClassNC viewClassNC;

  ChildClickListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public boolean onChildClick(final ExpandableListView parent,
      final View view, final int groupPosition, final int childPosition,
      final long id) {

    // courseGroups holds one list per group: the group position picks the list and the child
    // position picks the record, which is also stored as the selected event.
    viewClassNC.selectedEvent = (EventRecord) ((List) viewClassNC.courseGroups.get(groupPosition))
        .get(childPosition);
    Navigator.openEditEventForClass(viewClassNC, viewClassNC.selectedEvent.eventId);
    return true;
  }
}
