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
       
       if( this.header.exportType == 1 )
       { // CSV
    	  this.header.exportContent = this.header.expenseManager.exportHeader( this.header.exportType, "");
       }
       else
       { this.header.exportContent = "";
       }
       
       this.header.exportContent = this.header.exportContent+ this.header.expenseManager.exportText( this.header.exportType, this.header.headerId);
       
       // A CSV list is also saved to a file
       if( this.header.exportType == 1 )
       { 
          // File Prep and save
          this.header.fileName = ShareExporter.filePrefixes[5] + ShareExporter.fileDateFormat.format( Long.valueOf( System.currentTimeMillis()))+"."+ShareExporter.fileExtensions[ this.header.exportType];
          String exportResultString = FileUtils.writeTextFile( new File( MyApp.exportDir, this.header.fileName), this.header.exportContent, false, false);
          // A result starting with "Failed!" marks failure; code 995 is stored with the full text.
          if( exportResultString.substring( 0, 7).equals("Failed!"))
          { // unsuccessful
             this.header.resultCode = 995;
             this.header.resultMessage = exportResultString;
          }
          else
          { // Export to SD card successful
             this.header.resultCode = 0; // successful export
             this.header.resultMessage = this.header.getString( R.string.share_m_exp1_sdcard_success);
          }
       }
       
       // Notify the handler that the process has completed
       this.header.handler.sendEmptyMessage(1);
    }
    
} // end work thread class
