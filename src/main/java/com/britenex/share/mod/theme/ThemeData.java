/*
 * Static lookup tables for theme appearance: font names, per-theme colour rows, detail background
 * drawables, theme preview drawables and bar drawables. Of these, only THEME_IDS is read by the
 * theme classes shown. Its length sets the number of pickable themes and the range of the position
 * that ThemeClickListener saves.
 */
package com.britenex.share.mod.theme;

import com.share.R;

public class ThemeData {
	/**
	 * Twelve names, in index order.
	 */
	public static final String[] FONT_NAMES = new String[] { "Sans serif", "Serif", "Monotype", "Handwriting", "Comic", "Typewriter",
			"Script", "Sans serif (Bold)", "Serif (Bold)", "Serif (Bold Italic)", "Serif (Italic)", "Candela Book" };

	/**
	 * Fourteen rows of nine ARGB ints each. Rows 13 and 14 are exact copies of rows 3 and 2.
	 */
	public static final int[][] THEME_COLORS = { { 0xffffffff, 0xffe5e0d1, 0xff969184, 0xfff49021, 0xfff0f0f0, 0x10888888, 0xff969184,
			0xff000000, 0xcc000000 }, { 0xfffafafa, 0xffdedede, 0xffb3204d, 0xff412e28, 0xfff5f5f5, 0x10888888, 0xffb3204d,
			0xff000000, 0xcc000000 }, { 0xffededed, 0xff212121, 0xff7c7052, 0xff494d4b, 0xffededed, 0x10888888, 0xffe2cb92,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff31558c, 0x00284673, 0x00284673, 0xfff0f0f0, 0x10888888, 0xff284673,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff8b0000, 0x00730000, 0x00730000, 0xfff0f0f0, 0x10888888, 0xff730000,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff749c00, 0x00608000, 0x00608000, 0xfff0f0f0, 0x10888888, 0xff608000,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff8c6239, 0x0073512f, 0x0073512f, 0xfff0f0f0, 0x10888888, 0xff73512f,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff00a99d, 0x00008a81, 0x00008a81, 0xfff0f0f0, 0x10888888, 0xff008a81,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xff745e9d, 0x00423659, 0x00423659, 0xfff0f0f0, 0x10888888, 0xff423659,
			0xffffffff, 0xccffffff }, { 0xffffffff, 0xfff2ce61, 0xffbea65c, 0xffbea65c, 0xfff0f0f0, 0x10888888, 0xffbea65c,
			0xff000000, 0xcc000000 }, { 0xffffffff, 0xffaacef2, 0xff4ba4dd, 0xff4ba4dd, 0xfff0f0f0, 0x10888888, 0xff3e89b8,
			0xff000000, 0xcc000000 }, { 0xffffffff, 0xfff2c2f2, 0xfff188b5, 0xfff188b5, 0xfff0f0f0, 0x10888888, 0xffd979a1,
			0xff000000, 0xcc000000 }, { 0xffededed, 0xff212121, 0xff7c7052, 0xff494d4b, 0xffededed, 0x10888888, 0xffe2cb92,
			0xffffffff, 0xccffffff }, { 0xfffafafa, 0xffdedede, 0xffb3204d, 0xff412e28, 0xfff5f5f5, 0x10888888, 0xffb3204d,
			0xff000000, 0xcc000000 }, };

	/**
	 * Twenty-seven entries drawn from two drawables. That is more than the twelve THEME_IDS
	 * entries, so any index valid there is also valid here.
	 */
	public static final int[] DETAIL_BACKGROUNDS = new int[] { R.drawable.detail_background_w, R.drawable.detail_background_w,
			R.drawable.detail_background_w, R.drawable.detail_background, R.drawable.detail_background,
			R.drawable.detail_background, R.drawable.detail_background, R.drawable.detail_background,
			R.drawable.detail_background, R.drawable.detail_background_w, R.drawable.detail_background_w,
			R.drawable.detail_background, R.drawable.detail_background_w, R.drawable.detail_background,
			R.drawable.detail_background_w, R.drawable.detail_background, R.drawable.detail_background,
			R.drawable.detail_background, R.drawable.detail_background, R.drawable.detail_background,
			R.drawable.detail_background, R.drawable.detail_background, R.drawable.detail_background,
			R.drawable.detail_background, R.drawable.detail_background_w, R.drawable.detail_background_w,
			R.drawable.detail_background_w, };

	/**
	 * Twelve previews, so the grid has twelve cells and the saved theme position runs from 0 to
	 * 11.
	 */
	public static final int[] THEME_IDS = {
	R.drawable.theme8,
	R.drawable.theme10,

	R.drawable.theme11,
	R.drawable.theme15,
	R.drawable.theme16,
	R.drawable.theme17,
	R.drawable.theme18,
	R.drawable.theme19,
	R.drawable.theme20,
	R.drawable.theme21,
	R.drawable.theme22,
	R.drawable.theme23,
	};

	/**
	 * Fourteen bar drawables, two more than THEME_IDS. The suffix numbers are not contiguous, so a
	 * position does not equal the number in the name; for example, position 2 is bar_011.
	 */
	public static final int[] BAR_IDS = {
	R.drawable.bar_008,
	R.drawable.bar_010,

	R.drawable.bar_011,
	R.drawable.bar_015,
	R.drawable.bar_016,
	R.drawable.bar_017,
	R.drawable.bar_018,
	R.drawable.bar_019,
	R.drawable.bar_020,
	R.drawable.bar_021,
	R.drawable.bar_022,
	R.drawable.bar_023,
	R.drawable.bar_025,
	R.drawable.bar_026,
	};
}
