/*
 * Binds one row per task list header. For each bound row it queries that header's items, counts
 * them all, and counts those whose zint1 is 0. What is shown depends on displayMode, which is
 * fixed at construction: mode 0 shows the zint1-0 count alone, mode 1 shows it over the total, and
 * mode 2 also shows the header's formatted date. A TaskViewHolder kept in the view's tag saves
 * repeated view lookups, and view visibility is set only when that holder is first created.
 */
package com.britenex.fenridor.mod.task;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

/**
 * Recycled view with the label and # not completed/total text
 */
public class TaskListAdapter extends ResourceCursorAdapter {

	private int displayMode = 1;
	private Context context;
	private TaskItemManager itemManager;
	/**
	 * The pixel size of the count text as inflated, saved so that a recycled row shrunk for a
	 * large count can be restored.
	 */
	private float defaultCountTextSize;

	public TaskListAdapter(Context context, int layout, Cursor c, DbAdapter db, int displayMode) {
		super(context, layout, c);
		
		this.context = context;
		// A separate TaskItemManager over the same DbAdapter, used only for the per-row item
		// queries.
		itemManager = new TaskItemManager(context, db);	
		this.displayMode = displayMode;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TaskViewHolder holder;

		// Use a ViewHolder
		holder = (TaskViewHolder) view.getTag();
        // The tag is null only on a freshly inflated view. Recycled views keep their holder and
        // the visibility set here.
        if (holder==null) {
        	holder = new TaskViewHolder();
        	view.setTag(holder);
        	
        	holder.titleView = (TextView)view.findViewById(R.id.tv_label);
        	holder.dateView = (TextView)view.findViewById(R.id.tv_date);
        	holder.reminderIcon = (ImageView)view.findViewById(R.id.iv_reminder);
        	holder.primaryCountView = (TextView)view.findViewById(R.id.tv_01);
        	defaultCountTextSize = holder.primaryCountView.getTextSize();
        	holder.secondaryCountView = (TextView)view.findViewById(R.id.tv_02);
        	
        	// set the views visibility
        	if (displayMode==0) {
        		holder.primaryCountView.setVisibility(View.VISIBLE);
        		holder.secondaryCountView.setVisibility(View.GONE);
        		holder.dateView.setVisibility(View.GONE);
        	} else {
        		holder.primaryCountView.setVisibility(View.GONE);
        		holder.secondaryCountView.setVisibility(View.VISIBLE);
        		
        		if (displayMode>1) 
        			holder.dateView.setVisibility(View.VISIBLE); 
    			else 
    				holder.dateView.setVisibility(View.GONE);
        	}
        }
		
		String txt = "";
		int hiddenCnt = 0;
		int totalCnt = 0;
		// The header cursor must supply id, title, a time value, a completion flag and a created
		// value in columns 0 to 4. Column 2 is the time that mode 2 displays.
		long id = cursor.getLong(0);
		String title = cursor.getString(1);
		long dueTimeVal = cursor.getLong(2);
		int isCompleted = cursor.getInt(3);
		long createdVal = cursor.getLong(4);
		
		String[] projection = new String[] { 
			"_id", 
			"zint1" 
		};

		// The projection holds only _id and zint1, so column 1 below is the completion flag. There
		// is no filter or sort, so every item of the header is counted.
		Cursor itemCursor = itemManager.queryItemsSorted(projection, id, "", null);
		
		totalCnt = itemCursor.getCount();
		for (int i=0; i<totalCnt; i++) {
			itemCursor.moveToPosition(i);
			int completed = itemCursor.getInt(1);
			// hiddenCnt counts the items whose flag is 0.
			if (completed==0) hiddenCnt++;
		}

		itemCursor.close();
		
		// The date text is formatted only in mode 2, the only mode that shows it.
		if (displayMode==2) 
			txt = DateTimeUtils.formatDateTime(
				this.context,
				dueTimeVal, 
				MyApp.weekStartDay, 
				MyApp.backupMode, 
				"EE", 
				"h:mm", 
				true, 
				true, 
				true
			);
		
		if (displayMode==0) {
			holder.primaryCountView.setText(hiddenCnt + "");
			
			// Counts from 100 to 999 use size 16 and counts above 999 use size 12, both in scaled
			// units of setTextSize(float); for example, 1500 is shown at 12. Smaller counts get
			// the saved pixel size back, because a recycled view may still carry a reduced size.
			if (hiddenCnt>99 && hiddenCnt<=999) holder.primaryCountView.setTextSize(16);
			else if (hiddenCnt>999) holder.primaryCountView.setTextSize(12);
			else holder.primaryCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCountTextSize);
		} else if (displayMode==1) {
			holder.secondaryCountView.setText(hiddenCnt + "/" + totalCnt);
		} else {
			holder.secondaryCountView.setText(hiddenCnt + "/" + totalCnt);
			holder.dateView.setText(txt);
		}
		
		// The title is trimmed before display, and the reminder icon is hidden on every row.
		holder.titleView.setText(title.trim());
		holder.reminderIcon.setVisibility(View.GONE);
	}
}
