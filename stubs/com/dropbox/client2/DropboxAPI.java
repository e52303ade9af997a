// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2;

import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the files in a local folder that stands in for the cloud: the system property
 * "dropbox.stub.dir", or "dropbox-stub" under java.io.tmpdir. Remote paths such as "/backup/a.msz"
 * are taken relative to that folder.
 */
public class DropboxAPI<SESS_T extends AndroidAuthSession> {

    public static class Entry {
        public String path;
        public boolean isDir;
        public boolean isDeleted;
        public String modified;
        public List<Entry> contents;

        public String fileName() {
            String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
            return p.substring(p.lastIndexOf('/') + 1);
        }
    }

    public static class Account {
        public String displayName;
    }

    private final SESS_T session;

    public DropboxAPI(SESS_T session) {
        this.session = session;
    }

    public SESS_T getSession() {
        return session;
    }

    private static File rootDir() {
        return new File(System.getProperty("dropbox.stub.dir",
                new File(System.getProperty("java.io.tmpdir"), "dropbox-stub").getPath()));
    }

    private File local(String path) throws DropboxException {
        if (!session.isLinked()) throw new DropboxUnlinkedException("Session is not linked");
        File root = rootDir();
        if (!root.isDirectory() && !root.mkdirs()) throw new DropboxIOException("Cannot open " + root);
        return new File(root, path);
    }

    private static Entry entryFor(String path, File file) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.isDeleted = false;
        entry.modified = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(file.lastModified()));
        return entry;
    }

    /**
     * The hash and rev arguments are ignored in this stub, which always reads the current local
     * file and never answers 304. The Dropbox SDK can return 304 for an unchanged hash and read a
     * given revision.
     */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
        File file = local(path);
        if (!file.exists()) throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path not found: " + path);
        Entry entry = entryFor(path, file);
        if (entry.isDir && list) {
            entry.contents = new ArrayList<Entry>();
            File[] children = file.listFiles();
            if (children != null) {
                Arrays.sort(children);
                String dir = path.endsWith("/") ? path : path + "/";
                for (File child : children) {
                    if (entry.contents.size() >= fileLimit) break;
                    entry.contents.add(entryFor(dir + child.getName(), child));
                }
            }
        }
        return entry;
    }

    public void getFile(String path, String rev, OutputStream os, Object listener) throws DropboxException {
        File file = local(path);
        if (!file.isFile()) throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "File not found: " + path);
        try {
            InputStream in = new FileInputStream(file);
            try {
                copy(in, os);
            } finally {
                in.close();
            }
            os.flush();
        } catch (IOException e) {
            throw new DropboxIOException(e.toString());
        }
    }

    /**
     * The length and listener are ignored here: the stream is copied until it ends and no progress
     * is reported. The SDK uploads length bytes and reports progress to the listener.
     */
    public void putFileOverwrite(String path, InputStream is, long length, Object listener) throws DropboxException {
        File file = local(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new DropboxIOException("Cannot create " + parent);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                copy(is, out);
            } finally {
                out.close();
                is.close();
            }
        } catch (IOException e) {
            throw new DropboxIOException(e.toString());
        }
    }

    public void createFolder(String path) throws DropboxException {
        File dir = local(path);
        if (dir.exists()) throw new DropboxServerException(DropboxServerException._403_FORBIDDEN, "Already exists: " + path);
        if (!dir.mkdirs()) throw new DropboxIOException("Cannot create " + path);
    }

    public void delete(String path) throws DropboxException {
        File file = local(path);
        if (!file.exists()) throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path not found: " + path);
        if (!deleteAll(file)) throw new DropboxIOException("Cannot delete " + path);
    }

    public Account accountInfo() throws DropboxException {
        Account account = new Account();
        // The name is built from the local folder's path, whereas the SDK returns the account's
        // name from the server.
        account.displayName = "Local folder " + local("/").getPath();
        return account;
    }

    private static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        return file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
