/*
 * Collects one row of the misc table from the XML backup. setField maps each ztxt/zint tag to a
 * field, and insert writes the fields, with the stored _id, through DbAdapter.insertMiscFull.
 * Fields that are not set stay 0 or "".
 */
package com.britenex.fenridor.mod.backup;

import com.fenridor.data.DbAdapter;

/**
 * One row of the table at tableNames[4] (ztbl1), read from the XML backup.
 */
class MiscRow {
	final BackupManager owner;
	
	public long rowId = 0;
	public String text = "";
	public String extra7 = "";
	public int extraInt1 = 0;
	public int extraInt2 = 0;
	public long extraInt3 = 0;
	public long extraInt4 = 0;
	public long extraInt5 = 0;
	public int typeTag = 0;
	
	public MiscRow(BackupManager ownerMgr) {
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
		} else if (tag.equals("ztxt1")) {
			text = content;
		} else if (tag.equals("zint7")) {
			// zint7 is kept as text, unlike the other zint tags, and passed on unparsed.
			extra7 = content;
		} else if (tag.equals("zint1")) {
			try {
				extraInt1 = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint2")) {
			try {
				extraInt2 = Integer.parseInt(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint3")) {
			// zint3 to zint5 are parsed as long, but zint1, zint2 and zint6 as int. A value such
			// as "3000000000" fits the first group but fails in the second and leaves 0.
			try {
				extraInt3 = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint4")) {
			try {
				extraInt4 = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint5")) {
			try {
				extraInt5 = Long.parseLong(content);
			} catch (Exception e) {}
		} else if (tag.equals("zint6")) {
			try {
				typeTag = Integer.parseInt(content);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Argument order must match insertMiscFull. Several neighbours share a type, so a swap would
	 * still compile.
	 */
	public long insert(DbAdapter dbHelper) {
		long ret = dbHelper.insertMiscFull(
				rowId,
				text,
				extra7,
				extraInt1,
				extraInt2,
				extraInt3,
				extraInt4,
				extraInt5,
				typeTag
				);
		return ret;
	}
}
