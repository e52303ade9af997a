/*
 * Turns a SAX event stream into a list of SpreadsheetEntry objects. Each entry start tag creates a
 * new SpreadsheetEntry and raises a flag for whichever recognised child is open (id, updated,
 * title, content, colCount). characters routes text into that field, and the entry end tag adds
 * the finished object to the list. Because the flags and currentEntry carry over between
 * callbacks, one instance handles one parse, and getEntries is meant to be called after it
 * completes.
 */
package com.britenex.share.mod.feed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class WorksheetParser extends DefaultHandler {
    /**
     * The callbacks here never apply these patterns; updated stays as raw text.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    // ===========================================================
    // Fields
    // ===========================================================

    private final List<SpreadsheetEntry> entries = new ArrayList<SpreadsheetEntry>();

    /**
     * characters tests these in declaration order and feeds only the first one set, so at most one
     * field grows per chunk.
     */
    private boolean inId;
    private boolean inUpdated;
    private boolean inTitle;
    private boolean inContent;
    private boolean inColCount;
    private boolean inEntry;

    /**
     * Null before the first entry start tag; each entry start replaces it and each entry end adds
     * it to entries.
     */
    private SpreadsheetEntry currentEntry;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public List<SpreadsheetEntry> getEntries() {
        return this.entries;
    }



    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // Elements are recognised by local name alone, which depends on the parser reporting local
        // names.
        if (localName.equals("entry")) {
            this.inEntry = true;
            this.currentEntry = new SpreadsheetEntry();
        }
        // inEntry is set just above, so child names count only inside an entry and are ignored at
        // sheet level.
        if (this.inEntry) {
            if (localName.equals("id")) {
                this.inId = true;
            } else if (localName.equals("updated")) {
                this.inUpdated = true;
            } else if (localName.equals("title")) {
                this.inTitle = true;
            } else if (localName.equals("content")) {
                // Only the element's text is kept for content; its attributes are not read.
                this.inContent = true;
            } else if (localName.equals("colCount")) {
                // colCount is kept as text, not parsed to a number, and stays null if the element
                // is missing.
                this.inColCount = true;
            }
        }
    }

    @Override
    public void endDocument() {
        // Nothing to do
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        // The entry is added at its end tag even if some children were absent, leaving those
        // fields null.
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
            } else if (localName.equals("colCount")) {
                this.inColCount = false;
            }
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        // Text may arrive in several chunks, so a null field takes the first and later ones are
        // appended; if "26" arrives as "2" then "6", colCount ends as "26".
        String str = "";
        if (ch != null) {
            str = new String(ch, start, length);
        }
        if (this.inId) {
            if (this.currentEntry.id == null) {
                this.currentEntry.id = str;
            } else {
                this.currentEntry.id += str;
            }
        } else if (this.inUpdated) {
            if (this.currentEntry.updated == null) {
                this.currentEntry.updated = str;
            } else {
                this.currentEntry.updated += str;
            }
        } else if (this.inTitle) {
            if (this.currentEntry.title == null) {
                this.currentEntry.title = str;
            } else {
                this.currentEntry.title += str;
            }
        } else if (this.inContent) {
            if (this.currentEntry.content == null) {
                this.currentEntry.content = str;
            } else {
                this.currentEntry.content += str;
            }
        } else if (this.inColCount) {
            if (this.currentEntry.colCount == null) {
                this.currentEntry.colCount = str;
            } else {
                this.currentEntry.colCount += str;
            }
        }
    }
}
