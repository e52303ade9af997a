/*
 * Loads the event-type table into static arrays that other code reads by type index.
 * loadEventTypes opens a DbAdapter and seeds one row per entry of the event_type resource arrays
 * when the query returns no rows. It then queries again and copies each row into parallel arrays.
 * expandTypeIds and ShareExporter.formatEvent read those arrays, so a load must come first.
 */
package com.fenridor.data;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.fenridor.R;

public class EventTypes
{
	/**
	 * These five arrays are filled only by loadEventTypes, one slot per row at the same index, and
	 * stay null until it runs.
	 */
	public static String[] typeNames;
	public static String[] typeShortNames;
	public static String[] typeAbbreviations;
	public static long[] typeIds;
	public static int[] timedFlags;
	public static String allTypeIdList = "0,1,2,3,4,5,6,7,8,9";
	public static String nonZeroTypeIdList = "1,2,3,4,5,6,7,8,9";
	public static final int[] typeIndexTable = new int[]{
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9
	};
	public static final String[] defaultTypeNames = new String[]{
		"class", "assignment", "project", "quiz", "exam", "meeting", "lab", "report", "reading", "exercise"
	};
	/**
	 * Built once at class load from nonZeroTypeIdList, giving " IN (1,2,3,4,5,6,7,8,9)"; assigning
	 * a new list later leaves this string unchanged.
	 */
	public static final String inClause = " IN (" + nonZeroTypeIdList + ")";
	private Context context;
	
	public EventTypes(Context context) 
	{
		this.context = context;
	}
	
	public void loadEventTypes() 
	{
		DbAdapter dbAdapter = new DbAdapter(context);
		dbAdapter.open();
		String[] noteAttachmentColumns = DbAdapter.ATT_COLS_ALT;
		Cursor tableCursor = dbAdapter.queryNoteAttachments(noteAttachmentColumns);
		
		// Seed the default event types on first run
		if(tableCursor.getCount()==0)
		{
			// The three resource arrays are read by the same index, so the short and abbreviation
			// arrays must be at least as long as the full-name array; only index 0 is flagged
			// timed, the rest keep the default 0.
			long pipeId = 0;
			Resources resources = context.getResources();
			String[] event_type_full_desc = resources.getStringArray(R.array.event_type_full_desc);
			String[] event_type_short_desc = resources.getStringArray(R.array.event_type_short_desc);
			String[] event_type_abbr = resources.getStringArray(R.array.event_type_abbr);
			int[] event_type_being_timed = new int[event_type_full_desc.length];
			event_type_being_timed[0] = 1;
			
			for(int i=0, l=event_type_full_desc.length; i<l; i++)
			{
				pipeId = dbAdapter.insertNoteAttachment(i, event_type_full_desc[i], event_type_short_desc[i], event_type_abbr[i], event_type_being_timed[i], 0);
				
				if(MyApp.debugEnabled) Log.e("EventType", "Creating event types: "+pipeId+"/"+i+"/"+event_type_full_desc[i]+"/"+event_type_short_desc[i]+"/"+event_type_abbr[i]);
			}
		}
		tableCursor.close();
		
		// Queried again because the first cursor was taken before seeding and reported zero rows.
		tableCursor = dbAdapter.queryNoteAttachments(noteAttachmentColumns);
		int count = tableCursor.getCount();
		typeIds = new long[count];
		typeNames = new String[count];
		typeShortNames = new String[count];
		typeAbbreviations = new String[count];
		timedFlags = new int[count];
		int parentId = 0;

		for(int i=0; i<count; i++)
		{
			tableCursor.moveToPosition(i);
			typeIds[i] = tableCursor.getLong(0);
			parentId = tableCursor.getInt(1);
			typeNames[i] = tableCursor.getString(2);
			typeShortNames[i] = tableCursor.getString(3);
			typeAbbreviations[i] = tableCursor.getString(4);
			timedFlags[i] = tableCursor.getInt(5);
			// A zero in column 1 forces the timed flag to 1 whatever column 5 holds.
			if(parentId==0){ timedFlags[i] = 1;}
			
			if(MyApp.debugEnabled) Log.e("EventType", "Loading event types: "+typeIds[i]+"/"+parentId+"/"+typeNames[i]+"/"+typeShortNames[i]+"/"+typeAbbreviations[i]+"/"+timedFlags[i]);
		}
		
		tableCursor.close();
		dbAdapter.close();
	}
	
	/**
	 * Each index i, from 0 upward, replaces every occurrence of its decimal text with
	 * typeNames[i], and then every comma gets a following space. So "0,3" reads as typeNames[0] +
	 * ", " + typeNames[3]. Null or empty input yields "".
	 */
	public static String expandTypeIds(String typeIdsList) {
		if(typeIdsList!=null && typeIdsList.length()>0) {
			for(int i=0, l=typeNames.length; i<l; i++) {
				typeIdsList = typeIdsList.replace(i+"", typeNames[i]);
			}
			
			typeIdsList = typeIdsList.replace(",", ", ");
			return typeIdsList;
		} else {
			return "";
		}
	}
}
