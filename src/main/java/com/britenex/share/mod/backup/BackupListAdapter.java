/*
 * Lists backup files in a ListView, one row per path in the given list. Each row shows the date,
 * time and weekday read from the file name, plus a label whose background color marks the backup
 * type. getView reuses recycled rows through the ViewHolder kept in each row's tag. It reads the
 * timestamp through BackupManager.parseBackupTime, so the names must follow the format that method
 * strips and parses.
 */
package com.britenex.share.mod.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.share.ResourceIds;
import com.share.ViewIds;
import com.britenex.share.utils.DateTimeUtils;

import java.io.File;
import java.util.List;

public class BackupListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<String> items;
	private int dateStyle;
	private int timeStyle;
	
	public BackupListAdapter(Context context, List<String> items, int dateStyle, int timeStyle){
	    inflater = LayoutInflater.from(context);
	    this.context = context;
	    this.items = items;
	    this.dateStyle = dateStyle;
	    this.timeStyle = timeStyle;
	}

    public int getCount() { return items.size(); }
    /**
     * Returns the position itself, not the path; callers needing the path must index the list
     * passed to the constructor.
     */
    public Object getItem(int i) { return i; }
    public long getItemId(int i) { return i; }

    public View getView(int position, View convertView, ViewGroup parent){
	    ViewHolder holder;
	    // A new row is inflated only when no recycled view is offered, and its holder is stored as
	    // the tag so later calls skip the findViewById lookups.
	    if (convertView == null) {
	    	convertView = inflater.inflate(ResourceIds.shr_pref_backup_detail, parent, false);
	        holder = new ViewHolder();
	        holder.label = (TextView) convertView.findViewById(ViewIds.text1);
	        holder.detail = (TextView) convertView.findViewById(ViewIds.text2);
	        convertView.setTag(holder);
	    }
	    else holder = (ViewHolder) convertView.getTag();
	    String backupPaths = items.get(position);
	    String backupNames = new File(backupPaths).getName();
	    long backupTime = BackupManager.parseBackupTime(backupNames);
	    String dateTime = DateTimeUtils.formatDateWithPattern(this.dateStyle, backupTime)
	    	+	" "
	    	+	DateTimeUtils.formatTimeStyled(this.timeStyle, backupTime, "hh:mm")
	    	+	", "
	    	+	DateTimeUtils.formatDayOfWeek(context, "EEE", backupTime);
	    holder.label.setText("");
	    holder.detail.setText(dateTime);
	    // The type is matched by the substrings "schd", "auto" and "manu" in that order, so a name
	    // containing several takes the first match, and any other name gets a default color.
	    if(backupNames.contains("schd")) holder.label.setBackgroundColor(-9581844);
	    else if(backupNames.contains("auto")) holder.label.setBackgroundColor(-12192);
	    else if(backupNames.contains("manu")) holder.label.setBackgroundColor(-34439);
	    else holder.label.setBackgroundColor(-3355444);
	    return convertView;
	}
}
