package com.britenex.fenridor.mod.expn;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;

/**
 * ExpenseListAdapter - provides expense lists from a cursor for display in ListView
 */

public class ExpenseListAdapter extends ResourceCursorAdapter {

	/**
	 * Used to sum each list's items while its row is bound.
	 */
	private ExpenseManager expenseProcessor;

	private Context context;

	// count text size in pixels as inflated from the layout
	private float defaultCountTextSizePx;

	// 0 -> count
	// 1 -> count + amount
	// 2 -> count + amount + date
	private int displayMode = 1;

	/**
	 * displayMode is fixed for the adapter's lifetime, so the view visibility set in bindView
	 * stays correct.
	 */
	public ExpenseListAdapter(Context context, int layout, Cursor c, DbAdapter dataStore, int displayMode) {
		super(context, layout, c);

		// store context passed in
		this.context = context;

		this.expenseProcessor = new ExpenseManager(context, dataStore);

		this.displayMode = displayMode;
	}

	// (1) Bind elements
	// ---------------------------------
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		ItemViewHolder holder = (ItemViewHolder) view.getTag();

		if (holder == null) {

			// create new holder if needed
			holder = new ItemViewHolder();

			view.setTag(holder);	// store holder with view

			// set references to layout elements in holder
			// - do this once (when holder is created) to improve performance
			holder.labelView = (TextView)view.findViewById(R.id.tv_label);
			holder.dateView = (TextView)view.findViewById(R.id.tv_date);
			holder.countView = (TextView)view.findViewById(R.id.tv_01);
			defaultCountTextSizePx = holder.countView.getTextSize();
			holder.amountView = (TextView)view.findViewById(R.id.tv_02);

			// set initial visibility of date and amount
			if (displayMode == 0) {
				holder.amountView.setVisibility(View.GONE);
				holder.dateView.setVisibility(View.GONE);
			} else {

				holder.amountView.setVisibility(View.VISIBLE);
				
				if (displayMode > 1) {
					holder.dateView.setVisibility(View.VISIBLE);
				} else {
					holder.dateView.setVisibility(View.GONE);

				}
			}
		}

		// Columns of the header cursor: 0 is the id, 1 the title, 2 the last update in
		// milliseconds.
		long headerId 			= cursor.getLong(0);
		String title			= cursor.getString(1);
		long updatedMillis 		= cursor.getLong(2);

		String[] columnsForBill = new String[]{"_id", "zint2"};

		// Runs one query per bound row to count the list's items and sum their cents.
		Cursor cursorInList = expenseProcessor.queryItemsSorted(columnsForBill, headerId, "", null);

		int itemCount = cursorInList.getCount();

		long totalCentsLong = 0;

		for (int itemInList=0; itemInList<itemCount; itemInList++) {
			cursorInList.moveToPosition(itemInList);
			// Summed as a long so that large totals do not overflow.
			totalCentsLong = totalCentsLong + cursorInList.getLong(1);
		}
		cursorInList.close();

		double total = MiscUtils.centsToDouble(totalCentsLong);

		// No currency symbol here, unlike the summary text.
		String sumTotalFormatted = MiscUtils.formatCurrency(MyApp.language, "", total);

		String dateFormatted = "";

		if (displayMode == 2) {
			dateFormatted = DateTimeUtils.formatDateTime(
					this.context, updatedMillis, MyApp.weekStartDay, MyApp.backupMode, "EE", "h:mm", true, true, true);
		}

		if (displayMode == 0) {
			holder.countView.setText(""+itemCount);
		} else if (displayMode == 1) {
			holder.countView.setText(""+itemCount);
			holder.amountView.setText(sumTotalFormatted);
		} else {
			holder.countView.setText(""+itemCount);
			holder.amountView.setText(sumTotalFormatted);
			holder.dateView.setText(dateFormatted);
		}

		holder.labelView.setText(title.trim());

		// if there are more than 3 digits, display smaller count text so that all the count text is displayed
		if (itemCount > 99 && itemCount <=999) {
			holder.countView.setTextSize(16);
		}
		else if (itemCount > 999) {
			holder.countView.setTextSize(12);
		}
		else {
			holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCountTextSizePx);
		}

	} // end bindView ---------------------------------
}
