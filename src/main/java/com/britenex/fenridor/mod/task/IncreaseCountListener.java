/*
 * Raises the one-based position in the item's sequence field by one, up to the last allowed slot.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class IncreaseCountListener implements View.OnClickListener {
    final ListTaskItem item;

    IncreaseCountListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int index = Integer.parseInt(item.seqText
                .getText().toString()) - 1;
        // a new item may take the position after the last one
        if (index < (item.itemId < 0 ? item.itemCursor
                .getCount() : item.itemCursor
                .getCount() - 1)) {
            // With 5 rows, an existing item stops at index 4, shown as 5. A new item (itemId below
            // 0) can reach index 5, shown as 6.
            index++;
        }
        item.seqText.setText(new StringBuilder((String
                .valueOf(index + 1))).toString());
    }
}
