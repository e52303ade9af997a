/*
 * Reacts to a tap in the event-type grid by storing the tapped position as eventType. Position 0
 * selects text category 0, with completed seeded from the attendance preference. Any other
 * position selects category 1, seeded from the completion preference. It then advances one step.
 */
package com.fenridor.data;

import android.view.View;
import android.widget.AdapterView;

class EventTypeClickListener implements AdapterView.OnItemClickListener {

    final MultiEventCreator creator;

    EventTypeClickListener( MultiEventCreator object ) {

        creator = object;
    }

    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        creator.eventType = position;
        if( creator.eventType == 0 ) {

            creator.category = 0;
            creator.completed = creator.isAttendanceOn ? 1 : 0;
        } else {

            creator.category = 1;
            creator.completed = creator.isCompletionOn ? 1 : 0;
        }
        creator.moveToStep( 1 );
    }
}
