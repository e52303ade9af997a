/*
 * Binds summary rows from a cursor into a five-text layout, caching the text views in a
 * ClassSummaryHolder stored as the view's tag.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;

public class ClassSummaryAdapter extends ResourceCursorAdapter{

	public ClassSummaryAdapter(Context context, int layout, Cursor cursor){
		super(context, layout, cursor);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// The holder is created only the first time a view is bound; recycled views reuse their
		// tag and skip findViewById.
		ClassSummaryHolder holder = (ClassSummaryHolder) view.getTag();
		if(holder == null){
			holder = new ClassSummaryHolder();
			view.setTag(holder);
			
			holder.numberView = (TextView) view.findViewById(R.id.tv_01);
			holder.labelView = (TextView) view.findViewById(R.id.tv_02);
			holder.secondaryView = (TextView) view.findViewById(R.id.tv_03);
			holder.tertiaryView = (TextView) view.findViewById(R.id.tv_04);
			holder.typeView = (TextView) view.findViewById(R.id.tv_05);
		}

		// Cursor columns 1 to 5 are read by position, so the query must return them in this order;
		// column 0 is not shown.
		int number = cursor.getInt(1);
		String label = cursor.getString(2);
		String secondary = cursor.getString(3);
		String tertiary = cursor.getString(4);
		int type = cursor.getInt(5);
		
		holder.numberView.setText(""+number);
		holder.labelView.setText(label);
		holder.secondaryView.setText(secondary);
		holder.tertiaryView.setText(tertiary);
		// A type of 0 shows "D", and any other value shows "SE".
		holder.typeView.setText(type == 0 ? "D" : "SE");
	}
}
