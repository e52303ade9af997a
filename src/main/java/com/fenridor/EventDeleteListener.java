/*
 * Confirms deletion in the event editor: deletes the record by id through eventManager, shows a
 * success toast for a count above zero and a failure toast otherwise, then closes the editor in
 * either case.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class EventDeleteListener implements DialogInterface.OnClickListener {
  final EditEvent1 editEvent;

  EventDeleteListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    /* Delete adapter selected item */
    if (editEvent.eventManager.deleteEvent(editEvent.record.eventId) > 0)
      Toast.makeText(editEvent, R.string.share_delete_success,
          Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(editEvent, R.string.share_delete_failed,
          Toast.LENGTH_SHORT).show();
    editEvent.finish();
  }
}
