package com.fenridor.mod.calendar;

import android.graphics.Rect;
import android.util.Log;

import com.fenridor.data.MyApp;

/**
 * Turns event times into pixel rectangles within a day column, and measures the distance from a
 * touch point to such a rectangle.
 */
public class EventLayoutHelper {

    /**
     * The gap in pixels added for each hour passed.
     */
    private float hourSpacing;
    /**
     * The minimum height of an event.
     */
    private float minHeight;

    private float pixelsPerMinute;
    private int horizontalPadding = 0;

    void setHourSpacing(float spacing) {
        hourSpacing = spacing;
    }

    void setMinHeight(float height) {
        minHeight = height;
    }

    /**
     * Set the number of pixels per hour.
     *
     * @param height The pixel height for each hour
     */
    void setHourHeight(float height) {
        // e.g. an hour height of 60 gives 1 pixel per minute.
        pixelsPerMinute = height / 60f;
    }

    /**
     * Compute the position of an event within a container of dimensions given by the parameters.
     *
     * @param day
     * @param xOffset
     * @param yOffset
     * @param cellWidth
     * @param event
     * @return True if the event is laid out on this day.
     */
    boolean layoutEvent(int day, final int xOffset, final int yOffset, final int cellWidth,
                        CalendarEvent event) {
        // All-day events are not laid out here.
        if (event.allDay) {
            return false;
        }

        // Despite its name, topPadding is pixels per minute. Each edge is its minute offset times
        // this, plus one hourSpacing per full hour passed.
        float topPadding = pixelsPerMinute;
        int startJulianDay = event.startDay;
        int endJulianDay = event.endDay;

        if ((startJulianDay > day) || (endJulianDay < day)) {
            // not on this day.
            return false;
        }
        int startTime = event.startTime;
        int endTime = event.endTime;
        // An event that started on an earlier day starts at midnight.
        if (startJulianDay < day) {
            startTime = 0;
        }
        // An event that ends on a later day lasts until the end of this day.
        if (endJulianDay > day) {
            endTime = 24 * 60;
        }

        int startHour = startTime / 60;
        int endHour = (endTime / 60);
        // An event ending on the full hour does not reach into that hour.
        if (endHour * 60 == endTime) endHour--;
        // Compute the top of the rectangle.
        event.top = yOffset;
        // e.g. with 1 px per minute and 2 px spacing, 9:30-11:00 gives top = yOffset + 570 + 18
        // and bottom = yOffset + 660 + 20. The end hour 11 counts as 10.
        event.top += (int) (startTime * topPadding);
        event.top += startHour * hourSpacing;

        // Compute the bottom of the rectangle.
        event.bottom = yOffset;
        event.bottom += (int) (endTime * topPadding);
        event.bottom += endHour * hourSpacing;

        // Make sure that the event is at least some minimum height.
        if (event.bottom < event.top + minHeight) {
            event.bottom = event.top + minHeight;
        }

        // Compute the column width.
        float columnWith = (cellWidth - horizontalPadding * 2) / (float) event.getMaxColumn();

        // Left, Right Padding
        event.left = horizontalPadding + xOffset + event.getColumn() * columnWith;
        event.right = event.left + columnWith;
        if (MyApp.debugEnabled)
            Log.e("XXX", "left: " + xOffset + ", " + horizontalPadding + ", " + event.getColumn() + ", " + columnWith);

        return true;
    }

    /**
     * Left and top compare strictly, right and bottom inclusively. A rectangle that only touches
     * the event's right or bottom edge therefore counts as overlapping.
     */
    boolean overlaps(CalendarEvent ce, Rect r) {
        return (ce.left < r.right &&
                ce.right >= r.left &&
                ce.top < r.bottom &&
                ce.bottom >= r.top);
    }

    /**
     * Calculates the distance from (x, y) to CalendarEvent
     *
     * @param x  x-coordinate of the point
     * @param y  y-coordinate of the point
     * @param ce CalendarEvent
     * @return Distance in pixels
     */
    float distanceToEvent(float x, float y, CalendarEvent ce) {
        // Returns 0 inside or on the border. Beside the event on one axis, it is the straight gap.
        // Otherwise it is the distance to the nearest corner, e.g. 3 px right and 4 px below gives
        // 5.
        float distance;
        float evLeft = ce.left;
        float evRight = ce.right;
        float evTop = ce.top;
        float evBottom = ce.bottom;

        // Point is horizontally within the event
        if (x >= evLeft && x <= evRight) {
            if (y >= evTop) {
                if (y <= evBottom)
                    // Point is in the event
                    return 0f;
                else
                    // Below the event
                    distance = y - evBottom;
            } else
                // Above the event
                distance = evTop - y;
        } else {
            if (y >= evTop) {
                if (y <= evBottom) {
                    // Distance to right- or left-most portion of event
                    if (x >= evLeft)
                        distance = x - evRight;
                    else
                        distance = evLeft - x;
                } else {
                    if (x >= evLeft)
                        // Bottom right
                        distance = (float) Math.sqrt(((x - evRight) * (x - evRight))
                                + ((y - evBottom) * (y - evBottom)));
                    else
                        // Bottom left
                        distance = (float) Math.sqrt(((evLeft - x) * (evLeft - x))
                                + ((y - evBottom) * (y - evBottom)));
                }
            } else {
                if (x >= evLeft)
                    // Top right
                    distance = (float) Math.sqrt(((x - evRight) * (x - evRight))
                            + ((evTop - y) * (evTop - y)));
                else
                    // Top left
                    distance = (float) Math.sqrt(((evLeft - x) * (evLeft - x))
                            + ((evTop - y) * (evTop - y)));
            }
        }
        return distance;
    }


}
