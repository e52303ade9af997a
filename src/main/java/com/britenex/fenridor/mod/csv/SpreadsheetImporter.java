/*
 * Fetches a worksheet's list feed over HTTP with a bearer token and parses it with ListFeedHandler
 * into lists; it can also write those rows as CSV to a fixed temporary file. loadLists sets the
 * inherited status from the response or from an exception. saveLists calls loadLists first, then
 * writes the CSV header and one line per entry.
 */
package com.britenex.fenridor.mod.csv;

import android.util.Log;

import com.fenridor.data.MyApp;
import com.share.BaseApplication;
import com.cloud.share.mod.api.google.SpreadsheetClient;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.HttpRequest;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SpreadsheetImporter extends SpreadsheetClient {
	/**
	 * A single fixed path under the app data directory; every saveLists call writes to this same
	 * file.
	 */
	public static final String tempFilePath = MyApp.appDataDir + File.separator + "GDocsImport.tmp";

	public List<ListFeedEntry> lists;	

    public SpreadsheetImporter(String mAccessToken) {	
		super(mAccessToken);
		spreadsheets = new ArrayList<>();
		worksheets = new ArrayList<>();
		lists = new ArrayList<ListFeedEntry>();
    }
	
	public void loadLists(String mResourceKey, String mWorksheetId) {
		// Status and lists are reset first, so a failed load leaves an empty list behind.
		statusCode = 999;
	    statusMessage = "";
	    lists = new ArrayList<ListFeedEntry>();
		
		int statusCode = 999;
		String statusMessage = "";
	    // Example: key k1 and worksheet w1 give SPREADSHEETS_URL followed by
	    // /feeds/list/k1/w1/private/full.
	    String url = SPREADSHEETS_URL + "/feeds/list/{key}/{worksheetId}/private/full";
	    url = url.replace("{key}", mResourceKey);
	    url = url.replace("{worksheetId}", mWorksheetId);
	    String[][] headers = new String[][]{
	    		new String[]{"Authorization", "Bearer " + authToken}
	    };
	    try {
	    	// The content is an XML ListFeed
	        HttpRequest request = new HttpRequest();
	        request.setUrl(url);
	        request.setHeaders(headers);
	        request.executeGet();
            statusCode = request.statusCode;
	        statusMessage = request.statusMessage;
	        
	        // Try-with-resources closes the response stream whether or not it is parsed.
	        try (InputStream content = request.responseEntity.getContent()) {
	        
	    	// Only a 2xx response is parsed; any other code keeps lists empty and records that
	    	// code and message.
	    	if (statusCode >= 200 && statusCode < 300)
	    	{
	        	SAXParserFactory spf = SAXParserFactory.newInstance();
	            SAXParser sp = spf.newSAXParser();
	            ListFeedHandler handler = new ListFeedHandler();
	        	sp.parse(content, handler);
	    		lists = handler.getEntries();	    		
	    	}      	
	    	setStatus(statusCode, statusMessage);
	        }
	    } catch (Exception e){
	    	// Any exception, whether from the request, the parser or the stream, sets status 998
	    	// with the exception's message.
	    	setStatus(998, e.getMessage());
	    	e.printStackTrace();
	    }
	    if (BaseApplication.debugEnabled) Log.e("MyApiSpreadsheet", "Result - getLists: count. " + lists.size());
	    if (BaseApplication.debugEnabled) Log.e("MyApiSpreadsheet", "Result - getLists: " + this.statusCode + "." + this.statusMessage);
	}

	/**
	 * The CSV is written even when loading fails, and then holds only the header. A successful
	 * write keeps the status the load left.
	 */
	public void saveLists(String mResourceKey, String mWorksheetId){
		loadLists(mResourceKey, mWorksheetId);
		
		if (MyApp.debugEnabled) Log.e("MyApiSpreadsheet", "list count: " + lists.size());
		
		StringBuilder strBuilder = new StringBuilder();
		// Add header
		strBuilder.append(ListFeedEntry.csvHeader());
		
		// Add lines
		int mCount = lists.size();
		for (int i = 0; i<mCount; i++)
		{
			strBuilder.append(lists.get(i).toCsvLine());
		}
		
		String mResult = FileUtils.writeTextFile(
				new File(tempFilePath),
				strBuilder.toString(),
				false,
				false
				);
		if (mResult.substring(0, 7).equals("Failed!")) setStatus(-2, mResult);
		else if (statusCode == 0) setStatus(0, "");
	}
}
