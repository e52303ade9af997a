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
		this.header.listDate = DateTimeUtils.withFields( this.header.listDate, year, month, day, -1, -1); // hour & minute not changed, can keep original value
		
		// Update the stored date
		this.header.headerStore.updateListDate( this.header.headerId, this.header.listDate);
		
		// Re-bind the list because the date changed
		this.header.cursor.requery();
		// The requery may reorder rows, so the position-based selection is dropped.
		this.header.adapter.clearSelection();
		
		
		// Update the human-readable date
		this.header.updateDateLabel();
	} // end onDateSet()
	
	@Override
	public void onDismiss() 
	{
	}

}
