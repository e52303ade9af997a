/*
 * Collects feed entries from a SAX event stream into a list of FeedEntry objects. startElement
 * opens a new FeedEntry on each entry element and raises a flag for the child element being read.
 * characters appends text into the matching field while its flag is set. endElement lowers the
 * flag and, when the entry closes, adds the finished entry to the list. The flags and currentEntry
 * carry state from one callback to the next, so an instance serves one parse and getEntries is
 * read after parsing ends.
 */
package com.britenex.share.mod.feed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class FeedParser extends DefaultHandler {
	/**
	 * The parsing callbacks here do not apply these patterns; updated is stored as the raw text.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	// ===========================================================
	// Fields
	// ===========================================================

	private final List<FeedEntry> entries = new ArrayList<FeedEntry>();

	/**
	 * Each flag marks that incoming text belongs to that child of the current entry; characters
	 * checks them in the order id, updated, title, content, so only the first set flag receives a
	 * chunk.
	 */
	private boolean inId;
	private boolean inUpdated;
	private boolean inTitle;
	private boolean inContent;
	private boolean inEntry;

	/**
	 * Null until the first entry start tag; it is replaced at each entry start and added to
	 * entries at that entry's end.
	 */
	private FeedEntry currentEntry;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public List<FeedEntry> getEntries() {
		return this.entries;
	}



    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
            // Matching uses the local name only, so namespace prefixes do not matter, provided the
            // parser reports local names.
            if (localName.equals("entry")) {
                    this.inEntry = true;
                    this.currentEntry = new FeedEntry();
            }
            // Since inEntry was just set, child names count only between an entry's start and end
            // tags; a title or id elsewhere in the document is ignored.
            if (this.inEntry) {
                    if (localName.equals("id")) {
                            this.inId = true;
                    } else if (localName.equals("updated")) {
                            this.inUpdated = true;
                    } else if (localName.equals("title")) {
                            this.inTitle = true;
                    } else if (localName.equals("content")) {
                            // src is read here because attributes exist only on the start tag; it
                            // stays null when the attribute is absent.
                            this.currentEntry.src = attributes.getValue("src");
                            this.inContent = true;
                    }
            }
    }

    @Override
    public void endDocument() {
    	// Nothing to do
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
            // The entry is added at its close with whatever fields were seen; fields whose child
            // never appeared stay null.
            if (localName.equals("entry")) {
                    this.inEntry = false;
                    this.entries.add(this.currentEntry);
            }
            if (this.inEntry) {
                    if (localName.equals("id")) {
                            this.inId = false;
                    } else if (localName.equals("updated")) {
                            this.inUpdated = false;
                    } else if (localName.equals("title")) {
                            this.inTitle = false;
                    } else if (localName.equals("content")) {
                            this.inContent = false;
                    }
            }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
            // SAX may split one element's text over several characters calls, so a null field
            // takes the first chunk and later chunks are appended; chunks "Hello " and "world"
            // give title "Hello world".
            String theString = "";
            if (ch != null) {
                    theString = new String(ch, start, length);
            }
            if (this.inId) {
                    if (this.currentEntry.id == null) {
                            this.currentEntry.id = theString;
                    } else {
                            this.currentEntry.id += theString;
                    }
            } else if (this.inUpdated) {
                    if (this.currentEntry.updated == null) {
                            this.currentEntry.updated = theString;
                    } else {
                            this.currentEntry.updated += theString;
                    }
            } else if (this.inTitle) {
                    if (this.currentEntry.title == null) {
                            this.currentEntry.title = theString;
                    } else {
                            this.currentEntry.title += theString;
                    }
            } else if (this.inContent) {
                    if (this.currentEntry.content == null) {
                            this.currentEntry.content = theString;
                    } else {
                            this.currentEntry.content += theString;
                    }
            }
    }
}
