/*
 * Calls the Docs list feed over HTTPS with a bearer token to find or create a folder and upload a
 * file into it as a multipart Atom request. Each request method leaves its outcome in the public
 * statusCode and statusMessage through setStatus, where 0 means success. Parsed feed entries go
 * into entries. uploadToFolder chains the calls: findFolder fills folderLink from a search,
 * createCollection runs only when that link stays empty, and uploadDocument runs only once
 * folderLink is set. entries and folderLink are not cleared at the start of a call, so they can
 * still hold values from an earlier call.
 */
package com.cloud.share.mod.api.google;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.share.BaseApplication;
import com.britenex.share.mod.feed.FeedEntry;
import com.britenex.share.mod.feed.FeedParser;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xmlpull.v1.XmlSerializer;

public class DocsClient {
	public  static String logTag = "ApiDocListV2";
	/**
	 * When the gdata.stub.url system property is set, it replaces the base URL. The folder link
	 * checks below compare against this same base, so a stub server must return links on it.
	 */
	public static final String DOCS_URL = System.getProperty("gdata.stub.url", "https://docs.google.com");

	/**
	 * Sent as a "Bearer " Authorization header on every request. When it is empty, uploadToFolder
	 * does nothing and uploadDocument returns 932.
	 */
	public String authToken = "";

	/**
	 * Replaced only by a 2xx response in createCollection or searchResource. Any other outcome
	 * leaves the previous list in place.
	 */
	public List<FeedEntry>  entries;	

	/**
	 * 0 means success, and other HTTP codes are kept as they are. 931 to 933 mark failed upload
	 * preconditions, 998 marks an exception, and 999 is the starting value before a result
	 * arrives.
	 */
	public int  statusCode;
	public String  statusMessage;   
	
	public boolean pending = false;	 
	
	// document id link to use for collection or search
	public String folderLink="";
	
	// constructor
	public DocsClient(String token) {
		authToken = token;
	}

