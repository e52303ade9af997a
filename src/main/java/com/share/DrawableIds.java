/*
 * Holds one public static final int per drawable resource id, with no methods and no mutable
 * state. Each field is a Java constant variable, so its value is copied into every class that
 * reads it when that class is compiled; changing a number here reaches callers only after they are
 * rebuilt too. The values form two unbroken bands: most fields hold 2130837504 through 2130838107
 * and rise in declaration order, while agenda_item_declined and the color-named fields hold
 * 2130838108 through 2130838130. Fields are listed by name, so file position matches numeric order
 * only inside the lower band.
 */
package com.share;

/*
 * Drawable resource ids.
 */
public final class DrawableIds {

  /**
   * At 2130837504 this is the smallest value in the class and the floor of the lower band. The
   * largest value, color_jb_cyan at 2130838130, is still 16645517 below Integer.MAX_VALUE
   * (2147483647), so every value here is a positive int and adding a small offset to any of them
   * cannot wrap to a negative number.
   */
  public static final int action_bar_shadow = 2130837504;

  /**
   * Second by name but not by value: 2130838108 is the lowest number of the upper band, one above
   * widget_voice at 2130838107, the last field in the file. A neighbor's value plus one therefore
   * does not give this field, and code that walks ids by value crosses from the last widget_ field
   * straight to this one.
   */
  public static final int agenda_item_declined = 2130838108;

  /**
   * 2130838120 is in the upper band; its numeric neighbors are lavender_blush at 2130838119 and
   * beige at 2130838121, which sit far apart in the file because upper-band values were not
   * assigned in name order.
   */
  public static final int aliceblue = 2130838120;

  /**
   * The ambilwarna_ fields take 2130837505 to 2130837508 with no gap, and android_broken continues
   * at 2130837509, so the first six fields by name are also the first six values.
   */
  public static final int ambilwarna_hue = 2130837505;

  public static final int ambilwarna_keker = 2130837506;

  public static final int ambilwarna_menjadi = 2130837507;

  public static final int ambilwarna_panah = 2130837508;

  public static final int android_broken = 2130837509;

  /**
   * bar_000 through bar_026 hold 27 consecutive values starting at 2130837520, so for these fields
   * the three-digit suffix equals the offset from bar_000: bar_013 is 2130837520 + 13 =
   * 2130837533. No field holds 2130837510 through 2130837519, so android_broken and bar_000 are
   * ten apart, not adjacent.
   */
  public static final int bar_000 = 2130837520;

  public static final int bar_001 = 2130837521;

  public static final int bar_002 = 2130837522;

  public static final int bar_003 = 2130837523;

  public static final int bar_004 = 2130837524;

  public static final int bar_005 = 2130837525;

  public static final int bar_006 = 2130837526;

  public static final int bar_007 = 2130837527;

  public static final int bar_008 = 2130837528;

  public static final int bar_009 = 2130837529;

  public static final int bar_010 = 2130837530;

  public static final int bar_011 = 2130837531;

  public static final int bar_012 = 2130837532;

  public static final int bar_013 = 2130837533;

  public static final int bar_014 = 2130837534;

  public static final int bar_015 = 2130837535;

  public static final int bar_016 = 2130837536;

  public static final int bar_017 = 2130837537;

  public static final int bar_018 = 2130837538;

  public static final int bar_019 = 2130837539;

  public static final int bar_020 = 2130837540;

  public static final int bar_021 = 2130837541;

  public static final int bar_022 = 2130837542;

  public static final int bar_023 = 2130837543;

  public static final int bar_024 = 2130837544;

  public static final int bar_025 = 2130837545;

  public static final int bar_026 = 2130837546;

  /**
   * 2130837547 directly follows bar_026 at 2130837546, so stepping upward by value from bar_000
   * reaches this field after 27 steps instead of running out at the last numbered bar.
   */
  public static final int bar_pref = 2130837547;

  public static final int beige = 2130838121;

  /**
   * black, white, orange, darkgray, darkred, gray, green6 and red7 hold 2130838109 through
   * 2130838116 in that sequence, which is neither their name order nor their file order; look each
   * value up here instead of deriving it from a neighbor.
   */
  public static final int black = 2130838109;

  /**
   * The bt_gen_ fields fill 2130837548 through 2130837588 with no gap, 41 values in name order.
   * Suffixes such as _focused, _normal and trailing digits only move a field's sort position, so
   * bt_gen_nnn_focused at 2130837550 lands between bt_gen_nnn1 (2130837549) and bt_gen_nnn_normal
   * (2130837551).
   */
  public static final int bt_gen_nnn = 2130837548;

  public static final int bt_gen_nnn1 = 2130837549;

  public static final int bt_gen_nnn_focused = 2130837550;

  public static final int bt_gen_nnn_normal = 2130837551;

  public static final int bt_gen_nnn_normal1 = 2130837552;

  public static final int bt_gen_nnn_pressed = 2130837553;

  public static final int bt_gen_nnn_selected = 2130837554;

  public static final int bt_gen_nny = 2130837555;

  public static final int bt_gen_nny1 = 2130837556;

  public static final int bt_gen_nny_normal = 2130837557;

  public static final int bt_gen_nny_normal1 = 2130837558;

  public static final int bt_gen_nyy = 2130837559;

  public static final int bt_gen_nyy_normal = 2130837560;

