/*
 * Keeps task lists and their items as rows of one DbAdapter table. Headers are inserted and
 * queried with type 0; items use type 1 and are linked to their header through zint3. The insert,
 * update and delete methods each wrap DbAdapter calls. The query methods return cursors that the
 * caller must close. buildSummary and buildExport read the saved sort order, and buildSummary also
 * reads a hide-completed flag, from the default preferences. They then query one header and its
 * items and turn them into text, with formatLine rendering each item row in the chosen format.
 */
package com.britenex.fenridor.mod.task;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.HtmlBullets;
import com.britenex.share.utils.MiscUtils;
import com.britenex.share.utils.TextUtils2;

/**
 * Used to create the new task header and item records or to update and delete 
 * existing ones, and to build summaries and exports of a task list.
 */
public class TaskItemManager {

	private DbAdapter database;
	private Context context;

	/**
	 * Note: "zint1" = completed flag of an item
	 * Note: "zint2" = position of an item
	 */
	public static final String[] HEADER_SORT_ORDERS = new String[] {
		"ztxt1 COLLATE NOCASE",
		"zint4 DESC",
		"zint4 ASC"
	};

	public static final String[] ITEM_SORT_ORDERS = new String[] {
		"ztxt1 COLLATE NOCASE",
		"zint4 DESC",
		"zint4 ASC",
		"zint1 ASC, ztxt1 COLLATE NOCASE",
		"zint1 ASC, zint4 DESC",
		"zint1 ASC, zint4 ASC",
		"zint2 ASC, ztxt1 COLLATE NOCASE"
	};

	/**
	 * Filled by deleteHeader, so callers can read how many item rows and header rows the last call
	 * removed.
	 */
	public int headerDeleteCount;
	public int itemDeleteCount;

	/**
	 * The context is used only to open the default shared preferences in buildSummary and
	 * buildExport.
	 */
	public TaskItemManager(Context c, DbAdapter db) {
		context = c;
		database = db;
	}
	
	/**
	 * Inserts a type-0 row with the title as text and createdVal in the slot where items keep
	 * their due time. duplicateHeader treats a returned id of 0 or less as failure.
	 */
	public long insertHeader(String taskTitle, long createdVal) {
		return database.insertMisc(taskTitle, 0, 0, 0, 0L, createdVal, 0L, 0);
	}
	
	public long duplicateHeader(long headerId, String newTitle) {
		// create a new header
		long newHeaderId = insertHeader(newTitle, System.currentTimeMillis());
		if (newHeaderId>0) {
			// copy the header's existing items to the new header, keeping their positions
			Cursor cur = queryItemsSorted(DbAdapter.ZTBL1_COLS_SLOT, headerId, "", null);
			int cnt = cur.getCount();
			for (int i=0; i<cnt; i++) {
				cur.moveToPosition(i);
				insertItem(newHeaderId, cur.getString(1), cur.getInt(4));
			}
			cur.close();
			
		}
		
		return newHeaderId;
	}

	public long insertItem(long headerId, String itemText, int position) {
		return insertItemAt(headerId, itemText, position, 0L);
	}

	/**
	 * Items are type-1 rows linked to headerId. A dueTime of 0 means no due date, and buildExport
	 * prints an empty date for it.
	 */
	public long insertItemAt(long headerId, String itemText, int position, long dueTime) {
		return database.insertMisc(itemText, 0, 0, position, headerId, dueTime, 0L, 1);
	}
	
	public int updateItem(long itemId, String itemTitle, int position) {
		int updateCount = database.setMiscTextAndZint2(itemId, itemTitle, (long) position);
		if (MyApp.debugEnabled) Log.e("Task1", "Update task item - item update count:" + updateCount);
		return updateCount;
	}
	
