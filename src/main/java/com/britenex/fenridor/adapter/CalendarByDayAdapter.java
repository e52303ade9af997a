package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.R;
import com.fenridor.data.MyApp;

import java.util.ArrayList;

/**
 * Adapter that wraps a ListClassAdapter and inserts a date row before the
 * events of each day.  The rows are built from a cursor sorted by start time
 * in setCursor(); event rows are passed on to the wrapped adapter.  Without
 * rows (before setCursor() or after clear()), every call is passed on to the
 * wrapped adapter.
 */
public class CalendarByDayAdapter
extends BaseAdapter {
  private final Context context;
  private final ListClassAdapter dataAdapter;
  private final LayoutInflater inflater;
  private ArrayList<ListEntry> items;
  private Time time = new Time();
  private int today;


  public CalendarByDayAdapter(Context context, ListClassAdapter dataAdapter) {
      super();
      this.context = context;
      this.dataAdapter = dataAdapter;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  @Override
  public int getCount () {
      // Without rows, the count and every other call go to the wrapped adapter.
      return (items != null ? items.size() : dataAdapter.getCount());
  }

  @Override
  public Object getItem (int position) {
      if (items != null) {
          ListEntry entry = items.get(position);
          // Date rows return the ListEntry itself; event rows return the wrapped adapter's item at
          // the cursor position.
          return (entry.type != 0 ? dataAdapter.getItem(entry.position) : entry);
      } else {
          return dataAdapter.getItem(position);
      }
  }

  @Override
  public long getItemId (int position) {
      if (items != null) {
          ListEntry entry = items.get(position);
          // Date rows use their list position as id; event rows use the wrapped adapter's id.
          return entry.type != 0 ? dataAdapter.getItemId(entry.position) : position;
      } else {
          return dataAdapter.getItemId(position);
      }
  }
  
  @Override
  public int getViewTypeCount () {
      // Type 0 is a date row and type 1 an event row, matching ListEntry.type, so recycled views
      // never cross kinds.
      return 2;
  }
  
  @Override
  public int getItemViewType (int position) {
     return (items != null && items.size() > position ? items.get(position).type : 0);
  }
  
  @Override
  public View getView (int position, View convertView, ViewGroup parent) {
      if (MyApp.debugEnabled) Log.e("CalendarByDayAdapter", "getView" );

      if (items == null || position > items.size()) 
      {
          return dataAdapter.getView(position, convertView, parent);
      }
      
      ListEntry entry = items.get(position);
      if (entry.type == 0) 
      {
          View view;
          DateViewHolder holder;
          
          // A recycled view is reused only if it carries a holder in its tag.
          if (convertView != null && convertView.getTag() != null) {
              holder = (DateViewHolder) convertView.getTag();
              view = convertView;
          } else {
              holder = new DateViewHolder();
              
              view = inflater.inflate(R.layout.list_calendar_week_day, parent, false);
              holder.dateView = (TextView) view.findViewById(R.id.date);
              
              view.setTag(holder);
          }
          
          // entry.position holds a Julian day for date rows; setJulianDay turns it into the millis
          // of that day.
          long date = time.setJulianDay(entry.position);
          String value = DateUtils.formatDateTime(context, date, 
                  DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR 
                  | DateUtils.FORMAT_ABBREV_MONTH);
          // The weekday name is appended after a row of middle dots, and the whole text is
          // upper-cased below.
          value += " \u00B7 \u00B7 \u00B7 \u00B7 " + DateTimeUtils.formatDayOfWeek(
                  context, "EEEE", date);
          
          // Today is taken from the last setCursor() call, so it does not roll over until the rows
          // are rebuilt.
          if (entry.position == today) {
              holder.dateView.setTextColor(0xFF9933CC);
              
          } else {
              holder.dateView.setTextColor(0xFF666666);
          }
          
          holder.dateView.setText(value.toUpperCase());
          
          return view;
      } else if (entry.type == 1) {
          // Event rows pass the cursor position, not the list position, to the wrapped adapter.
          return (dataAdapter != null ? dataAdapter.getView(entry.position, convertView, parent) : null);
      } else {
          throw new IllegalStateException("Unknown event type:" + entry.type);
      }
  }

  public void clear() {
      // After clear() every call goes to the wrapped adapter again.
      items = null;
  }
  
  /**
   * Builds the rows from the cursor's current position onward; the cursor needs a "starttime"
   * column in millis, sorted by start time.
   */
  public void setCursor(Cursor cursor) {
      //eliminate old data
      ArrayList<ListEntry> newItems = new ArrayList<ListEntry>();
      Time cursorTime = new Time();
      final long currentTime = System.currentTimeMillis();
     
      //find the julian day of today
      cursorTime.set(currentTime);
      // Every day number, including today's, uses the current UTC offset, so days are counted in
      // local time.
      today = Time.getJulianDay(currentTime, cursorTime.gmtoff);
      
      int maxjday, lastjday;
      int row = 0;
      
      // No day has been seen yet, so the first event always starts a date row.
      maxjday = lastjday = -1; //-1 marks that no day has been seen yet
      
      //add a date row before the first event of each day, then a row for each event
      while (cursor.moveToNext()) {                                      //prepare all necessary rows
          final long startmillis = cursor.getLong(cursor.getColumnIndex("starttime"));
          final int jday = Time.getJulianDay(startmillis, cursorTime.gmtoff);
          
          if (MyApp.debugEnabled) Log.e("CalendarByDayAdapter", jday + "/" + 
                  DateFormat.format("MM/dd/yy hh:mm:ss aa", startmillis));
          
          // Example: events at days J, J and J+1 give rows date J, event 0, event 1, date J+1,
          // event 2.
          if (jday != lastjday) {
              if (lastjday != -1) {                                      //not the first day
                  for (int cjday=lastjday+1; cjday<=jday; cjday++) {
                      
                  }
                  newItems.add(new ListEntry(0, jday));                  //then mark the new day
              } else {
                  newItems.add(new ListEntry(0, jday));                  //first day of row list
              }
              lastjday = jday;    
          } 
          // Event rows store the cursor row number, which counts every event read in this pass.
          newItems.add(new ListEntry(1, row));
          
          row++;
      } 
      
      //walk the days from the last seen entry to the end of its month
      if (lastjday > 0) {
          cursorTime.setJulianDay(lastjday);
          cursorTime.month++;
          cursorTime.monthDay = 0;
          maxjday = Time.getJulianDay(cursorTime.normalize(true), cursorTime.gmtoff);
          
          for (int cjday=lastjday+1; cjday<=maxjday; cjday++) {
              
          }
      }

      // The new rows replace the old ones only once they are fully built.
      items = newItems;
  }
  
  /**
   * Converts the list position to a cursor position.  Date rows and positions
   * without rows are returned unchanged.
   * 
   * @param position The list position to convert to a cursor position
   * @return The cursor position mapped to the list item
   */
  public int toCursorPosition(int position) {
      // A negative position is returned as is; a position at or beyond the row count throws.
      if(items != null && position >= 0){
          ListEntry entry = items.get(position);
          if(entry.type == 1){
              position = entry.position;
          }
      }
      return position;
  }
  
  @Override
  public boolean areAllItemsEnabled () {
      return false;
  }
  
  @Override
  public boolean isEnabled (int position) {
      // Only event rows can be selected; date rows are disabled, and positions without rows are
      // enabled.
      return (items != null && position < items.size() ?  items.get(position).type == 1 : true);
  }
  
}
