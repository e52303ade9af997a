package com.britenex.fenridor.mod.expn;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.email.EmailSender;

import java.io.File;

/**
 * Runs on the handler's looper thread and reports worker results. What 1 comes from
 * ExportFileThread; what 2 comes from ExportShareThread.
 */
class ExpnHeaderHandler extends Handler
{
	final ListExpnHeader header;
	
    ExpnHeaderHandler( ListExpnHeader _header)
    { this.header = _header;
    }

    /**
     * The progress dialog is dismissed first for every message, including unknown codes.
     */
    @Override
    public void handleMessage( Message msg) 
    {
       // Get rid of the progress dialog
       this.header.progressDialog.dismiss();

       // Did we succeed?
       switch(msg.what) 
       {
          // Reads label, listKey and tag, which the worker set before sending.
          case 1:
		    {
             // Which kind of export do we have? Emailing results or saving to SD card?
       
             if( this.header.exportType == 1) 
             {
                // Create an email sender
                EmailSender emailSender = new EmailSender( this.header);
       
                // Formats 0 and 3 go within the message body; any other format is sent as an attachment.
                if((this.header.exportFormat == 0)||(this.header.exportFormat == 3))
                { // email as message body
                   emailSender.sendText( this.header.currentName, this.header.label);
                }
                else
                { // file attachment
                   // For CSV this is the file ExportFileThread just wrote. For other formats it
                   // names whatever listKey was left from an earlier export.
                   File emailFile = new File( MyApp.exportDir, this.header.listKey);
       
                   if(( emailFile != null)&&( emailFile.isFile()))
                   { // create attachment
                      emailSender.sendFile( this.header.currentName, this.header.currentName+"\nSee the attachment for more detail", emailFile);
                   }
                   else
                   { // SD card issue
                       // The missing file is reported with tag from the last export,
                       // which may be the success text.
                       Toast.makeText(this.header, this.header.tag, Toast.LENGTH_LONG).show();
                   }
                }
             } // end email
             else if( this.header.exportType == 0)
             { // saving to SD card
                Toast.makeText( this.header, this.header.tag, Toast.LENGTH_LONG).show();
             }
             else if( this.header.exportType == 2)
             { // Google Docs Export
                // Starts a second worker stage; its result comes back here as case 2.
                if( this.header.exportFormat == 1 && this.header.labelIndex == 995)
                { // the file could not be written
                   Toast.makeText(this.header, "Export failed.\n"+this.header.labelIndex+"/"+this.header.tag, Toast.LENGTH_LONG).show();
                }
                else
                {
                   this.header.exportAll();
                }
             }
          } // end case 1
          break;
    
          case 2:
		    {
             // Google Docs
            String message;
			// Zero is success; any other code is shown together with the stored message.
			if( this.header.labelIndex == 0)
			{ // Show a success message.
				message = this.header.getString( R.string.share_m_exp1_gdoc_success);
			} // end check success
			else
			{ // Compile an error message
				message = "Export failed.\n"+this.header.labelIndex+"/"+this.header.tag;
			} // end else-> check labelIndex==0
			
			Toast.makeText(this.header, message, Toast.LENGTH_LONG).show();
          } // end case 2
          break;       // End Google Docs
       } // end switch-msg.what
       
    } // end handleMessage
    
}
