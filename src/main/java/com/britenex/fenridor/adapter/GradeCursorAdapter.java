package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.britenex.share.utils.MiscUtils;
import com.fenridor.R;
import com.fenridor.data.MyApp;

/**
 * CursorAdapter that shows one row per course: its title, units and grade.
 * Column 1 of the cursor holds the title, column 2 the stored units value
 * and column 3 the grade.
 */
public class GradeCursorAdapter extends ResourceCursorAdapter {
  
  public GradeCursorAdapter(Context context, int layoutResId, Cursor cursor) {
    super(context, layoutResId, cursor);
  }
  
  
  @Override
  public void bindView(View rowView, Context context, Cursor cursor) {
    // The holder is created once per row view and kept in its tag, so findViewById runs only on
    // the first bind.
    GradeViewHolder holder;
    Object tag = rowView.getTag();
    
    //setup the ViewHolder for this grading row
    if (tag != null) {
      holder = (GradeViewHolder) tag;
    } else {
      holder = new GradeViewHolder();
      rowView.setTag(holder);
      
      holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
      holder.unitView = (TextView) rowView.findViewById(R.id.tv_unit);
      holder.gradeView = (TextView) rowView.findViewById(R.id.tv_grade);
    }
    
    //get the raw values here
    String courseName = cursor.getString(1);
    int totalScore = cursor.getInt(2);
    String letterGrade = cursor.getString(3);
    float dScore = MiscUtils.centsIntToFloat(totalScore);
    String dText;
    
    //convert the stored value to decimal, display a blank if it is zero
    if (dScore != 0) {
      dText = MyApp.shortNumberFormat.format(dScore);
    } else {
      dText = "";
    }
    
    //assign values
    holder.titleView.setText(courseName);
    holder.unitView.setText(dText);
    holder.gradeView.setText(letterGrade);
    
  }

}
