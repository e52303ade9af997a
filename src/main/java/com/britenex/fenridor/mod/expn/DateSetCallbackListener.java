package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

// retrieve the date entered from the modal Dialog
class DateSetCallbackListener implements DatePickerListener
{
	final ListExpnHeader header;
	
	DateSetCallbackListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	@Override
	public void onDateSet( DatePickerDialog view, int year, int month, int day) 
	{
		
		// A value of -1 keeps the existing hour and minute of listDate.
		this.header.selectedDate = DateTimeUtils.withFields( this.header.selectedDate, year, month, day, -1, -1); // hour & minute not changed, can keep original value
		
		// Update the stored date
		this.header.dataHelper.setMiscZint4( this.header.currentId, this.header.selectedDate);
		
		// Re-bind the list because the date changed
		this.header.cursor.requery();
		// The requery may reorder rows, so the position-based selection is dropped.
		this.header.datePicker.refreshLayout();
		
		
		// Update the human-readable date
		this.header.showTimePicker();
	} // end onDateSet()
	
	@Override
	public void onDismiss() 
	{
	}

}
