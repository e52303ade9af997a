package com.fenridor.mod.calendar;

/**
 * Runnable whose only action is to make the given page reload.
 */
class PageReloadRunnable implements Runnable {
    final CalendarPage page;

    PageReloadRunnable(CalendarPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.reload();
    }

}
