/*
 * Holds one row read from an XML backup and writes it back to the database.
 * BackupManager.restoreFromXml makes a fresh instance at each row start tag, passes each column's
 * text to setField, and calls insert at the row end tag. Any column the row does not contain keeps
 * its default: an empty string or zero.
 */
package com.britenex.fenridor.mod.backup;

import com.fenridor.data.DbAdapter;

class AssignmentRow {
	/**
	 * LOAD DATA AS IT IS FROM XML FILE.
	 */
	final BackupManager owner;
	
	public long rowId = 0;
	
	public String title = "";
	public String note = "";
	public String instructions = "";
	public String grade = "";
	
	public long createdTime = System.currentTimeMillis();
	public long modifiedTime = System.currentTimeMillis();	
	
	public String spareText = "";
	public long termId = 0;
	public String termName = "";	
	public String location = "";
	public int unit = 0;

	
	public int attach = 0;
	public String extraText1 = "";
	public String extraText2 = "";
	public String extraText3 = "";
	public String extraText4 = "";
	public String extraText5 = "";
	public int extraInt1 = 0;
	public int extraInt2 = 0;
	public int extraInt3 = 0;
	public int extraInt4 = 0;

	
	public AssignmentRow(BackupManager ownerMgr) {
		owner = ownerMgr;
	}
	
	/**
	 * Matches the column name exactly; unknown tags are ignored. A numeric tag whose text does not
	 * parse keeps its current value, so "unit" with text "abc" leaves unit at 0.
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
		} else if (tag.equals("instr")) {
			instructions = content;
		} else if (tag.equals("grade")) {
			grade = content;
			
		} else if (tag.equals("termid")) {
			try {
				termId = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("termname")) {
			termName = content;
			
		} else if (tag.equals("location")) {
			location = content;
		} else if (tag.equals("unit")) {
			try {
				unit = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("attach")) {
			try {
				attach = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("ztxt1")) {
			extraText1 = content;
		} else if (tag.equals("ztxt2")) {
			extraText2 = content;
		} else if (tag.equals("ztxt3")) {
			extraText3 = content;
		} else if (tag.equals("ztxt4")) {
			extraText4 = content;
		} else if (tag.equals("ztxt5")) {
			extraText5 = content;
		} else if (tag.equals("zint1")) {
			try {
				extraInt1 = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint2")) {
			try {
				extraInt2 = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint3")) {
			try {
				extraInt3 = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint4")) {
			try {
				extraInt4 = Integer.parseInt(content);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Hands the fields to the adapter's insertCourseFull by position, not by name. The extra
	 * columns are interleaved: extraText3 to extraText5 come before extraText2, and extraInt3
	 * before unit. Any reordering must match that method's parameter list exactly. restoreFromXml
	 * counts a row as imported only when the returned id is above 0.
	 */
	public long insert(DbAdapter dbHelper) {
		long ret = dbHelper.insertCourseFull(
				rowId,
				termId,
				termName,
				title,
				location,
				instructions,
				extraText3,
				extraText4,
				extraText5,
				extraText2,
				extraInt3,
				unit,
				grade,
				extraText1,
				note,
				extraInt1,
				extraInt2,
				attach,
				extraInt4
				);
		return ret;
	}
}
