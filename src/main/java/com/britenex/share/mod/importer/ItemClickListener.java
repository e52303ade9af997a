/*
 * Handles taps in the file grid. The parent entry (id -1) or a directory becomes currentDir, is
 * pushed onto dirHistory and is loaded. An importable regular file is passed to onFileChosen, and
 * other taps do nothing.
 */
package com.britenex.share.mod.importer;

import android.view.View;
import android.widget.AdapterView;

import com.britenex.share.mod.file.FileEntry;

import java.io.File;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ImportFileActivity activity;

	ItemClickListener(ImportFileActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.selectedIndex = position;

        // The position indexes fileScanner.entries directly, which relies on the adapter showing
        // entries in that list's order.
        FileEntry entry = activity.fileScanner.entries.get(activity.selectedIndex);

        // id -1 marks the parent directory entry
        if (entry.id == -1)
        {
            File temp = new File(activity.currentDir);

            activity.currentDir = temp.getParent();

            activity.dirHistory.add(activity.currentDir);

            activity.loadDirectory();
        }
		else
        {
            File current = new File(entry.path);
            if (current.isDirectory())
            {
                activity.currentDir = current.getPath();
                activity.dirHistory.add(activity.currentDir);
                activity.loadDirectory();
            }
             else
            {
                if (current.isFile() && entry.importable)
                {
                    activity.onFileChosen(entry.path);
                }
            }
        }
    }
}
