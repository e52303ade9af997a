/*
 * Handles the item dialog's checkbox. Checking it appends the selected id to the end of the
 * checked order, and unchecking removes it. Either way the order is then saved and the list is
 * rebuilt.
 */
package com.britenex.share.mod.shortcut;

import android.view.View;

class CheckClickListener implements View.OnClickListener {
    final ShortcutSettingsActivity activity;

    CheckClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    public void onClick(View v) {

       int position;

       if (activity.checkBox.isChecked()) {
           activity.upButton.setEnabled(true);
           activity.downButton.setEnabled(true);

           // Appending takes the next free index: with three ids checked, position is 3 and the
           // field shows 4.
           position = activity.orderedIds.size();

           activity.orderedIds.add(position, activity.selectedId);
       }
       else {
           activity.upButton.setEnabled(false);
           activity.downButton.setEnabled(false);
           // This removes by index, which works because a checked row's list position equals its
           // index in orderedIds.
           activity.orderedIds.remove(activity.selectedPosition);

           // 99 is the order marker for unchecked rows, so the field shows 100.
           position = 99;
       }

       activity.seqText.setText(""+(position+1));

       activity.selectedPosition = position;
       activity.updateOrderString();
       activity.refreshAdapter();
}

}