  public static final int bt_gen_nyy_normal1 = 2130837561;

  public static final int bt_gen_nyy_normal2 = 2130837562;

  public static final int bt_gen_ynn = 2130837563;

  public static final int bt_gen_ynn_normal = 2130837564;

  public static final int bt_gen_yny = 2130837565;

  public static final int bt_gen_yny1 = 2130837566;

  public static final int bt_gen_yny2 = 2130837567;

  public static final int bt_gen_yny3 = 2130837568;

  public static final int bt_gen_yny_normal = 2130837569;

  public static final int bt_gen_yny_normal1 = 2130837570;

  public static final int bt_gen_yny_normal2 = 2130837571;

  public static final int bt_gen_yny_normal3 = 2130837572;

  public static final int bt_gen_yyn = 2130837573;

  public static final int bt_gen_yyn_normal = 2130837574;

  public static final int bt_gen_yyy = 2130837575;

  public static final int bt_gen_yyy1 = 2130837576;

  public static final int bt_gen_yyy2 = 2130837577;

  public static final int bt_gen_yyy3 = 2130837578;

  public static final int bt_gen_yyy4 = 2130837579;

  public static final int bt_gen_yyy5 = 2130837580;

  public static final int bt_gen_yyy6 = 2130837581;

  public static final int bt_gen_yyy_normal = 2130837582;

  public static final int bt_gen_yyy_normal1 = 2130837583;

  public static final int bt_gen_yyy_normal2 = 2130837584;

  public static final int bt_gen_yyy_normal3 = 2130837585;

  public static final int bt_gen_yyy_normal4 = 2130837586;

  public static final int bt_gen_yyy_normal5 = 2130837587;

  public static final int bt_gen_yyy_normal6 = 2130837588;

  /**
   * The bt_numberpad fields take six values, 2130837589 to 2130837594, starting right after
   * bt_gen_yyy_normal6.
   */
  public static final int bt_numberpad = 2130837589;

  public static final int bt_numberpad1 = 2130837590;

  public static final int bt_numberpad_focused = 2130837591;

  public static final int bt_numberpad_normal = 2130837592;

  public static final int bt_numberpad_normal1 = 2130837593;

  public static final int bt_numberpad_pressed = 2130837594;

  /**
   * bt_shortcut, bt_shortcut2 and bt_shortcut3 hold 2130837595 to 2130837597; the digit is not an
   * offset from the unsuffixed field, since bt_shortcut3 equals bt_shortcut plus 2, not plus 3.
   */
  public static final int bt_shortcut = 2130837595;

  public static final int bt_shortcut2 = 2130837596;

  public static final int bt_shortcut3 = 2130837597;

  public static final int bt_shortcut_background = 2130837598;

  public static final int bt_shortcut_disabled = 2130837599;

  public static final int bt_shortcut_focused = 2130837600;

  public static final int bt_shortcut_normal = 2130837601;

  public static final int bt_shortcut_pressed = 2130837602;

  /**
   * The btn_check_ pair holds 2130837603 and 2130837604, and the btn_default fields that follow
   * run from 2130837605 to 2130837610, all in name order.
   */
  public static final int btn_check_off = 2130837603;

  public static final int btn_check_on = 2130837604;

  public static final int btn_default = 2130837605;

  public static final int btn_default_normal = 2130837606;

  public static final int btn_default_normal_disable = 2130837607;

  public static final int btn_default_normal_disable_focused = 2130837608;

  public static final int btn_default_pressed = 2130837609;

  public static final int btn_default_selected = 2130837610;

  /**
   * The eight bullet_square_ fields fill 2130837611 to 2130837618, so bullet_square_yellow is
   * bullet_square_cyan plus 7.
   */
  public static final int bullet_square_cyan = 2130837611;

  public static final int bullet_square_empty = 2130837612;

  public static final int bullet_square_gray = 2130837613;

  public static final int bullet_square_green = 2130837614;

  public static final int bullet_square_navyblue = 2130837615;

  public static final int bullet_square_red = 2130837616;

  public static final int bullet_square_white = 2130837617;

  public static final int bullet_square_yellow = 2130837618;

  public static final int button_background_dark = 2130837619;

  public static final int button_background_light = 2130837620;

  public static final int card_gen_g = 2130837621;

  public static final int card_gen_g_normal = 2130837622;

  /**
   * circle_ uses the six colors in name order: blue, gray, orange, red, violet, yellow, at
   * 2130837623 to 2130837628. heart_, spade_ and star_ use the same order, so within each family
   * the offset from the _blue field names the color; offset 3 is red, giving circle_red =
   * 2130837623 + 3 = 2130837626.
   */
  public static final int circle_blue = 2130837623;

  public static final int circle_gray = 2130837624;

  public static final int circle_orange = 2130837625;

  public static final int circle_red = 2130837626;

  public static final int circle_violet = 2130837627;

  public static final int circle_yellow = 2130837628;

  /**
   * 2130837634 follows circle_yellow at 2130837628; no field holds 2130837629 through 2130837633,
   * so the card, circle and clpkr2 runs are not one unbroken block.
   */
  public static final int clpkr2_color_picker_swatch = 2130837634;

  public static final int clpkr2_swatch_selected = 2130837635;

