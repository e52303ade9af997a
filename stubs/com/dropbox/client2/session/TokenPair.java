// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.session;

public abstract class TokenPair {
    public final String key;
    public final String secret;

    protected TokenPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
