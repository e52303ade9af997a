/*
 * Keeps one Dropbox session for the app and runs folder, listing, upload, download and delete
 * calls against the app folder. Each outcome is reported through the public errorCode and
 * errorMessage fields, not through exceptions. The constructor picks an app key pair by edition
 * and rebuilds the session from access tokens saved in default shared preferences; processAuth
 * saves new tokens after the Dropbox login flow. fetchFileList fills the shared entries list,
 * which findLatestBackup, syncDirectory and downloadDirectory then read, calling uploadFile,
 * deleteFile or downloadFile per file and stopping at the first nonzero errorCode. Callers must
 * read the result fields right after each call, because the next call overwrites them.
 */
package com.britenex.share.mod.api.dropbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.share.BaseApplication;
import com.share.EditionLookup;
import com.britenex.share.mod.backup.BackupManager;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.DropboxAPI.Entry;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxFileSizeException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session.AccessType;
import com.dropbox.client2.session.TokenPair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each operation first sets errorCode to 999 with "Unknown error", then 0 on success or a failure
 * code: 9xx for listing, download and delete faults, 6xx for folder creation and upload faults,
 * 499 for a failed auth finish, and the HTTP status from a DropboxServerException. Only
 * syncDirectory and downloadDirectory hold the instance lock, so a caller sharing an instance
 * across threads must order the other calls itself.
 */
public class DropboxManager {

  //
  // GLOBALS
  // Indexed by the edition id of the installed package
  public static final String[] APP_KEYS = {
    "APP_KEY_00",
    "APP_KEY_01",
    "APP_KEY_02",
    "APP_KEY_03",
    "APP_KEY_04",
    "APP_KEY_05",
    "APP_KEY_06",
    "APP_KEY_07",
    "APP_KEY_08",
    "APP_KEY_09",
    "APP_KEY_10",
    "APP_KEY_11",
    "APP_KEY_12",
    "APP_KEY_06",
    "APP_KEY_14",
    "APP_KEY_15",
    "APP_KEY_16",
    "APP_KEY_17",
    "APP_KEY_18",
    "APP_KEY_19",
    "APP_KEY_20",
    "APP_KEY_21",
    "APP_KEY_22",
    "APP_KEY_23",
    "APP_KEY_24",
    "APP_KEY_25",
  };
  /**
   * Pairs with APP_KEYS at the same index; both are indexed by the edition id from EditionLookup,
   * so the two arrays must keep the same length and order.
   */
  public static final String[] APP_SECRETS = {
    "APP_SECRET_00",
    "APP_SECRET_01",
    "APP_SECRET_02",
    "APP_SECRET_03",
    "APP_SECRET_04",
    "APP_SECRET_05",
    "APP_SECRET_06",
    "APP_SECRET_07",
    "APP_SECRET_08",
    "APP_SECRET_09",
    "APP_SECRET_10",
    "APP_SECRET_11",
    "APP_SECRET_12",
    "APP_SECRET_06",
    "APP_SECRET_14",
    "APP_SECRET_15",
    "APP_SECRET_16",
    "APP_SECRET_17",
    "APP_SECRET_18",
    "APP_SECRET_19",
    "APP_SECRET_20",
    "APP_SECRET_21",
    "APP_SECRET_22",
    "APP_SECRET_23",
    "APP_SECRET_24",
    "APP_SECRET_25",
  };
	/**
	 * Static, so the pair chosen by the last constructed instance is shared by every instance; it
	 * stays null until some constructor sees an edition id of 0 or more.
	 */
	public static String appKey = null;
  public static String appSecret = null;
  //
	private static final AccessType ACCESS_TYPE = AccessType.APP_FOLDER;
	/**
	 * Created once in the constructor; its session holds the link state and access tokens used by
	 * every call.
	 */
	public DropboxAPI<AndroidAuthSession> api;
  private Context context;
  /**
   * Changes only through setLinked: set from the session at construction, true after a successful
   * processAuth, false after logOut.
   */
  public boolean linked;
  public boolean syncPending = false;
	//
  public String errorMessage;
  /**
   * 0 means the most recent operation succeeded; any other value is that operation's failure code.
   */
  public int errorCode;
  /**
   * Set by syncDirectory: the number of local files absent online, which it uploads when its flag
   * is true.
   */
  public int downloadCount;
  /**
   * Set by syncDirectory: the number of online files absent locally, which it deletes when its
   * flag is true.
   */
  public int deleteCount;
  /**
   * Set by downloadDirectory: the number of online files absent locally.
   */
  public int remoteCount;
  /**
   * Set by findLatestBackup together with latestBackupTime; both stay "" and 0 when no backup
   * matches.
   */
  public String latestBackupName = "";
  public long latestBackupTime = 0;
	//
  public List<Entry> entries;
  /**
   * Holds the access token under ACCESS_KEY and ACCESS_SECRET; the single editor below is reused
   * for every write.
   */
  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;
	
	
  //
  // CONSTRUCTOR & HELPERS
  public DropboxManager(Context context) {
    // A negative edition id leaves appKey and appSecret at their previous static values, which are
    // null if no earlier instance found an edition. This must run before createSession, which
    // reads them.
    final int ed = EditionLookup.editionIdFor(context.getPackageName()); if (ed >= 0) {appKey = APP_KEYS[ed]; appSecret = APP_SECRETS[ed];}
    this.context = context;
    prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    prefsEditor = prefs.edit();
    // With a restored token the session is already linked, so linked becomes true at once without
    // a login.
    final AndroidAuthSession session = createSession();
		api = new DropboxAPI<AndroidAuthSession>(session);
  	setLinked(api.getSession().isLinked());
  }
	
	
  /**
   * Returns a session that already holds the saved access token when both halves are stored.
   * Otherwise it returns an unlinked session that needs the Dropbox login flow followed by
   * processAuth.
   */
  private AndroidAuthSession createSession() {
    final AppKeyPair appKeys = new AppKeyPair(appKey, appSecret);
    AndroidAuthSession session; String[] stored = loadTokens();
    if (stored != null) {
    	final AccessTokenPair accessToken = new AccessTokenPair(stored[0], stored[1]);
      session = new AndroidAuthSession(appKeys, ACCESS_TYPE, accessToken);
    } else session = new AndroidAuthSession(appKeys, ACCESS_TYPE);
    return session;
  }