  /**
   * The color_ fields all lie in the upper band, 2130838123 to 2130838130, but not in name order:
   * color_ffcc52 holds 2130838127 while color_he_loves_me holds 2130838125 and color_sand_witch
   * 2130838124, so none of these values can be inferred from its place in this list.
   */
  public static final int color_american_teeth = 2130838123;

  public static final int color_ffcc52 = 2130838127;

  public static final int color_he_loves_me = 2130838125;

  public static final int color_he_loves_me1 = 2130838128;

  public static final int color_jb_cyan = 2130838130;

  public static final int color_sand_witch = 2130838124;

  public static final int color_skin_wars = 2130838126;

  public static final int color_skin_wars1 = 2130838129;

  public static final int darkgray = 2130838112;

  public static final int darkred = 2130838113;

  public static final int detail_background = 2130837636;

  public static final int detail_background_w = 2130837637;

  public static final int dialog_full_holo_dark = 2130837638;

  public static final int dialog_full_holo_light = 2130837639;

  public static final int divider_gradient_green = 2130837640;

  public static final int divider_gradient_orange = 2130837641;

  public static final int divider_horizontal_dark = 2130837642;

  public static final int divider_my1 = 2130837643;

  public static final int dropdown1 = 2130837644;

  public static final int dropdown_24 = 2130837645;

  public static final int dropdown_ic_arrow_normal_holo_light = 2130837646;

  public static final int dropdown_normal = 2130837647;

  public static final int dropdown_normal_holo_light = 2130837648;

  public static final int dropdown_pressed_holo_dark = 2130837649;

  /**
   * Because every field is a constant int and, across both bands, no two fields share a value, any
   * subset of them can serve as case labels in one switch statement without a duplicate-label
   * compile error, and a value maps back to exactly one field name.
   */
  public static final int empty = 2130837650;

  public static final int empty1 = 2130837651;

  /**
   * No field holds 2130837652, so gradient_linear_000 is two above empty1 at 2130837651, and the
   * two gradient_radial_ fields follow at 2130837654 and 2130837655.
   */
  public static final int gradient_linear_000 = 2130837653;

  public static final int gradient_radial_000 = 2130837654;

  public static final int gradient_radial_001 = 2130837655;

  public static final int gray = 2130838114;

  public static final int green6 = 2130838115;

  public static final int grey_background_pattern_tile_dark = 2130837656;

  /**
   * heart_ repeats the six-color order of circle_ at 2130837657 to 2130837662: heart_red is
   * 2130837657 + 3 = 2130837660.
   */
  public static final int heart_blue = 2130837657;

  public static final int heart_gray = 2130837658;

  public static final int heart_orange = 2130837659;

  public static final int heart_red = 2130837660;

  public static final int heart_violet = 2130837661;

  public static final int heart_yellow = 2130837662;

  public static final int ic_ab_back_holo_light = 2130837663;

  /**
   * The six ic_backspace_ fields hold 2130837664 to 2130837669, and the six ic_check_ fields that
   * follow hold 2130837671 to 2130837676, with ic_btn_round_plus_small between them at 2130837670.
   */
  public static final int ic_backspace_dark = 2130837664;

  public static final int ic_backspace_disabled_dark = 2130837665;

  public static final int ic_backspace_disabled_light = 2130837666;

  public static final int ic_backspace_light = 2130837667;

  public static final int ic_backspace_normal_dark = 2130837668;

  public static final int ic_backspace_normal_light = 2130837669;

  public static final int ic_btn_round_plus_small = 2130837670;

  public static final int ic_check_dark = 2130837671;

  public static final int ic_check_dark_disabled = 2130837672;

  public static final int ic_check_light = 2130837673;

  public static final int ic_check_light_disabled = 2130837674;

  public static final int ic_check_normal_dark = 2130837675;

  public static final int ic_check_normal_light = 2130837676;

  public static final int ic_clear_search_holo_light = 2130837677;

  /**
   * ic_launcher and the ic_launcher_ fields after it take 24 consecutive values, 2130837678 to
   * 2130837701.
   */
  public static final int ic_launcher = 2130837678;

  public static final int ic_launcher_amazon = 2130837679;

  public static final int ic_launcher_amazon2 = 2130837680;

  public static final int ic_launcher_barcode = 2130837681;

  public static final int ic_launcher_browser = 2130837682;

  public static final int ic_launcher_calender = 2130837683;

  public static final int ic_launcher_camera = 2130837684;

  public static final int ic_launcher_cbarcode = 2130837685;

  public static final int ic_launcher_contacts = 2130837686;

  public static final int ic_launcher_email = 2130837687;

  public static final int ic_launcher_expn = 2130837688;

  public static final int ic_launcher_flixster = 2130837689;

  public static final int ic_launcher_folder = 2130837690;

  public static final int ic_launcher_gallery = 2130837691;

  public static final int ic_launcher_google = 2130837692;

  public static final int ic_launcher_map = 2130837693;

  public static final int ic_launcher_musicplayer = 2130837694;

  public static final int ic_launcher_record_audio = 2130837695;

  public static final int ic_launcher_sbarcode = 2130837696;

  public static final int ic_launcher_scanner = 2130837697;

  public static final int ic_launcher_template = 2130837698;

  public static final int ic_launcher_text = 2130837699;

  public static final int ic_launcher_todo = 2130837700;

