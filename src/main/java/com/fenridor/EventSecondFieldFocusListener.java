/*
 * Validates field 1 of the event editor when the watched view loses focus; gaining focus does
 * nothing.
 */
package com.fenridor;

import android.view.View;

class EventSecondFieldFocusListener implements View.OnFocusChangeListener {
  final EditEvent1 editEvent;

  EventSecondFieldFocusListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onFocusChange(final View v, final boolean hasFocus) {
    if (!hasFocus)
      editEvent.validateField(1);
  }
}
