package com.britenex.fenridor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.britenex.share.utils.DrawableFactory;
import com.britenex.share.utils.MiscUtils;
import com.fenridor.data.MyApp;

import java.util.List;
import java.util.Map;

/**
 * simple adapter that accepts a list of group items and lists of child items,
 * and binds their map values to TextViews.
 */
public class SimpleExpandableAdapter extends BaseExpandableListAdapter {
  private List<? extends Map<String, String>> groupData;
  private int groupExpandedLayoutId;
  private int groupCollapsedLayoutId;
  private String[] groupFrom;
  private int[] groupTo;
  private List<? extends List<? extends Map<String, String>>> childData;
  private int childCollapsedLayoutId;
  private int childExpandedLayoutId;
  private String[] childFrom;
  private int[] childTo;

  private LayoutInflater inflater;

  /**
   * Constructor
   * 
   * @param context The context where the View associated with this SimpleExpandableListAdapter
   *          is running
   * @param groupData A List of Maps. Each entry in the List corresponds to one group in the expandable list. The Maps contain the 
   * data for each group, and should include all the entries specified in "groupFrom"
   * @param groupLayout layout file to use when instantiating group Views
   * @param groupFrom A list of keys that will be fetched from the Map associated with each group.
   * @param groupTo The group views that should display column in the "groupFrom" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns
   * @param childData A List of Lists of Maps. 
   * The outer list corresponds to the groups list. 
   * Each entry in the outer list is a List of children for that group. 
   * Each entry in the inner list is a Map of data for a child item.  The Map should include all the 
   * 				column names specified in the "childFrom" parameter. The Maps may also contain other values, but only these 
   * 				values will be used to provide data for the views.
   * @param childLayout layout file to use when instantiating children views.
   * @param childFrom A list of keys that will be fetched from the Maps for each child.
   * @param childTo The child views that should display column in the "childFrom" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns.
   */
  public SimpleExpandableAdapter(Context context,
      List<? extends Map<String, String>> groupData, int groupLayout,
      String[] groupFrom, int[] groupTo,
      List<? extends List<? extends Map<String, String>>> childData,
      int childLayout, String[] childFrom, int[] childTo) {
    // Uses the same layout for expanded and collapsed groups, and for last and other children.
    this(context, groupData, groupLayout, groupLayout, groupFrom, groupTo, 
         childData, childLayout, childLayout, childFrom, childTo);
  }

