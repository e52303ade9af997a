/*
 * Maps a tapped child row to its EventRecord, stores it as selectedEvent and opens the event
 * editor for it.
 */
package com.fenridor;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.Navigator;

import java.util.List;

/**
 * Same as ChildClickListener, but rows are read from typeGroups.
 */
class TypeChildClickListener implements ExpandableListView.OnChildClickListener {
  final ViewClassNC viewClassNC;

  TypeChildClickListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public boolean onChildClick(final ExpandableListView parent,
      final View view, final int groupPosition, final int childPosition,
      final long id) {
    // typeGroups holds one List per group, and its entries are EventRecords indexed by child
    // position.
    viewClassNC.selectedEvent = (EventRecord) ((List) viewClassNC.typeGroups.get(groupPosition))
        .get(childPosition);
    Navigator.openEditEventForClass(viewClassNC, viewClassNC.selectedEvent.eventId);
    // Returning true marks the click as handled.
    return true;
  }
}
