/*
 * Moves the selected id one place earlier in the checked order, then saves the order and rebuilds
 * the list.
 */
package com.britenex.share.mod.shortcut;

import android.view.View;

class UpClickListener implements View.OnClickListener {
    final ShortcutSettingsActivity activity;

    UpClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    public void onClick(View v) {

       // Reads the one-based place from the dialog field, so it depends on onPrepareDialog or an
       // earlier click having set it.
       int position = Integer.parseInt(activity.seqText.getText().toString()) - 1;

       // Stays put at the top. For example, [4,1,7] with id 7 at index 2 becomes [4,7,1].
       if (position > 0) {
           position--;
       }

       activity.seqText.setText(""+(position+1));

       activity.orderedIds.remove(activity.selectedPosition);
       activity.orderedIds.add(position, activity.selectedId);

       activity.selectedPosition = position;
       activity.updateOrderString();
       activity.refreshAdapter();
    }

}
