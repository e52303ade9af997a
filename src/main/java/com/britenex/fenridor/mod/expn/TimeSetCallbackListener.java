package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class TimeSetCallbackListener implements TimePickerListener
{
	final ListExpnHeader header;
	
	TimeSetCallbackListener( ListExpnHeader _header)
	{ this.header = _header;
	}

	@Override
	public void onTimeSet( int hourOfDay, int minute) 
	{
		// A value of -1 keeps the year, month and day; only hour and minute change.
		this.header.selectedDate = DateTimeUtils.withFields( this.header.selectedDate, -1, -1, -1, hourOfDay, minute);
		
		// Update the stored time
		this.header.dataHelper.setMiscZint4Value( this.header.currentId, this.header.selectedDate);
		
		// Re-bind the list because the time changed
		this.header.cursor.requery();		
	} // end onTimeSet()

	@Override
	public void onDismiss() 
	{
		// nothing to do when the picker is dismissed
	}
	
}
