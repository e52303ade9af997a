/*
 * Builds the long-press menu for one event row in ListClassWk. It loads the pressed row into
 * owner.selectedEvent and clears a link to a linked event that no longer exists. It then adds
 * items whose ids the owner's menu handling reads. The chosen row stays in selectedPosition and
 * selectedEvent, where later dialogs and listeners read it.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;

class ClassContextMenuListener implements View.OnCreateContextMenuListener {
	final ListClassWk owner;

	ClassContextMenuListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo selectedMenuInfo;
		// Menu info that does not come from an AdapterView carries no row position, so no menu is
		// built.
		try {
			selectedMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			return;
		}
		// The adapter position is mapped to a cursor position first, since list rows and cursor
		// rows need not match; that cursor row then fills a fresh EventRecord.
		owner.selectedPosition = owner.listAdapter
				.toCursorPosition(selectedMenuInfo.position);
		owner.eventCursor.moveToPosition(owner.selectedPosition);
		owner.selectedEvent = new EventRecord();
		owner.selectedEvent.load(owner.eventCursor);
		owner.selectedEvent.formatDates(owner);

		// Despite its name, this holds the attachment count suffix, such as " (3)" for three
		// attachments, which is appended to the attachment item; a count of zero leaves it empty.
		String reminderTime = "";
		if (owner.selectedEvent.attachCount > 0) {
			reminderTime = " ("
					+ String.valueOf(owner.selectedEvent.attachCount) + ")";
		}
		// When attachUri names an event that doesEventExist reports missing, the stored text is
		// set to an empty string, the cursor is requeried and attachUri is cleared, so the item
		// below offers create instead of update.
		if (owner.selectedEvent.attachUri != null
				&& owner.selectedEvent.attachUri.length() > 0
				&& !owner.eventDuplicator
						.doesEventExist(owner.selectedEvent.attachUri)) {
			owner.dbHelper.setClassText(owner.selectedEvent.eventId, "");
			owner.eventCursor.requery();
			owner.selectedEvent.attachUri = "";
		}
		String alertTime = "";
		// Only a reminderTime later than now gets a day, weekday and time suffix.
		if (owner.selectedEvent.reminderTime > System.currentTimeMillis()) {
			alertTime = " ("
					+ DateTimeUtils.formatDayMonth(MyApp.weekStartDay,
							owner.selectedEvent.reminderTime)
					+ " "
					+ DateTimeUtils.formatDayOfWeek(owner, "EE",
							owner.selectedEvent.reminderTime)
					+ ", "
					+ DateTimeUtils.formatTimeStyled(MyApp.backupMode,
							owner.selectedEvent.reminderTime, "h:mm") + ")";
		}

		// Item ids are 0 edit, 1 delete, 2 or 3 depending on attended, 17 sync, 18 reminder, 15
		// attachment, 4 send and 16 shortcut; type 0 gets attend wording, any other type gets
		// completion wording.
		menu.setHeaderTitle(owner.selectedEvent.typeName + " menu");
		menu.add(Menu.NONE, 0, 0, R.string.common_edit);
		menu.add(Menu.NONE, 1, 0, R.string.common_delete);
		if (owner.selectedEvent.type == 0) {
			if (owner.selectedEvent.attended == 0) {
				menu.add(Menu.NONE, 2, 0, R.string.common_mark_attend);
			} else {
				menu.add(Menu.NONE, 3, 0, R.string.common_mark_unattend);
			}
		} else {
			if (owner.selectedEvent.attended == 0) {
				menu.add(Menu.NONE, 2, 0, R.string.common_mark_completed);
			} else {
				menu.add(Menu.NONE, 3, 0, R.string.common_mark_not_complete);
			}
		}
		if (owner.selectedEvent.attachUri != null
				&& owner.selectedEvent.attachUri.length() > 0) {
			menu.add(Menu.NONE, 17, 0, R.string.gcal_sync_manual_update);
		} else {
			menu.add(Menu.NONE, 17, 0, R.string.gcal_sync_manual_create);
		}
		menu.add(Menu.NONE, 18, 0, owner.getString(R.string.common_reminder)
				+ alertTime);
		menu.add(Menu.NONE, 15, 0,
				owner.getString(R.string.common_attachment) + reminderTime);
		menu.add(Menu.NONE, 4, 0, R.string.common_send);
		menu.add(Menu.NONE, 16, 0, R.string.common_shortcut);
	}
}
