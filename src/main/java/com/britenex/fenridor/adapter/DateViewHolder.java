/*
 * Caches the date TextView of a CalendarByDayAdapter date row.
 */
package com.britenex.fenridor.adapter;

import android.widget.TextView;

class DateViewHolder {
  TextView dateView;
}