  public static final int ic_launcher_video_player = 2130837701;

  /**
   * The ic_menu4_ fields fill 2130837702 to 2130837754, 53 values with no gap, ending at
   * ic_menu4_today.
   */
  public static final int ic_menu4_action_back = 2130837702;

  public static final int ic_menu4_add = 2130837703;

  public static final int ic_menu4_attachment = 2130837704;

  public static final int ic_menu4_back = 2130837705;

  public static final int ic_menu4_barcode = 2130837706;

  public static final int ic_menu4_calendar = 2130837707;

  public static final int ic_menu4_calendar2_1 = 2130837708;

  public static final int ic_menu4_calendar2_7 = 2130837709;

  public static final int ic_menu4_chart = 2130837710;

  public static final int ic_menu4_clear = 2130837711;

  public static final int ic_menu4_clock = 2130837712;

  public static final int ic_menu4_delete = 2130837713;

  public static final int ic_menu4_done = 2130837714;

  public static final int ic_menu4_edit = 2130837715;

  public static final int ic_menu4_expn = 2130837716;

  public static final int ic_menu4_folder = 2130837717;

  public static final int ic_menu4_folder_add = 2130837718;

  public static final int ic_menu4_goto = 2130837719;

  public static final int ic_menu4_help = 2130837720;

  public static final int ic_menu4_import = 2130837721;

  public static final int ic_menu4_invite = 2130837722;

  public static final int ic_menu4_letter_9 = 2130837723;

  public static final int ic_menu4_letter_add_c = 2130837724;

  public static final int ic_menu4_letter_add_p = 2130837725;

  public static final int ic_menu4_letter_c = 2130837726;

  public static final int ic_menu4_letter_p = 2130837727;

  public static final int ic_menu4_letter_t = 2130837728;

  public static final int ic_menu4_list = 2130837729;

  public static final int ic_menu4_location = 2130837730;

  public static final int ic_menu4_location_add = 2130837731;

  public static final int ic_menu4_month = 2130837732;

  public static final int ic_menu4_more = 2130837733;

  public static final int ic_menu4_more_list = 2130837734;

  public static final int ic_menu4_more_menu = 2130837735;

  public static final int ic_menu4_more_right = 2130837736;

  public static final int ic_menu4_move2_next = 2130837737;

  public static final int ic_menu4_move2_next2 = 2130837738;

  public static final int ic_menu4_move2_prev = 2130837739;

  public static final int ic_menu4_move2_prev2 = 2130837740;

  public static final int ic_menu4_next = 2130837741;

  public static final int ic_menu4_notifications = 2130837742;

  public static final int ic_menu4_preferences = 2130837743;

  public static final int ic_menu4_prev = 2130837744;

  public static final int ic_menu4_refresh = 2130837745;

  public static final int ic_menu4_save = 2130837746;

  public static final int ic_menu4_search = 2130837747;

  public static final int ic_menu4_share = 2130837748;

  public static final int ic_menu4_sort_by_size = 2130837749;

  public static final int ic_menu4_star = 2130837750;

  public static final int ic_menu4_tag = 2130837751;

  public static final int ic_menu4_tag_add = 2130837752;

  public static final int ic_menu4_task = 2130837753;

  public static final int ic_menu4_today = 2130837754;

  /**
   * Sorts ahead of ic_menu6_add because the character 3 comes before underscore in code-point
   * order, which is why it holds 2130837755 and the ic_menu6_ run starts at 2130837756.
   */
  public static final int ic_menu632_clear = 2130837755;

  /**
   * The ic_menu6_ fields fill 2130837756 to 2130837781, 26 values; ic_menuc_folder takes the next
   * one, 2130837782.
   */
  public static final int ic_menu6_add = 2130837756;

  public static final int ic_menu6_add_barcode = 2130837757;

  public static final int ic_menu6_barcode = 2130837758;

  public static final int ic_menu6_calendar2 = 2130837759;

  public static final int ic_menu6_calendar2_datetime = 2130837760;

  public static final int ic_menu6_camera = 2130837761;

  public static final int ic_menu6_done = 2130837762;

  public static final int ic_menu6_edit = 2130837763;

  public static final int ic_menu6_folder = 2130837764;

  public static final int ic_menu6_image = 2130837765;

  public static final int ic_menu6_inout2 = 2130837766;

  public static final int ic_menu6_letter_9 = 2130837767;

  public static final int ic_menu6_letter_add_c = 2130837768;

  public static final int ic_menu6_letter_t = 2130837769;

  public static final int ic_menu6_list2 = 2130837770;

  public static final int ic_menu6_location_add = 2130837771;

  public static final int ic_menu6_more_menu = 2130837772;

  public static final int ic_menu6_move2_next = 2130837773;

  public static final int ic_menu6_move2_prev = 2130837774;

  public static final int ic_menu6_rows = 2130837775;

  public static final int ic_menu6_save = 2130837776;

  public static final int ic_menu6_search = 2130837777;

  public static final int ic_menu6_share = 2130837778;

  public static final int ic_menu6_tag_add = 2130837779;

  public static final int ic_menu6_time = 2130837780;

  public static final int ic_menu6_tree = 2130837781;

  public static final int ic_menuc_folder = 2130837782;

