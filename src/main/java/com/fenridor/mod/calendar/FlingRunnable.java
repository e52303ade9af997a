/*
 * Animates a fling on a calendar page by stepping its vertical scroll offset and reposting itself
 * every 30 ms. start sets direction and speed and must run before the first post; each run moves
 * the offset, clamps it to 0..maxViewStartY, and then either reschedules or ends the fling and
 * redraws.
 */
package com.fenridor.mod.calendar;

class FlingRunnable implements Runnable {
    final CalendarPage page;
    int direction;
    int distance;
    long endTime;
    float decay;

    FlingRunnable(CalendarPage page) {
        this.page = page;
    }

    public void start(int initVelo) {
        direction = 0;
        if (initVelo > 0) direction = 1;
        if (initVelo < 0) direction = -1;
        distance = Math.abs(initVelo);
        // Speed is capped at 60 px per step and held for 180 ms before slowing.
        if (distance > 60) distance = 60;
        decay = distance;
        endTime = System.currentTimeMillis() + 180;
    }

    @Override
    public void run() {
        // Slow down once the initial fling period is over.
        if (System.currentTimeMillis() > endTime) {
            // Speeds of 10 or less drop by 2 per step; faster ones keep 70 percent, e.g. 60, 42,
            // 29, 20, 14, 10, 8.
            if (distance <= 10) distance -= 2;
            else {
                decay = decay * 0.7f;
                distance = (int) decay;
            }
            if (distance < 0) distance = 0;
        }

        if (direction == 1) page.viewStartY -= distance;
        else page.viewStartY += distance;
        if (page.viewStartY < 0) {
            page.viewStartY = 0;
            distance = 0;
        } else if (page.viewStartY > page.maxViewStartY) {
            page.viewStartY = page.maxViewStartY;
            distance = 0;
        }
        page.applyScroll();
        if (distance > 0)
            page.postDelayed(this, 30);
        else {
            page.flinging = false;
            page.finishScroll();
            page.redrawScreen = true;
        }
        page.invalidate();
    }

}
