/*
 * Binds the model's entry list to the picker grid: each cell shows the entry name, an icon chosen
 * by entry type, and a save icon only for importable entries. Cells are recycled, and each one
 * keeps a ViewHolder in its tag, so child views are looked up once per inflated cell.
 */
package com.britenex.share.mod.file;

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

import java.util.List;

public class FileListAdapter extends BaseAdapter
{
	/**
	 * Held as given; getCount treats null as an empty list.
	 */
	private List<FileEntry> entries;
	private LayoutInflater inflater;
    
	public FileListAdapter(Context context, List<FileEntry> entries) {
    	inflater = LayoutInflater.from(context);
        this.entries = entries;
    }
    
    @Override
    public int getCount() {
        return (entries == null) ? 0 :  entries.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry, so callers index the model's list directly.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // Inflate only when there is no recycled cell. The save icon image never changes, so it is
        // set once here and only its visibility is updated later.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.mod_file_list_detail, parent, false);
            holder = new ViewHolder();

            holder.folderIcon = (ImageView) convertView.findViewById(ViewIds.iv_folder);
            holder.nameText = (TextView)convertView.findViewById(ViewIds.text2);
            holder.importableIcon = (ImageView) convertView.findViewById(ViewIds.iv_importable);
            holder.importableIcon.setImageResource(DrawableIds.ic_menu6_save);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        FileEntry entry = entries.get(position);
        String name = entry.name;
        holder.nameText.setText(name);
        
        // Type 0 is a directory and 1 is a file. Any other value, such as the -1 used for the
        // parent entry, gets the back arrow.
        if(entry.type == 0){ // directory
        	holder.folderIcon.setImageResource(DrawableIds.ic_menu6_folder);
        } else if(entry.type == 1){ // file
        	holder.folderIcon.setImageResource(DrawableIds.empty);
        } else{ // parent folder entry
        	holder.folderIcon.setImageResource(DrawableIds.ic_menu4_move2_prev);
        }
        // Both branches are needed because a recycled cell keeps the visibility of the entry it
        // showed before.
        if(entry.importable){
        	holder.importableIcon.setVisibility(View.VISIBLE);
        }
        else{
        	holder.importableIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
