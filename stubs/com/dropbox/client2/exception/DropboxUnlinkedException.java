// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.exception;

public class DropboxUnlinkedException extends DropboxException {
    public DropboxUnlinkedException(String message) {
        super(message);
    }
}
