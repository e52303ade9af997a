package com.britenex.share.mod.feed;

import android.content.Context;

import java.util.List;

/**
 * The worksheets of one spreadsheet, by title.
 */
public class WorksheetAdapter extends SpreadsheetAdapter<SpreadsheetEntry> {

	public WorksheetAdapter(Context context, List<SpreadsheetEntry> entries) {
		super(context, entries);
	}
}
