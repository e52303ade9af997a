/*
 * Holds one term row read for import: its text fields, parsed start and end times, row id and
 * error state, all set to empty, zero or -1 by the constructor.
 */
package com.britenex.fenridor.mod.csv;

public class Term {
	final CsvImporter owner;
	
	public String termTitle;
	public String startDate;
	public String endDate;
	public String note;
	public long rowId;
	public long startTime;
	public long endTime;
	public int rowIndex;
	public int errorFlag;
	public int updateFlag;
	public String status;
	public String errorMessage;

	public Term(CsvImporter mOwner) {
		owner = mOwner;

		termTitle = "";
		startDate = "";
		endDate = "";
		note = "";
		// -1 makes ImportDetailAdapter label the term New until a positive row id is set.
		rowId = -1L;
		startTime = 0;
		endTime = 0;
		rowIndex = 0;
		errorFlag = 0;
		updateFlag = 0;
		status = "";
		errorMessage = "";		
	}
}
