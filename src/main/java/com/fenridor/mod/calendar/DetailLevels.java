package com.fenridor.mod.calendar;

/**
 * How much of each event a day or week grid draws: the title only, or the title with its
 * location.
 */
class DetailLevels {
	static final String[] NAMES = { "title", "details" };
}
