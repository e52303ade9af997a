/*
 * Binds grade rows from a cursor, showing a letter grade and its grade point, and caches the two
 * text views in a GradeHolder stored as the view's tag.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;

public class GradeAdapter extends ResourceCursorAdapter {

	public GradeAdapter(Context context, int layout, Cursor cursor){
		super(context, layout, cursor);
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder is built only on a view's first bind; later binds reuse the tagged views.
		GradeHolder holder = (GradeHolder) view.getTag();
		if(holder == null){
			holder = new GradeHolder();
			view.setTag(holder);
			holder.letterGradeView = (TextView) view.findViewById(R.id.tv_lettergrade);
			holder.gradePointView = (TextView) view.findViewById(R.id.tv_gradepoint);
		}

		String letterGrade = cursor.getString(1);
		// For example, a stored 3700 becomes 3.7 and 4000 becomes 4.0, and the string
		// concatenation below shows the trailing ".0".
		Double gradePointValue = cursor.getInt(2) / 1000d; //grade points are saved in db as int * 1000;
		String gradePoint = ""+gradePointValue;

		holder.letterGradeView.setText(letterGrade);
		holder.gradePointView.setText(gradePoint);

	}
}
