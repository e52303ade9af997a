/*
 * Builds the long-press menu for an event row in the course list. Only child rows get a menu, and
 * the record at the pressed group and child becomes the activity's selected event. Before items
 * are added, an attachUri that doesEventExist reports missing is cleared in the database, in the
 * list entry and in the selected record. The reminder and attachment labels carry suffixes built
 * from the record.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

import java.util.List;

class CourseListContextMenuListener implements View.OnCreateContextMenuListener {
  final ViewClassNC viewClassNC;

  CourseListContextMenuListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onCreateContextMenu(final ContextMenu menu, final View v,
      final ContextMenu.ContextMenuInfo menu_info) {

    final ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menu_info;
    // The packed position encodes type, group and child; the child index only means something for
    // child rows, hence the type check below.
    final int type = ExpandableListView.getPackedPositionType(info.packedPosition);
    final int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
    final int child = ExpandableListView.getPackedPositionChild(info.packedPosition);

    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
      viewClassNC.selectedEvent = (EventRecord) ((List) viewClassNC.courseGroups.get(group))
          .get(child);

      // Only a positive attachCount adds a suffix, so a count of 3 gives " (3)" and zero leaves
      // the label bare.
      String attachCountText = "";
      if (viewClassNC.selectedEvent.attachCount > 0)
        attachCountText = " (" + viewClassNC.selectedEvent.attachCount + ")";

      if (viewClassNC.selectedEvent.attachUri != null
          && viewClassNC.selectedEvent.attachUri.length() > 0
          && !viewClassNC.alarmHelper
              .doesEventExist(viewClassNC.selectedEvent.attachUri)) {
        // The list entry and the selected record are emptied as well, so they agree with the
        // database and the checks below see an empty attachUri.
        viewClassNC.dbHelper.setClassText(viewClassNC.selectedEvent.eventId, "");
        ((EventRecord) ((List) viewClassNC.courseGroups.get(group)).get(child)).attachUri = "";
        viewClassNC.selectedEvent.attachUri = "";
      }

      String reminderTimeText = "";
      // reminderTime is read as a millisecond time; only future values add the date suffix.
      if (viewClassNC.selectedEvent.reminderTime > System.currentTimeMillis()) {
        // The suffix is built as " (" + day and month + " " + short weekday + ", " + time + ")"; a
        // past or zero reminderTime leaves the label plain.
        reminderTimeText = " ("
            + DateTimeUtils.formatDayMonth(MyApp.weekStartDay,
                viewClassNC.selectedEvent.reminderTime) + " "
            + DateTimeUtils.formatDayOfWeek(viewClassNC, "EE",
                viewClassNC.selectedEvent.reminderTime) + ", "
            + DateTimeUtils.formatTimeStyled(MyApp.backupMode,
                viewClassNC.selectedEvent.reminderTime, "h:mm")
            + ")";
      }

      // typeNames is indexed by the record's type, so the type must fall inside that array.
      menu.setHeaderTitle(EventTypes.typeNames[viewClassNC.selectedEvent.type]
          + " menu");
      // Item ids 10 to 18 identify the actions when an item is picked; 12 and 13 are alternatives
      // chosen by the attended flag.
      menu.add(0, 10, 0, R.string.common_edit);
      menu.add(0, 11, 0, R.string.common_delete);

      // Type 0 gets attend wording and any other type gets completion wording; attended 0 offers
      // marking, and any other value offers unmarking.
      if (viewClassNC.selectedEvent.type == 0) {
        if (viewClassNC.selectedEvent.attended == 0)
          menu.add(0, 12, 0, R.string.common_mark_attend);
        else
          menu.add(0, 13, 0, R.string.common_mark_unattend);
      } else {
        if (viewClassNC.selectedEvent.attended == 0)
          menu.add(0, 12, 0, R.string.common_mark_completed);
        else
          menu.add(0, 13, 0, R.string.common_mark_not_complete);
      }

      // This runs after the cleanup above, so an attachUri found missing there now yields the
      // create label instead of update.
      if (viewClassNC.selectedEvent.attachUri != null
          && viewClassNC.selectedEvent.attachUri.length() > 0)
        menu.add(0, 17, 0, R.string.gcal_sync_manual_update);
      else
        menu.add(0, 17, 0, R.string.gcal_sync_manual_create);

      menu.add(0, 18, 0, viewClassNC.getString(R.string.common_reminder)
          + reminderTimeText);
      menu.add(0, 15, 0, viewClassNC.getString(R.string.common_attachment)
          + attachCountText);
      menu.add(0, 14, 0, R.string.common_send);
      menu.add(0, 16, 0, R.string.common_shortcut);
    }
  }
}
