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

    /**
     * Caches the pressed list's fields on the header so the menu handlers and dialogs act on that
     * list.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo listInfo;
        try {
            // Menu info that doesn't come from an AdapterView produces no menu.
            listInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException cce) {
            return;
        }
        header.selectedListId = listInfo.id;
        header.selectedPosition = listInfo.position;
        header.listCursor.moveToPosition(header.selectedPosition);
        // Cursor columns: 1 name, 2 date, 3 flags, 4 due millis.
        header.listName = header.listCursor.getString(1);
        header.listDate = header.listCursor.getLong(2);
        header.listFlags = header.listCursor.getInt(3);
        header.listDueMillis = header.listCursor.getLong(4);
        String dueString = "";
        if (header.listDueMillis > System.currentTimeMillis()) {
            dueString = " (" + DateTimeUtils.formatDayMonth(MyApp.weekStartDay,
                    header.listDueMillis) + " "
                    + DateTimeUtils.formatDayOfWeek(header, "EE", header.listDueMillis) + ", "
                    + DateTimeUtils.formatTimeDefault(MyApp.backupMode, header.listDueMillis) + ")";
        }
        menu.setHeaderTitle(header.listName);
        // Item ids 100 to 105 are what the header's menu selection receives.
        menu.add(0, 100, 0, R.string.share_m_task_rename_list);
        menu.add(0, 101, 0, R.string.share_m_task_delete_list);
        menu.add(0, 102, 0, R.string.share_m_task_change_listdate);
        menu.add(0, 103, 0, R.string.share_m_task_duplicate_list);
        menu.add(0, 104, 0, R.string.share_share);
        menu.add(0, 105, 0, R.string.share_home_screen_shortcut);
    }
}
