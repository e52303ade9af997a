/*
 * Turns a list feed, delivered as SAX events, into ListFeedEntry objects, one per entry element.
 * startElement opens an entry and raises a boolean flag for each recognised field element.
 * characters appends text to the matching field of the current entry while that flag is up, and
 * endElement lowers the flag or, at the end of an entry, stores the entry. The flags and the
 * current entry are state shared across these callbacks, so one handler parses one document, and
 * getEntries is read once parsing ends.
 */
package com.britenex.fenridor.mod.csv;

import android.util.Log;

import com.fenridor.data.MyApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ListFeedHandler extends DefaultHandler {
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * True between an entry's start and end tags; field elements are recognised only while it is
	 * set.
	 */
	private boolean inEntry = false;
	
	/**
	 * One flag per field element; characters checks them in this order and gives the text to the
	 * first one that is up.
	 */
	private boolean inTermTitle = false;
	private boolean inTermStartDate = false;
	private boolean inTermEndDate = false;
	private boolean inTermNote = false;
	
	private boolean inCourseTermTitle = false;	
	private boolean inCourseTitle = false;
	private boolean inCourseLocation = false;
	private boolean inCourseInstructor = false;
	private boolean inCourseEmail = false;
	private boolean inCourseWeb = false;
	private boolean inCoursePhone = false;
	private boolean inCourseOffice = false;
	private boolean inCourseCredit = false;
	private boolean inCourseGrade = false;
	private boolean inCourseNote = false;

	private boolean inEventTermTitle = false;
	private boolean inEventCourseTitle = false;
	private boolean inEventType = false;
	private boolean inEventDate = false;
	private boolean inEventStartTime = false;
	private boolean inEventEndTime = false;
	private boolean inEventLocation = false;
	private boolean inEventNote = false;
	
	/**
	 * The entry being filled; replaced at each entry start tag and added to entries at its end
	 * tag.
	 */
	private ListFeedEntry currentEntry;
	/**
	 * Completed entries, in document order.
	 */
	private final List<ListFeedEntry> entries = new ArrayList<ListFeedEntry>();

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String namespaceURI , String localName, String qName, Attributes atts) {
		if (MyApp.debugEnabled) Log.e("XMLHandlerList", "elements:" + localName);
		
		// new event
		if (localName.equals("entry")) {
			inEntry = true;
			currentEntry = new ListFeedEntry();
		}
		
		if (inEntry)
		{
			// Lower-casing lets, for example, TermTitle and termtitle both raise the term title
			// flag.
			String lcElementName = localName.toLowerCase();
			
            // Terms
			if (lcElementName.equals("termtitle"))
			{
				inTermTitle = true;
			}
			else if (lcElementName.equals("termstartdate"))
			{
				inTermStartDate = true;
			}
			else if (lcElementName.equals("termenddate"))
			{
				inTermEndDate = true;
			}
			else if (lcElementName.equals("termnote"))
			{
				inTermNote = true;
			}
            // Courses
			else if (lcElementName.equals("coursetermtitle"))
			{
				inCourseTermTitle = true;
			}
			else if (lcElementName.equals("coursetitle"))
			{
				inCourseTitle = true;
			}
			else if (lcElementName.equals("courselocation"))
			{
				inCourseLocation = true;
			}
			else if (lcElementName.equals("courseinstructor"))
			{
				inCourseInstructor = true;
			}
			else if (lcElementName.equals("courseemail"))
			{
				inCourseEmail = true;
			}
			else if (lcElementName.equals("courseweb"))
			{
				inCourseWeb = true;
			}
			else if (lcElementName.equals("coursephone"))
			{
				inCoursePhone = true;
			}
			else if (lcElementName.equals("courseoffice"))
			{
				inCourseOffice = true;
			}
			else if (lcElementName.equals("coursecredit"))
			{
				inCourseCredit = true;
			}
			else if (lcElementName.equals("coursegrade"))
			{
				inCourseGrade = true;
			}
			else if (lcElementName.equals("coursenote"))
			{
				inCourseNote = true;
			}
            // Events
			else if (lcElementName.equals("eventtermtitle"))
			{
				inEventTermTitle = true;
			}
			else if (lcElementName.equals("eventcoursetitle"))
			{
				inEventCourseTitle = true;
			}
			else if (lcElementName.equals("eventtype"))
			{
				inEventType = true;
			}
			else if (lcElementName.equals("eventdate"))
			{
				inEventDate = true;
			}
			else if (lcElementName.equals("eventstarttime"))
			{
				inEventStartTime = true;
			}
			else if (lcElementName.equals("eventendtime"))
			{
				inEventEndTime = true;
			}
			else if (lcElementName.equals("eventlocation"))
			{
				inEventLocation = true;
			}
			else if (lcElementName.equals("eventnote"))
			{
				inEventNote = true;
			}
		}
	}

	@Override
	public void endDocument() {
	}
	

	@Override
	public void endElement(String namespaceURI , String localName, String qName) {
		// The entry is stored and inEntry cleared first, so the field checks below are skipped for
		// the closing entry tag itself.
		if (localName.equals("entry")) {
			inEntry = false;
			entries.add(currentEntry);
		}

		// Flags are cleared only inside an entry, matching where startElement raises them.
		if (inEntry)
		{
			String lcElementName = localName.toLowerCase();
			
            // Terms
			if (lcElementName.equals("termtitle"))
			{
				inTermTitle = false;
			}
			else if (lcElementName.equals("termstartdate"))
			{
				inTermStartDate = false;
			}
			else if (lcElementName.equals("termenddate"))
			{
				inTermEndDate = false;
			}
			else if (lcElementName.equals("termnote"))
			{
				inTermNote = false;
			}
            // Courses
			else if (lcElementName.equals("coursetermtitle"))
			{
				inCourseTermTitle = false;
			}
			else if (lcElementName.equals("coursetitle"))
			{
				inCourseTitle = false;
			}
			else if (lcElementName.equals("courselocation"))
			{
				inCourseLocation = false;
			}
			else if (lcElementName.equals("courseinstructor"))
			{
				inCourseInstructor = false;
			}
			else if (lcElementName.equals("courseemail"))
			{
				inCourseEmail = false;
			}
			else if (lcElementName.equals("courseweb"))
			{
				inCourseWeb = false;
			}
			else if (lcElementName.equals("coursephone"))
			{
				inCoursePhone = false;
			}
			else if (lcElementName.equals("courseoffice"))
			{
				inCourseOffice = false;
			}
			else if (lcElementName.equals("coursecredit"))
			{
				inCourseCredit = false;
			}
			else if (lcElementName.equals("coursegrade"))
			{
				inCourseGrade = false;
			}
			else if (lcElementName.equals("coursenote"))
			{
				inCourseNote = false;
			}
            // Events
			else if (lcElementName.equals("eventtermtitle"))
			{
				inEventTermTitle = false;
			}
			else if (lcElementName.equals("eventcoursetitle"))
			{
				inEventCourseTitle = false;
			}
			else if (lcElementName.equals("eventtype"))
			{
				inEventType = false;
			}
			else if (lcElementName.equals("eventdate"))
			{
				inEventDate = false;
			}
			else if (lcElementName.equals("eventstarttime"))
			{
				inEventStartTime = false;
			}
			else if (lcElementName.equals("eventendtime"))
			{
				inEventEndTime = false;
			}
			else if (lcElementName.equals("eventlocation"))
			{
				inEventLocation = false;
			}
			else if (lcElementName.equals("eventnote"))
			{
				inEventNote = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		String mValue = "";
		// A null array leaves the value empty, so nothing is appended.
		if (ch != null) mValue = new String(ch, start, length);
		if (inTermTitle)
		{
			currentEntry.termTitle += mValue;
		}
		else if (inTermStartDate)
		{
			currentEntry.termStartDate += mValue;
		}
		else if (inTermEndDate)
		{
			currentEntry.termEndDate += mValue;
		}
		else if (inTermNote)
		{
			currentEntry.termNote += mValue;
		}
		else if (inCourseTermTitle)
		{
			currentEntry.courseTermTitle += mValue;
		}
		else if (inCourseTitle)
		{
			currentEntry.courseTitle += mValue;
		}
		else if (inCourseLocation)
		{
			currentEntry.courseLocation += mValue;
		}
		else if (inCourseInstructor)
		{
			currentEntry.courseInstructor += mValue;
		}
		else if (inCourseEmail)
		{
			currentEntry.courseEmail += mValue;
		}
		else if (inCourseWeb)
		{
			currentEntry.courseWeb += mValue;
		}
		else if (inCoursePhone)
		{
			currentEntry.coursePhone += mValue;
		}
		else if (inCourseOffice)
		{
			currentEntry.courseOffice += mValue;
		}
		else if (inCourseCredit)
		{
			currentEntry.courseCredit += mValue;
		}
		else if (inCourseGrade)
		{
			currentEntry.courseGrade += mValue;
		}
		else if (inCourseNote)
		{
			currentEntry.courseNote += mValue;
		}
		else if (inEventTermTitle)
		{
			currentEntry.eventTermTitle += mValue;
		}
		else if (inEventCourseTitle)
		{
			currentEntry.eventCourseTitle += mValue;
		}
		else if (inEventType)
		{
			currentEntry.eventType += mValue;
		}
		else if (inEventDate)
		{
			currentEntry.eventDate += mValue;
		}
		else if (inEventStartTime)
		{
			currentEntry.eventStartTime += mValue;
		}
		else if (inEventEndTime)
		{
			currentEntry.eventEndTime += mValue;
		}
		else if (inEventLocation)
		{
			currentEntry.eventLocation += mValue;
		}
		else if (inEventNote)
		{
			currentEntry.eventNote += mValue;
		}
	}

	/**
	 * Returns the handler's own list, not a copy; call it after parsing, since entries are added
	 * only as their end tags arrive.
	 */
	public List<ListFeedEntry> getEntries() {
		return entries;
	}
}
