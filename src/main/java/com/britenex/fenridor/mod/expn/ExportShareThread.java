package com.britenex.fenridor.mod.expn;

import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.britenex.share.utils.TextUtils2;

import java.io.File;

class ExportShareThread extends Thread
{
	final ListExpnHeader header;
	
	ExportShareThread( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void run() 
	{
		// Reset so that a reused, already built feed counts as success.
		this.header.resultCode = 0;
		
		// Build the feed full of entries, if it's not done yet
		if( (this.header.feedBuilder.feedXml == null) || (this.header.feedBuilder.feedXml.length() == 0) )
		{
			this.header.feedBuilder.build();
			this.header.resultCode = this.header.feedBuilder.errorCode;
			this.header.resultMessage = this.header.feedBuilder.errorMessage;
		} // end getting new feedXml

		// Only continue if there were no problems creating the feed, as evidenced by the resultCode
		if( this.header.resultCode == 0)
		{
			// Wrap the feed and point at the exported file
			this.header.listFeed = new ListFeedResult( this.header.feedBuilder.feedXml);
			// Uploads the file that fileName points at, which must already exist in exportDir.
			File file = new File( MyApp.exportDir, this.header.fileName);
			
			// Prepare file properties
			// Set the title
			String title = "Expenses "+ShareExporter.fileDateFormat.format( Long.valueOf( System.currentTimeMillis()));
			// The timestamp title is kept unless listName is non-empty and passes isValid.
			if(( this.header.listName != null)&&( this.header.listName.length()>0)) 
			{
				// If the name of this expenses list is valid, prefer that title
				if( TextUtils2.isValid( this.header.listName))
				{
					title = "Expenses. "+this.header.listName;
				}
			}
			
			// Only types 0 and 1 get a content type; any other type leaves it null.
			String docContentType = null;
       	switch( this.header.exportType)
       	{
       	case 0:
       	   docContentType = "text/plain";
       	   break;
       	   
       	case 1:
       	   docContentType = "text/csv";
       	   break;
       	}
			
			String description = "FenriDor";
			
			// Try to upload the file.
			this.header.listFeed.uploadFile( file, title, description, docContentType);
			
			// Grab some data from the ListFeedResult object.
			this.header.resultCode = this.header.listFeed.statusCode;
			this.header.resultMessage = this.header.listFeed.statusMessage;
			
		} // end perform a successful upload
		
		// Notify the handler that the upload has finished
		this.header.handler.sendEmptyMessage( 2);	
	} // end run()

}
