/*
 * Maps context menu item ids to dialogs on the MonthView's activity: id 0 shows dialog 1, id 1
 * dialog 2, and id 3 dialog 3; other ids do nothing.
 */
package com.fenridor.mod.calendar;

import android.util.Log;
import android.view.MenuItem;

import com.fenridor.data.MyApp;

// Context menu item handler for MonthView.
class MonthViewMenuListener implements MenuItem.OnMenuItemClickListener {
	final MonthView monthView;
	
	MonthViewMenuListener(MonthView monthView){
		this.monthView = monthView;
	}
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
    	if (MyApp.debugEnabled)
			Log.e("MonthView", "onMenuItemClick");
    	
        switch(item.getItemId()) {
        case 0:
        	monthView.activity.showDialog(1);
        	break;
        case 1:
        	monthView.activity.showDialog(2);
        	break;
        case 3:
        	// Clears the prepared flag, then drops dialog 3 so showDialog builds it fresh.
        	monthView.activity.setMenuPrepared(false);
            
        	// Remove the cached dialog so it is recreated.
        	monthView.activity.removeDialog(3);
            
        	monthView.activity.showDialog(3);
        	break;
        default:
        	break;
        }
        
        // Returns true for every id, including unhandled ones, so each click counts as consumed.
        return true;
    }
}