  /**
   * The ic_menud_ run starts at 2130837783 and ends at ic_menud_windows, 2130837897, but it is not
   * gap-free: no field holds 2130837829, 2130837846 or 2130837884, so offsets from
   * ic_menud_account are off by one, two or three further along.
   */
  public static final int ic_menud_account = 2130837783;

  public static final int ic_menud_add = 2130837784;

  public static final int ic_menud_add_barcode = 2130837785;

  public static final int ic_menud_add_camera = 2130837786;

  public static final int ic_menud_add_cuscode = 2130837787;

  public static final int ic_menud_add_folder = 2130837788;

  public static final int ic_menud_add_serial = 2130837789;

  public static final int ic_menud_add_text = 2130837790;

  public static final int ic_menud_add_tmpl = 2130837791;

  public static final int ic_menud_add_voice = 2130837792;

  public static final int ic_menud_alarm = 2130837793;

  public static final int ic_menud_alarm_o = 2130837794;

  public static final int ic_menud_allfriends = 2130837795;

  public static final int ic_menud_attachment = 2130837796;

  public static final int ic_menud_attachment_b = 2130837797;

  public static final int ic_menud_attrem = 2130837798;

  public static final int ic_menud_audio = 2130837799;

  public static final int ic_menud_back = 2130837800;

  public static final int ic_menud_barcode = 2130837801;

  public static final int ic_menud_barcode_l = 2130837802;

  public static final int ic_menud_barcode_upd = 2130837803;

  public static final int ic_menud_barcode_w = 2130837804;

  public static final int ic_menud_bookmark = 2130837805;

  public static final int ic_menud_calendar = 2130837806;

  public static final int ic_menud_calendar2 = 2130837807;

  public static final int ic_menud_calendar2_datetime = 2130837808;

  public static final int ic_menud_calendar_1 = 2130837809;

  public static final int ic_menud_calendar_31 = 2130837810;

  public static final int ic_menud_calendar_7 = 2130837811;

  public static final int ic_menud_camcorder = 2130837812;

  public static final int ic_menud_camera = 2130837813;

  public static final int ic_menud_card = 2130837814;

  public static final int ic_menud_columns = 2130837815;

  public static final int ic_menud_copy = 2130837816;

  public static final int ic_menud_datetime = 2130837817;

  public static final int ic_menud_delete = 2130837818;

  public static final int ic_menud_done = 2130837819;

  public static final int ic_menud_download = 2130837820;

  public static final int ic_menud_drop = 2130837821;

  public static final int ic_menud_edit = 2130837822;

  public static final int ic_menud_export = 2130837823;

  public static final int ic_menud_fields = 2130837824;

  public static final int ic_menud_filter = 2130837825;

  public static final int ic_menud_folder = 2130837826;

  public static final int ic_menud_forward = 2130837827;

  public static final int ic_menud_goto = 2130837828;

  /**
   * 2130837830 follows ic_menud_goto at 2130837828; the skipped 2130837829 means this field is
   * goto plus 2.
   */
  public static final int ic_menud_image = 2130837830;

  public static final int ic_menud_import = 2130837831;

  public static final int ic_menud_inout = 2130837832;

  public static final int ic_menud_letter_9 = 2130837833;

  public static final int ic_menud_letter_add_c = 2130837834;

  public static final int ic_menud_letter_c = 2130837835;

  public static final int ic_menud_letter_help = 2130837836;

  public static final int ic_menud_letter_info = 2130837837;

  public static final int ic_menud_letter_p = 2130837838;

  public static final int ic_menud_letter_sum = 2130837839;

  public static final int ic_menud_letter_t = 2130837840;

  public static final int ic_menud_letter_usd = 2130837841;

  public static final int ic_menud_list = 2130837842;

  public static final int ic_menud_location = 2130837843;

  public static final int ic_menud_location_add = 2130837844;

  public static final int ic_menud_m_add = 2130837845;

  /**
   * ic_menud_m_add is 2130837845 and this field is 2130837847; no field holds 2130837846.
   */
  public static final int ic_menud_m_del = 2130837847;

  public static final int ic_menud_m_del2 = 2130837848;

  public static final int ic_menud_m_edit = 2130837849;

  public static final int ic_menud_more_horizontal = 2130837850;

  public static final int ic_menud_more_list = 2130837851;

  public static final int ic_menud_more_menu = 2130837852;

  public static final int ic_menud_move = 2130837853;

  public static final int ic_menud_move2_next = 2130837854;

  public static final int ic_menud_move2_next2 = 2130837855;

  public static final int ic_menud_move2_prev = 2130837856;

  public static final int ic_menud_move2_prev2 = 2130837857;

  public static final int ic_menud_notif = 2130837858;

  public static final int ic_menud_notif_o = 2130837859;

  public static final int ic_menud_play = 2130837860;

  public static final int ic_menud_play_client = 2130837861;

  public static final int ic_menud_play_p = 2130837862;

  public static final int ic_menud_play_q = 2130837863;

  public static final int ic_menud_play_r = 2130837864;

  public static final int ic_menud_play_t = 2130837865;

  public static final int ic_menud_refresh = 2130837866;

  public static final int ic_menud_revert = 2130837867;

  public static final int ic_menud_rows = 2130837868;

  public static final int ic_menud_save = 2130837869;

  public static final int ic_menud_scr_setting = 2130837870;

  public static final int ic_menud_search = 2130837871;

