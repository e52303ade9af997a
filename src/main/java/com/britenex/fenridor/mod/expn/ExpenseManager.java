/*
 * Keeps expense lists and their items in DbAdapter's generic misc table: lists are type 5 rows,
 * and items are type 6 rows holding their list id in zint3, their cents in zint2 and a time in
 * zint4. Writers convert double amounts to cents, and query methods return open cursors for the
 * caller to close. buildSummary and buildExport read the saved item sort order, walk a list's
 * items and render text through exportHeader and formatRow.
 */
package com.britenex.fenridor.mod.expn;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.HtmlBullets;
import com.britenex.share.utils.MiscUtils;

public class ExpenseManager {

	private Context context;
	private DbAdapter dataStore;

	public ExpenseManager(Context context, DbAdapter dataStore) {
		this.context = context;
		this.dataStore = dataStore;
	}

	/**
	 * SQL ORDER BY clauses picked by a saved index: 0 sorts by ztxt1 ignoring case, and 1 and 2
	 * sort by zint4 with later or earlier times first.
	 */
	public static final String[] headerSortOrders = {"ztxt1 COLLATE NOCASE", "zint4 DESC", "zint4 ASC"};
	/**
	 * Items add 3 and 4, by amount largest or smallest first; a saved index outside 0 to 4 throws
	 * in buildSummary and buildExport.
	 */
	public static final String[] itemSortOrders = {"ztxt1 COLLATE NOCASE", "zint4 DESC", "zint4 ASC", "zint2 DESC", "zint2 ASC"};

	public long createHeader(String title, long nowMillis) {

		long recordNumber = dataStore.insertMisc(title, 0, 0, 0, 0, nowMillis, 0, 5);

		return recordNumber;
	}
	
	/**
	 * Copies the title and amount of each old item into a new list, stamping the current time. If
	 * the new list's id is 0 or less, nothing is copied and that id is returned.
	 */
	public long duplicateHeader(long idOfCurrentHeader, String newHeaderTitle) {
		
		long newRecordId = createHeader(newHeaderTitle, System.currentTimeMillis());
		
		// If new list created OK...
		if (newRecordId > 0) {
			
			// then for each item in current list...
			Cursor c = queryItemsSorted(DbAdapter.ZTBL1_COLS_DTL, idOfCurrentHeader, "", null);

			int itemCount = c.getCount();

			for (int i=0; i<itemCount; i++) {
				c.moveToPosition(i);

				String rowTitle		= c.getString(1);

				// Column 3 holds cents, turned back into a double because createItem takes a
				// double amount.
				int cents			= c.getInt(3);
				double amount = MiscUtils.centsIntToDouble(cents);

				long nowMillis = System.currentTimeMillis();

				createItem(newRecordId, rowTitle, amount, nowMillis);
			}

			c.close();
		}
		
		return newRecordId;
	}

	/**
	 * Stores the amount as whole cents under headerId; callers treat a returned id of 0 or less as
	 * a failed insert.
	 */
	public long createItem(long headerId, String itemTitle, double itemAmount, long nowMillis) {

		int cents = MiscUtils.doubleToCentsInt(itemAmount);
		
		long recordNumber = dataStore.insertMisc(itemTitle, 0, 0, cents, headerId, nowMillis, 0, 6);

		return recordNumber;
	}

	/**
	 * Counts from the last removeHeader call, which the caller reads after it returns.
	 */
	public int itemDeleteCount;
	public int headerDeleteCount;

	public int updateItem(long idOfItemToUpdate, String title, double amount) {

		long cents = MiscUtils.doubleToCents(amount);

		int itemUpdateCount = 0;
		itemUpdateCount = dataStore.setMiscTextAndZint2(idOfItemToUpdate, title, cents);
		
		if (MyApp.debugEnabled) Log.e("Expense", "Update expense item - item update count:"+itemUpdateCount);

		return itemUpdateCount;
	}

	/**
	 * Writes one amount to every item whose zint3 is the given list id, so the whole list ends up
	 * with equal amounts; returns the changed row count.
	 */
	public int updateItemAmount(long idOfHeaderToUpdate, double newAmount) {

		long cents = MiscUtils.doubleToCents(newAmount);

		int itemUpdateCount = 0;
		itemUpdateCount = dataStore.setMiscZint2ByZint3(idOfHeaderToUpdate, cents);
		
		if (MyApp.debugEnabled) Log.e("Expense", "Update expense item - item update count:"+itemUpdateCount);

		return itemUpdateCount;
	}

