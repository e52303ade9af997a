package com.britenex.fenridor.mod.csv;

/**
 * One row of a spreadsheet list feed, with the columns that CsvImporter reads. Values start
 * empty; the feed handler appends each column's text.
 */
public class ListFeedEntry {
	public String termTitle = "";
	public String termStartDate = "";
	public String termEndDate = "";
	public String termNote = "";
	public String courseTermTitle = "";
	public String courseTitle = "";
	public String courseLocation = "";
	public String courseInstructor = "";
	public String courseEmail = "";
	public String courseWeb = "";
	public String coursePhone = "";
	public String courseOffice = "";
	public String courseCredit = "";
	public String courseGrade = "";
	public String courseNote = "";
	public String eventTermTitle = "";
	public String eventCourseTitle = "";
	public String eventType = "";
	public String eventDate = "";
	public String eventStartTime = "";
	public String eventEndTime = "";
	public String eventLocation = "";
	public String eventNote = "";

	/**
	 * The header line, in the order of CsvImporter.columnNames, ending with a line break.
	 */
	public static String csvHeader() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CsvImporter.columnCount; i++) {
			if (i > 0) sb.append(",");
			sb.append(CsvImporter.columnNames[i]);
		}
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * This entry as one CSV line in the header's order. Every value is quoted, with inner quotes
	 * doubled, so commas and line breaks in a value survive.
	 */
	public String toCsvLine() {
		String[] values = new String[] {
			termTitle,
			termStartDate,
			termEndDate,
			termNote,
			courseTermTitle,
			courseTitle,
			courseLocation,
			courseInstructor,
			courseEmail,
			courseWeb,
			coursePhone,
			courseOffice,
			courseCredit,
			courseGrade,
			courseNote,
			eventTermTitle,
			eventCourseTitle,
			eventType,
			eventDate,
			eventStartTime,
			eventEndTime,
			eventLocation,
			eventNote
		};
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) sb.append(",");
			sb.append("\"").append(values[i].replace("\"", "\"\"")).append("\"");
		}
		sb.append("\n");
		return sb.toString();
	}
}
