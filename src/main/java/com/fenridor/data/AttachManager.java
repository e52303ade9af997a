package com.fenridor.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.R;
import com.britenex.fenridor.mod.bookmark.BookmarkPickr;
import com.britenex.share.mod.contacts.ContactLoader;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.file.ListFilePickr;
import com.britenex.share.mod.media.MediaUtils;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;

/**
 * Class that manages attachments of an owner item
 *
 */
public class AttachManager {
    /** Attachment type codes offered in the type dialog */
    public static final int[] typeCodes = {
	                                       2,		//Image
	                                       4,		//Video
	                                       6,		//Audio
	                                       7,		//Webpage Bookmark
	                                       8,		//Contact
	                                       9,		//File
	                                       10,		//Task list
	                                       11		//Expense list
	                                       };
    
	/** Attach type descriptions, loaded from a string array resource */
	public static String[] typeDescs;	
    	
    

	/** Attachment columns of the database adapter */
	public static final String[] attachColumns = DbAdapter.ATT_COLS;
	    
	///////////////////////////////////////////////
    
	/** Context, expected to be an Activity */
	Context context;
	
	/** Database adapter */
	DbAdapter store;
	
	/** Type of owner item to which this object manage attachment */
	private int ownerType;

	/** Id of owner item to which this object manage attachment */
	private long ownerId;
    
	/////////////////////////////////////////////

	/** Date and time format */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy h:mm a");
	
	/** Icons for different types of attachments. It is a fixed size array and index of each item matches attachment type */
	public static final int[] typeIcons = {
		                            R.drawable.ic_menud_image,			//type 0
		                            R.drawable.ic_menud_image,			//type 1
		                            R.drawable.ic_menud_image,			//type 2
		                            R.drawable.ic_menud_video,			//type 3
		                            R.drawable.ic_menud_video,			//type 4
		                            R.drawable.ic_menud_voice,			//type 5
		                            R.drawable.ic_menud_audio,			//type 6
		                            R.drawable.ic_menud_bookmark,		//type 7
		                            R.drawable.ic_menud_allfriends,		//type 8
		                            R.drawable.ic_menud_list,			//type 9
		                            R.drawable.ic_menud_task,			//type 10
		                            R.drawable.ic_menud_letter_usd		//type 11
		                            };
	
	/** Names for different types of attachments. It is a fixed size array and index of each item matches attachment type */
	public static final String[] typeNames = {
		"Photo capture",		//type 0
		"Photo",			    //type 1
		"Image",				//type 2
		"Video capture",		//type 3
		"Video",				//type 4
		"Voice record",			//type 5
		"Audio",				//type 6
		"Webpage Bookmark",		//type 7
		"Contact",				//type 8
		"File",					//type 9
		"Task list",			//type 10
		"Expense list"			//type 11
	};	
	
    /////////////////////////////////////////////
    	
	/** Constructs new manager object based on given context */
	public AttachManager(Context context, DbAdapter store, int ownerType, long ownerId) {
		// typeDescs is static, so every construction reloads it for all instances.
		// createTypeDialog reads its first eight entries in the same order as typeCodes.
		super();
		this.context = context;
		this.store = store;
		this.ownerType = ownerType;
		this.ownerId = ownerId;
		typeDescs = this.context.getResources().getStringArray(R.array.attach_type_desc);
	}
	
	/** 
	 * Constructs new manager object based on given context, without providing record owner details 
	 */
	public AttachManager(Context context, DbAdapter store) {
		// ownerType and ownerId stay 0 here, and onPickResult inserts with whatever values these
		// fields hold.
		super();
		this.context = context;
		this.store = store;
		typeDescs = this.context.getResources().getStringArray(R.array.attach_type_desc);
	}

	///////////////////////////////////////////////
	
	////// DATA ACCESS 

	public int getAttachCount(int ownerType, long ownerId) {		
		// The count arrives in column 0 of the first row. An empty cursor counts as 0, and the
		// cursor is closed before returning.
		Cursor c = store.countAttachmentsFor(ownerType, ownerId);
		int count = (c.moveToFirst()) ? c.getInt(0) : 0;
		c.close();
		return count;
	}
	
	/** 
	 * Inserts a new attachment record.
	 * @param entryType     type of attach owner record
	 * @param entryId       id of owner record in which the attachment entry should be inserted
	 * @param type          type of attachment
	 */
	public long insertAttach(int entryType, long entryId, int type, String srcId, String data, String name, String text, String subType) {
		// The -1 is handed to the adapter as is. The adapter takes data before srcId, the reverse
		// of this method's parameter order.
		long status = store.insertAttachment(-1, entryType, entryId, type, data, srcId, name, text, subType);
		return status;
	}
	
