package com.britenex.fenridor.adapter;

/**
 * One row of CalendarByDayAdapter, built in setCursor() in cursor order.
 */
class ListEntry {
  /** 0 for date rows, 1 for event rows */
  final int type;
  final int position;
  

  ListEntry(int type, int pos) {
      this.type = type;    //0=date, 1=event
      this.position = pos; //julian day for date rows, cursor position for event rows
  }
  
}
