/*
 * Holds one event row while the XML backup is read. Each tag and its text go to setField, which
 * fills the matching field, and insert then writes all the collected values, stored _id included,
 * through DbAdapter.insertClassFull. Fields whose tag never appears keep their defaults of 0 or
 * "".
 */
package com.britenex.fenridor.mod.backup;

import com.fenridor.data.DbAdapter;

/**
 * One row of the table at tableNames[2] (events), read from the XML backup.
 */
class ClassTimeRow {
	final BackupManager owner;
	
	/**
	 * Keeps the row id from the backup, so insert stores the row under the same id it had there.
	 */
	public long rowId = 0;
	public int type = 0;
	public long termId = 0;
	public String termName = "";
	public long courseId = 0;
	public String courseName = "";
	public long startTime = 0;
	public long endTime = 0;
	public int attend = 0;
	public float weight = 0f;
	public float score = 0f;
	public int scoreType = 0;
	public String scoreName = "";
	public String note = "";
	public String location = "";
	public int attach = 0;
	
	public ClassTimeRow(BackupManager ownerMgr) {
		owner = ownerMgr;
	}
	
	/**
	 * Unknown tags are ignored. A number that fails to parse leaves its previous value.
	 */
	public void setField(String tag, String content) {
		// Tags are matched exactly and case-sensitively, so "_ID" or "TermId" fall through and are
		// ignored.
		if (tag.equals("_id")) {
			try {
				rowId = Long.parseLong(content);
			} catch (Exception e1) {}
		} else if (tag.equals("type")) {
			try {
				type = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("termid")) {
			try {
				termId = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("termname")) {
			termName = content;
		} else if (tag.equals("courseid")) {
			try {
				courseId = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("coursename")) {
			courseName = content;
		} else if (tag.equals("starttime")) {
			try {
				startTime = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("endtime")) {
			try {
				endTime = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("attend")) {
			try {
				attend = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("weight")) {
			try {
				// "2.5" gives 2.5f. "abc" throws, so the weight keeps whatever it held before.
				weight = Float.parseFloat(content);
			} catch (Exception e) {}
		} else if (tag.equals("score")) {
			try {
				score = Float.parseFloat(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint2")) {
			try {
				scoreType = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("ztxt2")) {
			scoreName = content;
		} else if (tag.equals("note")) {
			note = content;
		} else if (tag.equals("location")) {
			location = content;
		} else if (tag.equals("attach")) {
			try {
				attach = Integer.parseInt(content);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Arguments go in insertClassFull's parameter order. Swapping two values of the same type,
	 * such as startTime and endTime, would still compile but store wrong data.
	 */
	public long insert(DbAdapter dbHelper) {
		long ret = dbHelper.insertClassFull(
				rowId,
				type,
				termId,
				termName,
				courseId,
				courseName,
				startTime,
				endTime,
				attend,
				weight,
				score,
				scoreType,
				scoreName,
				note,
				location,
				attach
				);
		return ret;
	}
}
