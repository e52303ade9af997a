/*
 * Reads the spreadsheet and worksheet feeds over HTTPS with a bearer token through the Apache HTTP
 * client. 2xx bodies are parsed with SAX handlers into public lists. getSpreadsheets fills
 * spreadsheets, and getWorksheets fills worksheets for one spreadsheet key. Each call sets
 * statusCode and statusMessage through setStatus, where 0 means success and 998 means an
 * exception. The lists are not cleared before a request, so after a failure they still hold the
 * previous result. Each call builds its own client and shuts down its connection manager in
 * finally.
 */
package com.cloud.share.mod.api.google;

import android.util.Log;

import com.share.BaseApplication;
import com.britenex.share.mod.feed.FeedEntry;
import com.britenex.share.mod.feed.FeedParser;
import com.britenex.share.mod.feed.SpreadsheetEntry;
import com.britenex.share.mod.feed.WorksheetParser;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SpreadsheetClient {
	public  static String logTag = "ApiSpreadsheetV2";
	/**
	 * Reads the same property as DocsClient, so one stub URL replaces both base addresses.
	 */
	public static final String SPREADSHEETS_URL = System.getProperty("gdata.stub.url", "https://spreadsheets.google.com");

	public String authToken = "";

	public List<FeedEntry>  spreadsheets;	
	public List<SpreadsheetEntry>  worksheets;	

	public int  statusCode;
	public String  statusMessage;   
	
	// constructor
	public SpreadsheetClient(String token) {
		authToken = token;
	}
	
	/**
	 * Fetches the list of the user's spreadsheets and replaces spreadsheets only when the reply is
	 * 2xx.
	 */
	public void getSpreadsheets() {
		
		// Starts at 0, and any setStatus call below then overwrites it, including the 998 set when
		// an exception occurs.
		this.statusCode		= 0;
		this.statusMessage	= "";

		try {			
			HttpClient httpclient = new DefaultHttpClient();
			
			HttpGet get = new HttpGet(SPREADSHEETS_URL + "/feeds/spreadsheets/private/full");
			
			get.addHeader("GData-Version", "3.0");
			get.addHeader("Authorization", "Bearer "+authToken);

			HttpResponse response = httpclient.execute(get);
			// The body stream is parsed only for a 2xx status. Otherwise it is closed unread.
			InputStream feedStream = response.getEntity().getContent();
			// The finally block closes the stream and shuts the client down even when parsing
			// throws. That exception then reaches the outer catch and is recorded as 998.
			try {
			
	        StatusLine status = response.getStatusLine();
			
	        int connectionResult = status.getStatusCode();
	        String msg 		= status.getReasonPhrase();

			if(connectionResult >= 200 && connectionResult < 300){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				FeedParser mHandler = new FeedParser();
				parser.parse(feedStream, mHandler);
				this.spreadsheets = mHandler.getEntries();
			}
			setStatus(connectionResult,msg);
			} finally {
				feedStream.close();
				httpclient.getConnectionManager().shutdown();
			}
		}  catch (Exception e) {
			setStatus(998,e.getMessage());
			e.printStackTrace();
	    }
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - getSpreadsheets: count: "+(spreadsheets != null ? spreadsheets.size() : 0));
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - getSpreadsheets: "+this.statusCode+"."+this.statusMessage);
	}
	
	/**
	 * Fetches the worksheets of the spreadsheet identified by key. A key abc gives the URL
	 * …/feeds/worksheets/abc/private/full.
	 */
	public void getWorksheets(String key) {
		
		this.statusCode		= 0;
		this.statusMessage	= "";

		try {			
			HttpClient httpclient = new DefaultHttpClient();
			String worksheetUrl = SPREADSHEETS_URL + "/feeds/worksheets/{key}/private/full";
			// The key is inserted as it is, without URL encoding. A null key throws here, and the
			// catch records it as 998.
			worksheetUrl = worksheetUrl.replace("{key}", key);
			
			
			HttpGet get = new HttpGet(worksheetUrl);
			
			get.addHeader("GData-Version", "3.0");
			get.addHeader("Authorization", "Bearer "+authToken);

	        HttpResponse response = httpclient.execute(get);
			InputStream feedStream = response.getEntity().getContent();
			try {
			
	        StatusLine status = response.getStatusLine();
			
	        int connectionResult = status.getStatusCode();
	        String msg 		= status.getReasonPhrase();

			if(connectionResult >= 200 && connectionResult < 300){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				// WorksheetParser returns SpreadsheetEntry items, which fill the worksheets list
				// rather than spreadsheets.
				WorksheetParser mHandler = new WorksheetParser();
				parser.parse(feedStream, mHandler);
				this.worksheets = mHandler.getEntries();
			}
			setStatus(connectionResult,msg);
			} finally {
				feedStream.close();
				// Shutting down releases the connections of this single-use client. A new client
				// is created on the next call.
				httpclient.getConnectionManager().shutdown();
			}
		}  catch (Exception e) {
			setStatus(998,e.getMessage());
			e.printStackTrace();
	    }
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - getWorksheets: key: "+key);
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - getWorksheets: count: "+(worksheets != null ? worksheets.size() : 0));
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - getWorksheets: "+this.statusCode+"."+this.statusMessage);
	}
	
	/**
	 * Same mapping as DocsClient.setStatus: codes 200 through 300 become 0, 401 and 403 add the
	 * re-link hint, and -1 gets the "Server not responding." prefix.
	 */
	public void setStatus(int code, String message) {

		if(code>=200 && code<=300) this.statusCode = 0;
		else this.statusCode = code;

		this.statusMessage = "";
		if(this.statusCode == 401 ||
				this.statusCode == 403)
			this.statusMessage = message + " " + "Found problem in Google authentication. "
					+ "Please reset the Google link in \"Default email & Sign-in\" in settings and try again.";
		else if(this.statusCode == -1)
			this.statusMessage = "Server not responding. "+message;
			else
				this.statusMessage = message;
		
	}
	
}