	public void deleteHeader(long headerId, long itemId) {
		itemDeleteCount = 0;
		headerDeleteCount = 0;
		// Items are removed first, matched by their zint3 link to the header, and then the header
		// row is removed by id.
		itemDeleteCount = database.deleteMiscByZint3(headerId);
		headerDeleteCount = database.deleteMiscById(headerId);
		if (MyApp.debugEnabled) Log.e("Task1", "Remove task header - item delete count:" + itemDeleteCount);
		if (MyApp.debugEnabled) Log.e("Task1", "Remove task header - header delete count:" + headerDeleteCount);
	}
	
	public int deleteItem(long itemId) {
		int count = database.deleteMisc(itemId);
		if (MyApp.debugEnabled) Log.e("Task1", "Remove task item - item delete count:" + count);		
		return count;
	}

	// a single header by id
	public Cursor queryHeader(long taskId) {
		// Callers read column 1 of this cursor as the list title.
		return database.queryMiscById(DbAdapter.ZTBL1_COLS_SUM, taskId);
	}

	public Cursor queryHeaders(String[] repertoryColumns, String sortBy) {
		return database.queryMiscByType(repertoryColumns, 0, sortBy);
	}

	public Cursor queryItems(String[] repertoryColumns, long headerId, String completedClause) {
		return database.queryMiscByTypeExcluding(repertoryColumns, 0, headerId, completedClause);
	}
	
	/**
	 * A null completedClause becomes an empty string, because the clause is appended as a fragment
	 * such as " AND zint1!=1" with a leading AND. A null sortBy is passed through unchanged.
	 */
	public Cursor queryItemsSorted(String[] repertoryColumns, long headerId, String completedClause, String sortBy) {
		if (completedClause==null) completedClause = "";
		return database.queryMiscByTypeAndZint3(repertoryColumns, 1, headerId, completedClause, sortBy);
	}

	// export list header
	public String exportHeader(int format, String title) {
		// Format 4 ends with <br> for HTML, format 1 gives the five CSV column names, and formats
		// 0 and 3 give a plain text line. Any other format returns an empty string.
		String output = "";
		switch (format) {
		case 4:
			output = "* Task list: " + title + "<br>";
			break;
		case 1:
			output = "\"taskListTitle\",\"taskItemNo\",\"taskItem\",\"taskCompleted\",\"taskDueDate\"\n"; 
			break;
		case 0:
		case 3:
			output = "* Task list: " + title + "\n";
			break;
		}
		
		return output;
	}

	// build an html formatted summary of a task list
	public String buildSummary(int format, long headerId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int itemSortOrder = prefs.getInt("todo_item_sort_order", 0);
		boolean hideCompleted = prefs.getBoolean("todo_disp_option1", false);
		int cnt = 0;
		StringBuilder itemSummary = new StringBuilder();

		String title = "";
		boolean error = false;
		Cursor cur = queryHeader(headerId);
		// A missing header sets error, and the method then returns null instead of a summary.
		if (cur.moveToFirst()) {
			title = cur.getString(1);
		} else error = true;
		cur.close();

		if (!error) {
			// get relevant items
			cur = queryItemsSorted(
				DbAdapter.ZTBL1_COLS_SLOT, 
				headerId, 
				hideCompleted ? " AND zint1!=1" : "",
				TaskItemManager.ITEM_SORT_ORDERS[itemSortOrder]
			);

			// append items to summary
			cnt = cur.getCount();
			// Titles are joined with " ,", and appending stops once the text passes 50 characters.
			// For example, with 20-character titles the length is 64 after three titles, so the
			// loop stops there while cnt still reports every matching item.
			for (int i=0; i<cnt; i++) {
				cur.moveToPosition(i);
				if (i>0) itemSummary.append(" ,");
				itemSummary.append(cur.getString(1));
				if (itemSummary.length()>50) break;
			}
			cur.close();
			
			// Format 0 gives labelled lines such as "Title: Shop<br>Items: 3<br>". Every other
			// format gives the title followed by a gray-bulleted item count and a bullet before
			// the titles.
			if (format==0) 			
				itemSummary.insert(0, "Title: " + title + "<br>Items: " + cnt + "<br>");
			else 
				itemSummary.insert(0, title + "<br>" + HtmlBullets.grayBullet + " " + cnt + " " + "items<br>" + HtmlBullets.grayBullet + " ");
			itemSummary.append("<br>");
		}
		
		// return null if the header was not found
		if (error) itemSummary = null;

		return itemSummary==null ? null : itemSummary.toString();
	}

