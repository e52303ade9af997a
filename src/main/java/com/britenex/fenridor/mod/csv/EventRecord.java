package com.britenex.fenridor.mod.csv;

/**
 * One event row from an import. Strings start empty and the ids at -1, so an event not matched
 * to a stored row is treated as new.
 */
public class EventRecord {
	final CsvImporter owner;

	public String termTitle;
	public String courseTitle;
	public String type;
	public String date;
	public String startTime;
	public String endTime;
	public String location;
	public String note;
	public long termId;
	public long courseId;
	public long eventId;
	public int typeId;
	public long dateMillis;
	public long startMillis;
	public long endMillis;
	public String ztxt1;
	public int rowIndex;
	public int errorCode;
	public int errorCount;
	public String errorMessage;
	public String errorHtml;

	public EventRecord(CsvImporter mOwner) {
		owner = mOwner;

		termTitle = "";
		courseTitle = "";
		type = "";
		date = "";
		startTime = "";
		endTime = "";
		location = "";
		note = "";
		termId = -1L;
		courseId = -1L;
		eventId = -1L;
		typeId = -1;
		dateMillis = 0;
		startMillis = 0;
		endMillis = 0;
		ztxt1 = "";
		rowIndex = 0;
		errorCode = 0;
		errorCount = 0;
		errorMessage = "";
		errorHtml = "";
	}
}
