/*
 * Builds a DocsClient for the given access token, with its entries list starting empty.
 */
package com.britenex.fenridor.mod.csv;

import java.util.ArrayList;

import com.cloud.share.mod.api.google.DocsClient;

public class ListFeedResult extends DocsClient {
	public ListFeedResult(String mAccessToken) {		
		super(mAccessToken);
		entries = new ArrayList<>();
	}
}
