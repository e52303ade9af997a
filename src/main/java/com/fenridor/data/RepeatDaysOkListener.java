/*
 * A confirm handler for the repeat dialog. It copies seven day checkboxes into host.days in order,
 * stores the extra checkbox in host.biweekly as 1 or 0, then calls moveToStep(-1).
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RepeatDaysOkListener implements DialogInterface.OnClickListener {

    private final CheckBox[] dayBoxes;
    private final CheckBox allDayBox;
    final MultiEventCreator host;

    RepeatDaysOkListener(MultiEventCreator host, CheckBox[] dayBoxes, CheckBox allDayBox) {
        this.host = host;
        this.dayBoxes = dayBoxes;
        this.allDayBox = allDayBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dayBoxes and host.days both need at least seven entries; index i of one maps to index i
        // of the other.
        for (int i = 0; i < 7; i++)
            host.days[i] = dayBoxes[i].isChecked();
        host.biweekly = allDayBox.isChecked() ? 1 : 0;
        host.moveToStep(-1);
    }
}