  /**
   * Returns {key, secret} only when both preference values exist; a single stored half counts as
   * no token, so a half-written pair never builds a session.
   */
  private String[] loadTokens() {
    String key = prefs.getString("ACCESS_KEY", null);
    String secret = prefs.getString("ACCESS_SECRET", null);
    String[] ret = null;
    if (key != null && secret != null) ret = new String[] {key, secret};
    return ret;
  }


  /**
   * commit writes synchronously before returning, so a loadTokens in a later instance sees the new
   * pair.
   */
  public void storeTokens(String key, String secret) {
  	prefsEditor.putString("ACCESS_KEY", key);
    prefsEditor.putString("ACCESS_SECRET", secret);
  	prefsEditor.commit();
  }

  
  /**
   * Putting null for a key in a SharedPreferences editor removes that key, so loadTokens
   * afterwards returns null and the next session starts unlinked.
   */
  private void clearTokens() {
  	prefsEditor.putString("ACCESS_KEY", null);
    prefsEditor.putString("ACCESS_SECRET", null);
  	prefsEditor.commit();
  }
	

	

  //
  // SERVICE FUNCTIONS
  //
  public void logOut() {
  	// Unlinks the live session, then removes the saved tokens so the next constructed manager also
  	// starts unlinked; the debug lines log the session state after unlinking.
  	AndroidAuthSession session = api.getSession();
    session.unlink();
    if (BaseApplication.debugEnabled) Log.e("DropBox","logOut: isLinked? " + session.isLinked());
    if (BaseApplication.debugEnabled) Log.e("DropBox","logOut: authenticationSuccessful? " + session.authenticationSuccessful());
    if (BaseApplication.debugEnabled) Log.e("DropBox","logOut: token? " + (session.getAccessTokenPair() != null));
    clearTokens();
  	setLinked(false);
  }


