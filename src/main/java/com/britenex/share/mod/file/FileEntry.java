package com.britenex.share.mod.file;

/**
 * One row of a folder listing. type is 0 for a folder, 1 for a file and -1 for the parent-folder
 * link; id is -1 for the parent-folder link too.
 */
public class FileEntry {
	public int id;
	public int type;
	public String name;
	public String path;
	public String extension;
	public boolean importable;
	public long size;
	public long lastModified;
}
