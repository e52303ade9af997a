/*
 * Saves the edited score fields for the selected event, reports the outcome by toast, then
 * refreshes the summary, events and scores whatever the result. Type 0 events store earned points
 * and weight scaled by 1000 through setCourseFlags. Other types pass the earned points, the
 * possible points converted by floatToCents, the raw lowest text and the weight to
 * setClassScoreWeight.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

import com.britenex.share.utils.MiscUtils;

class ViewClassCrUpdateListener implements DialogInterface.OnClickListener {
		final ViewClassCr owner;
		ViewClassCrUpdateListener(ViewClassCr owner) { this.owner = owner; }

		@Override
		public void onClick(DialogInterface dialog, int which) {
			long id = owner.selectedEvent.eventId;
			int points;
			float weightFloat;
			String earnedEntry = owner.weightEarnedEdit.getText().toString();
			String possibleEntry = owner.weightPossibleEdit.getText().toString();
			String lowestEntry = owner.weightLowestEdit.getText().toString();
			String weightEntry = owner.weightEdit.getText().toString();
			float pointsFloat = MiscUtils.parseFloatSafe(earnedEntry);
			weightFloat = MiscUtils.parseFloatSafe(weightEntry);
			int updateResult;
			if(owner.selectedEvent.type == 0) {
				// Example: 12.5 earned and weight 0.25 store 12500 and 250; the int cast drops any
				// fraction beyond three decimals.
				points = (int)(pointsFloat*1000f);
				weightFloat *= 1000f;
				updateResult = owner.dbHelper.setCourseFlags(id, points, (int)weightFloat);
			}else {
				float pointsFloatEntry = MiscUtils.parseFloatSafe(possibleEntry);
				points = MiscUtils.floatToCents(pointsFloatEntry);
				updateResult = owner.dbHelper.setClassScoreWeight(id, pointsFloat, points, lowestEntry, weightFloat);
			}
			// Only a positive update count is shown as success.
			if(updateResult > 0) {
				Toast.makeText(owner, R.string.common_updated, Toast.LENGTH_SHORT).show();
			}else { Toast.makeText(owner, R.string.common_update_failed, Toast.LENGTH_SHORT).show(); }
			owner.refreshSummary();
			owner.refreshEventList();
			owner.reloadScores();
		}
}
