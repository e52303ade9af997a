/*
 * Lowers the one-based position shown in the item's sequence field by one, stopping at 1.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class DecreaseCountListener implements View.OnClickListener {
    final ListTaskItem item;

    DecreaseCountListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int index = Integer.parseInt(item.seqText
                .getText().toString()) - 1;
        // Index 0 is the floor, so "1" stays "1". For "3", the index is 2, drops to 1, and "2" is
        // shown.
        if (index > 0) {
            index--;
        }
        item.seqText.setText(new StringBuilder(String
                .valueOf(index + 1)).toString());
    }
}
