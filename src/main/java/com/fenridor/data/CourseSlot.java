/*
 * Holds one row read by CourseManager.listSlots, plus the manager that created it.
 */
package com.fenridor.data;

public class CourseSlot {
	public int slotId;
	public int startTime;
	public int endTime;
	final CourseManager courseManager;
	
	public CourseSlot(CourseManager courseManager) {
		this.courseManager = courseManager;
	}
}
