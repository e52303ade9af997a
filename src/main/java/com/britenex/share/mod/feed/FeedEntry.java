package com.britenex.share.mod.feed;

/**
 * One "entry" element of a Google feed, with the text of its child elements.
 */
public class FeedEntry {
	public String id;
	public String updated;
	public String title;
	public String content;
	public String src;
}
