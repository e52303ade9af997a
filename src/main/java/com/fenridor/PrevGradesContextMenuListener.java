/*
 * Builds the long-press menu for the previous-grades list with edit and delete items, first
 * recording the pressed row's position and id in PrefPrevGrades.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

class PrevGradesContextMenuListener implements View.OnCreateContextMenuListener {
	final PrefPrevGrades owner;
	PrevGradesContextMenuListener(PrefPrevGrades owner) { this.owner = owner; }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;
		// Menu info that is not adapter info gives no row, so no items are added.
		try{ info = (AdapterView.AdapterContextMenuInfo)menuInfo; }catch(ClassCastException e){ return; }
		owner.selectedPosition = info.position;
		owner.editId = info.id;
		menu.add(0, 0, 0, R.string.share_edit);
		menu.add(0, 1, 0, R.string.share_delete);
	}
}
