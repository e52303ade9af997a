/*
 * Holds one attachment row read from an XML backup. setField fills it column by column and insert
 * writes it through DbAdapter.insertAttachment. BackupManager.restoreFromXml creates a new
 * instance for each row, so a missing column keeps its empty or zero default.
 */
package com.britenex.fenridor.mod.backup;

import com.fenridor.data.DbAdapter;

class AttachmentRow {
	/**
	 * LOAD DATA AS IT IS FROM XML FILE.
	 */
	final BackupManager owner;
	
	public long rowId = 0;
	
	public int objType = 0;
	public long objId = 0;
	public int attachDocType = 0; 
	public String cpId = "";
	public String uri = "";
	public String data = "";
	
	public String firstText = "";
	public String secondText = "";
	
	
	public AttachmentRow(BackupManager ownerMgr) {
		owner = ownerMgr;
	}
	
	/**
	 * Exact-match dispatch on the column name; unknown tags are ignored. For the three numeric
	 * tags, text that fails to parse leaves the field unchanged.
	 */
	public void setField(String tag, String content) {
		if (tag.equals("_id")) {
			try {
				rowId = Long.parseLong(content);
			} catch (Exception e1) {}
		} else if (tag.equals("objtype")) {
			try {
				objType = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("objid")) {
			try {
				objId = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("attdoctype")) {
			try {
				attachDocType = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("cpid")) {
			cpId = content;
		} else if (tag.equals("uri")) {
			uri = content;
		} else if (tag.equals("data")) {
			data = content;
		} else if (tag.equals("text1")) {
			firstText = content;
		} else if (tag.equals("text2")) {
			secondText = content;
		}
	}
	
	/**
	 * Arguments are positional and follow the same order as the fields are declared; the returned
	 * id is what the restore loop checks against 0.
	 */
	public long insert(DbAdapter dbHelper) {
		long ret = dbHelper.insertAttachment(
				rowId,
				objType,
				objId,
				attachDocType,
				cpId,
				uri,
				data,
				firstText,
				secondText
				);
		return ret;
	}
}
