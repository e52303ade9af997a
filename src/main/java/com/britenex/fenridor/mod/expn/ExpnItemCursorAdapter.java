package com.britenex.fenridor.mod.expn;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds expense rows. Selection is stored as cursor positions, so any requery or re-sort that
 * moves rows makes the stored positions point at other rows.
 */
public class ExpnItemCursorAdapter extends ResourceCursorAdapter 
{
	/**
	 * 0 hides the time view; any other value shows it. It is set only through the constructor.
	 */
	private int detailLevel = 1;
	private List<Integer> selectedPositions = new ArrayList<Integer>();
	private Context context;
	
	public ExpnItemCursorAdapter(Context _context, int layout, Cursor cursor, int detailLevel) 
	{
		super(_context, layout, cursor);
		this.context = _context;
		this.detailLevel = detailLevel;
	}
	
	/**
	 * Columns are read by index: 1 title, 3 amount, 5 time. They must match the cursor's
	 * projection.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) 
	{
		// 'view' is the item view passed ---- extract viewHolder from the item view using getTag()
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// Time visibility is applied only when a row view gets its holder. A reused view keeps the
		// visibility it was given then.
		if( holder == null )
		{	// this view hasn't been used before----
			holder = new ViewHolder();
			view.setTag(holder); // -> store new view holder into the item view
			
			// ... and look up the row's text views
			holder.titleView = (TextView) view.findViewById(R.id.tv_01);
			holder.timeView = (TextView) view.findViewById(R.id.tv_02);
			holder.amountView = (TextView) view.findViewById(R.id.tv_03);
			
			// set visibility of optional elements
			if( this.detailLevel == 0 )
			{ holder.timeView.setVisibility( View.GONE); } // don't show
			else
			{ holder.timeView.setVisibility( View.VISIBLE); } // show
		}
		
		// fill data into UI elements
		String title = cursor.getString( 1);
		long millis_amount = cursor.getLong( 3);
		long millis_time = cursor.getLong( 5);
		if(MyApp.debugEnabled) android.util.Log.e("xxx", "Seq: "+MiscUtils.plainDecimal.format(millis_amount) );
		String time = "";
		// Zero or negative means no time is set, so the time view gets an empty string.
		if( millis_time > 0) // no time is shown for an unset time
		{
			time = DateTimeUtils.formatDateTime( this.context
				, millis_time
				, MyApp.weekStartDay
				, MyApp.backupMode
				, "E"
				, "h:mm"
				, false
				, true
				, true
				
			);
		}
		
		// The amount column holds a long that is converted to a double before currency formatting.
		double amount = MiscUtils.centsToDouble( millis_amount);
		String amount_cs = MiscUtils.formatCurrency( MyApp.language, "", amount);
		
		holder.titleView.setText(title);		
		holder.timeView.setText(time);		
		holder.amountView.setText( amount_cs);		
		
		// Every branch sets a background, so a recycled view never keeps the highlight of the row
		// it showed before.
		if( this.selectedPositions != null)
		{
			Integer ep = new Integer( cursor.getPosition() );
			if( selectedPositions.contains( ep))
			{ // this cell is selected, so highlight it
				
				view.setBackgroundResource( R.drawable.bt_gen_nnn_pressed);				
			}
			else
			{ // don't highlight this cell
				
				view.setBackgroundResource( R.drawable.bt_gen_nnn_normal);				
			} // end check in selectedPositions 
		}
		else
		{ // none has been selected at all, don't highlight anything
			
			view.setBackgroundResource( R.drawable.bt_gen_nnn_normal);			
		} // end check selectedPositions==null
	} // end bindView
	
	/**
	 * Replaces the list rather than emptying it, so a list returned earlier by
	 * getSelectedPositions keeps its old entries. It does not redraw the list itself.
	 */
	public void clearSelection() 
	{ this.selectedPositions = new ArrayList<Integer>(); }
	
	/**
	 * Adds the position if absent and removes it if present. The list never holds duplicates.
	 */
	public void toggleSelection( int asIndex) 
	{
		if(MyApp.debugEnabled) android.util.Log.e("ExpnItemCursorAdapter", "position: "+asIndex);
		// Boxing makes remove() use the remove(Object) overload. An int argument would remove by
		// index instead.
		Integer adding = new Integer(asIndex);
		if( selectedPositions.contains( adding))
		{ selectedPositions.remove( adding); }
		else
		{ selectedPositions.add( adding ); }
		
		if(MyApp.debugEnabled) android.util.Log.e("ExpnItemCursorAdapter", "selected: "+MiscUtils.joinIntegers( selectedPositions));
		this.notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, not a copy. Changing it changes the highlighted rows.
	 */
	public List<Integer> getSelectedPositions() 
	{ return selectedPositions; }

}
