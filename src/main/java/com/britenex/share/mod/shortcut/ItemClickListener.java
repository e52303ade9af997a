/*
 * Records the tapped row's position and id and whether it is checked, then opens the item dialog
 * (id 1), whose onPrepareDialog reads these fields.
 */
package com.britenex.share.mod.shortcut;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutSettingsActivity activity;

    ItemClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    @Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
        
        activity.selectedPosition = position;

        // selectedPosition must be set first because it indexes items; an order below 99 marks a
        // checked row.
        int order = (Integer) activity.items.get(activity.selectedPosition).get("order");
        activity.selectedId = (Integer) activity.items.get(activity.selectedPosition).get("id");

        activity.selectedChecked = order < 99;
        
        activity.showDialog(1);

    }
}
