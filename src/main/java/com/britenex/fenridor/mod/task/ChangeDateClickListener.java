/*
 * Click handler that asks the owning header screen to show its dialog with id 102.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class ChangeDateClickListener implements View.OnClickListener {
    final ListTaskHeader header;

    ChangeDateClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.showDialog(102);
    }
}
