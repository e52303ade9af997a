/*
 * Holds a flat table of named integer constants under the 0x7f0b prefix, with no methods, logic or
 * shared mutable state. Other code reads the fields directly by name. Because every field is
 * static, final and initialized with a literal, each one is a compile-time constant: callers get
 * the value copied in when they are compiled, and the fields can serve as switch case labels.
 * Declaration order does not follow numeric order, so related values are scattered through the
 * list rather than grouped.
 */
package com.share;

/**
 * Declared final so it cannot be subclassed; every member is a static field, so no instance is
 * needed to reach any value.
 */
public final class ViewIds {
	/**
	 * The value sits between the date picker fields (0x50 to 0x55) and the button fields bt_01 to
	 * bt_03 (0x56 to 0x58), even though it is declared far from both, so file position says
	 * nothing about value.
	 */
	public static final int animator = 0x7f0b004f;
	/**
	 * These three fields run 0x36, 0x37, 0x38, directly after switcher at 0x35, forming one
	 * consecutive block.
	 */
	public static final int color_picker = 0x7f0b0036;
	public static final int color_picker_swatch = 0x7f0b0037;
	public static final int color_picker_checkmark = 0x7f0b0038;
	public static final int switcher = 0x7f0b0035;
	public static final int tv_content = 0x7f0b003a;
	public static final int tv_title = 0x7f0b0039;
	/**
	 * The value 0x3b follows tv_content at 0x3a, and ScrollView01 continues at 0x3c.
	 */
	public static final int gv_01 = 0x7f0b003b;
	public static final int ScrollView01 = 0x7f0b003c;
	public static final int sv_01 = 0x7f0b007a;
	public static final int center_view = 0x7f0b005e;
	public static final int tv_format = 0x7f0b007c;
	public static final int tv_target = 0x7f0b007e;
	public static final int et_title = 0x7f0b0077;
	public static final int dp_01 = 0x7f0b0080;
	public static final int et_note = 0x7f0b0087;
	public static final int rb_01 = 0x7f0b0073;
	public static final int rb_02 = 0x7f0b0074;
	public static final int tv_attach = 0x7f0b00bd;
	public static final int ib_image = 0x7f0b0179;
	public static final int tp_01 = 0x7f0b009a;
	public static final int textView1 = 0x7f0b009e;
	public static final int iv_reminder = 0x7f0b017f;
	public static final int iv_right2 = 0x7f0b021d;
	public static final int iv_right = 0x7f0b021c;
	public static final int rb_03 = 0x7f0b0165;
	public static final int iv_tomato = 0x7f0b0161;
	public static final int iv_imdb = 0x7f0b0162;
	public static final int iv_amazon = 0x7f0b0160;
	public static final int ll_search = 0x7f0b015f;
	public static final int bt_locale = 0x7f0b015e;
	public static final int bt_type = 0x7f0b015d;
	public static final int et_srchword = 0x7f0b016a;
	public static final int tv_demo = 0x7f0b00ef;
	public static final int tv_count = 0x7f0b0163;
	public static final int tv_tag = 0x7f0b01db;
	public static final int tv_text = 0x7f0b008a;
	public static final int iv_01 = 0x7f0b0091;
	public static final int iv_02 = 0x7f0b00e3;
	public static final int iv_03 = 0x7f0b00e4;
	public static final int iv_04 = 0x7f0b00e5;
	public static final int linearLayout1 = 0x7f0b00e2;
	/**
	 * tv_05 is 0x90, far below its sibling tv_06 at 0xf2, so the numbered tv_ names do not imply
	 * contiguous values.
	 */
	public static final int tv_05 = 0x7f0b0090;
	/**
	 * The inc001_ fields run 0xdc to 0xdf and the inc003_ fields continue at 0xe0 and 0xe1 before
	 * linearLayout1 at 0xe2.
	 */
	public static final int inc001_tv_01 = 0x7f0b00dc;
	public static final int inc001_iv_02 = 0x7f0b00dd;
	public static final int inc001_iv_03 = 0x7f0b00de;
	public static final int inc001_iv_04 = 0x7f0b00df;
	public static final int inc003_tv_header = 0x7f0b00e0;
	public static final int inc003_tv_label = 0x7f0b00e1;
	/**
	 * The inc202_ fields (0xea to 0xee) come numerically after the inc201_ fields (0xe7 to 0xe9),
	 * although they are declared first.
	 */
	public static final int inc202_bt_01 = 0x7f0b00ea;
	public static final int inc202_bt_02 = 0x7f0b00eb;
	public static final int inc202_bt_03 = 0x7f0b00ec;
	public static final int inc201_bt_01 = 0x7f0b00e7;
	public static final int inc201_bt_02 = 0x7f0b00e8;
	public static final int inc201_bt_03 = 0x7f0b00e9;
	/**
	 * ll_savecancel (0xf9) and ll_save_cancel (0xe6) differ only by an underscore but hold
	 * different values, so one cannot stand in for the other.
	 */
	public static final int ll_savecancel = 0x7f0b00f9;
	public static final int ll_save_cancel = 0x7f0b00e6;
	public static final int inc202_bt_04 = 0x7f0b00ed;
	public static final int inc202_tv_01 = 0x7f0b00ee;
	public static final int iv_05 = 0x7f0b00f1;
	/**
	 * The hms_ group spans 0xc8 to 0xd5, but minutes_tens at 0xd0 is declared near the end of the
	 * class and fills the gap between hours_label (0xcf) and minutes_ones (0xd1).
	 */
	public static final int hms_picker = 0x7f0b00c8;
	public static final int hms_text = 0x7f0b00cd;
	public static final int hours_ones = 0x7f0b00ce;
	public static final int hours_label = 0x7f0b00cf;
	public static final int minutes_ones = 0x7f0b00d1;
	public static final int minutes_label = 0x7f0b00d2;
	public static final int seconds_tens = 0x7f0b00d3;
	public static final int seconds_ones = 0x7f0b00d4;
	public static final int seconds_label = 0x7f0b00d5;
	public static final int divider_2 = 0x7f0b00cb;
	public static final int second = 0x7f0b00d9;
	public static final int third = 0x7f0b00da;
	public static final int fourth = 0x7f0b00db;
	public static final int delete = 0x7f0b00d6;
	public static final int divider = 0x7f0b00d7;
	public static final int first = 0x7f0b00d8;
	public static final int set_button = 0x7f0b00cc;
	public static final int divider_1 = 0x7f0b00c9;
	/**
	 * numbers_key is 0x7f0b0000; date_keyboard, date_month_int and ll_00 continue at 0x0001,
	 * 0x0002 and 0x0003 in scattered places.
	 */
	public static final int numbers_key = 0x7f0b0000;
	public static final int time_picker_dialog = 0x7f0b004c;
	public static final int timePicker = 0x7f0b004d;
	public static final int view1 = 0x7f0b004e;
	public static final int time_picker = 0x7f0b005b;
	/**
	 * The date picker fields run from 0x50 for date_picker_header through 0x55 for
	 * date_picker_year, with day_picker_selected_date_layout at 0x51 placed between them
	 * numerically.
	 */
	public static final int date_picker_header = 0x7f0b0050;
	public static final int date_picker_month_and_day = 0x7f0b0052;
	public static final int date_picker_month = 0x7f0b0053;
	public static final int date_picker_day = 0x7f0b0054;
	public static final int date_picker_year = 0x7f0b0055;
	public static final int month_text_view = 0x7f0b0059;
	public static final int day_picker_selected_date_layout = 0x7f0b0051;
	public static final int rl_label = 0x7f0b005a;
	public static final int iv_mode = 0x7f0b005c;
	public static final int ll_np = 0x7f0b005d;
	public static final int cancel_button = 0x7f0b00ca;
	/**
	 * From center_view at 0x5e, hour_space, separator, hours, minutes_space, minutes,
	 * ampm_hitspace and ampm_label take 0x5f to 0x65 in that numeric order, not in declaration
	 * order.
	 */
	public static final int hours = 0x7f0b0061;
	public static final int minutes_space = 0x7f0b0062;
	public static final int minutes = 0x7f0b0063;
	public static final int hour_space = 0x7f0b005f;
	public static final int separator = 0x7f0b0060;
	public static final int ampm_label = 0x7f0b0065;
	public static final int ampm_hitspace = 0x7f0b0064;
	public static final int et_01 = 0x7f0b0066;
	public static final int tv_nodata = 0x7f0b0067;
	public static final int lv_01 = 0x7f0b0068;
	public static final int tv_01 = 0x7f0b0069;
	public static final int tv_02 = 0x7f0b006a;
	public static final int iv_stdicon = 0x7f0b014f;
	public static final int text3 = 0x7f0b014c;
	public static final int vi_01 = 0x7f0b014d;
	public static final int datePicker = 0x7f0b0145;
	public static final int tbl_02 = 0x7f0b0153;
	public static final int tv_filler = 0x7f0b0155;
	public static final int bt_00 = 0x7f0b0154;
	public static final int tv_passcode = 0x7f0b0152;
	public static final int cb_show = 0x7f0b0151;
	public static final int tv_screenname = 0x7f0b0150;
	/**
	 * ll_01 is 0x9c, while ll_02 is 0x105 and ll_03 is 0x121, so the suffix number is only a
	 * label.
	 */
	public static final int ll_01 = 0x7f0b009c;
	public static final int iv_forward = 0x7f0b0169;
	public static final int iv_goto = 0x7f0b0168;
	public static final int iv_back = 0x7f0b0166;
	public static final int rb_04 = 0x7f0b01fe;
	public static final int wv_01 = 0x7f0b0195;
	public static final int pb_01 = 0x7f0b011a;
	public static final int tv_info = 0x7f0b006d;
	public static final int tv_linker = 0x7f0b0196;
	public static final int progressBar1 = 0x7f0b0197;
	public static final int tv_instr = 0x7f0b0198;
	public static final int bt_user = 0x7f0b01bc;
	public static final int ll_03 = 0x7f0b0121;
	public static final int tv_label = 0x7f0b0120;
	public static final int rb_05 = 0x7f0b0200;
	public static final int tv_time = 0x7f0b0133;
	public static final int ll_04 = 0x7f0b0131;
	public static final int rb_06 = 0x7f0b0202;
	public static final int tv_selection = 0x7f0b01c0;
	public static final int bt_blog = 0x7f0b01bd;
	public static final int et_label = 0x7f0b01bf;
	public static final int et_body = 0x7f0b01be;
	public static final int bt_cancel = 0x7f0b01c1;
	/**
	 * The button series splits into three numeric runs: bt_01 to bt_03 at 0x56 to 0x58, bt_04 to
	 * bt_09 at 0x156 to 0x15b, and bt_10 to bt_28 at 0x1c4 to 0x1d6.
	 */
	public static final int bt_01 = 0x7f0b0056;
	public static final int bt_02 = 0x7f0b0057;
	public static final int bt_03 = 0x7f0b0058;
	public static final int bt_04 = 0x7f0b0156;
	public static final int bt_05 = 0x7f0b0157;
	public static final int bt_06 = 0x7f0b0158;
	public static final int bt_07 = 0x7f0b0159;
	public static final int bt_08 = 0x7f0b015a;
	public static final int bt_09 = 0x7f0b015b;
	/**
	 * bt_10 at 0x1c4 comes directly after dia_et_userid and dia_et_password at 0x1c2 and 0x1c3.
	 */
	public static final int bt_10 = 0x7f0b01c4;
	public static final int bt_11 = 0x7f0b01c5;
	public static final int bt_12 = 0x7f0b01c6;
	public static final int bt_13 = 0x7f0b01c7;
	public static final int bt_14 = 0x7f0b01c8;
	public static final int bt_15 = 0x7f0b01c9;
	public static final int bt_16 = 0x7f0b01ca;
	public static final int bt_17 = 0x7f0b01cb;
	public static final int bt_18 = 0x7f0b01cc;
	public static final int bt_19 = 0x7f0b01cd;
	public static final int bt_20 = 0x7f0b01ce;
	public static final int bt_21 = 0x7f0b01cf;
	public static final int bt_22 = 0x7f0b01d0;
	public static final int bt_23 = 0x7f0b01d1;
	public static final int bt_24 = 0x7f0b01d2;
	public static final int bt_25 = 0x7f0b01d3;
	public static final int bt_26 = 0x7f0b01d4;
	public static final int bt_27 = 0x7f0b01d5;
	public static final int bt_28 = 0x7f0b01d6;
	/**
	 * After bt_28 at 0x1d6, tr_01 to tr_03 take 0x1d7 to 0x1d9, then et_03 0x1da, tv_tag 0x1db and
	 * day_names 0x1dc.
	 */
	public static final int tr_01 = 0x7f0b01d7;
	public static final int tr_02 = 0x7f0b01d8;
	public static final int tr_03 = 0x7f0b01d9;
	public static final int et_03 = 0x7f0b01da;
	public static final int day_names = 0x7f0b01dc;
	/**
	 * day0 to day6 are seven consecutive values, 0x1dd to 0x1e3, so adding 0 to 6 to day0 gives
	 * each one; for example, 0x1dd plus 3 is 0x1e0, which is day3.
	 */
	public static final int day0 = 0x7f0b01dd;
	public static final int day1 = 0x7f0b01de;
	public static final int day2 = 0x7f0b01df;
	public static final int day3 = 0x7f0b01e0;
	public static final int day4 = 0x7f0b01e1;
	public static final int day5 = 0x7f0b01e2;
	public static final int day6 = 0x7f0b01e3;
	public static final int ll_900 = 0x7f0b01e5;
	public static final int tv_tw = 0x7f0b01f2;
	public static final int bt_date = 0x7f0b00bf;
	/**
	 * In the 0x1e6 to 0x1f5 range each tv_ field is followed by its bt_ partner: tv_email 0x1e6
	 * and bt_email 0x1e7, tv_gl 0x1e8 and bt_gl 0x1e9, and so on up to tv_cr 0x1f4 and bt_cr
	 * 0x1f5.
	 */
	public static final int tv_email = 0x7f0b01e6;
	public static final int tv_fb = 0x7f0b01f0;
	public static final int bt_email = 0x7f0b01e7;
	public static final int tv_ga = 0x7f0b01ea;
	public static final int bt_rate = 0x7f0b020f;
	public static final int bt_fb = 0x7f0b01f1;
	public static final int bt_tw = 0x7f0b01f3;
	public static final int bt_qz = 0x7f0b01ef;
	public static final int tv_qz = 0x7f0b01ee;
	public static final int bt_gl = 0x7f0b01e9;
	public static final int bt_ga = 0x7f0b01eb;
	public static final int bt_db = 0x7f0b01ed;
	public static final int tv_db = 0x7f0b01ec;
	public static final int tv_cr = 0x7f0b01f4;
	public static final int bt_cr = 0x7f0b01f5;
	public static final int text1 = 0x7f0b01f6;
	public static final int textView2 = 0x7f0b00f0;
	public static final int tv_msgbody = 0x7f0b01f7;
	public static final int tv_gl = 0x7f0b01e8;
	public static final int textView3 = 0x7f0b01f9;
	public static final int tv_latest = 0x7f0b01f8;
	/**
	 * ll_101 to ll_103 take 0x1fa to 0x1fc, and from there ll_104, rb_04, ll_105, rb_05, ll_106
	 * and rb_06 alternate from 0x1fd to 0x202, although the rb_ fields are declared much earlier.
	 */
	public static final int ll_105 = 0x7f0b01ff;
	public static final int ll_104 = 0x7f0b01fd;
	public static final int ll_101 = 0x7f0b01fa;
	/**
	 * rb_00 is 0x23a, placed numerically between rg_00 at 0x239 and tv_attachment at 0x23b, with
	 * tv_account just below at 0x238.
	 */
	public static final int rb_00 = 0x7f0b023a;
	public static final int ll_106 = 0x7f0b0201;
	public static final int ll_102 = 0x7f0b01fb;
	public static final int ll_103 = 0x7f0b01fc;
	public static final int ll_distance = 0x7f0b0203;
	public static final int ll_currency = 0x7f0b0204;
	public static final int et_email_to = 0x7f0b0205;
	public static final int et_email_cc = 0x7f0b0206;
	public static final int et_email_subject = 0x7f0b0207;
	public static final int et_userid = 0x7f0b0208;
	public static final int et_password = 0x7f0b0209;
	public static final int progressBar2 = 0x7f0b020b;
	public static final int et_test = 0x7f0b020e;
	/**
	 * iv_101 to iv_103 are consecutive at 0x211 to 0x213, and shr_tv_05 follows at 0x214, apart
	 * from shr_tv_01 to shr_tv_04 at 0x184 to 0x187.
	 */
	public static final int iv_101 = 0x7f0b0211;
	public static final int iv_102 = 0x7f0b0212;
	public static final int iv_103 = 0x7f0b0213;
	public static final int tv_12 = 0x7f0b00f8;
	public static final int tv_account = 0x7f0b0238;
	public static final int rg_00 = 0x7f0b0239;
	public static final int rg_01 = 0x7f0b0072;
	public static final int tv_attachment = 0x7f0b023b;
	/**
	 * key_left, key_middle and key_right are consecutive at 0x221 to 0x223, right after
	 * iv_starflag at 0x220.
	 */
	public static final int key_left = 0x7f0b0221;
	public static final int key_middle = 0x7f0b0222;
	public static final int key_right = 0x7f0b0223;
	public static final int ll_00 = 0x7f0b0003;
	public static final int cb_00 = 0x7f0b021e;
	public static final int et_00 = 0x7f0b021f;
	public static final int shr_tv_01 = 0x7f0b0184;
	public static final int shr_tv_02 = 0x7f0b0185;
	public static final int shr_tv_03 = 0x7f0b0186;
	public static final int shr_tv_04 = 0x7f0b0187;
	public static final int shr_tv_05 = 0x7f0b0214;
	public static final int tv_nothanks = 0x7f0b0210;
	public static final int tv_09 = 0x7f0b00f5;
	public static final int tb_01 = 0x7f0b018d;
	public static final int dia_et_userid = 0x7f0b01c2;
	public static final int dia_et_password = 0x7f0b01c3;
	public static final int et_qty = 0x7f0b0219;
	/**
	 * iv_left2, iv_left, iv_right and iv_right2 run 0x21a to 0x21d, so the numeric order is left2,
	 * left, right, right2.
	 */
	public static final int iv_left2 = 0x7f0b021a;
	public static final int iv_left = 0x7f0b021b;
	public static final int iv_starflag = 0x7f0b0220;
	/**
	 * ll_inv, bt_inv, iv_scanner, bt_time and et_qty fill 0x215 to 0x219, directly before the
	 * iv_left2 run.
	 */
	public static final int ll_inv = 0x7f0b0215;
	public static final int iv_scanner = 0x7f0b0217;
	public static final int bt_inv = 0x7f0b0216;
	public static final int bt_time = 0x7f0b0218;
	public static final int et_04 = 0x7f0b020d;
	public static final int tv_04 = 0x7f0b008f;
	public static final int cb_04 = 0x7f0b01bb;
	public static final int tv_03 = 0x7f0b008e;
	public static final int cb_02 = 0x7f0b01b9;
	public static final int cb_03 = 0x7f0b01ba;
	public static final int cb_completed = 0x7f0b0180;
	public static final int ll_new = 0x7f0b0148;
	public static final int et_newtask = 0x7f0b0149;
	public static final int ll_sb = 0x7f0b0147;
	public static final int et_amount = 0x7f0b014a;
	public static final int iv_add = 0x7f0b014b;
	public static final int iv_image = 0x7f0b014e;
	public static final int et_item = 0x7f0b0183;
	public static final int tv_item = 0x7f0b0181;
	public static final int cb_01 = 0x7f0b017b;
	public static final int tv_due = 0x7f0b0182;
	public static final int iv_up = 0x7f0b017d;
	public static final int iv_down = 0x7f0b017e;
	public static final int tv_seq = 0x7f0b017c;
	public static final int ll_011 = 0x7f0b0167;
	public static final int bt_clear = 0x7f0b015c;
	/**
	 * tv_currDir, iv_folder, text2 and iv_importable are 0x11b to 0x11e in that numeric order,
	 * next to pb_01 at 0x11a.
	 */
	public static final int tv_currDir = 0x7f0b011b;
	public static final int iv_folder = 0x7f0b011c;
	public static final int iv_importable = 0x7f0b011e;
	public static final int ll_02 = 0x7f0b0105;
	public static final int ll_loading = 0x7f0b020a;
	public static final int text2 = 0x7f0b011d;
	public static final int TextView01 = 0x7f0b0164;
	public static final int acceptButton = 0x7f0b0173;
	/**
	 * The ambilwarna_ fields fill the seven values 0x134 to 0x13a; in numeric order they are
	 * includePemilih, warnaLama, warnaBaru, viewKotak, viewHue, panah, keker.
	 */
	public static final int ambilwarna_includePemilih = 0x7f0b0134;
	public static final int ambilwarna_keker = 0x7f0b013a;
	public static final int ambilwarna_panah = 0x7f0b0139;
	public static final int ambilwarna_viewHue = 0x7f0b0138;
	public static final int ambilwarna_viewKotak = 0x7f0b0137;
	public static final int ambilwarna_warnaBaru = 0x7f0b0136;
	public static final int ambilwarna_warnaLama = 0x7f0b0135;
	public static final int date_keyboard = 0x7f0b0001;
	public static final int date_month_int = 0x7f0b0002;
	public static final int dia_et_emailcc = 0x7f0b007f;
	public static final int dia_et_emailto = 0x7f0b007d;
	public static final int discardButton = 0x7f0b0174;
	public static final int et_02 = 0x7f0b0088;
	public static final int exitButtons = 0x7f0b0172;
	public static final int iv_thumbnail = 0x7f0b007b;
	public static final int minutes_tens = 0x7f0b00d0;
	public static final int playButton = 0x7f0b0177;
	public static final int recordButton = 0x7f0b0176;
	public static final int scrollView1 = 0x7f0b012d;
	/**
	 * From timerViewLayout at 0x16b to stopButton at 0x178, fourteen fields form one unbroken run
	 * that mixes the state, timer, exit, meter and record fields, with ib_image continuing at
	 * 0x179.
	 */
	public static final int stateLED = 0x7f0b016e;
	public static final int stateMessage1 = 0x7f0b0170;
	public static final int stateMessage2 = 0x7f0b016f;
	public static final int stateMessage2Layout = 0x7f0b016d;
	public static final int stateProgressBar = 0x7f0b0171;
	public static final int stopButton = 0x7f0b0178;
	public static final int timerView = 0x7f0b016c;
	public static final int timerViewLayout = 0x7f0b016b;
	/**
	 * tv_06 to tv_11 are 0xf2 to 0xf7, with tv_09 at 0xf5 declared elsewhere and tv_12 at 0xf8
	 * declared earlier still.
	 */
	public static final int tv_06 = 0x7f0b00f2;
	public static final int tv_07 = 0x7f0b00f3;
	public static final int tv_08 = 0x7f0b00f4;
	public static final int tv_10 = 0x7f0b00f6;
	public static final int tv_11 = 0x7f0b00f7;
	public static final int tv_body = 0x7f0b010e;
	public static final int tv_choice1 = 0x7f0b012e;
	public static final int tv_choice2 = 0x7f0b012f;
	public static final int tv_choice3 = 0x7f0b0130;
	public static final int tv_choice4 = 0x7f0b0132;
	/**
	 * tv_date at 0x146 sits between datePicker at 0x145 and ll_sb at 0x147.
	 */
	public static final int tv_date = 0x7f0b0146;
	/**
	 * tv_url at 0x20c comes right after progressBar2 at 0x20b and before et_04 at 0x20d.
	 */
	public static final int tv_url = 0x7f0b020c;
	public static final int tv_xx = 0x7f0b017a;
	/**
	 * uvMeter at 0x175 lies inside the recorder run, between discardButton at 0x174 and
	 * recordButton at 0x176, even though it is declared last.
	 */
	public static final int uvMeter = 0x7f0b0175;
}
