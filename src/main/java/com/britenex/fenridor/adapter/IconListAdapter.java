/*
 * Lists one row per entry of EventTypes.typeNames and shows each name in white. The item and the
 * id of a row are both its position.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.EventTypes;

public class IconListAdapter extends BaseAdapter{
  private LayoutInflater inflater;

  
  public IconListAdapter(Context context) {
    super();
    inflater = LayoutInflater.from(context);
  }
  
  public int getCount() {
    // The row count follows the typeNames array, so getView can index that array by position.
    return EventTypes.typeNames.length;
  }

  public Object getItem(int position) {
    return position;
  }

  public long getItemId(int position) {
    return position;
  }

  //reuse the recycled row or inflate a new one for each event type name
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    IconViewHolder holder;

    if (convertView == null) {
      v = inflater.inflate(R.layout.diag_list_icon_detail2, parent, false);

      holder = new IconViewHolder();
      holder.labelView = (TextView) v.findViewById(R.id.tv_text);
      // The colour is set only at inflation; recycled rows keep it, and binding changes only the
      // text.
      holder.labelView.setTextColor(0xFFFFFFFF);
      
      v.setTag(holder);
    } else {
      // A recycled view must carry the IconViewHolder tag that was set when it was inflated.
      holder = (IconViewHolder) convertView.getTag();
      v = convertView;
    }
    
    String eventTypeName = EventTypes.typeNames[position];
    holder.labelView.setText(eventTypeName);

    return v;
  }
  
}
