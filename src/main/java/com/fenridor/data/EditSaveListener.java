/*
 * A save handler that copies the same dialog values into the host as the add variant, then chooses
 * the next step from the event type's timed flag.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

class EditSaveListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final CheckBox isAllDayBox;
    private final EditText titleField;
    private final EditText noteField;

    EditSaveListener(MultiEventCreator host, CheckBox isAllDayBox, EditText titleField, EditText noteField) {
        this.host = host;
        this.isAllDayBox = isAllDayBox;
        this.titleField = titleField;
        this.noteField = noteField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.completed = isAllDayBox.isChecked() ? 1 : 0;
        host.location = titleField.getText().toString();
        host.note = noteField.getText().toString();
        // A flag of 1 leads to step -1; any other value derives the end time below from startTime
        // and goes to step -2. An eventType outside the timedFlags array throws
        // ArrayIndexOutOfBoundsException.
        if (EventTypes.timedFlags[host.eventType] == 1) {
            host.moveToStep(-1);
        } else {
            host.endTime = host.startTime + (60 * 60 * 1000);  // otherwise the end time is one hour after the start
            host.moveToStep(-2);
        }
    }
}
