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
		this.header.labelIndex = 0;
		
		// Build the feed full of entries, if it's not done yet
		if( (this.header.driveSync.authToken == null) || (this.header.driveSync.authToken.length() == 0) )
		{
			this.header.driveSync.authenticate();
			this.header.labelIndex = this.header.driveSync.errorCode;
			this.header.tag = this.header.driveSync.errorMessage;
		} // end getting new feedXml

		// Only continue if there were no problems signing in, as evidenced by the labelIndex
		if( this.header.labelIndex == 0)
		{
			// Wrap the feed and point at the exported file
			this.header.listRepository = new ListFeedResult( this.header.driveSync.authToken);
			// Uploads the file that listKey points at, which must already exist in exportDir.
			File file = new File( MyApp.exportDir, this.header.listKey);
			
			// Prepare file properties
			// Set the title
			String title = "Expenses "+ShareExporter.fileDateFormat.format( Long.valueOf( System.currentTimeMillis()));
			// The timestamp title is kept unless currentName is non-empty and passes isValidText.
			if(( this.header.currentName != null)&&( this.header.currentName.length()>0)) 
			{
				// If the name of this expenses list is valid, prefer that title
				if( TextUtils2.isValidText( this.header.currentName))
				{
					title = "Expenses. "+this.header.currentName;
				}
			}
			
			// Only types 0 and 1 get a content type; any other type leaves it null.
			String docContentType = null;
       	switch( this.header.exportFormat)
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
			this.header.listRepository.uploadToFolder( file, title, description, docContentType);
			
			// Grab some data from the ListFeedResult object.
			this.header.labelIndex = this.header.listRepository.statusCode;
			this.header.tag = this.header.listRepository.statusMessage;
			
		} // end perform a successful upload
		
		// Notify the handler that the upload has finished
		this.header.messageHandler.sendEmptyMessage( 2);	
	} // end run()

}