	/**
	 * Same bulk pattern for zint4: every item of the list gets newDate.
	 */
	public int updateItemDate(long idOfHeaderToUpdate, long newDate) {

		int itemUpdateCount = 0;
		itemUpdateCount = dataStore.setMiscZint4ByZint3(idOfHeaderToUpdate, newDate);
		
		if (MyApp.debugEnabled) Log.e("Expense", "Update expense item - item update count:"+itemUpdateCount);

		return itemUpdateCount;
	}

	/**
	 * Both counters are zeroed first so no count survives from an earlier call; then items are
	 * deleted before the list row.
	 */
	public void removeHeader(long headerId){

		itemDeleteCount = 0;
		headerDeleteCount = 0;

		// delete items for header -----------------------------------
		itemDeleteCount = dataStore.deleteMiscByZint3(headerId);

		// delete header ---------------------------------------------
		headerDeleteCount = dataStore.deleteMiscById(headerId);

		if (MyApp.debugEnabled) Log.e("Expense", "Remove expense header - item delete count:"+itemDeleteCount);

		if (MyApp.debugEnabled) Log.e("Expense", "Remove expense header - header delete count:"+headerDeleteCount);

		return;
	}

	public int removeItem (long itemId) {

		int deleteCount = dataStore.deleteMisc(itemId);
		
		if (MyApp.debugEnabled) Log.e("Expense", "Remove expense item - item delete count:"+deleteCount);

		return deleteCount;
	}

	public Cursor queryHeader (long headerId) {

		 Cursor c = dataStore.queryMiscById(DbAdapter.ZTBL1_COLS_SHORT, headerId);

		 return c;
	}

	public Cursor queryItems (String[] columns, String sortOrder) {
		Cursor c = dataStore.queryMiscByType(columns, 5, sortOrder);

		return c;
	}

	public Cursor queryItemsForHeader (String[] columns, long headerId, String excludeText) {

		Cursor c = dataStore.queryMiscByTypeExcluding(columns, 5, headerId, excludeText);

		return c;
	}
	
	/**
	 * A null excludeText is passed on as an empty string, and sortOrder goes to the query
	 * unchanged.
	 */
	public Cursor queryItemsSorted (String[] columns, long headerId, String excludeText, String sortOrder) {

		Cursor c = dataStore.queryMiscByTypeAndZint3 (
				columns,
				6,
				headerId,
				excludeText == null ? "" : excludeText,
				sortOrder);

		return c;
	}

	/**
	 * Returns null when no row has headerId. Otherwise, for items of 200, 300 and 500 cents in
	 * list Trip, format 0 gives Title: Trip, Items: 3 and Total: with the formatted sum of 1000
	 * cents, each line ending in <br>; any other format gives the title and two bulleted lines.
	 */
	public String buildSummary (int format, long headerId) {

		String result = null;

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		int listSortOrder = sharedPreferences.getInt("expn_item_sort_order", 0);

		// get list header row
		Cursor cursorHeader = this.queryHeader(headerId);

		boolean headerNotFound = true;
		String title = "";
		if (cursorHeader.moveToFirst()) {
			headerNotFound = false;
			title = cursorHeader.getString(1);
		}

		cursorHeader.close();

		if (headerNotFound == false) {

			int itemCount = 0;
			int totalCents = 0;

			// get list items
			Cursor cursorItems = this.queryItemsSorted(DbAdapter.ZTBL1_COLS_DTL, headerId, "", itemSortOrders[listSortOrder]);

			itemCount = cursorItems.getCount();

			for (int itemInList=0; itemInList<itemCount; itemInList++) {
				cursorItems.moveToPosition(itemInList);
				totalCents += cursorItems.getInt(3);
			}

			cursorItems.close();

			double total = MiscUtils.centsIntToDouble(totalCents);
			String sumTotalFormatted = MiscUtils.formatCurrency(MyApp.language, MyApp.currencySymbol+" ", total);

			// build summary if list exists
			result = format==0 ?
					"Title: "+title+"<br>" +
					"Items: "+itemCount+"<br>" +
					"Total: "+sumTotalFormatted+"<br>"
					:
					""+title+"<br>"
					+HtmlBullets.grayBullet+" "+itemCount+" items<br>"
					+HtmlBullets.grayBullet+" "+sumTotalFormatted+"<br>"
					;
		}

		return result;
	}

	/**
	 * Numbers rows from 1 and passes each amount as the double's Java text, such as 12.5 or 10.0;
	 * CSV, format 1, gets no title or column line here.
	 */
	public String buildExport (int format, long headerId) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		int listSortOrder = sharedPreferences.getInt("expn_item_sort_order", 0);

