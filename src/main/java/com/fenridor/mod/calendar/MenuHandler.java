/*
 * Menu click listener for the month view that maps item ids to host dialogs: 0 shows dialog 501, 1
 * rebuilds and shows 502, and 3 leaves edit mode and rebuilds 503.
 */
package com.fenridor.mod.calendar;

import android.util.Log;
import android.view.MenuItem;

import com.fenridor.data.MyApp;

/*
 * Method handler for the menu triggered from CourseMonthView
 */
class MenuHandler implements MenuItem.OnMenuItemClickListener {
    final CourseMonthView monthView;

    MenuHandler(CourseMonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onMenuItemClick");
        switch (item.getItemId()) {
            case 0:
                monthView.hostContext.showDialog(501);
                break;
            case 1:
                // removeDialog before showDialog forces the dialog to be created afresh instead of
                // reused.
                monthView.hostContext.removeDialog(502);
                monthView.hostContext.showDialog(502);
                break;
            case 3:
                monthView.hostContext.setEditMode(false);
                monthView.hostContext.removeDialog(503);
                monthView.hostContext.showDialog(503);
                break;
        }
        // Every item, including ids no case matches, is reported as handled.
        return true;
    }
}