	/**
	 * Builds an Atom entry whose only child is the title. The serializer escapes the text, so a
	 * title a&b is written as <title>a&amp;b</title> and stays valid XML.
	 */
	public String buildEntryXml(String title) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);

		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "entry");
		serializer.attribute("", "xmlns", "http://www.w3.org/2005/Atom");
		serializer.startTag(null, "title");
		serializer.text(title);
		serializer.endTag(null, "title");
		serializer.endTag(null, "entry");
		serializer.endDocument();
		if(BaseApplication.debugEnabled) Log.e("XMLTest", "Generated XML = " + writer.toString());
		return writer.toString();
	}

	/**
	 * Uploads the specified file to the given collection URL as a
	 * multipart/related request (Atom entry followed by the file content).
	 * 
	 * @param file
	 */
	public void uploadDocument(File file,String title,String documentType, String collectionUrl) {
		// Every path below replaces these through setStatus, so 999 "Unknown" is seen only if
		// logging or setStatus itself fails.
		this.statusCode				= 999;
		this.statusMessage		= "Unknown";

		if(BaseApplication.debugEnabled) Log.e(logTag, "Starting upload.. "+(file != null ? file.getAbsolutePath() : null));
		
		// Checked in order: file, token, then URL. The first failure returns its own code and
		// sends no request.
		if (file == null || !file.isFile()) {
			setStatus(931, "Cannot find the file in SD card");
			return;
		}
		if (authToken == null || authToken.length()==0) {
			setStatus(932, "Missing authorization token");
			return;
		}
		if (collectionUrl == null || collectionUrl.length()==0) {
			setStatus(933, "Missing upload folder id");
			return;
		}
		
		// if no title coming, then use the file name
		if(title == null || title.length()==0)	title = file.getName();
		
		FileInputStream fin = null;
		DataOutputStream dos = null;
		
		try {
				 
	         	int size = (int) file.length();       
	         	fin = new FileInputStream(file);
	
				URL url = new URL(collectionUrl);
				// A plain http URL yields a non-HTTPS connection, so this cast throws. The catch
				// below then records the exception as 998.
				HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				// Set Request Property to POST to create and handle the request body. 
				conn.setRequestProperty("GData-Version", "3.0");
				conn.setRequestProperty("Authorization", "Bearer "+authToken);
				// to post the entry and content exchanges marked with the "part break". 
				conn.setRequestProperty("Content-Type", "multipart/related; boundary=\"END_OF_PART\"");
				// The Slug always carries the file name, even when a different title is used for
				// the entry.
				conn.setRequestProperty("Slug", file.getName());
	
				OutputStream os = conn.getOutputStream();
				dos = new DataOutputStream(os);
	
				// Entry tag is required, first create entry and mark the part.
				dos.writeBytes("--END_OF_PART\r\n");
				dos.writeBytes("Content-Type: application/atom+xml\r\n");
				dos.writeBytes("\r\n");
				// Written as UTF-8 bytes, because writeBytes keeps only the low byte of each char
				// and would corrupt a non-ASCII title.
				dos.write(buildEntryXml(title).getBytes("UTF-8"));
				dos.writeBytes("\r\n");
				dos.writeBytes("--END_OF_PART\r\n");
	
				// Then the file itself, with its content type.
				dos.writeBytes("Content-Type: "+documentType+"\r\n");
				dos.writeBytes("\r\n");

				// Reads the file in chunks of at most 8192 bytes, each sized by available(). The
				// loop ends once read returns 0 or -1.
				int bufferSize = Math.min(fin.available(), 8192);
				byte[] buffer = new byte[bufferSize];
				int bytesRead = fin.read(buffer, 0, bufferSize);				
				while (bytesRead > 0) {
					dos.write(buffer, 0, bufferSize); 
					bufferSize = Math.min(fin.available(), 8192);
					bytesRead = fin.read(buffer, 0, bufferSize); 
				}
				fin.close();
				dos.writeBytes("\r\n");
				dos.writeBytes("\r\n");
				// The final boundary ends with "--", which closes the multipart body.
				dos.writeBytes("--END_OF_PART--\r\n"); // end of part
				
				// Flushing is important!			
				dos.flush();     
				dos.close();
				
				// getResponseCode sends the request if needed and blocks for the reply. setStatus
				// then maps a 2xx code to 0.
				setStatus(conn.getResponseCode(),conn.getResponseMessage());

			}  catch (Exception e) {
				setStatus(998,e.getMessage());
				e.printStackTrace();
			} finally {
				// On success both streams are already closed. Closing them again here covers the
				// exception path and ignores any error.
				try { if (fin != null) fin.close(); } catch (Exception ignored) { }
				try { if (dos != null) dos.close(); } catch (Exception ignored) { }
			}
		
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - uploadDocument: "+collectionUrl);
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - uploadDocument: "+this.statusCode+"."+this.statusMessage);
	}

	/**
	 * Creates a folder called title at the root feed by POSTing an Atom entry with the folder
	 * category. On a 2xx reply the returned entry is parsed, and its src link may become
	 * folderLink.
	 */
	public void createCollection(String title) {
		
		// Unlike uploadDocument this starts at 0, so the result comes only from the setStatus
		// calls below.
		this.statusCode		= 0;
		this.statusMessage	= "";
			
		String xml =
		"<?xml version='1.0' encoding='UTF-8'?>" +
		"  <entry xmlns=\"http://www.w3.org/2005/Atom\">" +
		"    <category scheme=\"http://schemas.google.com/g/2005#kind\"" +
		"\t           term=\"http://schemas.google.com/docs/2007#folder\"/>" +
		"  <title> xxxxx </title></entry>";
		
		// The title is XML escaped and inserted as literal text.
		xml = xml.replace(" xxxxx ", TextUtils.htmlEncode(title));
				
		// Content-Length counts UTF-8 bytes, not chars, and matches the writer's encoding below. A
		// title Café adds five bytes but only four chars.
		int size = xml.getBytes(Charset.forName("UTF-8")).length;
		
		try {			
			String collectionUrl = DOCS_URL + "/feeds/default/private/full";
			
			URL url = new URL(collectionUrl);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setDoOutput(true); 
			conn.setRequestMethod("POST");
	        conn.setRequestProperty("GData-Version", "3.0");
	        conn.setRequestProperty("Authorization", "Bearer "+authToken);
	        conn.setRequestProperty("Content-Length", size+"");		
	        conn.setRequestProperty("Content-Type", "application/atom+xml");
	        
			if(BaseApplication.debugEnabled) Log.e(logTag, "Created http header with size " + size);
	
			BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			wr.write(xml);
			wr.flush();
			wr.close();
	
			if(conn.getResponseCode() >= 200 && conn.getResponseCode() < 300){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				FeedParser mHandler = new FeedParser();
				parser.parse(conn.getInputStream(), mHandler);
				this.entries =  mHandler.getEntries();
			}
			setStatus(conn.getResponseCode(),conn.getResponseMessage());
	       
	    } catch (Exception ex) {  
	        setStatus(998,ex.getMessage()); 
	        ex.printStackTrace(); 
	    }
		
		// This runs even when the request failed, so it inspects whatever list the last successful
		// parse left in entries.
		if(entries!=null && entries.size()>0){
			String link = entries.get(0).src;
			// Only a folder resource link under DOCS_URL is accepted. A link ending in
			// /private/full/folder%3Aabc is kept, while a document link is ignored.
			if(link !=null && link.contains(DOCS_URL + "/feeds/default/private/full/folder%3A")){
				this.folderLink = link;
			}
		}
		
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - createCollection: "+(entries != null ? entries.size() : 0));
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - createCollection: "+this.statusCode+"."+this.statusMessage);
	}
	
	/**
	 * Fetches the feed at the specified URL and stores its parsed entries
	 * in {@link #entries}.
	 * 
	 * @param url
	 */
    public void searchResource(String url) {
		
		// Stays at 999 only if setStatus is never reached. entries is replaced only on a 2xx
		// reply.
		this.statusCode		= 999;
		this.statusMessage	= "";
		
        try {		    	
	        URL objUrl = new URL(url);
	        HttpsURLConnection urlConnection = (HttpsURLConnection) objUrl.openConnection();
	        urlConnection.setRequestMethod("GET"); 
	        urlConnection.setRequestProperty("Authorization", "Bearer " + authToken);
	        urlConnection.setRequestProperty("GData-Version", "3.0");
	        
	        if(urlConnection.getResponseCode() >= 200 && urlConnection.getResponseCode() < 300){
	        	SAXParserFactory factory = SAXParserFactory.newInstance();
	            SAXParser parser = factory.newSAXParser();
	            FeedParser mHandler = new FeedParser();
	            parser.parse(urlConnection.getInputStream(), mHandler);
	            this.entries =  mHandler.getEntries();
	        }
	        setStatus(urlConnection.getResponseCode(),urlConnection.getResponseMessage());
			
		} catch (Exception e) {  
	        setStatus(998,e.getMessage()); 
	        e.printStackTrace(); 
	    }
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - searchResource: "+(entries != null ? entries.size() : 0));
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - searchResource: "+this.statusCode+"."+this.statusMessage);
	}

	public void findFolder(String title){
		// The title goes into the query URL encoded. title-exact=true asks the server to match the
		// whole title.
		String url 	= DOCS_URL + "/feeds/default/private/full/-/folder?title="+Uri.encode(title)+"&title-exact=true";
		// folderLink is never cleared in this class, so a value from an earlier call survives a
		// search that matches nothing.
		searchResource(url);
		
		if(entries!=null && entries.size()>0){
			String link = entries.get(0).src;
			if(link !=null && link.contains(DOCS_URL + "/feeds/default/private/full/folder%3A")){
				this.folderLink = link;
			}
		}
		if(BaseApplication.debugEnabled) Log.e(logTag, "Result - searchResource: "+this.folderLink);
	}

	/**
	 * Runs the lookup, create and upload steps in order on this one instance. The upload is
	 * skipped when neither the search nor the create yields a folder link.
	 */
	public void uploadToFolder(File file,String title,String folderName, String fileType){
		// With an empty token the method returns without touching statusCode or folderLink.
		if(authToken.length()>0){
			findFolder(folderName);
			if(folderLink.length()==0){
				createCollection(folderName);
			}
			// When this is skipped, the status left behind comes from findFolder or
			// createCollection.
			if(folderLink.length()>0) uploadDocument(file,title,fileType,folderLink);
		}
	}
  	

	/**
	 * Normalizes a code: 200 through 300 become 0, and all others are kept. 401 and 403 add a hint
	 * to re-link Google. -1, which HttpURLConnection returns for a reply that is not valid HTTP,
	 * gets a "Server not responding." prefix. For example, (403, "Forbidden") gives 403 with
	 * "Forbidden Found problem…", and (201, "Created") gives 0 with "Created".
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
