// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.session;

public interface Session {
    /** APP_FOLDER keeps the files in a folder of their own. */
    enum AccessType { APP_FOLDER }
}