  public static final int ic_menud_search_barcode = 2130837872;

  public static final int ic_menud_search_list = 2130837873;

  public static final int ic_menud_settings = 2130837874;

  public static final int ic_menud_share = 2130837875;

  public static final int ic_menud_shortcut = 2130837876;

  public static final int ic_menud_shuffle = 2130837877;

  public static final int ic_menud_sort = 2130837878;

  public static final int ic_menud_star = 2130837879;

  public static final int ic_menud_table = 2130837880;

  public static final int ic_menud_tag = 2130837881;

  public static final int ic_menud_tag_add = 2130837882;

  public static final int ic_menud_task = 2130837883;

  /**
   * ic_menud_task is 2130837883 and this field is 2130837885; no field holds 2130837884.
   */
  public static final int ic_menud_time = 2130837885;

  public static final int ic_menud_topten = 2130837886;

  public static final int ic_menud_topten_amazon = 2130837887;

  public static final int ic_menud_tree = 2130837888;

  public static final int ic_menud_upload = 2130837889;

  public static final int ic_menud_video = 2130837890;

  public static final int ic_menud_view = 2130837891;

  public static final int ic_menud_voice = 2130837892;

  public static final int ic_menud_websearch = 2130837893;

  public static final int ic_menud_websearch_amzn = 2130837894;

  public static final int ic_menud_websearch_tomato = 2130837895;

  public static final int ic_menud_week = 2130837896;

  public static final int ic_menud_windows = 2130837897;

  /**
   * No field holds 2130837898, so this value is two above ic_menud_windows at 2130837897.
   */
  public static final int ic_notif36_play = 2130837899;

  public static final int ic_other_move_in = 2130837900;

  public static final int ic_other_move_out = 2130837901;

  /**
   * The twelve ic_tiny_ fields hold 2130837902 to 2130837913, and icon follows at 2130837914.
   */
  public static final int ic_tiny_alarm = 2130837902;

  public static final int ic_tiny_attach = 2130837903;

  public static final int ic_tiny_dn = 2130837904;

  public static final int ic_tiny_filter = 2130837905;

  public static final int ic_tiny_folder = 2130837906;

  public static final int ic_tiny_letter_c = 2130837907;

  public static final int ic_tiny_letter_l = 2130837908;

  public static final int ic_tiny_loc = 2130837909;

  public static final int ic_tiny_notif = 2130837910;

  public static final int ic_tiny_play = 2130837911;

  public static final int ic_tiny_tag = 2130837912;

  public static final int ic_tiny_up = 2130837913;

  public static final int icon = 2130837914;

  /**
   * No field holds 2130837915, so iv_back is two above icon; likewise 2130837917 is skipped before
   * iv_demo at 2130837918.
   */
  public static final int iv_back = 2130837916;

  public static final int iv_demo = 2130837918;

  public static final int iv_down_on = 2130837919;

  public static final int iv_edit = 2130837920;

  public static final int iv_folder = 2130837921;

  public static final int iv_importable = 2130837922;

  public static final int iv_link = 2130837923;

  public static final int iv_local = 2130837924;

  public static final int iv_loveus = 2130837925;

  public static final int iv_menu_file = 2130837926;

  public static final int iv_next_on = 2130837927;

  public static final int iv_placeholder = 2130837928;

  public static final int iv_prev_on = 2130837929;

  public static final int iv_up_on = 2130837930;

  public static final int key_background_dark = 2130837931;

  public static final int key_background_light = 2130837932;

  /**
   * lavender_blush, lemon_chiffon_2 and lemon_chiffon_3 are upper-band values 2130838119,
   * 2130838117 and 2130838118; by value the two lemon_chiffon_ fields come before lavender_blush,
   * the reverse of their file order.
   */
  public static final int lavender_blush = 2130838119;

  public static final int lemon_chiffon_2 = 2130838117;

  public static final int lemon_chiffon_3 = 2130838118;

  /**
   * The list_selector fields hold 2130837933 to 2130837936, and the nine logo_ fields continue at
   * 2130837937 to 2130837945.
   */
  public static final int list_selector = 2130837933;

  public static final int list_selector_focused = 2130837934;

  public static final int list_selector_pressed = 2130837935;

  public static final int list_selector_selected = 2130837936;

  public static final int logo_amazon2 = 2130837937;

  public static final int logo_blogger = 2130837938;

  public static final int logo_facebook = 2130837939;

  public static final int logo_flixster3 = 2130837940;

  public static final int logo_gdocs = 2130837941;

  public static final int logo_gdrive = 2130837942;

  public static final int logo_imdb = 2130837943;

  public static final int logo_imdb2 = 2130837944;

  public static final int logo_twitter = 2130837945;

  /**
   * marker1_ digit suffixes follow text order, not numeric order: marker1_0 is 2130837946,
   * marker1_1 is 2130837947, then marker1_10 takes 2130837948, so marker1_2 is 2130837949, which
   * is marker1_0 plus 3, not plus 2. Only 0 and 1 equal their offset from marker1_0.
   */
  public static final int marker1_0 = 2130837946;

  public static final int marker1_1 = 2130837947;

  public static final int marker1_10 = 2130837948;

  public static final int marker1_2 = 2130837949;

  public static final int marker1_3 = 2130837950;

  public static final int marker1_4 = 2130837951;