  /**
   * Constructor
   * 
   * @param context The context where the View associated with this SimpleExpandableListAdapter
   *          is running
   * @param groupData A List of Maps. Each entry in the List corresponds to one group in the expandable list. The Maps contain the 
   * data for each group, and should include all the entries specified in "groupFrom"
   * @param groupExpandedLayout layout file to use when instantiating expanded group Views
   * @param groupCollapsedLayout layout file to use when instantiating collapsed group Views
   * @param groupFrom A list of keys that will be fetched from the Map associated with each group.
   * @param groupTo The group views that should display column in the "groupFrom" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns
   * @param childData A List of Lists of Maps. 
   * The outer list corresponds to the groups list. 
   * Each entry in the outer list is a List of children for that group. 
   * Each entry in the inner list is a Map of data for a child item.  The Map should include all the 
   * 				column names specified in the "childFrom" parameter. The Maps may also contain other values, but only these 
   * 				values will be used to provide data for the views.
   * @param childCollapsedLayout layout file to use when instantiating children views that are not the last child.
   * @param childExpandedLayout layout file to use when instantiating the last child view.
   * @param childFrom A list of keys that will be fetched from the Maps for each child.
   * @param childTo The child views that should display column in the "childFrom" parameter. These should all be TextViews. The first N views in this list are given the values of the first N columns.
   */
  public SimpleExpandableAdapter(Context context,
      List<? extends Map<String, String>> groupData, int groupExpandedLayout,
      int groupCollapsedLayout, String[] groupFrom, int[] groupTo,
      List<? extends List<? extends Map<String, String>>> childData,
      int childCollapsedLayout, int childExpandedLayout, 
      String[] childFrom, int[] childTo) {

    this.groupData = groupData;
    this.groupExpandedLayoutId = groupExpandedLayout;
    this.groupCollapsedLayoutId = groupCollapsedLayout;
    this.groupFrom = groupFrom;
    this.groupTo = groupTo;
    this.childData = childData;
    this.childCollapsedLayoutId = childCollapsedLayout;
    this.childExpandedLayoutId = childExpandedLayout;
    this.childFrom = childFrom;
    this.childTo = childTo;

    // The inflater comes from the context passed in, so inflated rows use that context's theme.
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public Object getChild(int groupPosition, int childPosition) {
    return childData.get(groupPosition).get(childPosition);
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public View getChildView(int groupPosition, int childPosition,
      boolean isLastChild, View convertView, ViewGroup parent) {
    View v;
    // A recycled view is reused as it is, whatever layout it was inflated with; only new views
    // choose by isLastChild.
    if (convertView == null) {
      v = newChildView(isLastChild, parent);
    } else {
      v = convertView;
    }
    // The child map is looked up by group and then child position; both lists must line up with
    // the groups list.
    bindRow(v, childData.get(groupPosition).get(childPosition), childFrom, childTo);

    return v;
  }

  public View newChildView(boolean isLastChild, ViewGroup parent) {
    return inflater.inflate((isLastChild ? childExpandedLayoutId : 
      childCollapsedLayoutId), parent, false);
  }

  /**
   * Binds from[i] to the view with id to[i]; from must be at least as long as to, and ids missing
   * from the layout are skipped.
   */
  private void bindRow(View view, Map<String, ?> data, String[] from, int[] to) {
    int len = to.length;

    for (int i = 0; i < len; i++) {
      TextView v = (TextView) view.findViewById(to[i]);
      if (v != null) {
        // A key missing from the map passes null to setText.
        v.setText((String) data.get(from[i]));
        
        //if this is the first view of a row with more than three views,
        //then add a color bullet
        if (i==0 && len > 3) {
          String colorhex = (String)data.get("color");
          // A color that parses to 0 falls back to the default bullet color below.
          int bulletcolor = MiscUtils.parseIntSafe(colorhex);
          if (bulletcolor==0) bulletcolor=0xFF0079D5;
          
          // The bullet is a square of 6 scaled pixels, e.g. 9 px when scaleFactor is 1.5.
          int iconsize = (int)(6*MyApp.scaleFactor);
          Drawable icon = DrawableFactory.createRectDrawable(iconsize, iconsize, bulletcolor, false);
          v.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
      }
    }
  }

  public int getChildrenCount(int groupPosition) {
    return childData.get(groupPosition).size();
  }

  public Object getGroup(int groupPosition) {
    return groupData.get(groupPosition);
  }

  public int getGroupCount() {
    return groupData.size();
  }

  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    View v;
    if (convertView == null) {
      // The expanded or collapsed layout is chosen only when a new view is inflated.
      v = newGroupView(isExpanded, parent);
    } else {
      v = convertView;
    }
    bindRow(v, groupData.get(groupPosition), groupFrom, groupTo);

    return v;
  }
  
  public View newGroupView(boolean isExpanded, ViewGroup parent) {
    return inflater.inflate((isExpanded ? 
      groupExpandedLayoutId : groupCollapsedLayoutId), parent, false);
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  public boolean hasStableIds() {
    return true;
  }

  /** Replaces the group and child data of this adapter. */
  public void setData(List<Map<String, String>> groupitems, 
      List<List<Map<String, String>>> childitems) {
    // Replaces only the references; the list shows the new data once the adapter is told its data
    // changed.
    this.groupData = groupitems;
    this.childData = childitems;
  }
  
}
