/*
 * Copies the entered name into listName and stores it as the text of the current list's record. It
 * then calls refreshHeader so the new name is displayed.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

/**
 * Renames the task list
 */
class RenameClickListener implements android.content.DialogInterface.OnClickListener {
	ListTaskItem parentActivity;
	RenameClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentActivity.listName = parentActivity.listNameEdit.getText().toString();
		parentActivity.dbHelper.setMiscText(parentActivity.currentListId, parentActivity.listName);
		parentActivity.refreshHeader();
	}
}
