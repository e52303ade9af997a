/*
 * On confirmation, deletes the selected event through attendanceDb, shows a success toast when
 * deleteEvent returns a count above zero and a failure toast otherwise.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final ViewClassNC viewClassNC;

  DeleteConfirmListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    /* Delete adapter selected item */
    if (viewClassNC.attendanceDb.deleteEvent(viewClassNC.selectedEvent.eventId) > 0)
      Toast.makeText(viewClassNC, R.string.share_delete_success,
          Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(viewClassNC, R.string.share_delete_failed,
          Toast.LENGTH_SHORT).show();

    // The cursors are requeried before the lists are rebuilt, so the lists no longer show the
    // deleted event.
    viewClassNC.requeryCursors();
    viewClassNC.refreshLists();
  }
}