	/** 
	 * Deletes all attachments related to specified owner item id 
	 * @return total number of attachment deleted
	 */
	public int countAttachments(long attachOwnerId) {
 		// This deletes through the adapter with kind 0 and returns the number of rows removed.
 		return store.deleteAttachmentsFor(0, attachOwnerId);
	}

	/** 
	 * Deletes the attachments of kind 1 related to specified owner item id 
 	 * @return total number of attachment deleted
 	 */
	public int countAttachmentsOfType(long attachOwnerId) {
 		// This deletes through the adapter with kind 1 and returns the number of rows removed.
 		return store.deleteAttachmentsFor(1, attachOwnerId);
	}
	
	///////// ATTACHMENT CREATE AND VALIDATION
	
 	/** 
 	 * Checks the validity of a (possibly previously saved) attachment data.
 	 * @param attachType  attachment type
 	 * @param attachData  stored attachment data
 	 * @return true if the referenced content is still available
 	 */
 	public boolean isValidAttach(int attachType, String attachData) {
 		boolean result = false;
 		// Task and expense list attachments store a misc header id as text. They stay valid only
 		// while that misc row still exists.
 		if(attachType == 10 || attachType == 11) {
 			long headerId = MiscUtils.parseLongSafe(attachData);
 			Cursor c = store.queryMiscById(DbAdapter.ZTBL1_COLS_SUM, headerId);
			result = c.moveToFirst();
			c.close();
 		} else if(attachType == 8) {
 			// A contact attachment is valid when the loader returns a non-null contact for the
 			// stored data.
 			ContactLoader contactLoader = new ContactLoader(context);
 			Object contact = contactLoader.loadContact(attachData);
 			result = (contact != null) ? true : false;
 		} else if(attachType == 7) {
 			// Bookmarks are never checked, so any stored value counts as valid.
 			return true;
 		} else {
     		// Every other type is treated as a file path. A directory or a missing path is
     		// invalid, because only a regular file passes isFile.
     		File file = new File(attachData);
    		result = file.isFile();
 		}
 		return result;
 	}
 	
 	/** Starts main picker in relation to specified picker type */
 	public void startPicker(int attachType) {
 		// The request code is the attachment type, so onPickResult receives it back as resultType.
 		// Types not listed here (0, 1, 3, 5) do nothing. The context must be an Activity for the
 		// casts to hold.
 		Intent i = new Intent();
 		switch (attachType) {
 			case 2:			i.setAction(Intent.ACTION_PICK);
 										i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			case 4:			i.setAction(Intent.ACTION_PICK);
 										i.setType("video/*");
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			case 6:			i.setAction(Intent.ACTION_PICK);
 										i.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			case 9:			i.setClass(context, ListFilePickr.class);
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			case 7:		i.setClass(context, BookmarkPickr.class);
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			case 8:		i.setAction(Intent.ACTION_PICK);
 										i.setData(ContactsContract.Contacts.CONTENT_URI);
 										((Activity)context).startActivityForResult(i, attachType); 	break;
 			// Task and expense lists are chosen in in-app dialogs rather than through an activity
 			// result.
 			case 10:			createTaskDialog().show(); 						break;	
 			case 11:		createExpenseDialog().show(); 						break;	
 		}
 	}

	/** Columns queried from the media provider */
	public static final String[] mediaColumns = {
		MediaStore.MediaColumns.TITLE, 		//0 title
		MediaStore.MediaColumns.DATA 		//1 data
	};
	
	/** Contact columns */
	public static final String[] contactColumns = {
		ContactsContract.Contacts.DISPLAY_NAME, 		//0 display name
	};
	
    	
 	///////// DIALOGS AND CONTENTS
 	