	/**
	 * Query the dbadapter for a task header's title and items.
	 * Construct the formatted text output lines for the associated items.
	 */
	public String buildExport(int format, long headerId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int itemSortOrder = prefs.getInt("todo_item_sort_order", 0);

		StringBuffer output = new StringBuffer();

		String title = "";
		Cursor headerCursor = queryHeader(headerId);
		// Unlike buildSummary, a missing header only leaves the title empty, and the items are
		// still exported.
		if (headerCursor.moveToFirst()) {
			title = headerCursor.getString(1);
		}
		headerCursor.close();

		// Format 1 writes no column-name row here, so CSV output holds only the data lines.
		if (format!=1) {
			output.append(exportHeader(format, title));
		}

		// get relevant items
		Cursor cur = queryItemsSorted(
			DbAdapter.ZTBL1_COLS_SLOT,
			headerId,
			"",
			TaskItemManager.ITEM_SORT_ORDERS[itemSortOrder]
		);

		int cnt = cur.getCount();
		for (int i=0; i<cnt; i++) {
			cur.moveToPosition(i);
			// read the item data and format each record (parsing dates, generating a slot #, etc)
			String itemTitle = cur.getString(1);
			// Completed items are always included here, because the clause is empty. Column 3 is
			// read as the completion flag and column 6 as the due time.
			int isCompleted = cur.getInt(3);
			long dueTime = cur.getLong(6);

			output.append(
				formatLine(
					format,
					i+1,
					title,
					itemTitle,
					isCompleted==0 ? "No " : "Yes",
					dueTime>0 ? MiscUtils.dateTimeFormat.format(dueTime) : ""
				)
			);
		}

		cur.close();

		return output.toString();
	}

	/**
	 * Null titles become empty strings, but state must be non-null because equals is called on it.
	 * Unknown formats return an empty string. For example, format 0 with slot 2, text "Buy\nmilk",
	 * state "Yes" and no date gives "2. X  Buy, milk\n".
	 */
	public String formatLine(int exportFormat, long slotNumber, String listTitle, String itemTitle, String state, String dueTimeVal) {
		if (listTitle==null) listTitle = "";
		if (itemTitle==null) itemTitle = "";

		String output = "";
		StringBuilder sb = new StringBuilder();

		switch (exportFormat) {
		case 0:
		case 3: 
			sb.append(slotNumber + ". ");
			sb.append((state.equals("Yes") ? "X" : "_") + "  ");
			sb.append(itemTitle.replace("\n", ", "));
			if (dueTimeVal!=null && dueTimeVal.length()>0) 
				sb.append(" " + "(" + dueTimeVal + ")");
			output = sb.append("\n").toString();
			break;
		case 1:
			// Each field goes through csvEscape, in the same order as the column names that
			// exportHeader writes for format 1.
			output = sb.append(TextUtils2.csvEscape(listTitle) + ",")
				.append(TextUtils2.csvEscape(slotNumber + "")  + ",")
				.append(TextUtils2.csvEscape(itemTitle) + ",")
				.append(TextUtils2.csvEscape(state) + ",")
				.append(TextUtils2.csvEscape(dueTimeVal) + "\n").toString();
			break;
		case 4:
			sb.append(slotNumber + ". ");
			sb.append((state.equals("Yes") ? "X" : "_") + "  ");
			// Format 4 follows the plain text layout but HTML-encodes the title and ends the line
			// with <br> instead of a newline.
			sb.append(TextUtils.htmlEncode(itemTitle.replace("\n", ", ")));
			if (dueTimeVal!=null && dueTimeVal.length()>0)
				sb.append(" " + "(" + dueTimeVal + ")");
			output = sb.append("<br>").toString();
			break;
		}

		return output;
	};

}
