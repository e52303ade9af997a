/*
 * Builds the long-press menu for a list row. It copies the row's id, position and cursor columns
 * into fields on the header screen, where the action listeners read them after the menu closes. It
 * then titles the menu with the list name and adds six actions.
 */
package com.britenex.fenridor.mod.task;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.R;
import com.fenridor.data.MyApp;

class ListContextMenuListener implements View.OnCreateContextMenuListener {
    final ListTaskHeader header;

    ListContextMenuListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo listInfo;
        // If the menu info is not adapter menu info, the method returns before adding any items.
        try {
            listInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException cce) {
            return;
        }
        // These values stay in the header's fields. The delete, rename, duplicate and date
        // listeners read listId, modifiedTime and selectedTime from here.
        header.listId = listInfo.id;
        header.pendingIndex = listInfo.position;
        // The cursor must sit on the pressed row before columns 1 to 4 are read into title,
        // selected time, mode and modified time.
        header.cursor.moveToPosition(header.pendingIndex);
        header.listTitle = header.cursor.getString(1);
        header.selectedTime = header.cursor.getLong(2);
        header.pendingMode = header.cursor.getInt(3);
        header.modifiedTime = header.cursor.getLong(4);
        String dueString = "";
        // Only a modifiedTime later than now adds a bracketed suffix (day and month, short
        // weekday, time); otherwise the title is shown alone.
        if (header.modifiedTime > System.currentTimeMillis()) {
            dueString = " (" + DateTimeUtils.formatDayMonth(MyApp.weekStartDay,
                    header.modifiedTime) + " "
                    + DateTimeUtils.formatDayOfWeek(header, "EE", header.modifiedTime) + ", "
                    + DateTimeUtils.formatTimeDefault(MyApp.backupMode, header.modifiedTime) + ")";
        }
        menu.setHeaderTitle(header.listTitle + dueString);
        // Items take ids 100 through 105 in order, all in group 0 with order 0.
        menu.add(0, 100, 0, R.string.share_m_task_rename_list);
        menu.add(0, 101, 0, R.string.share_m_task_delete_list);
        menu.add(0, 102, 0, R.string.share_m_task_change_listdate);
        menu.add(0, 103, 0, R.string.share_m_task_duplicate_list);
        menu.add(0, 104, 0, R.string.share_share);
        menu.add(0, 105, 0, R.string.share_home_screen_shortcut);
    }
}
