/*
 * Binds each course row to a list item with a colored title tile, an attachment marker and, when
 * enabled, a table of detail rows. bindView loads a Course from the cursor and reshapes its
 * schedule description into one entry per line. It passes the course to fillDetails, which
 * rebuilds the table from the course fields, attendance totals and slot list. fillDetails counts
 * the rows it adds in the shared attachCount field. bindView reads that count straight afterwards
 * to show or hide the table and underline, so the two must run in that order.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.CourseSlot;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DrawableFactory;

import java.util.ArrayList;

public class ClassDetailAdapter extends ResourceCursorAdapter {
	/**
	 * Built once in the constructor from the same DbAdapter, it supplies the schedule text and
	 * slot lists.
	 */
	private CourseManager eventRepo;
	private DbAdapter dataHelper;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When false, fillDetails is never called and the container keeps its layout background.
     */
    private boolean showTable;
    /**
     * Holds the row count from the latest fillDetails call; only fillDetails resets it, so the
     * value carries over between binds.
     */
    private int attachCount;

	public ClassDetailAdapter(Context ctx, int resourceId, Cursor cursor, DbAdapter dataHelper, boolean showTable) {
		super(ctx, resourceId, cursor);
        inflater = LayoutInflater.from(ctx);
        context=ctx;
        this.dataHelper=dataHelper;
        eventRepo=new CourseManager(context,this.dataHelper);
        this.showTable=showTable;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ClassDetailHolder holder = (ClassDetailHolder) view.getTag();

		if (holder == null) {
			holder = new ClassDetailHolder();
			view.setTag(holder);
			holder.container=(LinearLayout)view.findViewById(R.id.ll_11);
			holder.titleView=(TextView)view.findViewById(R.id.tv_100);
			holder.underlineView=(TextView)view.findViewById(R.id.tv_underline);
			holder.detailTable=(TableLayout)view.findViewById(R.id.tb_200);
			holder.attachIcon=(ImageView)view.findViewById(R.id.iv_attach);
			// The background is set once per view, when the holder is created, using theme color
			// index 5 for the current MyApp.timeFormat.
			if (showTable) holder.container.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
		}		
		
		Course id=new Course();
		id.loadFromCursor(cursor);
	    String s=eventRepo.describeSchedule(id.startDate);
	    if (s!=null) {
	    	// Strips '_ ' markers and puts each comma-separated entry on its own line, so 'Mon
	    	// 9:00, Wed 10:00' becomes two lines. A null result becomes empty, and fillDetails
	    	// then skips the schedule row.
	    	s=s.replaceAll("_ ","");
	    	s=s.replaceAll(", ","\n");
	    }
	    else s="";
	    // sourceText carries the reshaped schedule into fillDetails.
	    id.sourceText=s;
		holder.titleView.setText(id.code);	    
		if (showTable) fillDetails(id,holder.detailTable);
		if (id.sortOrder>0) holder.attachIcon.setVisibility(View.VISIBLE);
		else holder.attachIcon.setVisibility(View.GONE);
		// The tile is a square of 9 scaled by MyApp.scaleFactor, e.g. 18 px when the factor is
		// 2.0, filled with the course color.
		int tileHeight = (int) (9.0F*MyApp.scaleFactor);
		Drawable d=DrawableFactory.createRectDrawable(tileHeight, tileHeight, id.color, false);
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);	    
	    // With no rows added, the table and underline use GONE so they take no space.
	    if (attachCount>0) {
	    	holder.detailTable.setVisibility(View.VISIBLE);
	    	holder.underlineView.setVisibility(View.VISIBLE);
	    }
	    else {
	    	holder.detailTable.setVisibility(View.GONE);
	    	holder.underlineView.setVisibility(View.GONE);
	    }
	}	
	
	/**
	 * Inflates a two-column row with a gray key and a value, both left-aligned. Auto-linking is
	 * off so values show as plain text, and the row is appended to tb.
	 */
	public void addRow(TableLayout tb,String key,String value) {
		View row=inflater.inflate(R.layout.shr_tablerow2x,null);
		TextView tv1=(TextView)row.findViewById(R.id.shr_tv_01);
		TextView tv2=(TextView)row.findViewById(R.id.shr_tv_02);
		tv1.setTextColor(Color.GRAY);
		tv1.setGravity(Gravity.LEFT);
		tv2.setGravity(Gravity.LEFT);
		
		tv1.setAutoLinkMask(0);
		tv2.setAutoLinkMask(0);	
		tv1.setText(key);
		tv2.setText(value);
		tb.addView(row);
	}
	
	public void fillDetails(Course c,TableLayout tb) {
		// The table is cleared and the counter zeroed because recycled views still hold the
		// previous course's rows.
		tb.removeAllViews();	
		attachCount=0;
		String s;

		// Each non-empty text field adds one row and raises the count.
		if (c.email!=null&&c.email.length()>0) {
			addRow(tb, context.getString(R.string.common_email), c.email);
			attachCount++;
		}
		if (c.phone!=null&&c.phone.length()>0) {
			addRow(tb, context.getString(R.string.common_web), c.phone);
			attachCount++;
		}
		if (c.website!=null&&c.website.length()>0) {
			addRow(tb, context.getString(R.string.common_phone), c.website);
			attachCount++;
		}
		if (c.notes!=null&&c.notes.length()>0) {
			addRow(tb, context.getString(R.string.common_office_hour), c.notes);
			attachCount++;
		}
		if (c.sourceText!=null&&c.sourceText.length()>0) {
			addRow(tb, context.getString(R.string.common_schdl), c.sourceText);	
			attachCount++;
		}
		
		// Column 0 holds the total and column 1 the attended count; the cursor is closed whether
		// or not a row came back.
		Cursor cursor=dataHelper.queryAttendanceTotals(c.termId, c.id);
		int total;
		int presense;
		if(cursor.moveToFirst()) {
			presense=cursor.getInt(1);
			total=cursor.getInt(0);	
			s="";
			if(total>0) {
				// The percentage is computed only when total is positive, so there is no division
				// by zero; 3 of 4 gives 75, appended in parentheses with a percent sign. A zero
				// result adds no suffix.
				float fval=((float)presense/total)*100f;
				if (fval>0) s=" ("+MyApp.shortNumberFormat.format(fval)+"%)";
			}
			// The attendance row appears only when the attended count is non-zero.
			if (presense!=0) {
				addRow(tb, context.getString(R.string.common_attend), presense +"/"+total+s);
				attachCount++;
			}
		}
		cursor.close();
		
	    ArrayList<CourseSlot> events=eventRepo.listSlots(c.termId,c.id);
	    StringBuilder sb=new StringBuilder();
		int leng=events.size();
		int i;
		for(i=0;i<leng;i++) {
			if(i!=0) sb.append(", ");
			// slotId indexes typeAbbreviations, and each slot adds 'abbreviation:startTime',
			// joined by ', '.
			sb.append(EventTypes.typeAbbreviations[events.get(i).slotId]+":"+events.get(i).startTime);
		}
		if(sb.length()>0) {
			addRow(tb, context.getString(R.string.common_events), sb.toString());
			attachCount++;
		}
		
		// location and instructor rows only while fewer than five rows are shown
	    if (attachCount<5&&c.teacher!=null&&c.teacher.length()>0) {
	    	addRow(tb, context.getString(R.string.common_loc), c.teacher);	
	    	attachCount++;
			}
	    
	    if (attachCount<5&&c.location!=null&&c.location.length()>0) {
	    	addRow(tb, context.getString(R.string.common_instr), c.location);	
	    	attachCount++;
			}	    
	    // Line breaks in the notes are flattened to spaces; this row ignores the cap of five and
	    // is not counted.
	    if (c.notes!=null&&c.notes.length()>0) {
	    	s=c.notes.replaceAll("\n", " ");
	    	addRow(tb, context.getString(R.string.common_note), s);	
			}	    	    
	}	
	
}
