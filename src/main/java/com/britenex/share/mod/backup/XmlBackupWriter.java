/*
 * Writes a database dump as XML to a buffered stream, one tag per call, with no whitespace or line
 * breaks between tags. Callers nest the calls themselves: header, then beginDatabase, then
 * beginTable for each table and beginRow for each row. Each row gets writeColumn for every column,
 * then endRow; each table closes with endTable. The dump ends with endDatabase and close.
 */
package com.britenex.share.mod.backup;

import java.io.BufferedOutputStream;
import java.io.IOException;

public class XmlBackupWriter {
	private BufferedOutputStream stream;

	public XmlBackupWriter(BufferedOutputStream stream) {
	    this.stream = stream;
	}

	public void close() throws IOException {
	    // A writer built with a null stream can still be closed without error.
	    if (stream != null) {
	    	stream.close();
	    }
	}

	public void writeXmlHeader() throws IOException {
	    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	    stream.write(xml.getBytes());
	}

	public void beginDatabase(String dbname) throws IOException {
	    String tag = "<database name='" + dbname + "'>";
	    stream.write(tag.getBytes());
	}

	public void endDatabase() throws IOException {
	    String tag = "</database>";
	    stream.write(tag.getBytes());
	}

	public void beginTable(String tablename) throws IOException {
	    String tag = "<table name='" + tablename + "'>";
	    stream.write(tag.getBytes());        
	}

	public void endTable() throws IOException {
	    String tag = "</table>";
	    stream.write(tag.getBytes());        
	}

	public void beginRow() throws IOException {
	    String tag = "<row>";
	    stream.write(tag.getBytes());        
	}
	public void endRow() throws IOException {
	    String tag = "</row>";
	    stream.write(tag.getBytes());        
	}

	public void writeColumn(String columnName, String value)  throws IOException {
	    // Example: writeColumn("id", "7") emits <col name='id'>7</col>, and names and values are
	    // inserted as given.
	    String columnXml = "<col name='" + columnName + "'>" + value + "</col>";
	    stream.write(columnXml.getBytes());        
	}
}
