package com.britenex.fenridor.mod.task;

import android.view.View;

class ShowDialog901ClickListener2 implements View.OnClickListener {
    final ListTaskHeader header;

    ShowDialog901ClickListener2(ListTaskHeader header) {
        this.header = header;
    }

    /**
     * Shows the header's managed dialog 901 on every click.
     */
    @Override
    public void onClick(View view) {
        header.showDialog(901);
    }
}
