package com.fenridor.mod.calendar;

import android.content.DialogInterface;

class SaveEntryListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;
	
	SaveEntryListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stores the trimmed title and color even when nothing is written. An existingEventId of
		// -1 means a new entry, which is inserted only with a non-empty title. For an existing
		// entry, an empty title deletes it.
		activity.existingTitle = activity.titleEdit.getText().toString().trim();
		activity.existingColorIndex = activity.selectedColorIndex;
     
		activity.eventDb.open();
     
     // EVENT 없었다가 신규 입력 상황.
     if (activity.existingEventId == -1) {
        // 새로 DB에 이벤트 추가
        if (activity.existingTitle.length() > 0) activity.colorPalette.insertEntry(activity.dayStartMillis, activity.existingTitle, activity.existingColorIndex);
    	 
     // 기존 EVENT 변경 상황.
     } else {
        // 내용이 있으면 update
        if (activity.existingTitle.length() > 0) activity.colorPalette.updateEntry(activity.dayStartMillis, activity.existingTitle, activity.existingColorIndex);
        // 내용이 없으면 이벤트 삭제
        else activity.colorPalette.deleteEntry(activity.dayStartMillis);      	
     }
     // The database is opened before any write and closed before the view refreshes.
     activity.eventDb.close();
     // 항상 현재 display 갱신
     activity.refreshCurrentView();
     // Removed instead of dismissed, so the dialog is rebuilt from the current fields next time.
     activity.removeDialog(3);
	}
}
