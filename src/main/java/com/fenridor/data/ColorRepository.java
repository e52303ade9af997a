/*
 * Wraps DbAdapter's MiscType3 insert, update and delete calls for color entries and holds a fixed
 * six-color palette.
 */
package com.fenridor.data;

import android.content.Context;

public class ColorRepository {
	private Context context;
	private DbAdapter db;
	
	/**
	 * All six are ARGB ints with alpha 0xFF, so each color is fully opaque.
	 */
	public static final int[] colors = new int[] {
		(0xFFDE0000),
		(0xFF662B00),
		(0xFF167000),
		(0xFF006661),
		(0xFF000BA3),
		(0xFF910094),
	};
	
	public ColorRepository(Context context, DbAdapter dba) {
		this.context = context;
		this.db = dba;
	}
	
	public long insertEntry(long zint2, String ztext1, int zint3){
	    return db.insertMiscType3(zint2, ztext1, zint3);
	}
	
	public long updateEntry(long zint2, String ztem1, int zint3) {
		return db.updateMiscType3(zint2, ztem1, zint3);
	}
	
	public long deleteEntry(long zint2) {
		return db.deleteMiscType3ByZint3(zint2);
	}
}
