/*
 * Runnable that dismisses the page's popup if one is set and otherwise does nothing.
 */
package com.fenridor.mod.calendar;

class DismissRunnable implements Runnable {
    final CalendarPage page;

    DismissRunnable(CalendarPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.popup != null)
            page.popup.dismiss();
    }

}
