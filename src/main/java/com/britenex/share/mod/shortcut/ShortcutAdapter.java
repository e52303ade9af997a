package com.britenex.share.mod.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.ViewIds;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one row per map in items, with icon, description and a check image derived from "order".
 */
public class ShortcutAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<HashMap<String, Object>> items;

    public ShortcutAdapter(Context context, List<HashMap<String, Object>> items) {
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    public int getCount() {
        // A null list yields no rows instead of failing.
        return (items == null ? 0 : items.size());
    }

    public Object getItem(int position) {
        // Returns the position, not the row map. Callers read the activity's items list directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        // to findViewById() on each row.
        ItemViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no
        // need to reinflate it. We only inflate a new View when the convertView
        // supplied by ListView is null.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.mod_shrtcutbt_list_detail, parent, false);

            // Creates a ViewHolder and store references to the three children
            // views we want to bind data to.
            holder = new ItemViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.iv_folder);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.text2);
            holder.checkView = (ImageView) convertView.findViewById(ViewIds.iv_importable);

            convertView.setTag(holder);
        }
        else {
            // Get the ViewHolder back to get fast access to the TextView and
            // the ImageViews.
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        
        HashMap<String, Object> data = items.get(position);
        int iconRes = (Integer) data.get("iconRes");
        int descRes = (Integer) data.get("descRes");
        final int order = (Integer) data.get("order");
        
        holder.iconView.setImageResource(iconRes);
        holder.titleView.setText(descRes);
        
        // Values below 99 mark checked rows, the same rule ItemClickListener uses.
        if (order < 99) {
        	holder.checkView.setImageResource(DrawableIds.btn_check_on);
        }
        else {
        	holder.checkView.setImageResource(DrawableIds.btn_check_off);
        }
        
        return convertView;
    }

    /**
     * Does not notify the list view, so callers must call notifyDataSetChanged afterwards.
     */
    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
    }

}
