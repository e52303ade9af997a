package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

import com.britenex.share.utils.MiscUtils;

/**
 * Saves the score dialog (401), which has no weight field, so the stored weight is kept. The
 * course row (type 0) keeps score and weight in thousandths in the course table.
 */
class ScoreSaveListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	ScoreSaveListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long id = owner.selectedEvent.eventId;
		float earned = MiscUtils.parseFloatSafe(owner.scoreEarnedEdit.getText().toString());
		String possibleEntry = owner.scorePossibleEdit.getText().toString();
		String lowestEntry = owner.scoreLowestEdit.getText().toString();
		// EventRecord keeps the weight in its score field.
		float weight = owner.selectedEvent.score;
		int result;
		if (owner.selectedEvent.type == 0) {
			result = owner.dbHelper.setCourseFlags(id, (int) (earned * 1000f), (int) (weight * 1000f));
		} else {
			int possible = MiscUtils.floatToCents(MiscUtils.parseFloatSafe(possibleEntry));
			result = owner.dbHelper.setClassScoreWeight(id, earned, possible, lowestEntry, weight);
		}
		if (result > 0) {
			Toast.makeText(owner, R.string.common_updated, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner, R.string.common_update_failed, Toast.LENGTH_SHORT).show();
		}
		owner.refreshSummary();
		owner.refreshEventList();
		owner.reloadScores();
	}
}
