/*
 * Builds and describes the entries shown by the picker. listDirectory reads one directory, skips
 * names starting with a dot, marks files whose extension appears in extensionFilter as importable,
 * sorts, and then publishes the finished list. getFileDetails formats an HTML summary of one entry
 * for the info dialog.
 */
package com.britenex.share.mod.file;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.share.BaseApplication;
import com.share.StringIds;
import com.britenex.share.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListModel {
	/**
	 * Written by LoadThread and read on the UI thread. It is replaced whole by a single
	 * assignment, so readers see either the old list or the complete new one.
	 */
	public volatile List<FileEntry> entries;
	/**
	 * When true, plain files are dropped and only directories and the parent entry are listed.
	 */
	public boolean importableOnly = false;
	public String baseDir = BaseApplication.externalStoragePath;
	public String extensionFilter;
	public Context context;
	
	public FileListModel(Context context, String extensionFilter){
		this.extensionFilter = extensionFilter;
		this.context = context;
	}
	
	/**
	 * Fills a local list and assigns it to the field only at the end.
	 */
	public void listDirectory(String parentPath) {
		List<FileEntry> entries = new ArrayList<FileEntry>();
		// Every path except the root gets a synthetic parent entry at index 0. It has type -1 and
		// an empty path, and ItemClickListener resolves its target from currentPath.
		if(!parentPath.equals("/")) {
			FileEntry entry = new FileEntry();
			entry.type = -1;
			entry.name = ".. parent folder";
			entry.path = "";
			entry.extension = "";
			entry.importable = false;
			entry.size = 0L;
			entry.lastModified = 0L;
			entries.add(0, entry);
		}
		
		File dir = new File(parentPath);
		File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory, so only the parent
		// entry, if one was added, is published.
		if (files == null) { this.entries = entries; return; }
		
		for (int i = 0, len = files.length; i < len; ++i) {
			if (files[i].getName().charAt(0) != '.') {
				FileEntry entry = new FileEntry();
				entry.name = files[i].getName();
				entry.path = files[i].getAbsolutePath();
				entry.importable = false;
				entry.size = files[i].length();
				entry.lastModified = files[i].lastModified();
				
				if (files[i].isDirectory()) {
					entry.type = 0;
					entry.extension = "";
				}
				else {
					entry.type = 1;
					// The extension is the text after the last dot, so "a.tar.gz" gives "gz". With
					// no dot, lastIndexOf returns -1 and the whole name is used, so "README" gives
					// "README".
					entry.extension = entry.name.substring(entry.name.lastIndexOf(".")+1);
					// This is a substring test on the filter string: with filter "txt,xml",
					// "notes.txt" is marked importable.
					if(extensionFilter.contains(entry.extension)){
						entry.importable = true;
					}
				}
				
				if(!importableOnly || (entry.type != 1)){
					entries.add(entry);
				}
			}
		}
		if (entries != null && entries.size() > 1) {
			Collections.sort(entries, new FileEntryComparator(this));
		}
		this.entries = entries;
	}
	
	public String getFileDetails(int selectedIndex) {
		DecimalFormat df = new DecimalFormat("#,##0.00");
        String extension;
		long size = entries.get(selectedIndex).size;
        long lastModified = entries.get(selectedIndex).lastModified;
        extension = entries.get(selectedIndex).extension;
        String path = entries.get(selectedIndex).path;
		
	    String fileName = entries.get(selectedIndex).name;
	    // Bytes are divided by 1000 and formatted with two decimals, so 1536 bytes gives "1.54
	    // KB".
	    String fileSize = df.format(size / (float)1000) + " KB";
	    // The date and time formats follow the device's locale settings.
	    String dateTime = DateFormat.getDateFormat(context).format(lastModified) + " " + DateFormat.getTimeFormat(context).format(lastModified);
	    
	    StringBuilder sb = new StringBuilder();
		// The file name is HTML-escaped because the result is rendered with Html.fromHtml. The
		// labels come from string resources.
		sb.append("<b>" + context.getString(StringIds.share_file) + "</b><br />"+ TextUtils.htmlEncode(fileName) +"<br /><br /><b>" + context.getString(StringIds.share_size) + "</b><br />" + fileSize + "<br /><br /><b>"
	    		+ context.getString(StringIds.share_time) + "</b><br />" + dateTime + "<br /><br />");
	    // Only txt and xml files get a content preview. A failed read shows as empty, and newlines
	    // become <br> after escaping so they survive HTML rendering.
	    if(extension.equals("txt") || extension.equals("xml")){
	    	String tempText = FileUtils.readTextFile(new File(path));
	    	if(tempText == null) tempText = "";
	    	sb.append("<b>" + context.getString(StringIds.share_file_content) + "</b><br />" + TextUtils.htmlEncode(tempText).replaceAll("\n", "<br>"));
	    }
	    return sb.toString();
	}
}