  public static final int marker1_5 = 2130837952;

  public static final int marker1_6 = 2130837953;

  public static final int marker1_7 = 2130837954;

  public static final int marker1_8 = 2130837955;

  public static final int marker1_9 = 2130837956;

  /**
   * Letters a through z fill 2130837957 to 2130837982 in order, so here the offset from marker1_a
   * does match the letter's place in the alphabet: marker1_z is 2130837957 + 25 = 2130837982.
   */
  public static final int marker1_a = 2130837957;

  public static final int marker1_b = 2130837958;

  public static final int marker1_c = 2130837959;

  public static final int marker1_d = 2130837960;

  public static final int marker1_e = 2130837961;

  public static final int marker1_f = 2130837962;

  public static final int marker1_g = 2130837963;

  public static final int marker1_h = 2130837964;

  public static final int marker1_i = 2130837965;

  public static final int marker1_j = 2130837966;

  public static final int marker1_k = 2130837967;

  public static final int marker1_l = 2130837968;

  public static final int marker1_m = 2130837969;

  public static final int marker1_n = 2130837970;

  public static final int marker1_o = 2130837971;

  public static final int marker1_p = 2130837972;

  public static final int marker1_q = 2130837973;

  public static final int marker1_r = 2130837974;

  public static final int marker1_s = 2130837975;

  public static final int marker1_t = 2130837976;

  public static final int marker1_u = 2130837977;

  public static final int marker1_v = 2130837978;

  public static final int marker1_w = 2130837979;

  public static final int marker1_x = 2130837980;

  public static final int marker1_y = 2130837981;

  public static final int marker1_z = 2130837982;

  /**
   * marker2_ repeats the text-ordered digits (0, 1, 10, 2 to 9) at 2130837983 to 2130837993; the
   * double-underscore fields follow at 2130837994 to 2130837998 because underscore sorts after
   * every digit.
   */
  public static final int marker2_0 = 2130837983;

  public static final int marker2_1 = 2130837984;

  public static final int marker2_10 = 2130837985;

  public static final int marker2_2 = 2130837986;

  public static final int marker2_3 = 2130837987;

  public static final int marker2_4 = 2130837988;

  public static final int marker2_5 = 2130837989;

  public static final int marker2_6 = 2130837990;

  public static final int marker2_7 = 2130837991;

  public static final int marker2_8 = 2130837992;

  public static final int marker2_9 = 2130837993;

  public static final int marker2__1 = 2130837994;

  public static final int marker2__2 = 2130837995;

  public static final int marker2__3 = 2130837996;

  public static final int marker2__4 = 2130837997;

  public static final int marker2__5 = 2130837998;

  /**
   * marker3_ has the same layout as marker2_ shifted up by 16 in every position: marker3_0 is
   * 2130837983 + 16 = 2130837999 and marker3__5 is 2130837998 + 16 = 2130838014.
   */
  public static final int marker3_0 = 2130837999;

  public static final int marker3_1 = 2130838000;

  public static final int marker3_10 = 2130838001;

  public static final int marker3_2 = 2130838002;

  public static final int marker3_3 = 2130838003;

  public static final int marker3_4 = 2130838004;

  public static final int marker3_5 = 2130838005;

  public static final int marker3_6 = 2130838006;

  public static final int marker3_7 = 2130838007;

  public static final int marker3_8 = 2130838008;

  public static final int marker3_9 = 2130838009;

  public static final int marker3__1 = 2130838010;

  public static final int marker3__2 = 2130838011;

  public static final int marker3__3 = 2130838012;

  public static final int marker3__4 = 2130838013;

  public static final int marker3__5 = 2130838014;

  /**
   * moccasin holds 2130838122 in the upper band, next to beige at 2130838121 and
   * color_american_teeth at 2130838123.
   */
  public static final int moccasin = 2130838122;

  /**
   * The mod_recorder_ fields hold 2130838015 to 2130838020, and the month_view_ fields continue at
   * 2130838021 to 2130838025.
   */
  public static final int mod_recorder_idle_led = 2130838015;

  public static final int mod_recorder_play = 2130838016;

  public static final int mod_recorder_record = 2130838017;

  public static final int mod_recorder_recording_led = 2130838018;

  public static final int mod_recorder_stop = 2130838019;

  public static final int mod_recorder_vumeter = 2130838020;

  public static final int month_view_background = 2130838021;

  public static final int month_view_longpress = 2130838022;

  public static final int month_view_pressed = 2130838023;

  public static final int month_view_selected = 2130838024;

  public static final int month_view_today_background = 2130838025;

  public static final int orange = 2130838111;

  public static final int panel_background = 2130838026;

  /**
   * No field holds 2130838027, so this value is two above panel_background at 2130838026.
   */
  public static final int photobackground = 2130838028;

  /**
   * Sorted as text, so placeholder72x108 (2130838033) and placeholder80x120 (2130838034) come
   * after placeholder300x300_broken (2130838032); the six placeholder fields are consecutive, but
   * their values do not follow the size of the leading number.
   */
  public static final int placeholder144x216 = 2130838029;

  public static final int placeholder200x300_none = 2130838030;

  public static final int placeholder300x300 = 2130838031;

  public static final int placeholder300x300_broken = 2130838032;

  public static final int placeholder72x108 = 2130838033;

