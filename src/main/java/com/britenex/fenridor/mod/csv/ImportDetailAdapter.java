/*
 * Feeds a list of import preview rows from one of three lists (terms, courses or events), chosen
 * by the type given at construction. getCount reports the size of the chosen list. getView
 * inflates or reuses a row and fills its title and second line. It also builds a bullet-separated
 * detail text as HTML and marks the row Error, Update or New with a coloured status label. Rows
 * are addressed only by position: getItem and getItemId both return that position.
 */
package com.britenex.fenridor.mod.csv;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.CourseRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

import java.util.List;

public class ImportDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	/**
	 * Selects the list shown: 0 for terms, 1 for courses, 2 for events; any other value gives a
	 * count of 0.
	 */
	private int viewType;
	/**
	 * Any of the three lists may be null; getCount then reports 0 for that type, but getView
	 * indexes the chosen list directly.
	 */
	private List<Term> terms;
	private List<CourseRecord> courses;
	private List<EventRecord> events;	

    public ImportDetailAdapter(Context context, int type, List<Term> mTerms, List<CourseRecord> mCourses, List<EventRecord> mEvents) {
		inflater = LayoutInflater.from(context);	
		viewType = type;
		terms = mTerms;
		courses = mCourses;
		events = mEvents;
    }

	@Override
	public int getCount() {
		// Starts at 0, so a null list or an unknown view type yields an empty list view.
		int result = 0;
		switch (viewType)
		{
			case 0:
				if (terms != null) result = terms.size();
			break;
			case 1:
				if (courses != null) result = courses.size();
			break;
			case 2:
				if (events != null) result = events.size();
			break;
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row position itself as an Integer, so no record is reachable through
		// getItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (MyApp.debugEnabled) Log.e("ScoreBaseAdapter", "getView");
	    // A ViewHolder keeps references to children views to avoid unneccessary calls
	    // to findViewById() on each row.
	    ViewHolder holder;

	    // When convertView is not null, we can reuse it directly, there is no need to re-inflate it.
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.list_import_main2_file_detail, parent, false);

	        holder = new ViewHolder();
	        holder.container = (LinearLayout) convertView.findViewById(R.id.ll_01);
	        holder.titleView = (TextView) convertView.findViewById(R.id.tv_01);
	        holder.dateView = (TextView) convertView.findViewById(R.id.tv_02);
	        holder.noteView = (TextView) convertView.findViewById(R.id.tv_03);
	        holder.statusView = (TextView) convertView.findViewById(R.id.tv_insertupdate);

	        convertView.setTag(holder);
	    } else {
	        // Get viewHolder back to get fast access to TextViews
	        holder = (ViewHolder) convertView.getTag();
	    }

		// Per-row values default to empty, so a field that a branch does not set shows blank;
		// mError, once set by a branch, overrides the status text.
		StringBuilder contentBuilder = new StringBuilder();
		StringBuilder errorBuilder = new StringBuilder();
	    String mTitle = "";
	    String mDate = "";	    
	    boolean mError = false;
	    String mContent = "";
	    String mStatus = "";
	    
		switch (viewType)
		{
			case 0:
				Term mTerm = terms.get(position);

				// The date range always makes the builder non-empty, so the break that follows is
				// always added for terms. Example: note "a\nb" gives "• start ~ end<br>• a b".
				contentBuilder.append("\u2022 " + DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, mTerm.startTime)
						          + " ~ " + DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, mTerm.endTime));
				if (contentBuilder.length() > 0) contentBuilder.append("<br>");
				if (mTerm.note != null && mTerm.note.length() > 0) contentBuilder.append("\u2022 " + mTerm.note.replaceAll("\n", " "));	
				// A nonzero error flag sets mError and appends the message in red below the
				// details; the row label then becomes Error instead of Update or New.
				if (mTerm.errorFlag != 0)
				{
					mError = true;
					contentBuilder.append("<br><font color='#ff6666'>" + mTerm.errorMessage + "</font>");
				}
				// The term title goes into the second line; the first line stays empty
				mDate = (mTerm.termTitle != null && mTerm.termTitle.length() > 0) ? mTerm.termTitle : "????";
				mContent = contentBuilder.toString();
				// A positive row id means the term matches an existing row, so it is labelled
				// Update; the default -1 set by Term shows as New.
				mStatus = (mTerm.rowId > 0) ? "Update" : "New";
			break;
			case 1:
				CourseRecord mCourse = courses.get(position);

				// Each non-empty course field adds a bullet and a trailing space, all on one line;
				// newlines in the note become spaces so the line does not break.
				if (mCourse.location != null && mCourse.location.length() > 0) contentBuilder.append("\u2022 " + mCourse.location + " ");
				if (mCourse.instructor != null && mCourse.instructor.length() > 0) contentBuilder.append("\u2022 " + mCourse.instructor + " ");
				if (mCourse.email != null && mCourse.email.length() > 0) contentBuilder.append("\u2022 " + mCourse.email + " ");				
				if (mCourse.web != null && mCourse.web.length() > 0) contentBuilder.append("\u2022 " + mCourse.web + " ");				
				if (mCourse.phone != null && mCourse.phone.length() > 0) contentBuilder.append("\u2022 " + mCourse.phone + " ");							
				if (mCourse.office != null && mCourse.office.length() > 0) contentBuilder.append("\u2022 " + mCourse.office + " ");
				if (mCourse.creditText != null && mCourse.creditText.length() > 0) contentBuilder.append("\u2022 " + mCourse.creditText + " ");
				if (mCourse.note != null && mCourse.note.length() > 0) contentBuilder.append("\u2022 " + mCourse.note.replaceAll("\n", " "));
				if (mCourse.errorCode != 0)
				{
					mError = true;
					contentBuilder.append("<br><font color='#ff6666'>" + mCourse.errorMessage + "</font>");
				}
				mTitle = (mCourse.courseTermTitle != null && mCourse.courseTermTitle.length() > 0) ? mCourse.courseTermTitle : "????";
				mDate = (mCourse.courseTitle != null && mCourse.courseTitle.length() > 0) ? mCourse.courseTitle : "????";
				mContent = contentBuilder.toString();
				// Update needs both a term id and a course id above 0; if either is 0 or negative,
				// the course is New.
				mStatus = (mCourse.termId > 0 && mCourse.courseId > 0) ? "Update" : "New";
			break;
			case 2:
				EventRecord mEvent = events.get(position);

				if (mEvent.location != null && mEvent.location.length() > 0) contentBuilder.append("\u2022 " + mEvent.location + " ");
				// Unlike terms, the break appears only when a location was written, so an event
				// without a location starts directly with its note.
				if (contentBuilder.length() > 0) contentBuilder.append("<br>");
				if (mEvent.note != null && mEvent.note.length() > 0) contentBuilder.append("\u2022 " + mEvent.note.replaceAll("\n", " "));
				if (mEvent.errorCode != 0)
				{
					mError = true;
					contentBuilder.append("<br><font color='#ff6666'>" + mEvent.errorMessage + "</font>");
				}
				String mCourseTitle = (mEvent.courseTitle != null && mEvent.courseTitle.length() > 0) ? mEvent.courseTitle : "????";
				String mCourseSection = (mEvent.termTitle != null && mEvent.termTitle.length() > 0) ? mEvent.termTitle : "????";
				// A non-negative type id is used as an index into the short type names; a negative
				// id shows ????.
				String mEventType = (mEvent.typeId >= 0) ? EventTypes.typeShortNames[mEvent.typeId] : "????";
				mTitle = mCourseTitle + " \u2022\u2022 " + mCourseSection;
				// The second line reads type, bullet, date and start time, and both the date and
				// the time come from startMillis.
				mDate = mEventType + " \u2022 " + DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, mEvent.startMillis) + " " +
						DateTimeUtils.formatTimeStyled(MyApp.backupMode, mEvent.startMillis, "h:mm");
				mContent = contentBuilder.toString();
				// All three ids (term, course and event) must be positive for Update.
				mStatus = (mEvent.termId > 0 && mEvent.courseId > 0 && mEvent.eventId > 0) ? "Update" : "New";
			break;
		}

	    // Setup
	    holder.titleView.setText(mTitle);
	    holder.dateView.setText(mDate);
	    // Html.fromHtml turns the <br> and font tags built above into line breaks and red text.
	    holder.noteView.setText(android.text.Html.fromHtml(mContent));

		// Error wins over the computed status: the label shows Error on a red background,
		// otherwise the status on a blue one.
		if (mError)
		{
			holder.statusView.setText("Error");
			holder.statusView.setBackgroundColor(0xFFFF6666);
		}
		else
		{
			holder.statusView.setText(mStatus);
			holder.statusView.setBackgroundColor(0xFF6696FF);
		}
	    
	    return convertView;
	}
}
