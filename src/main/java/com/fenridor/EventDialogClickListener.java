/*
 * Asks the event editor to show its dialog with id 1 when the view is clicked.
 */
package com.fenridor;

import android.view.View;

class EventDialogClickListener implements View.OnClickListener {
  final EditEvent1 editEvent;

  EventDialogClickListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onClick(final View v) {
    editEvent.showDialog(1);
  }
}