	public AlertDialog createDeleteDialog(final long itemId) {
		if(MyApp.debugEnabled) Log.e("Attach", "itemid: "+itemId);
		// Deletion happens only on OK, inside DeleteAttachListener, which also refreshes the known
		// screens.
		return new AlertDialog.Builder(context)
		.setTitle(R.string.share_delete)
		.setMessage(R.string.listattach_really_delete)
		.setPositiveButton(R.string.share_ok, new DeleteAttachListener(this, itemId))
		.setNegativeButton(R.string.share_cancel, null)
		.create();
	}

	
	/**
	 * Creates and returns AlertDialog that shall display user with available attachment types and start up the required route 
	 */
	public AlertDialog createTypeDialog() {
		// Entry n pairs the nth description with the icon for typeCodes[n]. For example, entry 3
		// uses typeIcons[7], the bookmark icon. The description resource must follow the order of
		// typeCodes and hold at least eight entries.
		NamedColor[] items = {
			new NamedColor(typeDescs[0], typeIcons[typeCodes[0]]), 
			new NamedColor(typeDescs[1], typeIcons[typeCodes[1]]), 
			new NamedColor(typeDescs[2], typeIcons[typeCodes[2]]),
			new NamedColor(typeDescs[3], typeIcons[typeCodes[3]]),
			new NamedColor(typeDescs[4], typeIcons[typeCodes[4]]),
			new NamedColor(typeDescs[5], typeIcons[typeCodes[5]]),
			new NamedColor(typeDescs[6], typeIcons[typeCodes[6]]),
			new NamedColor(typeDescs[7], typeIcons[typeCodes[7]])
		};
		// The same array is passed twice: once as the adapter data and once for the icon lookup in
		// getView.
		ArrayAdapter<NamedColor> adapter = new AttachTypeAdapter(this, context, android.R.layout.select_dialog_item, android.R.id.text1, items, items);
	    return new AlertDialog.Builder(context)
        .setTitle(R.string.share_new)
        .setAdapter(adapter, new AttachTypeClickListener(this))
        .setNegativeButton(R.string.share_close, null)
        .create();
	}

	
 	/** Creates and returns an AlertDialog that shall allow user to pick a task list */
 	public AlertDialog createTaskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.share_tasks);
        builder.setPositiveButton(R.string.share_close, null);

    	// This reads misc rows of type 0, sorted by ztxt1 ignoring case. Column 0 is read as the
    	// id and column 1 as the name.
    	Cursor c = store.queryMiscByType(DbAdapter.ZTBL1_COLS_SUM, 0, "ztxt1 COLLATE NOCASE");
    	final int itemCount = c.getCount();
    	// These are parallel arrays: dialog row i maps to ids[i].
    	long ids[] = new long[itemCount];
    	String names[] = new String[itemCount];
    	for (int i = 0 ; i < itemCount ; i++) {
    		c.moveToPosition(i);
    		ids[i] = c.getLong(0);
    		names[i] = c.getString(1);
    	}
    	c.close();
    	// With no rows, a message is shown instead of a list, so the dialog offers only Close.
    	if(ids.length == 0) {
    		builder.setMessage("No Task list available for attachment. \n\nPlease go to Simple task list and create one first");
    	} else {
            builder.setItems(names, new AttachHeaderClickListener(this, ids));
    	}
		return builder.create();
	}

 	/** Creates and returns an AlertDialog that shall allow user to pick a expense list */
 	public AlertDialog createExpenseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.share_expenses);
        builder.setPositiveButton(R.string.share_close, null);

    	// This reads misc rows of type 5 with the short column set. Column 0 is still the id and
    	// column 1 the name.
    	Cursor c = store.queryMiscByType(DbAdapter.ZTBL1_COLS_SHORT, 5, "ztxt1 COLLATE NOCASE");
    	final int itemCount = c.getCount();
    	long ids[] = new long[itemCount];
    	String names[] = new String[itemCount];
    	for (int i = 0 ; i < itemCount ; i++) {
    		c.moveToPosition(i);
    		ids[i] = c.getLong(0);
    		names[i] = c.getString(1);
    	}
    	c.close();
    	// With no rows, a message replaces the list, as in the task dialog.
    	if(ids.length == 0) {
    		builder.setMessage("No Expense list available for attachment. \n\nPlease go to Simple expense list and create one first");
    	} else {
            builder.setItems(names, new AttachAltClickListener(this, ids));
    	}
		return builder.create();
	}
    	
    
	/** 
	 * Returns a formatted string such that consumers can easily use to display the details of an attachment
	 * @see #createDetailDialog(ItemSummary)
	 * @param summary  an ItemSummary object, keys to which should be filled already
	 * @return String with formatted details 
	 */
	public String buildDetailText(ItemSummary summary) {
		// Statuses not listed below (0, 3, 7, 8, 10, 11) return an empty string.
		String text = "";
		String title = "";
		String datetime = "";
		String detail = "";
		String durationText = "";
		File file;
		switch (summary.status) {
			case 4:
			case 5:
			case 6:
				// When the path is empty or not a regular file, the values stay empty and the
				// labels still show.
				if(summary.secondaryText != null && summary.secondaryText.length() > 0) {
					// This strips the storage root for display. replaceAll reads externalStoragePath as a
					// regular expression.
					title = summary.secondaryText.replaceAll(MyApp.externalStoragePath, "");
					file = new File(summary.secondaryText);
					if(file.isFile()) {
						int duration = MediaUtils.getMediaDuration(summary.secondaryText);
						datetime = DateTimeUtils.formatDateTime(context, file.lastModified(), MyApp.weekStartDay, MyApp.backupMode, "E", "h:mm", true, false, true);
						durationText = MiscUtils.formatDuration(duration);
						detail = MiscUtils.formatBytes(file.length());
					}					
				}
				// Four label/value pairs; the file name goes on its own line after the last label.
				String formatString = "<font color='#bbbbbb'>%s: </font>%s<br><font color='#bbbbbb'>%s: </font>%s<br><font color='#bbbbbb'>%s: </font>%s<br><font color='#bbbbbb'>%s: </font><br>%s";
				text = String.format(formatString, 
						 context.getString(R.string.share_size), detail, 
						 context.getString(R.string.share_duration), durationText,
						 context.getString(R.string.share_time), datetime,
						 context.getString(R.string.share_file), title);
				break;
			case 1:
			case 2:
			case 9:
				if(summary.secondaryText != null && summary.secondaryText.length() > 0) {
					title = summary.secondaryText.replaceAll(MyApp.externalStoragePath, "");
					file = new File(summary.secondaryText);
					if(file.isFile()) {
						detail = MiscUtils.formatBytes(file.length());
						datetime = DateTimeUtils.formatDateTime(context, file.lastModified(), MyApp.weekStartDay, MyApp.backupMode, "E", "h:mm", true, false, true);
					}
				}
				// The same layout without duration: size, time, then the file on its own line.
				formatString = "<font color='#bbbbbb'>%s: </font>%s<br><font color='#bbbbbb'>%s: </font>%s<br><font color='#bbbbbb'>%s: </font><br>%s";
				text = String.format(formatString, 
						 context.getString(R.string.share_size), detail, 
						 context.getString(R.string.share_time), datetime,
						 context.getString(R.string.share_file), title);
				break;
		}
		return text;
	}

	/** Creates and return an AlertDialog that can display the details of given attachment type */
	public AlertDialog createDetailDialog(ItemSummary summary) {
 	   	String text = buildDetailText(summary);
  	   	View view = LayoutInflater.from(context).inflate(R.layout.diag_tv, null);
		TextView tv01 = ((TextView)view.findViewById(R.id.tv_01));
		// Only the formatted detail text contains <br>, so empty text goes in as plain text.
		if(text.contains("<br>")) {
			tv01.setText(Html.fromHtml(text));
	    } else {
    		tv01.setText(text);
		}
		tv01.setTextSize(16);
		tv01.setLineSpacing(0, 1);
        AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle("Detail")
        .setView(view)
        .setNegativeButton(R.string.share_close, null)
        .create();
        dialog.setCanceledOnTouchOutside(true);
    	return dialog;
	}
	
	
	/////////////////////////////////////////////
	
	////// PICK RESULT
	/**
	 * Method will be called by all of the picker activities, if succeed.
	 * @param resultType   attachment type, used as the picker request code
	 * @param data         result intent returned by the picker
	 */
	public void onPickResult(int resultType, Intent data) {	
		if(MyApp.debugEnabled) Log.e("Attach", "launchPickrPost =======================");
		Uri uri = null;
		String path = "";
		String title = "";		//usable title
		boolean success = false;
		
		//Retrieve primary details
		switch(resultType) {
			case 2:
			case 4:
			case 6:
				// Media pickers must return a uri. A missing or empty one shows a toast and
				// returns without inserting.
				uri = data.getData();
				if(uri == null) {
					Toast.makeText(context, "Error 201\nContent uri not received", Toast.LENGTH_LONG).show();
					return;
				}
				String uriString = uri.toString();
				if(uriString == null || uriString.length() == 0) {
					Toast.makeText(context, "Error 202\nContent uri not received", Toast.LENGTH_LONG).show();
					return;
				}
				break;
			case 9:
				Bundle bundle = data.getExtras();
				if(bundle != null) {
					path = bundle.getString("mExtrageneralFile");
				} else {
					Toast.makeText(context, "Error 204\nIntent,extra not received", Toast.LENGTH_LONG).show();
					return;
 				}
				break;
			case 7:	
				bundle = data.getExtras();
				if(bundle != null) {
					path = bundle.getString("url");
				} else {
					Toast.makeText(context, "Error 204\nIntent,extra not received", Toast.LENGTH_LONG).show();
					return;
 				}
				break;
			case 8:	
				uri = data.getData();
				if(uri == null) {
					Toast.makeText(context, "Error 201\nContent uri not received", Toast.LENGTH_LONG).show();
					return;
 				}
				break;
			case 10:
				bundle = data.getExtras();
				if(bundle != null) {
					// Bundle.getLong yields 0 for a missing key, so the path would then be "0".
					path = String.valueOf(bundle.getLong("mSelectedHeaderId"));
				} else {
					Toast.makeText(context, "Error 205\nIntent,extra not received", Toast.LENGTH_LONG).show();
					return;
 				}
				break;
			case 11:
				bundle = data.getExtras();
				if(bundle != null) {
					path = String.valueOf(bundle.getLong("mSelectedHeaderId"));
				} else {
					Toast.makeText(context, "Error 206\nIntent,extra not received", Toast.LENGTH_LONG).show();
					return;
 				}
				break;
		}
		
		
		//Verify/overide detail according to type
		switch(resultType) {
			case 2:
			case 4:
			case 6:
				// The second pass checks the primary result and sets path and title; success stays
				// false unless a branch confirms the content.
				String contentSchemeType = uri.toString();
				if(MyApp.debugEnabled) Log.e("Attach", "uriString: "+contentSchemeType);
				//Query the media provider for the actual item info			
				if(contentSchemeType.contains("content:")) {
					// managedQuery ties the cursor to the activity's lifecycle, so it is not
					// closed here. Column 1 is the file path and column 0 the title, following
					// mediaColumns.
					Cursor c = ((Activity) context).managedQuery(uri, mediaColumns, null, null, null);
					if(c != null && c.moveToFirst()) {
						path = c.getString(1);
						if(path != null && path.length() > 0) {
							File file = new File(path);  //set to path, for thorough file exists validation
							if(file.isFile()) {
								title = c.getString(0);
								uri.toString();
								success = true;
							} else {
								Toast.makeText(context, "Error 311\nMultimedia file not found", Toast.LENGTH_LONG).show();
							}
						} else {							
							Toast.makeText(context, "Error 312\nReceived empty file name", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "Error 331\nProblme in received content id", Toast.LENGTH_LONG).show();
					}
				} else if(contentSchemeType.contains("file:")) {
					try {
						// For a file uri, the title falls back to the type name, e.g. typeNames[4]
						// gives "Video".
						File file = new File(new URI(contentSchemeType));
						if(file.isFile()) {
							title = typeNames[resultType];
							path = file.getAbsolutePath();
							success = true;
						} else {
							Toast.makeText(context, "Error 314\nMultimedia file not found", Toast.LENGTH_LONG).show();
						}
					} catch (Exception ex) {
						Toast.makeText(context, "Error 315\nFailed to verify the the received file", Toast.LENGTH_LONG).show();
						ex.printStackTrace();
					}
				} else {
					Toast.makeText(context, "Error 316\nUnknown uri prefix\n"+contentSchemeType, Toast.LENGTH_LONG).show();
				}				
				break;
				
			case 9:
				// The picked path must be an existing regular file.
				File file = new File(path);  //set to path, for thorough file exists validation
				if(file.isFile()) {
					title = context.getString(R.string.share_file);
					success = true;
				} else {
					Toast.makeText(context, "Error 321\nSelected file not found", Toast.LENGTH_LONG).show();
				}
				break;
			case 7:
				title = "Web";
				success = true;
				break;
			case 8:	
				// The last path segment of the contact uri serves as both title and path.
				title = uri.getLastPathSegment();
				path = uri.getLastPathSegment();
				success = true;
				break;
			case 10:	
				title = context.getString(R.string.share_task);
				success = true;
				break;
			case 11:
				title = context.getString(R.string.share_expense);
				success = true;
				break;
		}
		// Failed branches have already shown their own error, so error 103 follows it. An unlisted
		// resultType also ends here.
		if(success) {
			// The path goes in the name argument and the title in text; srcId, data and subType
			// stay empty.
			insertAttach(ownerType, ownerId, resultType, "", "", path, title, "");
		} else {
			Toast.makeText(context, "Error 103\nCannot attach the selected content because of data inconsistency", Toast.LENGTH_LONG).show();
		}
	}
	
	
}
