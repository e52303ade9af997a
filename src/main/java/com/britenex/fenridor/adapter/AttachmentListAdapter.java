/*
 * Binds each attachment row of the cursor to a list item, choosing the icon and title by the row's
 * status code. bindView builds an ItemSummary from the current cursor position and resets the
 * recycled views. One switch case then fills them: image types try a decoded thumbnail, file types
 * show the file name, and links show the address. Contacts and linked tasks or expenses show an
 * HTML summary loaded through their helpers. The DbAdapter given at construction is handed to
 * those helpers, so it must stay usable while the list is shown.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.AttachManager;
import com.fenridor.data.AttachmentOpener;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.ItemSummary;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.expn.ExpenseManager;
import com.britenex.fenridor.mod.task.TaskItemManager;
import com.britenex.share.mod.contacts.ContactInfo;
import com.britenex.share.mod.contacts.ContactLoader;

import java.io.File;

public class AttachmentListAdapter extends ResourceCursorAdapter {
	private static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Passed to the task and expense managers that each bind creates for linked-item summaries.
	 */
	private DbAdapter dataHelper;

	public AttachmentListAdapter(Context ctx, int resourceId, Cursor cursor, DbAdapter dataHelper) {
		super(ctx, resourceId, cursor);
		this.dataHelper = dataHelper;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder is stored as the view's tag, so findViewById runs only the first time a
		// recycled view is bound.
		AttachmentHolder holder = (AttachmentHolder) view.getTag();

		if (holder == null) {
			holder = new AttachmentHolder();
			view.setTag(holder);
			holder.titleView = (TextView) view.findViewById(R.id.tv_01);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_01);
			// The icon's original padding is saved under the R.id.iv_01 tag key before any
			// thumbnail zeroes it, and every later bind restores it from here.
			holder.iconView.setTag(R.id.iv_01, new int[] {holder.iconView.getPaddingLeft(), holder.iconView.getPaddingTop(), holder.iconView.getPaddingRight(), holder.iconView.getPaddingBottom()});
		}
		
		ItemSummary id = new ItemSummary(cursor);
		File file;
		int[] pad = (int[]) holder.iconView.getTag(R.id.iv_01);
		// These resets run before the switch so that a view recycled from a thumbnail or titled
		// row does not carry that state into this row.
		holder.iconView.setPadding(pad[0], pad[1], pad[2], pad[3]);
		holder.titleView.setText("");
		
		// The status picks the case and also indexes AttachManager.typeIcons; statuses not listed
		// leave the title empty and do not set the icon.
		switch (id.status) {
		case 1:
		case 2:
			// image attachments show a thumbnail when one can be decoded
			if (id.secondaryText==null||id.secondaryText.length()<=0) { holder.iconView.setImageResource(AttachManager.typeIcons[id.status]); break; }
			file=new File(id.secondaryText);
			Bitmap b=null;
			if (file!=null&&file.isFile()) {
				// A thumbnail is decoded, sampled against 100, only for an existing regular file;
				// otherwise b stays null and the type icon is used.
				b=AttachmentOpener.decodeSampledBitmap(file, 100);
			}
			// The name is the text after the last '/', so '/pics/a.jpg' gives 'a.jpg'; with no
			// slash, lastIndexOf returns -1 and the whole path is kept.
			String ss=id.secondaryText.substring(id.secondaryText.lastIndexOf("/")+1);			
			if (b!=null) {
				// Padding is removed so the thumbnail fills the icon slot, and the saved values
				// restore it on the next bind.
				holder.iconView.setPadding(0, 0, 0, 0);				
				holder.iconView.setImageBitmap(b);
				holder.titleView.setText(Html.fromHtml(ss));
			}
			else {
				holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);			
				holder.titleView.setText(ss);
			}			
			break;
		case 4:
		case 5:
		case 6:
		case 9:
			file=new File(id.secondaryText);
			// File types show only the type icon and the file name, parsed as HTML.
			String s=id.secondaryText.substring(id.secondaryText.lastIndexOf("/")+1);				
			holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);			
			holder.titleView.setText(Html.fromHtml(s));			
			break;
		case 7:
			holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);
			if (id.secondaryText!=null&&id.secondaryText.length()>0) {
				s=id.secondaryText.replaceAll("http://","");
				holder.titleView.setText(Html.fromHtml(s));
			}
			break;
		case 8:
			holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);
			if (id.secondaryText!=null&&id.secondaryText.length()>0) {	
				// the stored value may be a URI; its last segment is the lookup key
				String lookupKey=id.secondaryText;
				// A value without '://' is passed to the loader unchanged.
				if (lookupKey.contains("://")) lookupKey=lookupKey.substring(lookupKey.lastIndexOf("/") + 1);
				if (MyApp.debugEnabled) Log.e("ClassCrCursorAdapter", "id.fileFullPath: " + lookupKey);
		        // A new ContactLoader is created on each bind, so the contact is looked up again
		        // every time the row is bound.
		        ContactLoader lookup = new ContactLoader(context);
		        ContactInfo info = lookup.loadContact(lookupKey);	        
		        if (info!=null) {
		        	String ts = info.getDetailsHtml();
		        	holder.titleView.setText(Html.fromHtml(ts));
		        }
		        else {
		        	holder.titleView.setText("Attached contact not found.");
		        }
			}
			break;
		case 10:
			holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);			
			// The stored text is the numeric id of the linked item, and buildSummary(1, id)
			// returns HTML, or null when nothing is found.
			long linkRefId=Long.parseLong(id.secondaryText);
			TaskItemManager taskItemMgr=new TaskItemManager(context,dataHelper);
			s=taskItemMgr.buildSummary(1, linkRefId);
		    if (s==null) holder.titleView.setText("Attached content not found.");
		    else holder.titleView.setText(Html.fromHtml(s));				
			break;
		case 11:
			holder.iconView.setImageResource(AttachManager.typeIcons[id.status]);
			linkRefId=Long.parseLong(id.secondaryText);
			// This follows the same flow as the task case, but through ExpenseManager.
			ExpenseManager expnMgr=new ExpenseManager(context, dataHelper);
			s=expnMgr.buildSummary(1, linkRefId);
		    if (s==null) holder.titleView.setText("Attached content not found.");
		    else holder.titleView.setText(Html.fromHtml(s));				
			break;
		}
	}

}
