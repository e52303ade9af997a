/*
 * Builds the long-press menu for an event row in the type list, taking the record from typeGroups.
 * Only child rows get a menu, and the pressed record becomes the activity's selected event. An
 * attachUri that doesEventExist reports missing is cleared in the database, in the list entry and
 * in the selected record before items are added. The reminder and attachment labels get suffixes
 * taken from that record.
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

class TypeListContextMenuListener implements View.OnCreateContextMenuListener {
  final ViewClassNC viewClassNC;

  TypeListContextMenuListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onCreateContextMenu(final ContextMenu menu, final View v,
      final ContextMenu.ContextMenuInfo menu_info) {

    final ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menu_info;
    // The packed position holds type, group and child; the child index is only valid for child
    // rows, which the type check below ensures.
    final int type = ExpandableListView.getPackedPositionType(info.packedPosition);
    final int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
    final int child = ExpandableListView.getPackedPositionChild(info.packedPosition);

    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
      // typeGroups holds one list per group, so the group position picks the list and the child
      // position picks the record.
      viewClassNC.selectedEvent = (EventRecord) ((List) viewClassNC.typeGroups.get(group))
          .get(child);

      // The attachment count shows as a suffix only when it is above zero.
      String attachCountText = "";
      if (viewClassNC.selectedEvent.attachCount > 0)
        attachCountText = " (" + viewClassNC.selectedEvent.attachCount + ")";

      if (viewClassNC.selectedEvent.attachUri != null
          && viewClassNC.selectedEvent.attachUri.length() > 0
          && !viewClassNC.alarmHelper
              .doesEventExist(viewClassNC.selectedEvent.attachUri)) {
        // The list entry and the selected record are emptied too, so they match the database and
        // the checks below see an empty attachUri.
        viewClassNC.dbHelper.setClassText(viewClassNC.selectedEvent.eventId, "");
        ((EventRecord) ((List) viewClassNC.typeGroups.get(group)).get(child)).attachUri = "";
        viewClassNC.selectedEvent.attachUri = "";
      }

      String reminderTimeText = "";
      // reminderTime is compared as a millisecond time, so only future values produce the date and
      // time suffix.
      if (viewClassNC.selectedEvent.reminderTime > System.currentTimeMillis()) {
        // The suffix reads " (" + day and month + " " + short weekday + ", " + time + ")", with
        // the time in "h:mm" style as chosen by MyApp.backupMode.
        reminderTimeText = " ("
            + DateTimeUtils.formatDayMonth(MyApp.weekStartDay,
                viewClassNC.selectedEvent.reminderTime) + " "
            + DateTimeUtils.formatDayOfWeek(viewClassNC, "EE",
                viewClassNC.selectedEvent.reminderTime) + ", "
            + DateTimeUtils.formatTimeStyled(MyApp.backupMode,
                viewClassNC.selectedEvent.reminderTime, "h:mm")
            + ")";
      }

      // The header name is looked up in typeNames by the record's type, so the type must be a
      // valid index there.
      menu.setHeaderTitle(EventTypes.typeNames[viewClassNC.selectedEvent.type]
          + " menu");
      // Ids 10 to 18 tell the actions apart when an item is picked; only one of 12 or 13 is added,
      // depending on attended.
      menu.add(0, 10, 0, R.string.common_edit);
      menu.add(0, 11, 0, R.string.common_delete);

      // Type 0 uses attend and unattend wording, and other types use completed and not complete;
      // attended 0 offers the marking item.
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

      // Evaluated after the stale-link cleanup, so a cleared attachUri shows the create label
      // rather than the update one.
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
