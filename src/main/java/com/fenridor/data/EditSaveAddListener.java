/*
 * A save handler for an edit dialog. It copies the checkbox state, as 1 or 0, into host.completed,
 * the title field text into host.location and the note text into host.note, then calls
 * moveToStep(1). The fields are read when the button is pressed, not when the listener is built.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

class EditSaveAddListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final CheckBox isAllDayBox;
    private final EditText titleField;
    private final EditText noteField;

    EditSaveAddListener(MultiEventCreator host, CheckBox isAllDayBox, EditText titleField, EditText noteField) {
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
        host.moveToStep(1);
    }
}
