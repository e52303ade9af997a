// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.exception;

public class DropboxPartialFileException extends DropboxException {
    public DropboxPartialFileException(String message) {
        super(message);
    }
}