		StringBuffer stringBuffer = new StringBuffer();

		int itemCount = 0;
		String itemLabel = "";
		int itemCents = 0;
		double itemAmount = 0;
		long itemMillis = 0;
		String itemDate = null;

		// get list header row
		String headerLabel = "";

		Cursor cursorHeader = this.queryHeader(headerId);

		if (cursorHeader.moveToFirst()) {
			headerLabel = cursorHeader.getString(1);
		}

		cursorHeader.close();

		// no header line for CSV
		if (format != 1) {
			stringBuffer.append(exportHeader(format, headerLabel));
		}

		// get list items
		Cursor cursorItems = this.queryItemsSorted(DbAdapter.ZTBL1_COLS_DTL, headerId, "", itemSortOrders[listSortOrder]);

		itemCount = cursorItems.getCount();

		for (int itemInList=0; itemInList<itemCount; itemInList++) {

			cursorItems.moveToPosition(itemInList);

			itemLabel	= cursorItems.getString(1);
			itemCents 	= cursorItems.getInt(3);
			itemAmount = MiscUtils.centsIntToDouble(itemCents);
			itemMillis = cursorItems.getLong(5);

			itemDate = MiscUtils.dateTimeFormat.format(itemMillis);

			stringBuffer.append(formatRow(format, (itemInList+1), headerLabel, itemLabel, ""+itemAmount, itemDate));
		}
		cursorItems.close();

		return stringBuffer.toString();
	}

	/**
	 * Formats 0 and 3 end the title line with a newline and 4 ends it with <br>; 1 returns the CSV
	 * column names, and any other format returns an empty string.
	 */
	public String exportHeader(int format, String headerText) {

		String result = "";
		switch (format) {

		case 0:
			result = "* Expense list: "+headerText+"\n";
			break;

		case 4:
			result = "* Expense list: "+headerText+"<br>";
			break;

		case 1:
			result = "\"expnListTitle\",\"expnItemNo\",\"expnItem\",\"expnAmount\",\"expnCreated\"\n";
			break;

		case 3:
			result = "* Expense list: "+headerText+"\n";
			break;
		}

		return result;
	}

	/**
	 * Null header or label text becomes empty. Formats 0 and 3 give lines like 2. <date>.
	 * <symbol>4.5, Lunch, drinks, where the label's line breaks become commas; 4 HTML-escapes that
	 * line and ends it with <br>; unknown formats give an empty string.
	 */
	public String formatRow(int format, long rowNo, String headerText, String itemLabel, String itemAmount, String itemDate) {

		headerText = (headerText==null?"":headerText);
		itemLabel = (itemLabel==null?"":itemLabel);

		StringBuilder stringBuilder = new StringBuilder();

		String result = "";

		switch (format) {

		case 0:

			result = stringBuilder.
			append(rowNo).
			append(". ").
			append(itemDate).
			append(". ").
			append(MyApp.currencySymbol).
			append(itemAmount).
			append(", ").
			append(itemLabel.replace("\n", ", ")).
			toString();

			result = result+ "\n";

			break;

		case 4:

			result = stringBuilder.
			append(TextUtils.htmlEncode(
					rowNo+". "+
					itemDate+". "+
					MyApp.currencySymbol+
					itemAmount+", "+
					itemLabel.replace("\n", ", ")))
					.append("<br>").toString();

			break;

		case 1:

			// Inner quotes are doubled, so row 2 of list Trip with label Taxi "A", amount 12.5 and
			// date d becomes "Trip","2","Taxi ""A""","12.5","d" plus a newline.
			result = stringBuilder.
			append('"').
			append(headerText.replace("\"", "\"\"")).
			append('"').
			append(",").
			append('"').
			append(rowNo).
			append('"').
			append(",").
			append('"').
			append(itemLabel.replace("\"", "\"\"")).
			append('"').
			append(",").
			append('"').
			append(itemAmount).
			append('"').
			append(",").
			append('"').
			append(itemDate).
			append('"').
			toString();

			result = result+ "\n";

			break;

		case 3:

			result = stringBuilder.
			append(rowNo).
			append(". ").
			append(itemDate).
			append(". ").
			append(MyApp.currencySymbol).
			append(itemAmount).
			append(", ").
			append(itemLabel.replace("\n", ", ")).
			toString();

			result = result+ "\n";

			break;
		}

		return result;
	}
}