  public static final int placeholder80x120 = 2130838034;

  public static final int progress_horizontal = 2130838035;

  public static final int progress_horizontal_holo = 2130838036;

  /**
   * red7 is 2130838116, the last of the eight upper-band values that begin with black at
   * 2130838109.
   */
  public static final int red7 = 2130838116;

  /**
   * The four rounded_border_ fields fill 2130838037 to 2130838040.
   */
  public static final int rounded_border_cyan = 2130838037;

  public static final int rounded_border_green = 2130838038;

  public static final int rounded_border_red = 2130838039;

  public static final int rounded_border_yellow = 2130838040;

  /**
   * spade_ repeats the six-color order of circle_: spade_red is 2130838041 + 3 = 2130838044 and
   * spade_yellow is 2130838041 + 5 = 2130838046.
   */
  public static final int spade_blue = 2130838041;

  public static final int spade_gray = 2130838042;

  public static final int spade_orange = 2130838043;

  public static final int spade_red = 2130838044;

  public static final int spade_violet = 2130838045;

  public static final int spade_yellow = 2130838046;

  /**
   * The five spinner_ fields take 2130838047 to 2130838051, so star_blue begins right after them.
   */
  public static final int spinner_background_holo_light = 2130838047;

  public static final int spinner_default_holo_light = 2130838048;

  public static final int spinner_disabled_holo_light = 2130838049;

  public static final int spinner_focused_holo_light = 2130838050;

  public static final int spinner_pressed_holo_light = 2130838051;

  /**
   * star_ uses the same color order again, 2130838052 to 2130838057: star_red is 2130838052 + 3 =
   * 2130838055.
   */
  public static final int star_blue = 2130838052;

  public static final int star_gray = 2130838053;

  public static final int star_orange = 2130838054;

  public static final int star_red = 2130838055;

  public static final int star_violet = 2130838056;

  public static final int star_yellow = 2130838057;

  /**
   * The five tab_ fields hold 2130838058 to 2130838062, ending just below theme0.
   */
  public static final int tab_background = 2130838058;

  public static final int tab_selected99 = 2130838059;

  public static final int tab_selected_focused = 2130838060;

  public static final int tab_selected_pressed = 2130838061;

  public static final int tab_unselected99 = 2130838062;

  /**
   * theme0 through theme24 take 25 consecutive values, 2130838063 to 2130838087, in text order:
   * theme1 is 2130838064, theme10 through theme19 follow at 2130838065 to 2130838074, and theme2
   * lands at 2130838075. Computing theme0 plus n picks the wrong field; for n = 2 it gives
   * 2130838065, which is theme10.
   */
  public static final int theme0 = 2130838063;

  public static final int theme1 = 2130838064;

  public static final int theme10 = 2130838065;

  public static final int theme11 = 2130838066;

  public static final int theme12 = 2130838067;

  public static final int theme13 = 2130838068;

  public static final int theme14 = 2130838069;

  public static final int theme15 = 2130838070;

  public static final int theme16 = 2130838071;

  public static final int theme17 = 2130838072;

  public static final int theme18 = 2130838073;

  public static final int theme19 = 2130838074;

  public static final int theme2 = 2130838075;

  public static final int theme20 = 2130838076;

  public static final int theme21 = 2130838077;

  public static final int theme22 = 2130838078;

  public static final int theme23 = 2130838079;

  public static final int theme24 = 2130838080;

  public static final int theme3 = 2130838081;

  public static final int theme4 = 2130838082;

  public static final int theme5 = 2130838083;

  public static final int theme6 = 2130838084;

  public static final int theme7 = 2130838085;

  public static final int theme8 = 2130838086;

  public static final int theme9 = 2130838087;

  /**
   * thumb1, thumb2 and thumb3 hold 2130838088 to 2130838090, so for these three the digit minus 1
   * is the offset from thumb1.
   */
  public static final int thumb1 = 2130838088;

  public static final int thumb2 = 2130838089;

  public static final int thumb3 = 2130838090;

  /**
   * white is 2130838110, one above black at 2130838109 even though the two sit at opposite ends of
   * the file.
   */
  public static final int white = 2130838110;

  /**
   * The widget_ fields fill 2130838091 to 2130838107, 17 values with no gap, and close the lower
   * band.
   */
  public static final int widget_action_normal = 2130838091;

  public static final int widget_bg = 2130838092;

  public static final int widget_calendar = 2130838093;

  public static final int widget_camera = 2130838094;

  public static final int widget_center_background = 2130838095;

  public static final int widget_center_background_focus = 2130838096;

  public static final int widget_center_background_pressed = 2130838097;

  public static final int widget_left_background = 2130838098;

  public static final int widget_left_background_focus = 2130838099;

  public static final int widget_left_background_pressed = 2130838100;

  public static final int widget_newdoc = 2130838101;

  public static final int widget_right_background = 2130838102;

  public static final int widget_right_background_focus = 2130838103;

  public static final int widget_right_background_pressed = 2130838104;

  public static final int widget_search = 2130838105;

  public static final int widget_text = 2130838106;

  /**
   * 2130838107 is the top of the lower band; the next int, 2130838108, is agenda_item_declined, so
   * across the whole class the values run without a break from 2130837504 through 2130838130
   * except for the skipped numbers noted above.
   */
  public static final int widget_voice = 2130838107;
}
