package com.fenridor.data;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * This class listens for clicks on the GridView in the event type selection dialog.
 */
class NewEventTypeClickListener implements AdapterView.OnItemClickListener {
	/** The event manager that created the dialog. */
	final EventManager manager;
	/** Starting time of the event we are creating. */
	private final long startTime;
	/** Ending time of the event we are creating. */
	private final long endTime;
	/** Reminder time of the event we are creating. */
	private final long reminderTime;
	/** The dialog's ID. */
	private final int dialogId;

	/**
	 * Constructor
	 * \param eventManager The event manager that created the dialog.
	 * \param startTime Starting time of the event we are creating.
	 * \param endTime Ending time of the event we are creating.
	 * \param reminderTime Reminder time of the event we are creating.
	 * \param dialogId The dialog's ID.
	 */
	NewEventTypeClickListener(EventManager eventManager, long startTime, long endTime, long reminderTime, int dialogId) {
		this.manager = eventManager;
		this.startTime = startTime;
		this.endTime = endTime;
		this.reminderTime = reminderTime;
		this.dialogId = dialogId;
	}

	/**
	 * Opens the edit event activity for the clicked type, then removes the dialog.
	 * \param parent The AdapterView where the click happened
	 * \param view The view within the AdapterView that was clicked 
	 * \param position The position of the view in the adapter
	 * \param id The row id of the item that was clicked
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The grid position is mapped through EventTypes.typeIndexTable, so grid order can differ
		// from type numbering. The position must be inside that table.
		int typeIdx = EventTypes.typeIndexTable[position];
		// The manager's context must be an Activity, or this cast throws ClassCastException. The
		// dialog is removed by the ID given when it was created.
		Navigator.openEditEvent((Activity)manager.context, startTime, endTime, -1L, typeIdx, reminderTime);
		((Activity)manager.context).removeDialog(dialogId);
	}
}
