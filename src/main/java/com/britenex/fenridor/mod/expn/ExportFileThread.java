package com.britenex.fenridor.mod.expn;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.share.utils.FileUtils;

import java.io.File;

// work thread class for exports
class ExportFileThread extends Thread
{
    /**
     * Worker thread. Results go back through header fields and must be set before message 1 is
     * sent.
     */
    final ListExpnHeader header;
    
    ExportFileThread( ListExpnHeader _header)
    { this.header = _header;
    }

    public void run()
    {
       // Stepwise construction of the output based on the file format
       
       if( this.header.exportFormat == 1 )
       { // CSV
    	  this.header.label = this.header.queryHelper.exportHeader( this.header.exportFormat, "");
       }
       else
       { this.header.label = "";
       }
       
       this.header.label = this.header.label+ this.header.queryHelper.buildExport( this.header.exportFormat, this.header.currentId);
       
       // A CSV list is also saved to a file
       if( this.header.exportFormat == 1 )
       { 
          // File Prep and save
          this.header.listKey = ShareExporter.filePrefixes[5] + ShareExporter.fileDateFormat.format( Long.valueOf( System.currentTimeMillis()))+"."+ShareExporter.fileExtensions[ this.header.exportFormat];
          String exportResultString = FileUtils.writeTextFile( new File( MyApp.exportDir, this.header.listKey), this.header.label, false, false);
          // A result starting with "Failed!" marks failure; code 995 is stored with the full text.
          if( exportResultString.substring( 0, 7).equals("Failed!"))
          { // unsuccessful
             this.header.labelIndex = 995;
             this.header.tag = exportResultString;
          }
          else
          { // Export to SD card successful
             this.header.labelIndex = 0; // successful export
             this.header.tag = this.header.getString( R.string.share_m_exp1_sdcard_success);
          }
       }
       
       // Notify the handler that the process has completed
       this.header.messageHandler.sendEmptyMessage(1);
    }
    
} // end work thread class
