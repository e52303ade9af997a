package com.britenex.fenridor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenridor.ListClassA;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;

import java.util.List;

/**
 * BaseAdapter that shows a list of event items, one item view per event.
 * The context it is created with is the ListClassA activity that owns the list.
 */
public class ClassListAdapter extends BaseAdapter {
  private Context context;
  private List<EventRecord> items;


  /**
   * Each call site owns the list passed in; the adapter keeps the reference rather than a copy of
   * its own.
   */
  public ClassListAdapter(Context context, List<EventRecord> items) {
      super();
      this.context = context;
      this.items = items;
  }

  public int getCount() {
      return items.size();
  }

  /**
   * Returns the position itself, not the EventRecord; callers needing the record must read it from
   * their own list.
   */
  public Object getItem(int position) {
      return position;
  }

  public long getItemId(int position) {
      return position;
  }

  //reuse the recycled item view or create a new one for the event at this position
  public View getView(int position, View convertView, ViewGroup parent) {
      ClassWk3DetailView view;
      if (convertView == null) {  // if it's not recycled, create a new view
          view = new ClassWk3DetailView(context, this);
          
      } else {
          // Assumes every view handed back by the list was created here, so the cast holds.
          view = (ClassWk3DetailView) convertView;
      }

      EventRecord classItem = items.get(position);
      view.setItem(classItem);

      // Only the value 1 counts as attended; any other value shows unchecked.
      boolean checked = (classItem.attended == 1);
      view.setChecked(checked);

      return view;
  }
  
  
  /** Replaces the current list of events in the adapter with a new list. */
  public void refreshList(List<EventRecord> eventlist) {
    // Only swaps the reference; the list view shows the new rows once the adapter is told its data
    // changed.
    this.items = eventlist;
    
    if (MyApp.debugEnabled) Log.e("BaseAdapterClassA", "refreshList" );
  }
  
  /** Notifies the owning activity that the data has changed. */
  public void refreshActivity() {
    // The context is always a ListClassA
    ListClassA updatable = (ListClassA) context;
    // Throws ClassCastException if the adapter was built with any context other than a ListClassA.
    updatable.refreshList();
  }

}
