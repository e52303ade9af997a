/*
 * Builds the long-press menu for a list row. It records the row's id, position, name and date on
 * the header screen, where the delete, rename, date and duplicate handlers read them. It then adds
 * six entries with ids 100 to 105.
 */
package com.britenex.fenridor.mod.expn;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.R;

class HeaderContextMenuListener implements View.OnCreateContextMenuListener 
{
	final ListExpnHeader header;
	
	HeaderContextMenuListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onCreateContextMenu( ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
   {
      AdapterView.AdapterContextMenuInfo info;
      
      // Menu info from anything but an adapter view fails the cast, so the menu gets no entries
      // and the stored row is left as it was.
      try 
      {
         info = (AdapterView.AdapterContextMenuInfo) menuInfo;
      }
      catch ( ClassCastException e)
      {
        return;
      }
      
      this.header.currentId = info.id;
      this.header.selectedIndex = info.position;
      
      // Moving the cursor to the retrieved position allows reading of name, etc.
      this.header.cursor.moveToPosition( this.header.selectedIndex);
      // Column 1 is read as the name and column 2 as the date that the date and time pickers later
      // change.
      this.header.currentName = this.header.cursor.getString( 1);
      this.header.selectedDate = this.header.cursor.getLong( 2);
      
      menu.setHeaderTitle( this.header.currentName);
      menu.add( 0, 100, 0, R.string.share_m_task_rename_list);
      menu.add( 0, 101, 0, R.string.share_m_task_delete_list);
      menu.add( 0, 102, 0, R.string.share_m_task_change_listdate);
      menu.add( 0, 103, 0, R.string.share_m_task_duplicate_list);
   	menu.add( 0, 104, 0, R.string.share_share);
   	menu.add( 0, 105, 0, R.string.share_home_screen_shortcut);
	} // end onCreateContextMenu() 
}
