/*
 * Handles taps on the grid: it records the tapped index, and for the parent entry or a directory
 * it moves currentPath, pushes it onto pathHistory and reloads. For a plain file it opens info
 * dialog 1.
 */
package com.britenex.share.mod.file;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ListFilePickr activity;
    ItemClickListener(ListFilePickr activity){
        this.activity = activity;
    }
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		activity.selectedIndex = position;
		FileEntry entry = activity.model.entries.get(activity.selectedIndex);
		// The parent entry has an empty path, so the target is the parent of currentPath; the root
		// never gets this entry.
		if(entry.type == -1){ // parent folder entry
			File f = new File(activity.currentPath);
			activity.currentPath = f.getParent();
			activity.pathHistory.add(activity.currentPath);
			activity.loadDirectory();
		}
		else{
			File f = new File(entry.path);
			if (f.isDirectory()) {
				activity.currentPath = f.getPath();
				activity.pathHistory.add(activity.currentPath);
				activity.loadDirectory();
			} else if(f.isFile()){
				// file info dialog
				activity.showDialog(1);
			}
		}
	}
}
