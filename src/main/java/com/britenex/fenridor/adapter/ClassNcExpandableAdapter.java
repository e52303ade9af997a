package com.britenex.fenridor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.ViewClassNC;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter that shows groups (a name and a class count) with
 * their event items as children.  The context it is created with is the
 * ViewClassNC activity that owns the list; it is notified through updateView().
 */
public class ClassNcExpandableAdapter extends BaseExpandableListAdapter {
  private final String TAG = "ExpandableListAdapterClassNC";

  private LayoutInflater inflater;
  private Context context;
  private List<Map<String, Object>> groups;         //"name", "classcount"
  private List<List<EventRecord>> children;
  private int childLayoutId;
  
  
  public ClassNcExpandableAdapter(Context context, 
      List<Map<String, Object>> groups, List<List<EventRecord>> children, int childLayoutId){
    super();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.groups = groups;
    this.children = children;
    this.childLayoutId = childLayoutId;
  }
  
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    if (MyApp.debugEnabled) Log.e(TAG, "getChildView" );
    
    ClassNcDetailView view;
    //reuse the recycled item view or create a new one
    if (convertView == null) {
      // Each new child view keeps this adapter so it can call back into updateView().
      view = new ClassNcDetailView(context, childLayoutId, this);

    }else{
      view = (ClassNcDetailView) convertView;
    }
    // The child's dates are formatted with the current context before the view reads them.
    EventRecord classItem = children.get(groupPosition).get(childPosition);
    
    classItem.formatDates(context);
    view.setItem(classItem);
    
    // Only the value 1 counts as attended; any other value shows unchecked.
    boolean checked = (classItem.attended==1);
    view.setChecked(checked);
    
    return view;
  }

  @Override
  public View getGroupView (int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    View v;
    GroupViewHolder holder;
    Map<String, Object> groupitem = groups.get(groupPosition);
    
    // Group rows are inflated from a fixed layout, and their holder is kept in the tag for reuse.
    if(convertView == null){
      v = inflater.inflate(R.layout.view_classnc_inc_nc_group, parent, false);
      holder = new GroupViewHolder();
      holder.labelView = (TextView) v.findViewById(R.id.tv_label);
      holder.countView = (TextView) v.findViewById(R.id.tv_classcount);
      v.setTag(holder);
    }else{
      holder = (GroupViewHolder) convertView.getTag();
      v = convertView;
    }

    String n = (String) groupitem.get("name");
    // Each group map must hold "classcount" as an Integer; a missing value fails on unboxing and
    // another type fails the cast.
    int classcount = (Integer) groupitem.get("classcount");
    
    holder.labelView.setText(n);
    holder.countView.setText(classcount+"");
    
    return v;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return children.get(groupPosition).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return children.get(groupPosition).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    // from the group's name, so an expanded group stays expanded when setData moves it
    return String.valueOf(groups.get(groupPosition).get("name")).hashCode();
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
  
  /** Replaces the group and child lists shown by this adapter. */
  public void setData(List<Map<String, Object>> groups, 
      List<List<EventRecord>> children) {
    this.groups = groups;
    this.children = children;
    
    if (MyApp.debugEnabled) Log.e(TAG, "refreshList" );
  }
  
  /** Notifies the owning ViewClassNC activity that the data has changed. */
  public void updateView() {
    // Throws ClassCastException unless the adapter was built with a ViewClassNC context.
    ViewClassNC updatablelist = (ViewClassNC) context;
    
    // The tabs are updated first, then the activity's cursors are requeried.
    updatablelist.updateTabs(); 
    updatablelist.requeryCursors();
  }

}
