/*
 * Draws one month as a six-row, seven-column grid of day cells on an offscreen bitmap, and maps
 * touches back to dates. reloadEvents queries the database for the displayed month and fills
 * per-day arrays indexed by day of month. onDraw repaints the bitmap through drawMonth only while
 * needsRedraw is set, then copies it to the screen. resizeBitmap sets the cell sizes and centering
 * margin that drawing and timeAt share. reloadEvents has to run before the first draw, since
 * drawing reads the arrays it creates, and setSelectedTime leaves those arrays on the old month
 * until reloadEvents runs again.
 */
package com.fenridor.mod.calendar;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenridor.R;
import com.fenridor.data.ColorRepository;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View implements View.OnCreateContextMenuListener { 
	
	/**
	 * Cell backgrounds for a selected cell, chosen in drawDayCell by selectionMode: 2 uses
	 * selectedDrawable, 1 uses pressedDrawable and any other nonzero value uses longPressDrawable.
	 */
	private Drawable selectedDrawable;
	private Drawable pressedDrawable;
	private Drawable longPressDrawable;
	
	MonthActivity activity;
	/**
	 * Offscreen image holding the last rendered month; bitmapCanvas draws into it, and
	 * resizeBitmap recreates both when the size changes or after the view is detached.
	 */
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	/**
	 * Julian day of the 1st of the displayed month; drawMonth counts cells from it, so day -
	 * firstJulianDay + 1 is the day of month used to index the event arrays.
	 */
	private int firstJulianDay;
	private int firstDayOfWeek;
	/**
	 * Per-day event totals filled by reloadEvents, sized 32 so that days 1 to 31 index directly;
	 * slot 0 stays zero.
	 */
	int[] eventCounts;
	/**
	 * One mark text per day of month, the last cursor row for a day winning; entryColors holds its
	 * index into ColorRepository.colors.
	 */
	private String[] entryTitles;
	private int[] entryColors;
	/**
	 * Entries listed when showEntryTitles is set; each DayEntry keeps the day of month in
	 * timeMillis and an ARGB color in index.
	 */
	private List<DayEntry> entries;
	
	private DbAdapter eventDb;
	private Resources resources;
	
	private int gridLineColor;
	private int otherMonthColor;
	private int weekBannerColor;
	private int otherMonthBannerColor;
	
	private int otherMonthDayNumberColor;
    private int dayNumberColor;
    private int todayNumberColor;
    private int sundayColor;
    private int saturdayColor;
    private int todayBgColor;
    private int busyBitsColor;
	
    private int pressedColor;
	private int bgColor;
	
	/**
	 * Only its hour, minute and second are read back, by getSelectedTimeInMillis.
	 */
	private Time selectedTime = new Time();
	private GestureDetector gestureDetector;

	Time todayTime;	

	Time displayTime;
	
	Time tempTime = new Time();
    /**
     * Reused by timeAt and getSelectedTimeInMillis instead of allocating a Time on each call.
     */
    private Time scratchTime = new Time();
	
	
	MonthInfo monthInfo;
	
	private Rect cellRect = new Rect();
	
	
	long selectedMillis;
	
	boolean longPressed;
	
	/**
	 * Set whenever data, size or selection changes; onDraw clears it only after the bitmap was
	 * actually repainted.
	 */
	boolean needsRedraw = true;
	
	/**
	 * Static sizes are shared by every instance and scaled in place once, by the first constructor
	 * that finds scale at zero.
	 */
	static int rowGap = 0;
	static int columnGap = 1;
	
	private static int dayNumberTextSize = 15;
	private static int dayNumberBottomMargin = 5;
	
	private static int weekNumberTextSize = 11;	
	private static int weekNumberPaddingX = 3;
	
	private static int eventPadding = 2;
	private static int entryHeightUnit = 20;
	private static float cornerRadius = 4.0F;
	private static int cellPadding = 6;
	private static int eventTextSize = 12;
	
	static int minCellHeight = 50;
	
	private Rect bitmapBounds = new Rect();
    
    private boolean drawWeekNumbers = true;
    private boolean showEntryTitles = false;
    private String eventTypeFilter = EventTypes.allTypeIdList;
    
	/**
	 * Stays zero until the first constructor copies MyApp.scaleFactor into it, which keeps later
	 * instances from multiplying the static sizes again.
	 */
	private static float scale = 0f;
	
	private boolean selectionActive;
	
	/**
	 * Written by resizeBitmap; gridLeft is the left margin that centers the seven columns in the
	 * view width.
	 */
	int cellWidth;
	int cellHeight;
	int gridLeft;
	
	private SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>(4);

	private MonthViewMenuListener menuListener = new MonthViewMenuListener(this);
	/**
	 * 0 means no cell is drawn as selected; drawDayCell asks monthInfo about selection only when
	 * this is nonzero.
	 */
	int selectionMode = 0;
	/**
	 * The delete item appears in the context menu only while this is above zero.
	 */
	int deleteEntryCount = 0;
    
	public MonthView(MonthActivity activity) {
		super(activity);
		 if (MyApp.debugEnabled) Log.e("MonthView", "MonthView");
      	 if (MyApp.debugEnabled) Log.e("MonthView", "Scale: " + scale + ", TEXT: " + eventTextSize);
        // The compound multiplications truncate to int, so at scale 1.5 dayNumberTextSize 15
        // becomes 22 and columnGap 1 becomes 1.
        if (scale == 0f) {
            scale = MyApp.scaleFactor;
            if (scale != 1f) {
            	rowGap *= scale;
                columnGap *= scale;
                dayNumberTextSize *= scale;
                weekNumberTextSize *= scale;
                weekNumberPaddingX *= scale;
                eventPadding *= scale;
                entryHeightUnit *= scale;
                cornerRadius *= scale;
                cellPadding *= scale;
                eventTextSize *= scale;
                minCellHeight *= scale;

            }
        }      

        // The adapter is opened and closed inside each reloadEvents call.
        eventDb = new DbAdapter(activity);
		init(activity);
	}
	

	private void init(MonthActivity activity) {
		if (MyApp.debugEnabled) Log.e("MonthView", "init");
		setFocusable(true);
		setClickable(true);
		setOnCreateContextMenuListener(this);
		this.activity = activity;
		
		// julian day of the first day of the current month
		displayTime = new Time();
		long currentTimeMillis = System.currentTimeMillis(); 
		displayTime.set(currentTimeMillis);
		// Moving to day 1 and normalizing gives the 1st of the current month at the current time
		// of day; its Julian day anchors the grid.
		displayTime.monthDay = 1;	
		firstJulianDay = Time.getJulianDay(displayTime.normalize(true), displayTime.gmtoff);
		
		this.firstDayOfWeek = CalendarSettings.getFirstDayOfWeek(this.activity);
		// displayTime returns to today's full date, so monthInfo is built with today's day of
		// month.
		displayTime.set(currentTimeMillis);
		monthInfo = new MonthInfo(displayTime.year, displayTime.month, displayTime.monthDay, this.activity.getFirstDayOfWeek());
		
		todayTime = new Time();
		todayTime.set(System.currentTimeMillis());
		
        this.resources = activity.getResources();
        // initiate drawables
        selectedDrawable = resources.getDrawable(R.drawable.month_view_selected);
        pressedDrawable = resources.getDrawable(R.drawable.month_view_pressed);
        longPressDrawable = resources.getDrawable(R.drawable.month_view_longpress);
        
        // initiate colors
        Resources res = getResources();
        otherMonthColor = res.getColor(R.color.month_other_month);
        weekBannerColor = res.getColor(R.color.month_week_banner);
        otherMonthBannerColor = res.getColor(R.color.month_other_month_banner);
        otherMonthDayNumberColor = res.getColor(R.color.month_other_month_day_number);
        dayNumberColor = res.getColor(R.color.month_day_number);
        todayNumberColor = res.getColor(R.color.month_today_number);
        todayBgColor = res.getColor(R.color.month_today_bgcolor);
        saturdayColor = res.getColor(R.color.month_saturday);
        sundayColor = res.getColor(R.color.month_sunday);
        busyBitsColor = res.getColor(R.color.month_busybits);
        bgColor = res.getColor(R.color.month_bgcolor);
        pressedColor = res.getColor(R.color.pressed);
        gridLineColor = resources.getColor(R.color.month_grid_line_color);

		// The gesture listener receives this view and acts on its fields through it.
		gestureDetector = new GestureDetector(getContext(), new MonthViewGestureListener(this));
	}
	  
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		 if (MyApp.debugEnabled) Log.e("MonthView", "onCreateContextMenu");
		
		// Menu items are added only when getSelectedMonthOffset returns 0; otherwise nothing is
		// added.
		if (monthInfo.getSelectedMonthOffset() == 0) {
			       
				Calendar cal = Calendar.getInstance();
		        cal.setTimeInMillis(getSelectedTimeInMillis());
		        cal.get(Calendar.DAY_OF_MONTH);
		
		        // The header is the medium-format date followed by the abbreviated weekday in
		        // parentheses.
		        menu.setHeaderTitle((new StringBuilder(String.valueOf(DateFormat.getMediumDateFormat(
		                    getContext()).format(Long.valueOf(getSelectedTimeInMillis()))))).append(" (").append((CharSequence)DateFormat.format("E", getSelectedTimeInMillis())).append(")").toString());
		        // menuListener tells the items apart by their ids 3, 0 and 1.
		        menu.add(0, 3, 0, R.string.gridcalendar_date_label).setOnMenuItemClickListener(menuListener);
		        menu.add(0, 0, 0, R.string.common_new_event).setOnMenuItemClickListener(menuListener);
		        if (deleteEntryCount > 0) {
		        	menu.add(0, 1, 0, R.string.common_delete_event).setOnMenuItemClickListener(menuListener);
		        }
		}
	}
	
	public void reloadEvents() {
		if (MyApp.debugEnabled) Log.e("MonthView", "reloadEvents");
		// New arrays on every call keep the counts and marks of a previously shown month from
		// carrying over.
		eventCounts = new int[32];
		entryTitles = new String[32];
		entryColors = new int[32];
	    for (int i = 0; i < 32; i++) {
	        eventCounts[i] = 0;
	    }
	   
	    eventDb.open();
	    
	    entries = new ArrayList<DayEntry>();
	    
	    Calendar cal = Calendar.getInstance();
	    // The query period runs from the 1st at 00:00:00 local time to just before the same moment
	    // a month later (the query includes its end); add rolls December into January.
	    cal.set(monthInfo.getYear(), monthInfo.getMonth(), 1, 0, 0, 0);
	    cal.set(Calendar.MILLISECOND, 0);
	    long startTime = cal.getTimeInMillis();
	    cal.add(Calendar.MONTH, 1);
	    long endTime = cal.getTimeInMillis() - 1;
	    	 
	    if (MyApp.debugEnabled) Log.e("MonthView","reloadEvents-Period: " + (new StringBuilder(
	            String.valueOf(DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", startTime)))).append("~").append(DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", endTime)).toString());

	    // Each row gives the event time in column 0, a type in column 1 that indexes
	    // EventTypes.typeShortNames, and a color in column 2.
	    Cursor absences = eventDb.queryClassTimesByType(startTime, endTime, eventTypeFilter);
	    int absencesCount = absences.getCount();
	    long dayMillis;
	    int type;
	    int color;
	    
	    for (int i = 0; i < absencesCount; i++)	{
	        absences.moveToPosition(i);
    		dayMillis = absences.getLong(0);
    		type = absences.getInt(1);
    		color = absences.getInt(2);
	        cal.setTimeInMillis(dayMillis);
	        // Calendar field 5 is DAY_OF_MONTH, so j runs from 1 to 31 and fits the 32-slot
	        // arrays.
	        int j = cal.get(5);
	        eventCounts[j]++;
	        
	        DayEntry entry = new DayEntry(this);
	        // timeMillis receives the day of month, not a time; drawEntryTitles compares it with
	        // the cell's day-of-month index.
	        entry.timeMillis = j;
	        entry.title = EventTypes.typeShortNames[type];
	        entry.index = color;
	        entries.add(entry);
	        if (MyApp.debugEnabled) Log.e("MonthView", (i + 1) + ". " + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", dayMillis));
	    }
	    absences.close();
	    
	    long time;
	    String mark;
	    
	    // Mark rows use columns 1 to 3; a later row for the same day overwrites the earlier text
	    // and color.
	    Cursor marks = eventDb.queryMiscType3Range(startTime, endTime, null);
	    int marksCount = marks.getCount();
	    for (int i = 0; i < marksCount; i++) {
	        marks.moveToPosition(i);
	        time = marks.getLong(1);
	        mark = marks.getString(2);
	        color = marks.getInt(3);
	        cal.setTimeInMillis(time);
	        int j = cal.get(5);
	        if (MyApp.debugEnabled) Log.e("MonthView", (i + 1) + ". " + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", time) + "/" + mark);
	        entryTitles[j] = mark;
	        entryColors[j] = color;
	    }
	    marks.close();
	    
	    eventDb.close();
	    // The bitmap is stale once the arrays change, so both the flag and invalidate are needed
	    // for the new data to appear.
	    needsRedraw = true;
	    invalidate();
	}

	public void enableSelection() {
		selectionActive = true;
	}

	public void disableSelection() {
		selectionActive = false;
		// Selection backgrounds are baked into the bitmap, so a full redraw is needed to remove
		// them.
		needsRedraw = true;
		invalidate();
	}
	

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		if (MyApp.debugEnabled) Log.e("MonthView", "onSizeChanged");		
		// Cell sizes are recomputed before the next draw, so the grid matches the new size.
		resizeBitmap(w, h);
		clearBitmaps();
	}
	

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		 if (MyApp.debugEnabled) Log.e("MonthView", "onDetachedFromWindow");
		clearBitmaps();
		// Only the main bitmap is released here; with bitmapCanvas now null, the next onDraw
		// rebuilds it through resizeBitmap and repaints because needsRedraw is set.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
			bitmapCanvas = null;
			needsRedraw = true;
		}
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		if (needsRedraw) {
			if (bitmapCanvas == null) {
				// The bitmap may be missing after detaching or before the first size change.
				resizeBitmap(this.getWidth(), this.getHeight());
			}
			Canvas canvas2;
			// If the view has no size yet, resizeBitmap creates nothing and canvas2 stays null, so
			// needsRedraw stays set for a later pass.
			if ((canvas2 = bitmapCanvas) != null) {
				// Clearing to transparent is needed because cells of other months get no
				// background fill and would otherwise keep old pixels.
				canvas2.drawColor(0, PorterDuff.Mode.CLEAR);
				drawMonth(canvas2);
				needsRedraw = false;
			}
		}
		
		if (bitmap != null) {
			// Source and destination rectangles are the same, so the bitmap is copied one to one.
			canvas.drawBitmap(bitmap, bitmapBounds, bitmapBounds, null);
		}
	}
	
	private void drawMonth(Canvas canvas) {
		
		// 2 is Configuration.ORIENTATION_LANDSCAPE.
		boolean landscapeMode = getResources().getConfiguration().orientation == 2;
	    Paint p = new Paint();
	    Rect r = cellRect;
	    int xOffset = monthInfo.getColumnOf(1);
	    // Starting xOffset days before the 1st fills the leading cells with the previous month:
	    // with xOffset 3, cell (0,0) is three days before the 1st.
	    int day = firstJulianDay - xOffset;
		Calendar calendar = null;
		int week;
	    if (this.drawWeekNumbers) {
	    	calendar = Calendar.getInstance();
	    	// The top-left cell belongs to the current month only when xOffset is 0, which tells
	    	// weekNumberAt which month to use.
	    	week = weekNumberAt(0, 0, xOffset == 0, calendar);
	    } else {
	    	week = 0;
	    }
	   
	    for (int i = 0; i < 6; i++) {
	        for (int j = 0; j < 7; j++) {
	        	drawDayCell(day, week, i, j, canvas, p, r, landscapeMode);
	            day++;
	        }

	        // The week number rises by one per row; when it reaches 53 it is recomputed from the
	        // next row's first cell, so a year boundary gives the Calendar's own value, such as 1,
	        // instead of 53.
	        if (this.drawWeekNumbers && ++week >= 53) {
	            week = weekNumberAt(i + 1, 0, day - firstJulianDay < 31, calendar);
	        }
	    }

	   // The grid lines are drawn last, so they lie over the cell fills.
	   drawGridLines(canvas, p);
	}	
	

	private void drawGridLines(Canvas canvas, Paint paint) {
		paint.setColor(gridLineColor);
		paint.setAntiAlias(false);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
	    for (int i = 0; i < 6; i++) {
	        // Each horizontal line sits one pixel above its row's top, the first row included.
	        int y = rowGap + (rowGap + cellHeight) * i - 1;
	        canvas.drawLine(0, y, w, y, paint);
	    }
	    for (int j = 1; j < 7; j++) {
	        // Vertical lines are drawn only between columns, one pixel left of columns 1 to 6; the
	        // outer edges get none.
	        int x = gridLeft + (columnGap + cellWidth) * j - 1;
	        canvas.drawLine(x, rowGap, x, h, paint);
	    }
	}


	private void drawDayCell(int day, int week, int row, int column, Canvas canvas, Paint p, Rect r, boolean landscapeMode) {
		boolean isSelected = false;
		if (selectionMode != 0) {
	    	isSelected = monthInfo.isSelected(row, column);
	    }
    	boolean validDay = monthInfo.isWithinCurrentMonth(row, column);
    	boolean isToday = monthInfo.getDayAt(row, column) == todayTime.monthDay
    	    && monthInfo.getYear() == todayTime.year && monthInfo.getMonth() == todayTime.month;
	
    	
    	// Rows step by cellHeight plus rowGap, and columns by cellWidth plus columnGap, shifted
    	// right by gridLeft.
    	int top = rowGap + (rowGap + cellHeight) * row;
	    int left = gridLeft + (columnGap + cellWidth) * column;
	    r.left = left;
	    r.top = top;
	    r.right = left + cellWidth;
	    r.bottom = top + cellHeight;
	    
	    // extend width
	    if (column == 0) {
	    	// The edge columns stretch into the side margins left by centering, so no bare strip
	    	// remains at either edge.
	    	r.left = -1;
	    } else if (column == 6) {
	    	r.right += gridLeft + 2;
	    }
	    // extend height
	    if (row == 5) {
	    	// The last row reaches the view bottom, which takes up the remainder lost in the
	    	// integer division of the height.
	    	r.bottom = getMeasuredHeight();
	    }
	    
	    
	    if (validDay) {
	    	// draw background
	    	if (isSelected) {
	    		if (selectionMode == 2) {
	            	selectedDrawable.setBounds(r);
	                selectedDrawable.draw(canvas);
	            } else if (selectionMode == 1) {
	            	pressedDrawable.setBounds(r);
	                pressedDrawable.draw(canvas);
	            } else {
	            	longPressDrawable.setBounds(r);
	                longPressDrawable.draw(canvas);
	            }
	    	} else if (isToday) {
	    		p.setStyle(Paint.Style.FILL);
				p.setColor(this.todayBgColor);
				canvas.drawRect(r, p);
	    	} else {
	    		// The plain background grows one pixel up and left to cover where the grid lines
	    		// go; r stays changed for the week and day number placed below.
	    		r.top = r.top - 1; 
		        if (column != 0) {
	                r.left = r.left - 1;
	            }
	            p.setStyle(Paint.Style.FILL);
	            p.setColor(this.bgColor);
	            canvas.drawRect(r, p);  
	    	}
	    	
	    	// draw event count and entry titles
	    	drawEventCount(day, canvas, r, p, landscapeMode);
            // Only days of the displayed month get counts and titles, because the arrays index by
            // day of month and cells of other months would fall outside 1 to 31.
            drawEntryTitles(day, canvas, r, p, landscapeMode);
	    }                    
	   
	    // draw week number
	    if (drawWeekNumbers) {
	    	// The week number goes in column 0 only, near the top-left corner of the possibly
	    	// stretched rect.
	    	if (column == 0) {
		    	p.setColor(otherMonthBannerColor);
		        p.setAntiAlias(true);
		        p.setTypeface(null);
		        p.setTextSize(weekNumberTextSize);
		        p.setTextAlign(Paint.Align.LEFT);
		        canvas.drawText(String.valueOf(week), r.left + weekNumberPaddingX, r.top + weekNumberTextSize, p);
		    }
	    }
	  

		// draw day number
	    p.setStyle(Paint.Style.FILL);  
        p.setAntiAlias(true);
        p.setTypeface(null);
        p.setTextSize(dayNumberTextSize);
	    if (!validDay) {
	    	p.setColor(otherMonthDayNumberColor);
	    } else if (!isToday || isSelected)  {
	    	if (CalendarSettings.isSundayColumn(column, firstDayOfWeek)) {
	            p.setColor(this.sundayColor);
	        } else if (CalendarSettings.isSaturdayColumn(column, firstDayOfWeek)) {
	            p.setColor(this.saturdayColor);
	        } else {
	        	p.setColor(dayNumberColor);
	        }
	    } else {
	    	p.setColor(todayNumberColor);
	    }
	    p.setTextAlign(Paint.Align.CENTER);
        // Centered text at r.left + dayNumberTextSize - 6: with the unscaled size of 15, the
        // center sits 9 px right of the cell's left edge, dayNumberBottomMargin above its bottom.
        canvas.drawText(String.valueOf(monthInfo.getDayAt(row, column)),
        		r.left + dayNumberTextSize - 6, r.bottom - dayNumberBottomMargin, p);   
		
	}

	private void drawEventCount(int day, Canvas canvas, Rect r, Paint p, boolean landscapeMode) {
		String s;
	    // For a cell of the displayed month, this index is its day of month.
	    if ((eventCounts[day - firstJulianDay + 1]) > 0) {
	        s = String.valueOf(eventCounts[day - firstJulianDay + 1]);
	        
	        p.setStyle(Paint.Style.FILL);
	        p.setAntiAlias(true);
	        p.setTypeface(Typeface.DEFAULT_BOLD);
	        p.setTextSize(eventTextSize);
	        p.setTextAlign(Paint.Align.CENTER);
	        
	        int padding = eventPadding;
	        int eventCountWidth = (int)p.measureText(s, 0, s.length()); 
	        int boxHeight = eventTextSize + padding;
	        // The badge is never narrower than it is tall: unscaled, with eventTextSize 12 and
	        // padding 2, boxHeight is 14, so a one-digit count gets a 14 by 14 box.
	        int boxWidth = Math.max(eventCountWidth + padding, boxHeight);
	        
	        // The badge sits padding pixels inside the cell's bottom-right corner.
	        int boxRight = r.right - padding;
	        int boxLeft = boxRight - boxWidth;
	        int boxBottom = r.bottom - padding;
	        int boxTop = boxBottom - boxHeight;
	        
	        p.setColor(0xffffa326);
	        canvas.drawRoundRect(new RectF(boxLeft, boxTop, boxRight, boxBottom), cornerRadius, cornerRadius, p);
	        
	        p.setColor(0xffffffff);
	        // The baseline is padding plus one pixel above the badge bottom, inside the rounded
	        // box.
	        canvas.drawText(s, 
	            	(boxRight + boxLeft) / 2, 
	            	boxBottom - padding - 1, 
	            	p);
	    }
	}

	private void drawEntryTitles(int day, Canvas canvas, Rect r, Paint p, boolean landscapeMode) {
	    String s;
	    int startIndex = 0;
	    int endIndex;
	    int length;
	    int y;
	    
	    // text lines must stay above the day number
	    int maxY = r.bottom - dayNumberBottomMargin - dayNumberTextSize;
	    int relativeIndex = day - firstJulianDay + 1;
	    int numOfLines = 1; // line on which the next entry is put
	    
	    p.setStyle(Paint.Style.FILL);
	    p.setAntiAlias(true);
	    p.setTypeface(Typeface.DEFAULT);
	    p.setTextSize(eventTextSize);
	    p.setTextAlign(Paint.Align.LEFT);
	    // Every text line starts one pixel inside the cell's left edge.
	    int x = r.left + 1;
	    
	    // The mark is drawn first, and entries from the list follow on the lines below it.
	    if (entryTitles[relativeIndex] != null && entryTitles[relativeIndex].length() > 0) {
	    	s = entryTitles[relativeIndex];
	    	int index = entryColors[relativeIndex];
	    	p.setColor(ColorRepository.colors[index]);
	    	
	    	// cut the title to the cell width
	    	endIndex = s.length();
	    	length = s.length();
	    	// Finds the first j whose prefix s[0, j) is wider than cellWidth - 1 and keeps s[0, j
	    	// - 1); if no prefix overflows, endIndex stays the full length.
	    	for (int j = 0; j < length; j++) {
		        if (p.measureText(s, startIndex, j) > (cellWidth - 1)) {
		        	endIndex = j - 1;
		        	break;
		        }
		    }
	    	
	    	// The first baseline lies one text height below the cell top.
	    	int totalEntryHeight = 1 * eventTextSize;
	        y = r.top; 
	        y += totalEntryHeight;
	        
	        if (showEntryTitles) {
	        	int fromX = r.left + 1;
	        	int toX = r.right - 1;
	        	// The band runs from 4 px below the baseline up by one text height and sits behind
	        	// white text.
	        	int toY = y + 4;
	        	int fromY = toY - eventTextSize; 	    			        		
	        	p.setColor(ColorRepository.colors[index]);
	        	canvas.drawRect(new RectF(fromX, fromY, toX, toY), p);
	        	p.setColor(0xffffffff);
	        } else {
	        	p.setColor(ColorRepository.colors[index]);
	        }
	        canvas.drawText(s, startIndex, endIndex, x, y, p);
	        numOfLines = 2;
	        if (MyApp.debugEnabled) Log.e("MonthView", "Line: " + "length,start,end: " + numOfLines + "; " + length +
		    		"," + startIndex + "," + endIndex + ": " + s.substring(startIndex, endIndex));	
	        
	        // wrap the rest of the title onto further lines
	        if (!showEntryTitles) {
	        	numOfLines = 2;
	        	// Up to ten more lines are drawn, each cut the same way as the first.
	        	for (int i = 0; i < 10; i++) {
	        		// substring(endIndex) continues from the first character left out; once the
	        		// rest fits, endIndex becomes its length, the next pass gets an empty string
	        		// and the loop stops.
	        		s = s.substring(endIndex);
	        		endIndex = s.length();
	        		length = s.length();
	        		for (int j = 0; j < length; j++) {
	        			if (p.measureText(s, startIndex, j) > (cellWidth - 1)) {
	        				endIndex = j - 1;
	        				break;
	        			}
	        		}
	        		if (endIndex <= 0) {
	        			break;
	        		}
	        		// Line n has its baseline at r.top + eventTextSize * n; with r spanning 100 px
	        		// unscaled, maxY is 80 px below the top, so baselines 24 to 72 pass and 84
	        		// stops.
	        		y = r.top + eventTextSize * numOfLines;
	        		if (maxY <= y) {
	        			break;
	        		}
	        		p.setColor(ColorRepository.colors[index]);
	        		canvas.drawText(s, startIndex, endIndex, x, y, p);
	        		numOfLines++;
	        		if (MyApp.debugEnabled) Log.e("MonthView", "Line: " + "length,start,end: " + numOfLines + "; " + length +
	        				"," + startIndex + "," + endIndex + ": " + s);
	        	}
	        }
	    }
	    
	    if (showEntryTitles) {
	    	p.setColor(0xff666666);
		    DayEntry entry = null;
		    // The whole month's list is scanned for each cell, and only entries whose stored day
		    // equals relativeIndex are drawn.
		    for (int i = 0, len = entries.size(); i < len; i++) {
		    	entry = entries.get(i);
		    	if (entry.timeMillis == relativeIndex) {
			        y = r.top + eventTextSize * numOfLines;
		    		
		    		// Unscaled, the color swatch is 4 px wide and 6 px tall.
		    		float width = this.eventTextSize / 3F;
		            float padding = this.eventTextSize / 2F;
		            
		    		s = entry.title;
		        	endIndex = s.length();
		        	
		        	// cut the title to the space beside the color box
		        	for (int j = 0, len2 = s.length(); j < len2; j++) {
				        // The limit leaves room for the swatch and a 3 px gap before the text.
				        if (p.measureText(s, startIndex, j) > (cellWidth - width - 3 - 1)) {
				        	endIndex = j - 1;
				        	break;
				        }
				    }
		        	
		        	// Returning ends both the list and the cell, since every later line would be
		        	// lower still.
		        	if (maxY <= y) {
		        		return;
		        	}

		        	int entryIndex = entry.index;
		        	// An entry color of 0 is replaced by a fixed default color.
		        	if (entryIndex == 0) entryIndex = 0xff0079d5;
		        	p.setColor(entryIndex);
		        	float left = x + 2;
		            float bottom = y - 1;
		        	canvas.drawRect(new RectF(left, bottom - padding, left + width, bottom), p); 	        
		        	
		    		p.setColor(0xff666666);
		        	canvas.drawText(s, startIndex, endIndex, x + width + 3, y, p);
		        	numOfLines++;
		    	}
		    }
		}
	}

	private int weekNumberAt(int row, int column,
			boolean useSameMonth, Calendar calendar) {
		// Only day, month and year are set; the rest of the Calendar's fields keep their current
		// values.
		calendar.set(Calendar.DAY_OF_MONTH, monthInfo.getDayAt(row, column));
		if (useSameMonth) {
	     	calendar.set(Calendar.MONTH, monthInfo.getMonth());
	        calendar.set(Calendar.YEAR, monthInfo.getYear());
	    } else {
	    	int month = monthInfo.getMonth();
	    	int year = monthInfo.getYear();
	    	// Rows 0 and 1 are treated as the previous month's leading cells, and later rows as
	    	// the next month's trailing cells, wrapping the year at January and December.
	    	if (row < 2) {
	    		if (month == 0) {
	    			month = 11;
	    			year--;
	    		} else {
	    			month--;
	    		}
	    	} else if (month == 11) {
	    		month = 0;
	    		year++;
	    	} else {
	    		month++;
	    	}
	    	calendar.set(Calendar.MONTH, month);
	    	calendar.set(Calendar.YEAR, year);
	    }
		// The week number follows the default Calendar's rules for the first day of the week and
		// the first week of the year.
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets first claim on every event; only events it does not consume
		// reach the default click and long-press handling.
		if (gestureDetector.onTouchEvent(event)) {
        	return true;
        }
        return super.onTouchEvent(event);

	}
	

	long timeAt(int x, int y) {
		// get row
		int row = (y - rowGap) / (rowGap + cellHeight);
	    // fit width according to column
	    int column = (x - gridLeft) / (columnGap + cellWidth);
	    // The stretched last column and right margin can give 7, which is clamped to 6; integer
	    // division truncates toward zero, so a touch just left of gridLeft still yields column 0.
	    column = (column > 6) ? 6 : column;
	    //  get number with reference to the first day of month
	    int day = (column + row * 7) - monthInfo.getOffset() + 1;
	    
		Time temp = scratchTime;
		// Days outside the month normalize into the neighboring month: with offset 3, cell (0,0)
		// gives day -2, the third-to-last day of the previous month.
		temp.set(displayTime);
		temp.monthDay = day;
	    return temp.normalize(true);
	}
	
	private void clearBitmaps() {
	    recycleBitmaps(bitmapCache);
	}
	
	/**
	 * Recycles each cached bitmap, then empties the cache so none of them can be drawn again.
	 */
	private void recycleBitmaps(SparseArray<Bitmap> bitmaps) {
	    for (int i = 0, len = bitmaps.size(); i < len; i++) {
	        bitmaps.valueAt(i).recycle();
	    }
	    bitmaps.clear();
	}
	
	/**
	 * Moves the view to the month of time and recomputes the grid anchor; the event arrays are
	 * left untouched.
	 */
	public void setSelectedTime(Time time) {
		selectedTime.set(time);
		displayTime.set(time);
		displayTime.monthDay = 1;
		firstJulianDay = Time.getJulianDay(displayTime.normalize(true), displayTime.gmtoff);
		
		displayTime.set(time);
        // The existing week start day is kept, so changing months does not change the column
        // layout.
        monthInfo = new MonthInfo(time.year, time.month, time.monthDay, monthInfo.getWeekStartDay());
		needsRedraw = true;
        invalidate();
	}
	
	public long getSelectedTimeInMillis() {
	    // The date comes from the displayed year and month with monthInfo's selected day, and the
	    // time of day comes from selectedTime.
	    Time temp = scratchTime;
		temp.set(displayTime);
		temp.monthDay = monthInfo.getSelectedDay();
	    temp.second = selectedTime.second;
	    temp.minute = selectedTime.minute;
	    temp.hour = selectedTime.hour;
	        return temp.normalize(true);
	}
	
	public Time getTime() {
		return displayTime;
	}


	public int getSelectionMode() {
		return selectionMode;
	}
	
	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}
	
	public void setShowWeekNumbers(boolean value) {
		this.drawWeekNumbers = value;
	}
	
	public void setShowEntryTitles(boolean value) {
		this.showEntryTitles = value;
	}
	
	public void setEventtypeFilter(String value) {
		this.eventTypeFilter = value;
	}
	
	private void resizeBitmap(int w, int h) {
		// At w 480, h 600 and unscaled gaps, cellHeight is 100, cellWidth is (480 - 6) / 7 = 67
		// and gridLeft is (480 - 408 - 67) / 2 = 2.
		cellHeight = (h - (rowGap * 6)) / 6;
		cellWidth = (w - (columnGap * 6)) / 7;
		gridLeft = ((w - ((cellWidth + columnGap) * 6)) - cellWidth) / 2;
		
		// A new bitmap is allocated only when none exists, it was recycled, or its size differs.
		if (bitmap == null || (bitmap.isRecycled()) 
				|| bitmap.getHeight() != h
				|| bitmap.getWidth() != w) {
			// A zero-sized view gets no bitmap, and onDraw then skips drawing.
			if (w > 0 && h > 0) {
				if (bitmap != null) {
					bitmap.recycle();
				}
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				bitmapCanvas = new Canvas(bitmap);				
			}
		}
		// The bounds follow w and h even when no bitmap was created.
		bitmapBounds.top = 0;
		bitmapBounds.bottom = h;
		bitmapBounds.left = 0;
		bitmapBounds.right = w;
	}
	
}
