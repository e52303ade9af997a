package com.britenex.fenridor.mod.backup;

import com.fenridor.data.DbAdapter;

/**
 * One row of the table at tableNames[0] (terms), read from the XML backup.
 */
class CourseRow {
	final BackupManager owner;
	
	public long rowId = 0;
	public String title = "";
	public String note = "";
	public long startDate = 0;
	public long endDate = 0;
	public int attach = 0;
	
	public CourseRow(BackupManager ownerMgr) {
		owner = ownerMgr;
	}
	
	/**
	 * Unknown tags are ignored. A number that fails to parse leaves its previous value.
	 */
	public void setField(String tag, String content) {
		if (tag.equals("_id")) {
			try {
				rowId = Long.parseLong(content);
			} catch (Exception e1) {}
		} else if (tag.equals("title")) {
			title = content;
		} else if (tag.equals("note")) {
			note = content;
		} else if (tag.equals("startdate")) {
			try {
				startDate = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("enddate")) {
			try {
				endDate = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("attach")) {
			try {
				attach = Integer.parseInt(content);
			} catch (Exception e) {}
		}
	}
	
	public long insert(DbAdapter dbHelper) {
		long ret = dbHelper.insertTermFull(
				rowId,
				title,
				note,
				startDate,
				endDate,
				attach
				);
		return ret;
	}
}
