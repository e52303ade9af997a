/*
 * Moves the selected id one place later in the checked order, then saves the order and rebuilds
 * the list.
 */
package com.britenex.share.mod.shortcut;

import android.view.View;

class DownClickListener implements View.OnClickListener {
    final ShortcutSettingsActivity activity;

    DownClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    public void onClick(View v) {

       // Reads the one-based place from the dialog field, so it depends on onPrepareDialog or an
       // earlier click having set it.
       int position = Integer.parseInt(activity.seqText.getText().toString()) - 1;

       // Stays put when the id is already last. For example, [4,1,7] with id 4 at index 0 becomes
       // [1,4,7].
       if (position < (activity.orderedIds.size() - 1)) {
           position++;
       }

       activity.seqText.setText(""+(position+1));

       activity.orderedIds.remove(activity.selectedPosition);
       activity.orderedIds.add(position, activity.selectedId);

       activity.selectedPosition = position;
       activity.updateOrderString();
       activity.refreshAdapter();
    }

}
