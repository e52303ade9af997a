package com.britenex.share.mod.file;

import java.util.Comparator;

/**
 * Parent-folder link first, then folders, then files, each by name ignoring case.
 */
class FileEntryComparator implements Comparator<FileEntry> {
	final FileListModel model;
	FileEntryComparator(FileListModel model){
		this.model = model;
	}
	@Override
	public int compare(FileEntry a, FileEntry b) {
		if (a.type != b.type) return a.type < b.type ? -1 : 1;
		return a.name.compareToIgnoreCase(b.name);
	}
}