  public void setLinked(boolean value) {
  	linked = value;
  }

  
  /**
   * Call after the Dropbox login flow returns. When the session reports a successful
   * authentication, finishAuthentication yields the access token pair, which is saved before the
   * manager is marked linked, giving errorCode 0. When it does not, nothing changes and errorCode
   * stays 999; an IllegalStateException while finishing gives 499.
   */
  public void processAuth() {
  	errorCode = 999;
    errorMessage = "Unknown error";
    
    AndroidAuthSession session = api.getSession();
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: isLinked? " + session.isLinked());
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: authenticationSuccessful? " + session.authenticationSuccessful());
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: token? " + (session.getAccessTokenPair() != null));
		if (session.authenticationSuccessful()) {
			try {	
				session.finishAuthentication();
				// The token pair read here exists only after finishAuthentication has completed.
				TokenPair tokens = session.getAccessTokenPair();
				storeTokens(tokens.key, tokens.secret);
		    setLinked(true);
  	    
  	    errorCode = 0;
  	    errorMessage = "Authetication processed";
			} catch (IllegalStateException e) {
  	    errorCode = 499;
  	    errorMessage = "Java exception. " + e;
			}
		}
		if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: result " + errorCode + ": " + errorMessage);
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: isLinked? " + session.isLinked());
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: authenticationSuccessful? " + session.authenticationSuccessful());
    if (BaseApplication.debugEnabled) Log.e("DropBox","processAuth: token? " + (session.getAccessTokenPair() != null));
  }
  
  
  /**
   * Lists the app folder root (up to 1000 entries), collects the names of live subfolders, and
   * creates each requested folder not among them. Slashes are stripped first, so "/backup/"
   * becomes "backup", and that form is both matched and passed to createFolder. Creation stops at
   * the first failure, leaving that folder's code; if every folder already exists, errorCode stays
   * 0.
   */
  public void createFolders(String[] foldersRemote) {
    errorCode = 000;
    errorMessage = "No problem";
    try {
    	Entry response = api.metadata("/",1000,null,true,null);
    	List<String> list = new ArrayList<String>();
    	for (Entry e : response.contents) {
  	    if (e.isDir && (!e.isDeleted)) {
	   	      list.add(e.fileName()); 
  	    }
    	}
    	for (String fileRemote : foldersRemote) {
  	    // Reassigning the loop variable changes only the local copy; the caller's array is left as
  	    // it was.
  	    fileRemote = fileRemote.replaceAll("/","");
  	    if (!list.contains(fileRemote)) {
  	      createFolder(fileRemote);
  	      // createFolder resets errorCode itself, so this checks only the latest creation.
  	      if (errorCode > 0) break;
  	    }
    	}
    } catch (DropboxException e) {
	  	e.printStackTrace();
	    // Only failures of the root listing land here, because createFolder catches its own
	    // exceptions.
	    errorCode = 903;
	    errorMessage = "Unknown error.  Try again.";
	  }
  }
  
  
  /**
   * Picks, from /backup/, the file whose name contains ".msz" and whose time from
   * BackupManager.parseBackupTime is largest. Example: a.msz parsed to 100 and b.msz parsed to 200
   * give latestBackupName "b.msz" and latestBackupTime 200. The running maximum starts at 0, so a
   * name parsed to 0 or less is never chosen.
   */
  public void findLatestBackup() {
  	latestBackupName = ""; latestBackupTime = 0;
    errorCode = 999;
    errorMessage = "Unknown error";
    //
    fetchFileList("/backup/");
    // fetchFileList also leaves 0 when it created a missing /backup/ through its 404 branch;
    // entries is then empty and nothing is found.
    if (errorCode <= 0) {
      if (entries == null) {
        errorCode = 213;
        errorMessage = "Null content received from Dropbox";
      } else {
        int numberFiles = entries.size();
        for (int indexFiles = 0; indexFiles < numberFiles; indexFiles++) {
        if (BaseApplication.debugEnabled) Log.e("DropBox","Count: " + "online: " + entries.get(indexFiles).modified);
          String fileName = entries.get(indexFiles).fileName();
          // contains matches ".msz" anywhere in the name, not only as the extension.
          if (fileName.contains(".msz")) {
          	long timeOfBackup = BackupManager.parseBackupTime(fileName);
          	if (timeOfBackup > latestBackupTime) {
          		latestBackupTime = timeOfBackup;
          		latestBackupName = fileName;
          	}
          }
        }
      }
    }
  }
  
  
  /**
   * Lists one remote path (up to 1000 entries) and keeps only live files in entries, dropping
   * subfolders and deleted entries. entries is replaced by an empty list before the call, so after
   * any failure callers see an empty list rather than a stale one. A path that is a file, or a
   * folder whose contents are not returned, gives 907.
   */
  public void fetchFileList(String path) {
    errorCode = 999;
    errorMessage = "Unknown error";
    entries = new ArrayList<Entry>();
    try {
      Entry response = api.metadata(path,1000,null,true,null);
      if ((response.isDir) && (response.contents != null)) {
	    	for (Entry e : response.contents) {
	  	    if ((!e.isDir) && (!e.isDeleted)) {
		   	      entries.add(e); 
	  	    }
	    	}
	      errorCode = 0;
	      errorMessage = "Online file list retrieved";
      } else {
	      errorCode = 907;
	      errorMessage = "File or empty directory";
	      return;
      }
    } catch (DropboxUnlinkedException e) {
      // User has unlinked
      errorCode = 905;
      errorMessage = "AuthSession wasn't properly authenticated or user unlinked";
    } catch (DropboxPartialFileException e) {
      // We canceled the operation
      errorCode = 904;
      errorMessage = "Download canceled";
    } catch (DropboxServerException e) {
      // Server-side exception; only a missing path is handled specially
      if (e.error == DropboxServerException._304_NOT_MODIFIED) {
        // Won't happen since we don't pass in revision with metadata
      } else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
        // Unauthorized
      } else if (e.error == DropboxServerException._403_FORBIDDEN) {
        // Not allowed to access this
      } else if (e.error == DropboxServerException._404_NOT_FOUND) {
        // path not found, so create it
        createFolder(path);
        // Returns before the generic server-error assignment below, so createFolder's code and
        // message survive; on success the listing is empty but errorCode is 0.
        return;
      } else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
        // too many entries to return
      } else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
        // unsupported media
      } else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
        // user is over quota
      }
	      // For any other server error the HTTP status becomes errorCode, and the message prefers
	      // the user-facing text, falling back to the raw error text when that is null.
	      errorCode = e.error;
	      errorMessage = e.body.userError;
	      if (errorMessage == null) errorMessage = e.body.error;
    } catch (DropboxIOException e) {
      // Network error
	      errorCode = 901;
	      errorMessage = "Network error.  Try again.";
    } catch (DropboxParseException e) {
      // Response could not be parsed
      errorCode = 902;
      errorMessage = "Dropbox error.  Try again.";
    } catch (DropboxException e) {
      // Unknown error
      errorCode = 903;
      errorMessage = "Unknown error.  Try again.";
    }
    if (BaseApplication.debugEnabled) Log.e("DropBox","GetList: " + "Error Code: " + errorCode);
    if (BaseApplication.debugEnabled) Log.e("DropBox","GetList: " + "Error Mssg: " + errorMessage);
  }
  

  /**
   * Streams a remote file into fileLocal, creating or truncating it. The stream is closed in
   * finally even when getFile throws, and the exception then reaches the Dropbox catches below. A
   * download that leaves a zero-length local file is reported as 909, not as success.
   */
  public void downloadFile(String fileLocal, String fileRemote) {
    if (BaseApplication.debugEnabled) Log.e("DropBox","download: " + "fileLocal: " + fileLocal);
    if (BaseApplication.debugEnabled) Log.e("DropBox","download: " + "fileRemote: " + fileRemote);
    errorCode = 999;
    errorMessage = "Unknown error";
    try {
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(fileLocal);
      } catch (FileNotFoundException e) {
        errorCode = 908;
        errorMessage = "Couldn't create a local file to store the downloaded data";
        // Returns with 908 before any network call when the local path cannot be opened, for
        // example when its parent folder does not exist.
        return;
      }
      try {
        api.getFile(fileRemote, null, fos, null);
      } finally {
        try { fos.close(); } catch (IOException e) {}
      }
      File LIC = new File(fileLocal);
      // length() is 0 for an empty file and also for a missing one, so both count as failure.
      if (LIC.length() <= 0) {
        errorCode = 909;
        errorMessage = "Unknown error.  Try again.";
      } else {
        errorCode = 0;
	      errorMessage = "File downloaded";
      }
    } catch (DropboxUnlinkedException e) {
      // User has unlinked
      errorCode = 905;
      errorMessage = "AuthSession wasn't properly authenticated or user unlinked";
    } catch (DropboxPartialFileException e) {
      // We canceled the operation
      errorCode = 904;
      errorMessage = "Download canceled";
    } catch (DropboxServerException e) {
      // Server-side exception; nothing special is done with these here
      if (e.error == DropboxServerException._304_NOT_MODIFIED) {
        // not modified
      } else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
        // Unauthorized
      } else if (e.error == DropboxServerException._403_FORBIDDEN) {
        // Not allowed to access this
      } else if (e.error == DropboxServerException._404_NOT_FOUND) {
        // path not found
      } else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
        // too many entries to return
      } else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
        // unsupported media
      } else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
        // user is over quota
      }
      errorCode = e.error;
      errorMessage = e.body.userError;
      if (errorMessage == null) errorMessage = e.body.error;
    } catch (DropboxIOException e) {
      // Network error
	      errorCode = 901;
	      errorMessage = "Network error.  Try again.";
    } catch (DropboxParseException e) {
      // Response could not be parsed
      errorCode = 902;
      errorMessage = "Dropbox error.  Try again.";
    } catch (DropboxException e) {
      // Unknown error
      errorCode = 903;
      errorMessage = "Unknown error.  Try again.";
    }
    if (BaseApplication.debugEnabled) Log.e("DropBox","downloadFile: " + "Error Code: " + errorCode);
    if (BaseApplication.debugEnabled) Log.e("DropBox","downloadFile: " + "Error Message: " + errorMessage);
  }

  

  /**
   * Deletes one remote path and reports 0 on success, or the same 90x and HTTP codes as
   * fetchFileList; a 404 gets no special handling here.
   */
  public void deleteFile(String fileRemote) {
    errorCode = 999;
    errorMessage = "Unknown error";
    try {
    	api.delete(fileRemote);
      errorCode = 0;
      errorMessage = "File removed";
    } catch (DropboxUnlinkedException e) {
      // User has unlinked
      errorCode = 905;
      errorMessage = "AuthSession wasn't properly authenticated or user unlinked";
    } catch (DropboxPartialFileException e) {
      // We canceled the operation
      errorCode = 904;
      errorMessage = "Download canceled";
    } catch (DropboxServerException e) {
      // Server-side exception; nothing special is done with these here
      if (e.error == DropboxServerException._304_NOT_MODIFIED) {
        // not modified
      } else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
        // Unauthorized
      } else if (e.error == DropboxServerException._403_FORBIDDEN) {
        // Not allowed to access this
      } else if (e.error == DropboxServerException._404_NOT_FOUND) {
        // path not found
      } else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
        // too many entries to return
      } else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
        // unsupported media
      } else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
        // user is over quota
      }
      errorCode = e.error;
      errorMessage = e.body.userError;
      if (errorMessage == null) errorMessage = e.body.error;
    } catch (DropboxIOException e) {
      // Network error
	      errorCode = 901;
	      errorMessage = "Network error.  Try again.";
    } catch (DropboxParseException e) {
      // Response could not be parsed
      errorCode = 902;
      errorMessage = "Dropbox error.  Try again.";
    } catch (DropboxException e) {
      // Unknown error
      errorCode = 903;
      errorMessage = "Unknown error.  Try again.";
    }
    if (BaseApplication.debugEnabled) Log.e("DropBox","deleteFile: " + "Error Code: " + errorCode);
    if (BaseApplication.debugEnabled) Log.e("DropBox","deleteFile: " + "Error Message: " + errorMessage);
  }

  
  /**
   * Creates a remote folder at path, using its own codes: 602 unlinked, 604 network, 606 other
   * Dropbox failure, 997 any other exception, with the path appended to the message. createFolders
   * calls it, and so does fetchFileList on a 404.
   */
  public void createFolder(String path) {
  	if (BaseApplication.debugEnabled) Log.e("DropBox","createFolder: " + "path: " + path);
  	errorCode = 999;
  	errorMessage = "Unknown error";
  	try {
  		api.createFolder(path);
  		errorCode = 0;
  		errorMessage = "Folder created";
  	} catch (DropboxUnlinkedException e) {
  		// This app wasn't authenticated properly.
  		errorCode = 602;
  		errorMessage = "This app wasn't authenticated properly.";
  	} catch (DropboxServerException e) {
      // Server-side exception; nothing special is done with these here
      if (e.error == DropboxServerException._401_UNAUTHORIZED) {
      	// Unauthorized
      } else if (e.error == DropboxServerException._403_FORBIDDEN) {
      	// Not allowed to access this
      } else if (e.error == DropboxServerException._404_NOT_FOUND) {
      	// path not found
      } else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
      	// user is over quota
      }
      errorCode = e.error;
      errorMessage = e.body.userError;
      if (errorMessage == null) errorMessage = e.body.error;
  	} catch (DropboxIOException e) {
  		// Network error
  		errorCode = 604;
  		errorMessage = "Network error. " + path;
  	} catch (DropboxException e) {
  		// Unknown error
  		errorCode = 606;
  		errorMessage = "Unknown error. " + path;
  	} catch (Exception e) {
  		errorCode = 997;
  		errorMessage = "Exception. " + e.getMessage();
  	}
  	if (BaseApplication.debugEnabled) Log.e("DropBox","createFolder: " + "Error Code: " + errorCode);
  	if (BaseApplication.debugEnabled) Log.e("DropBox","createFolder: " + "Error Message: " + errorMessage);
  }
  
  
  /**
   * Uploads fileLocal to fileRemote with putFileOverwrite, so an existing remote file is replaced.
   * A missing local file gives 607, and the stream is closed in finally whether or not the upload
   * throws.
   */
  public void uploadFile(String fileLocal, String fileRemote) {
  	if (BaseApplication.debugEnabled) Log.e("DropBox","putFile: " + "fileLocal: " + fileLocal);
  	if (BaseApplication.debugEnabled) Log.e("DropBox","putFile: " + "fileRemote: " + fileRemote);
  	errorCode = 999;
  	errorMessage = "Unknown error";
  	File file = new File(fileLocal);
  	try {
  		FileInputStream fis = new FileInputStream(fileLocal);
  		try {
  			// The length is read from the File when the call starts and tells the API how many
  			// bytes to send from the stream.
  			api.putFileOverwrite(fileRemote, fis, file.length(), null);
  		} finally {
  			try { fis.close(); } catch (IOException e) {}
  		}
  		errorCode = 0;
  		errorMessage = "File uploaded";
  	} catch (DropboxUnlinkedException e) {
  		// This app wasn't authenticated properly.
  		errorCode = 602;
  		errorMessage = "This app wasn't authenticated properly.";
  	} catch (DropboxFileSizeException e) {
  		// File size too big to upload via the API
  		errorCode = 601;
  		errorMessage = "This file is too big to upload. " + fileLocal;
  	} catch (DropboxPartialFileException e) {
  		// We canceled the operation
  		errorCode = 600;
  		errorMessage = "Upload canceled. " + fileLocal;
  	} catch (DropboxServerException e) {
  		// Server-side exception; nothing special is done with these here
  		if (e.error == DropboxServerException._401_UNAUTHORIZED) {
  			// Unauthorized
  		} else if (e.error == DropboxServerException._403_FORBIDDEN) {
  			// Not allowed to access this
  		} else if (e.error == DropboxServerException._404_NOT_FOUND) {
  			// path not found
  		} else if (e.error == DropboxServerException._507_INSUFFICIENT_STORAGE) {
  			// user is over quota
  		}
  		errorCode = e.error;
  		errorMessage = e.body.userError;
  		if (errorMessage == null) errorMessage = e.body.error;
  	} catch (DropboxIOException e) {
  		// Network error
  		errorCode = 604;
  		errorMessage = "Network error. " + fileLocal;
  	} catch (DropboxParseException e) {
  		// Dropbox error
  		errorCode = 605;
  		errorMessage = "Dropbox error. " + fileLocal;
  	} catch (DropboxException e) {
  		// Unknown error
  		errorCode = 606;
  		errorMessage = "Unknown error. " + fileLocal;
  	} catch (FileNotFoundException e) {
  		errorCode = 607;
  		errorMessage = "FileNotFoundException. " + fileLocal;
  	}
  	if (BaseApplication.debugEnabled) Log.e("DropBox","putFile: " + "Error Code: " + errorCode);
  	if (BaseApplication.debugEnabled) Log.e("DropBox","putFile: " + "Error Message: " + errorMessage);
  }
  
  
  // Uploads local files missing online and deletes online files missing locally
  public synchronized void syncDirectory(String dirLocal, String dirRemote, boolean downloadOnly) {
    // Compares names in dirRemote with regular files in dirLocal: names online but not local go to
    // fileListDelete, names local but not online go to fileListDownload, which this method
    // uploads. With downloadOnly false only the counts are set and nothing changes. Paths are
    // built by plain concatenation, so both directory strings must end with "/". Example: remote
    // {a, b} and local {b, c} upload c and delete a, giving counts 1 and 1 and on success "Online
    // dir <dirRemote> AD:1,1".
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "dirLocal: " + dirLocal);
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "dirRemote: " + dirRemote);
    errorCode = 999;
    errorMessage = "Unknown error";
    //
    List<String> fNamesRemote = new ArrayList<String>();
    List<String> fNamesLocal = new ArrayList<String>();
    List<String> fileListDownload = new ArrayList<String>();
    List<String> fileListDelete = new ArrayList<String>();
    //
    fetchFileList(dirRemote);
    if (entries != null) {
      int numberFilesOnline = entries.size();
      for (int indexFilesOnline = 0; indexFilesOnline < numberFilesOnline; indexFilesOnline++) {
        String fileName = entries.get(indexFilesOnline).fileName();
        fNamesRemote.add(fileName); 
      }
    }
    File dirTmp = new File(dirLocal);
    // listFiles returns null when dirLocal is not a readable directory, which leaves the local
    // list empty.
    if (dirTmp != null) {
      File[] fileList = dirTmp.listFiles();
      if ((fileList != null) && (fileList.length > 0)) {
        int numberFilesLocal = fileList.length;
        for (int indexFilesLocal = 0; indexFilesLocal < numberFilesLocal; indexFilesLocal++) {
          // Only regular files count; local subfolders are ignored.
          if (fileList[indexFilesLocal].isFile()) {
            String fileName = fileList[indexFilesLocal].getName();
            fNamesLocal.add(fileName);
          }
        }
      }
    }
    //
    int numberFilesOnline = fNamesRemote.size();
    int numberFilesLocal = fNamesLocal.size();
    for (int indexFilesOnline = 0; indexFilesOnline < numberFilesOnline; indexFilesOnline++) {
      String fileName = fNamesRemote.get(indexFilesOnline);
      if (! fNamesLocal.contains(fileName)) {
      	fileListDelete.add(fileName);
      }
    }
    for (int indexFilesLocal = 0; indexFilesLocal < numberFilesLocal; indexFilesLocal++) {
      String fileName = fNamesLocal.get(indexFilesLocal);
      if (! fNamesRemote.contains(fileName)) {
      	fileListDownload.add(fileName);
      }
    }
    downloadCount = fileListDownload.size();
    deleteCount = fileListDelete.size();
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Count: " + downloadCount + " / " + deleteCount);
    if (downloadOnly) {
      // Returns early only when nothing differs and the listing succeeded; after a failed listing
      // the listing's code and message are kept.
      if (downloadCount == 0 && deleteCount == 0 && errorCode == 0) {
        errorCode = 0;
        errorMessage = "Online dir " + dirRemote + " in sync";
        return;
      }
      for (int iNew = 0; iNew < downloadCount; iNew++) {
        String fName = fileListDownload.get(iNew);
        // Each local-only file is uploaded; the first failure stops the uploads and prefixes "Stop
        // file sync" to the message.
        uploadFile(dirLocal + fName, dirRemote + fName);
        if (errorCode != 0) {
          errorMessage = "Stop file sync " + errorMessage;
          break;
        }
      }
      // The errorCode test in the loop condition skips all deletions when an upload failed.
      for (int iNew = 0; errorCode == 0 && iNew < deleteCount; iNew++) {
        String fName = fileListDelete.get(iNew);
        deleteFile(dirRemote + fName);
        if (errorCode != 0) {
          errorMessage = "Stop file sync " + errorMessage;
          break;
        }
      }
    }
    // Also reached with downloadOnly false, where it reports the counts after a successful
    // listing.
    if (errorCode == 0) {
      errorMessage = "Online dir " + dirRemote + " AD:" + downloadCount + "," + deleteCount;
    }
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Error Code: " + errorCode);
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Error Message: " + errorMessage);
  } 

  
  // Downloads online files missing locally
  public synchronized void downloadDirectory(String dirLocal, String dirRemote, boolean downloadOnly) {
    // Downloads every remote file whose name is absent from dirLocal, joining paths by plain
    // concatenation as syncDirectory does. Unlike syncDirectory, the local list includes subfolder
    // names, so a local folder named like a remote file blocks that download. With downloadOnly
    // false only remoteCount is set. Example: remote {a, b} and local {a} download b, giving
    // remoteCount 1 and "Online dir <dirRemote>. G:1".
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "dirLocal: " + dirLocal);
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "dirRemote: " + dirRemote);
    errorCode = 999;
    errorMessage = "Unknown error";
    //
    List<String> fNamesRemote = new ArrayList<String>();
    List<String> fNamesLocal = new ArrayList<String>();
    List<String> fileListDownload = new ArrayList<String>();
    //
    fetchFileList(dirRemote);
    if (entries != null) {
      int numberFilesOnline = entries.size();
      for (int indexFilesOnline = 0; indexFilesOnline < numberFilesOnline; indexFilesOnline++) {
        String fileName = entries.get(indexFilesOnline).fileName();
        fNamesRemote.add(fileName); 
      }
    }
    File dirTmp = new File(dirLocal);
    if (dirTmp != null) {
      File[] fileList = dirTmp.listFiles();
      // A null list, from a missing or unreadable dirLocal, leaves the local list empty, so every
      // remote file is downloaded.
      if (fileList != null) {
        int numberFilesLocal = fileList.length;
        for (int indexFilesLocal = 0; indexFilesLocal < numberFilesLocal; indexFilesLocal++) {
            String fileName = fileList[indexFilesLocal].getName();
            fNamesLocal.add(fileName);
        }
      }
    }
    //
    int numberFilesOnline = fNamesRemote.size();
    for (int indexFilesOnline = 0; indexFilesOnline < numberFilesOnline; indexFilesOnline++) {
      String fileName = fNamesRemote.get(indexFilesOnline);
      if (! fNamesLocal.contains(fileName)) {
      	fileListDownload.add(fileName);
      }
    }
    remoteCount = fileListDownload.size();
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Count: " + remoteCount);
    if (downloadOnly) {
      if (remoteCount == 0 && errorCode == 0) {
        errorCode = 0;
        errorMessage = "Online dir " + dirRemote + " in sync";
        return;
      }
      for (int iNew = 0; iNew < remoteCount; iNew++) {
        String fName = fileListDownload.get(iNew);
        // downloadFile resets errorCode, so the check below sees only this file's result and the
        // first failure stops the loop.
        downloadFile(dirLocal + fName, dirRemote + fName);
        if (errorCode != 0) {
          errorMessage = "Stop file sync " + errorMessage;
          break;
        }
      }
    }
    if (errorCode == 0) {
      errorMessage = "Online dir " + dirRemote + ". G:" + remoteCount;
    }
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Error Code: " + errorCode);
    if (BaseApplication.debugEnabled) Log.e("DropBox","syncDir: " + "Error Message: " + errorMessage);
  } 
}
