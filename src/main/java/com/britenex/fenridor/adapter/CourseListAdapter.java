/*
 * Binds each row of the list cursor to an item showing its title, date range, note, a count/total
 * figure and an attachment marker. Each bind reads five columns from the row. It then runs two
 * more queries on the DbAdapter, for course statistics and for the attachment count, and closes
 * each cursor after reading it.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.fenridor.data.DbAdapter;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.DrawableFactory;
import com.britenex.share.utils.MiscUtils;

import java.util.Calendar;

public class CourseListAdapter extends ResourceCursorAdapter {
	private DbAdapter dataHelper;

	public CourseListAdapter(Context ctx, int resourceId, Cursor cursor, DbAdapter dataHelper) {
		super(ctx, resourceId, cursor);
		this.dataHelper = dataHelper;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder is kept as the view tag, and the container background is set only when the
		// holder is first created.
		CourseListHolder holder = (CourseListHolder) view.getTag();

		if (holder == null) {
			holder = new CourseListHolder();
			view.setTag(holder);
			holder.container=(LinearLayout)view.findViewById(R.id.ll_11);
			holder.titleView=(TextView)holder.container.findViewById(R.id.tv_title);
			holder.attachIcon=(ImageView)holder.container.findViewById(R.id.iv_attach);
			holder.countView=(TextView)view.findViewById(R.id.tv_coursecount);
			holder.periodView=(TextView)view.findViewById(R.id.tv_period);
			holder.noteView=(TextView)view.findViewById(R.id.tv_note);
			holder.container.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
		}
		
		// The row columns are 0 id, 1 title, 2 note, 3 start and 4 end, the dates in epoch
		// milliseconds.
		long id=cursor.getLong(0);
		String title=cursor.getString(1);
		String note=cursor.getString(2);
		long startDate=cursor.getLong(3);
		long endDate=cursor.getLong(4);				
		Calendar fromCal=Calendar.getInstance();
		fromCal.setTimeInMillis(startDate);
		int startYear=fromCal.get(Calendar.YEAR);
		fromCal.setTimeInMillis(endDate);
		int endYear=fromCal.get(Calendar.YEAR);		
		String s1=DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, startDate)+" ~ ";		
		// When both dates fall in the same calendar year, the end date is shown as day and month
		// only, so the year appears once in the range.
		if(startYear==endYear) {
			s1+=DateTimeUtils.formatDayMonth(MyApp.weekStartDay,endDate);
		}
		else s1+=DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, endDate);		
		int total=0;
		int count=0;
		String s;		
		// Column 0 is the count and column 1 the total; both stay 0 when no row comes back.
		Cursor cur=dataHelper.queryCourseStats(id);
		if(cur.moveToFirst()) {
			count=cur.getInt(0);
			total=cur.getInt(1);			
		}
		cur.close();
		
		// The total goes through centsIntToFloat and shortNumberFormat, and the shown text is
		// count, a slash, then that total.
		float tot=MiscUtils.centsIntToFloat(total);		
		s=count+"/"+MyApp.shortNumberFormat.format(tot);
		
		int attachCount=0;
		// The attachment count is queried with 0 as the first argument for this id, and any
		// positive count shows the attachment icon.
		cur=dataHelper.countAttachmentsFor(0, id);
		if(cur.moveToFirst()) {
			attachCount=cur.getInt(0);
		}
		cur.close();
		
		holder.titleView.setText(title);
		holder.countView.setText(s);
		holder.periodView.setText(s1);
		holder.noteView.setText(note);
		if (attachCount>0) holder.attachIcon.setVisibility(View.VISIBLE);
		else holder.attachIcon.setVisibility(View.GONE);
				
	    // The tile side is 9 scaled by MyApp.scaleFactor, filled with theme color index 6.
	    int tileHeight = (int) (9.0F*MyApp.scaleFactor);
	    Drawable iconDrawable=DrawableFactory.createRectDrawable(tileHeight, tileHeight, ThemeData.THEME_COLORS[MyApp.timeFormat][6], false);
	    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);	    
	}	

}
