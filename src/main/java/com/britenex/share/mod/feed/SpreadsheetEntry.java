package com.britenex.share.mod.feed;

/**
 * A worksheet entry, which also carries its column count as text.
 */
public class SpreadsheetEntry extends FeedEntry {
	public String colCount;
}
