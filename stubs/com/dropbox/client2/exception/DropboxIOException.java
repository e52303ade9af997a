// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.exception;

public class DropboxIOException extends DropboxException {
    public DropboxIOException(String message) {
        super(message);
    }
}
