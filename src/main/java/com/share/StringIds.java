/*
 * Holds named int constants and nothing else: no method, no computed field, each number written as
 * its own literal. All values fall between 2131361792 and 2131362420, and names sharing a prefix
 * mostly share a stretch of that band, with the multipliers at the bottom, the short share_ names
 * next, the share_m_ groups above them, and the picker and date labels at the top. Inside a
 * stretch, value order often differs from declaration order, so a name's neighbours in the list
 * are not reliably its neighbours in value.
 */
package com.share;

/**
 * Every field is a public static final int initialised with a literal, so each is a compile-time
 * constant. Java copies such values into any class that reads them at compile time, so a changed
 * number here reaches callers only after they are recompiled too. Being constant expressions,
 * these fields can also serve as switch case labels.
 */
public final class StringIds {
    /**
     * Fields are laid out roughly by name, not by value. app_name is 2131361813, hello just above
     * is 2131361812, and the neighbouring share_ fields jump to 2131361817 and beyond. A field's
     * position in this file says nothing about its number.
     */
    public static final int app_name = 2131361813;
    /**
     * The unprefixed multipliers take 2131361802 to 2131361811, just above the dtpkr2_ multipliers
     * at 2131361792 to 2131361801. A prefixed field and its unprefixed twin are different values.
     * For example, dtpkr2_circle_radius_multiplier is 2131361792 and circle_radius_multiplier is
     * 2131361802. Using one in place of the other still compiles but refers to a different number.
     */
    public static final int ampm_circle_radius_multiplier = 2131361805;
    /**
     * Adding 10 to any dtpkr2_ multiplier gives its unprefixed twin, for all ten pairs:
     * selection_radius_multiplier is 2131361804 against 2131361794,
     * numbers_radius_multiplier_outer 2131361808 against 2131361798, and
     * text_size_multiplier_outer 2131361811 against 2131361801.
     */
    public static final int circle_radius_multiplier = 2131361802;
    /**
     * In both families the _24HourMode field is one above the plain circle radius field:
     * 2131361803 over 2131361802 here, and 2131361793 over 2131361792 for dtpkr2_.
     */
    public static final int circle_radius_multiplier_24HourMode = 2131361803;
    /**
     * day_c (2131362419) sits between month_c (2131362418) and year_c (2131362420) in value,
     * though the three are declared far apart. Code that relies on their relative order should
     * read the numbers, not the layout.
     */
    public static final int day_c = 2131362419;
    /**
     * dtpkr2_circle_radius_multiplier at 2131361792 is the smallest value in the class.
     */
    public static final int dtpkr2_ampm_circle_radius_multiplier = 2131361795;
    /**
     * The ten dtpkr2_ multipliers fill 2131361792 to 2131361801 with no gaps, in the value order
     * circle, circle _24HourMode, selection, ampm circle, then the numbers radius trio and the
     * text size trio. Declaration scatters them, placing selection after the select_ labels and
     * the typeface names.
     */
    public static final int dtpkr2_circle_radius_multiplier = 2131361792;
    public static final int dtpkr2_circle_radius_multiplier_24HourMode = 2131361793;
    /**
     * The remaining dtpkr2_ fields fall in 2131362382 to 2131362396. That range begins directly
     * after share_m_label_root at 2131362381.
     */
    public static final int dtpkr2_day_of_week_label_typeface = 2131362388;
    /**
     * dtpkr2_day_picker_description 2131362382 and dtpkr2_year_picker_description 2131362383 are
     * adjacent, and dtpkr2_select_day 2131362384 and dtpkr2_select_year 2131362385 come right
     * after them, so the day and year names alternate in two pairs.
     */
    public static final int dtpkr2_day_picker_description = 2131362382;
    /**
     * dtpkr2_deleted_key 2131362391 sits between dtpkr2_time_separator 2131362390 and
     * dtpkr2_hour_picker_description 2131362392, well away from its place in the name order.
     */
    public static final int dtpkr2_deleted_key = 2131362391;
    /**
     * The hour and minute picker descriptions are consecutive at 2131362392 and 2131362393;
     * dtpkr2_radial_numbers_typeface takes 2131362394, and the select_hours and select_minutes
     * pair repeats the hour-then-minute order at 2131362395 and 2131362396.
     */
    public static final int dtpkr2_hour_picker_description = 2131362392;
    /**
     * dtpkr2_item_is_selected 2131362386 lies directly between dtpkr2_select_year 2131362385 and
     * dtpkr2_sans_serif 2131362387.
     */
    public static final int dtpkr2_item_is_selected = 2131362386;
    public static final int dtpkr2_minute_picker_description = 2131362393;
    /**
     * Within each inner/normal/outer trio the normal entry has the lowest value, then inner, then
     * outer. For the dtpkr2_ trios this gives 2131361796, 2131361797 and 2131361798 for the radius
     * fields, and 2131361799, 2131361800 and 2131361801 for the text size fields. Declaration
     * order (inner, normal, outer) does not match value order.
     */
    public static final int dtpkr2_numbers_radius_multiplier_inner = 2131361797;
    public static final int dtpkr2_numbers_radius_multiplier_normal = 2131361796;
    public static final int dtpkr2_numbers_radius_multiplier_outer = 2131361798;
    public static final int dtpkr2_radial_numbers_typeface = 2131362394;
    /**
     * dtpkr2_sans_serif 2131362387 is one below dtpkr2_day_of_week_label_typeface 2131362388
     * although it is declared much later, and dtpkr2_radial_numbers_typeface at 2131362394 is six
     * above that typeface field.
     */
    public static final int dtpkr2_sans_serif = 2131362387;
    public static final int dtpkr2_select_day = 2131362384;
    /**
     * dtpkr2_select_hours and dtpkr2_select_minutes hold the two highest dtpkr2_ values,
     * 2131362395 and 2131362396.
     */
    public static final int dtpkr2_select_hours = 2131362395;
    public static final int dtpkr2_select_minutes = 2131362396;
    public static final int dtpkr2_select_year = 2131362385;
    /**
     * Its unprefixed twin is selection_radius_multiplier at 2131361804.
     */
    public static final int dtpkr2_selection_radius_multiplier = 2131361794;
    public static final int dtpkr2_text_size_multiplier_inner = 2131361800;
    public static final int dtpkr2_text_size_multiplier_normal = 2131361799;
    public static final int dtpkr2_text_size_multiplier_outer = 2131361801;
    /**
     * dtpkr2_time_placeholder 2131362389 and dtpkr2_time_separator 2131362390 are consecutive and
     * directly above dtpkr2_day_of_week_label_typeface 2131362388.
     */
    public static final int dtpkr2_time_placeholder = 2131362389;
    public static final int dtpkr2_time_separator = 2131362390;
    /**
     * Of the four dtpkr2_ picker descriptions, year is declared last but is the second lowest,
     * 2131362383, one above day at 2131362382; hour and minute sit nine and ten above it.
     */
    public static final int dtpkr2_year_picker_description = 2131362383;
    public static final int expiration_picker_seperator = 2131362417;
    /**
     * hello 2131361812 is the first value past the multiplier blocks, one above
     * text_size_multiplier_outer 2131361811.
     */
    public static final int hello = 2131361812;
    /**
     * The three hms_picker_ labels keep hours, minutes, seconds order in both declaration and
     * value.
     */
    public static final int hms_picker_hours_label = 2131362414;
    public static final int hms_picker_minutes_label = 2131362415;
    public static final int hms_picker_seconds_label = 2131362416;
    /**
     * hours_label 2131362399, minutes_label 2131362400 and seconds_label 2131362401 come first,
     * then their _description fields at 2131362402 to 2131362404 in the same order, so each
     * description is its label plus 3. Declaration interleaves each label with its description
     * instead.
     */
    public static final int hours_label = 2131362399;
    public static final int hours_label_description = 2131362402;
    public static final int minutes_label = 2131362400;
    public static final int minutes_label_description = 2131362403;
    public static final int month_c = 2131362418;
    /**
     * number_delete 2131362412 is declared ahead of the number_picker_ names but falls among them
     * in value, after number_picker_seperator 2131362411 and before number_picker_plus_minus
     * 2131362413.
     */
    public static final int number_delete = 2131362412;
    /**
     * number_picker_minus_label 2131362410 directly follows time_picker_30_label 2131362409.
     */
    public static final int number_picker_minus_label = 2131362410;
    public static final int number_picker_plus_minus = 2131362413;
    /**
     * number_picker_seperator 2131362411 is one above number_picker_minus_label, though declared
     * after number_picker_plus_minus.
     */
    public static final int number_picker_seperator = 2131362411;
    /**
     * The same normal, inner, outer value order holds here: 2131361806, 2131361807, 2131361808.
     */
    public static final int numbers_radius_multiplier_inner = 2131361807;
    public static final int numbers_radius_multiplier_normal = 2131361806;
    public static final int numbers_radius_multiplier_outer = 2131361808;
    /**
     * picker_cancel 2131362397 and picker_set 2131362398 are consecutive, sitting between
     * dtpkr2_select_minutes 2131362396 and hours_label 2131362399.
     */
    public static final int picker_cancel = 2131362397;
    public static final int picker_set = 2131362398;
    public static final int seconds_label = 2131362401;
    public static final int seconds_label_description = 2131362404;
    /**
     * selection_radius_multiplier 2131361804 lies between circle_radius_multiplier_24HourMode
     * 2131361803 and ampm_circle_radius_multiplier 2131361805, the same relative place its dtpkr2_
     * twin holds.
     */
    public static final int selection_radius_multiplier = 2131361804;
    /**
     * The short share_ fields run upward in value from 2131361817 here to share_yes at 2131361989.
     * share_filter_by (2131361990), share_sort_by (2131361991), share_day_view (2131361992) and
     * share_week_view (2131361993) lie above share_yes even though they are declared among the
     * other share_ names.
     */
    public static final int share_PostMortemReportExceptionHandler_msg = 2131361817;
    /**
     * Leaving out share_day_view, share_filter_by, share_sort_by, share_week_view, the
     * share_request_code_ trio and the share_m_ and share_p_ groups, each remaining share_ field
     * from here to share_yes is exactly one above the remaining field declared before it, with no
     * gap. For example share_about is 2131361818, share_add 2131361821 and share_date 2131361850.
     */
    public static final int share_about = 2131361818;
    public static final int share_about_demo = 2131361819;
    public static final int share_about_free = 2131361820;
    public static final int share_add = 2131361821;
    public static final int share_alarm = 2131361822;
    public static final int share_all_entry = 2131361823;
    public static final int share_all_item = 2131361824;
    public static final int share_attach = 2131361825;
    public static final int share_attachment = 2131361826;
    public static final int share_authenticating = 2131361827;
    public static final int share_backup = 2131361828;
    /**
     * share_backup_restore 2131361829 is separate from share_m_backup_backup_restore 2131362062
     * and share_m_pref_backup_restore 2131362219.
     */
    public static final int share_backup_restore = 2131361829;
    public static final int share_body = 2131361830;
    /**
     * share_calendar 2131361831 and share_m_pref_calendar_settings 2131362259 are unrelated
     * numbers.
     */
    public static final int share_calendar = 2131361831;
    public static final int share_camera = 2131361832;
    /**
     * share_cancel 2131361833, share_m_pass_cancel 2131362175 and picker_cancel 2131362397 are
     * three separate numbers, not aliases of one another.
     */
    public static final int share_cancel = 2131361833;
    public static final int share_category = 2131361834;
    public static final int share_change = 2131361835;
    public static final int share_change_created = 2131361836;
    public static final int share_change_date = 2131361837;
    public static final int share_change_due_date = 2131361838;
    public static final int share_change_tag = 2131361839;
    public static final int share_change_time = 2131361840;
    /**
     * share_clear 2131361841 and share_m_pass_clear 2131362173 are likewise unrelated values.
     */
    public static final int share_clear = 2131361841;
    public static final int share_close = 2131361842;
    public static final int share_create = 2131361843;
    public static final int share_create_success = 2131361844;
    public static final int share_created = 2131361845;
    public static final int share_creation_failed = 2131361846;
    public static final int share_currency = 2131361847;
    public static final int share_current_folder = 2131361848;
    public static final int share_data_transfer = 2131361849;
    /**
     * share_date 2131361850 differs from share_m_alarm_date 2131362101 and share_m_date_format
     * 2131362020, and share_change_date at 2131361837 is 13 below it.
     */
    public static final int share_date = 2131361850;
    /**
     * share_date is 2131361850 and share_default is 2131361851, but share_day_view between them is
     * 2131361992, 142 higher. Its value continues the sequence after share_yes rather than the one
     * it is declared in.
     */
    public static final int share_day_view = 2131361992;
    public static final int share_default = 2131361851;
    /**
     * share_delete 2131361852 shares a stem with timer_delete 2131362405, number_delete 2131362412
     * and share_m_backup_delete_backup 2131362031; none of them is derived from another.
     */
    public static final int share_delete = 2131361852;
    public static final int share_delete_all = 2131361853;
    public static final int share_delete_failed = 2131361854;
    public static final int share_delete_link = 2131361855;
    public static final int share_delete_success = 2131361856;
    public static final int share_delete_tag = 2131361857;
    public static final int share_detail_level = 2131361858;
    public static final int share_disp_option = 2131361859;
    public static final int share_display_option = 2131361860;
    /**
     * share_due_time 2131361862 is one above share_due_date 2131361861, while
     * share_change_due_date is 23 lower at 2131361838.
     */
    public static final int share_due_date = 2131361861;
    public static final int share_due_time = 2131361862;
    public static final int share_duplicate = 2131361863;
    public static final int share_duration = 2131361864;
    public static final int share_edit = 2131361865;
    public static final int share_edit_template = 2131361866;
    public static final int share_entry = 2131361867;
    /**
     * share_expense 2131361868 and share_expenses 2131361869 are adjacent; the expense names under
     * share_m_expn_ and share_m_task_ use numbers above 2131362180.
     */
    public static final int share_expense = 2131361868;
    public static final int share_expenses = 2131361869;
    public static final int share_expn = 2131361870;
    public static final int share_export = 2131361871;
    public static final int share_exporting = 2131361872;
    public static final int share_failed = 2131361873;
    public static final int share_file = 2131361874;
    public static final int share_file_content = 2131361875;
    /**
     * share_filter 2131361876 is 114 below share_filter_by 2131361990, which is declared right
     * after it.
     */
    public static final int share_filter = 2131361876;
    public static final int share_filter_by = 2131361990;
    public static final int share_folder = 2131361877;
    public static final int share_get_pro = 2131361878;
    public static final int share_goto = 2131361879;
    public static final int share_help = 2131361880;
    public static final int share_hide = 2131361881;
    public static final int share_home_screen_shortcut = 2131361882;
    public static final int share_i_am_new = 2131361883;
    public static final int share_icon = 2131361884;
    public static final int share_icons = 2131361885;
    public static final int share_id = 2131361886;
    public static final int share_image = 2131361887;
    public static final int share_image_size = 2131361888;
    public static final int share_import = 2131361889;
    public static final int share_import_all = 2131361890;
    /**
     * share_import_export 2131361891 and share_m_pref_import_export 2131362213 are separate
     * values; share_import 2131361889 is two below the former.
     */
    public static final int share_import_export = 2131361891;
    public static final int share_importing = 2131361892;
    public static final int share_insert = 2131361893;
    public static final int share_insert_failed = 2131361894;
    public static final int share_insert_success = 2131361895;
    public static final int share_items_deleted = 2131361896;
    public static final int share_items_updated = 2131361897;
    public static final int share_lines = 2131361898;
    public static final int share_line_option_l = 2131361899;
    public static final int share_line_option_s = 2131361900;
    public static final int share_link = 2131361901;
    public static final int share_loading = 2131361902;
    /**
     * share_location 2131361903 is followed in value by share_menu 2131361904, which is declared
     * only after the whole share_m_ block; the short share_ run resumes there.
     */
    public static final int share_location = 2131361903;
    /**
     * The share_m_ fields span 2131361994 (share_m_ecal_show_entries) up to 2131362381
     * (share_m_label_root). Within that span they are declared by name, so sub-groups appear out
     * of value order. For example, share_m_admintools_* (2131362016 and 2131362017) come before
     * share_m_advr_msg1 (2131362000).
     */
    public static final int share_m_admintools_instr = 2131362017;
    /**
     * Within the admintools pair, title 2131362016 is below instr 2131362017, and both sit
     * directly above share_m_dia_maxline 2131362015.
     */
    public static final int share_m_admintools_title = 2131362016;
    /**
     * share_m_advr_msg1 2131362000 directly follows share_m_demo_expr 2131361999.
     */
    public static final int share_m_advr_msg1 = 2131362000;
    /**
     * The share_m_alarm_ group covers 2131362095 to 2131362112. The lowest, share_m_alarm_dismiss
     * at 2131362095, is declared seventh, and share_m_alarm_silent_mode is 2131362109 although it
     * follows reminder_type at 2131362100.
     */
    public static final int share_m_alarm_alarm_volume_summary = 2131362107;
    /**
     * share_m_alarm_alarm_volume_title 2131362106 is one below its summary 2131362107 although
     * declared after it, and share_m_alarm_default_ringtone_setting_title takes the next value,
     * 2131362108.
     */
    public static final int share_m_alarm_alarm_volume_title = 2131362106;
    public static final int share_m_alarm_before = 2131362105;
    public static final int share_m_alarm_cannot_set_reminder = 2131362104;
    public static final int share_m_alarm_date = 2131362101;
    public static final int share_m_alarm_default_ringtone_setting_title = 2131362108;
    public static final int share_m_alarm_dismiss = 2131362095;
    public static final int share_m_alarm_inventory_buddy = 2131362103;
    /**
     * reminder_cancelled 2131362098, reminder_set 2131362099 and reminder_type 2131362100 are
     * consecutive, right after share_m_alarm_snooze 2131362097.
     */
    public static final int share_m_alarm_reminder_cancelled = 2131362098;
    public static final int share_m_alarm_reminder_set = 2131362099;
    public static final int share_m_alarm_reminder_type = 2131362100;
    /**
     * Each alarm _sum field is one above its setting: silent_mode 2131362109 with silent_mode_sum
     * 2131362110, and snooze_interval 2131362111 with snooze_interval_sum 2131362112.
     */
    public static final int share_m_alarm_silent_mode = 2131362109;
    public static final int share_m_alarm_silent_mode_sum = 2131362110;
    public static final int share_m_alarm_snooze = 2131362097;
    public static final int share_m_alarm_snooze_interval = 2131362111;
    public static final int share_m_alarm_snooze_interval_sum = 2131362112;
    public static final int share_m_alarm_time = 2131362102;
    public static final int share_m_alarm_view = 2131362096;
    /**
     * Within share_m_autobackup_, a link field can have a higher or lower value than its unlink
     * partner: share_m_autobackup_cram_link is 2131362084 and share_m_autobackup_cram_unlink is
     * 2131362083. Pairing them by number instead of by name would pick the wrong one.
     */
    public static final int share_m_autobackup_cram_link = 2131362084;
    public static final int share_m_autobackup_cram_unlink = 2131362083;
    /**
     * share_m_autobackup_dropbox_link 2131362078 is below both of its messages, unlink_message
     * 2131362079 and link_message 2131362080. The quizlet pair puts unlink below link as cram
     * does, at 2131362081 and 2131362082.
     */
    public static final int share_m_autobackup_dropbox_link = 2131362078;
    public static final int share_m_autobackup_dropbox_link_message = 2131362080;
    public static final int share_m_autobackup_dropbox_unlink_message = 2131362079;
    /**
     * share_m_autobackup_enable 2131362072 falls between online_backup 2131362071 and
     * online_backup_instr0 2131362073, splitting the online_backup names in value.
     */
    public static final int share_m_autobackup_enable = 2131362072;
    /**
     * The google fields reverse the dropbox order: unlink_message 2131362085, link_message
     * 2131362086, then link 2131362087, with google_reset_message 2131362088 the highest
     * autobackup value.
     */
    public static final int share_m_autobackup_google_link = 2131362087;
    public static final int share_m_autobackup_google_link_message = 2131362086;
    public static final int share_m_autobackup_google_reset_message = 2131362088;
    public static final int share_m_autobackup_google_unlink_message = 2131362085;
    public static final int share_m_autobackup_instr = 2131362068;
    /**
     * num_backup 2131362076 and num_backup_instr 2131362077 are adjacent, just after the three
     * online_backup_instr fields at 2131362073 to 2131362075.
     */
    public static final int share_m_autobackup_num_backup = 2131362076;
    public static final int share_m_autobackup_num_backup_instr = 2131362077;
    public static final int share_m_autobackup_online_backup = 2131362071;
    public static final int share_m_autobackup_online_backup_instr0 = 2131362073;
    public static final int share_m_autobackup_online_backup_instr1 = 2131362074;
    public static final int share_m_autobackup_online_backup_instr2 = 2131362075;
    public static final int share_m_autobackup_quizlet_link = 2131362082;
    public static final int share_m_autobackup_quizlet_unlink = 2131362081;
    /**
     * share_m_autobackup_settings 2131362067 is the lowest autobackup value, one above
     * share_m_backup_backup_restore_msg3 2131362066, although it is declared near the end of the
     * group.
     */
    public static final int share_m_autobackup_settings = 2131362067;
    public static final int share_m_autobackup_time_interval = 2131362069;
    public static final int share_m_autobackup_time_interval_instr = 2131362070;
    /**
     * The share_m_backup_ values span 2131362025 to 2131362066 and open with restore_online
     * 2131362025 and restore_local 2131362026, not with backup_folder at 2131362043.
     */
    public static final int share_m_backup_backup_folder = 2131362043;
    public static final int share_m_backup_backup_nodata = 2131362045;
    public static final int share_m_backup_backup_nolog = 2131362056;
    public static final int share_m_backup_backup_restore = 2131362062;
    /**
     * backup_restore_msg1 to msg3 take 2131362064 to 2131362066, two above backup_restore
     * 2131362062, with other_options 2131362063 between them.
     */
    public static final int share_m_backup_backup_restore_msg1 = 2131362064;
    public static final int share_m_backup_backup_restore_msg2 = 2131362065;
    public static final int share_m_backup_backup_restore_msg3 = 2131362066;
    public static final int share_m_backup_backuplog = 2131362057;
    /**
     * In both failure pairs the xml field is the lower: create_fail_xml 2131362037 under
     * create_fail_dat 2131362038, and restore_fail_xml 2131362040 under restore_fail 2131362041.
     */
    public static final int share_m_backup_create_fail_dat = 2131362038;
    public static final int share_m_backup_create_fail_xml = 2131362037;
    public static final int share_m_backup_create_success = 2131362036;
    public static final int share_m_backup_creating = 2131362035;
    /**
     * The two delete fields come before their messages in the same order, delete_backup 2131362031
     * and delete_all 2131362032, then delete_backup_msg 2131362033 and delete_all_msg 2131362034,
     * so each message is its field plus 2.
     */
    public static final int share_m_backup_delete_all = 2131362032;
    public static final int share_m_backup_delete_all_msg = 2131362034;
    public static final int share_m_backup_delete_backup = 2131362031;
    public static final int share_m_backup_delete_backup_msg = 2131362033;
    /**
     * delete_log 2131362055, backup_nolog 2131362056 and backuplog 2131362057 sit right above the
     * lite transfer trio.
     */
    public static final int share_m_backup_delete_log = 2131362055;
    public static final int share_m_backup_drbx_connection = 2131362061;
    public static final int share_m_backup_msg = 2131362060;
    public static final int share_m_backup_other_options = 2131362063;
    public static final int share_m_backup_restart_message = 2131362058;
    /**
     * restore_dat 2131362027 and restore_xml 2131362029 each have their _msg one above, at
     * 2131362028 and 2131362030.
     */
    public static final int share_m_backup_restore_dat = 2131362027;
    public static final int share_m_backup_restore_dat_msg = 2131362028;
    public static final int share_m_backup_restore_fail = 2131362041;
    public static final int share_m_backup_restore_fail_xml = 2131362040;
    public static final int share_m_backup_restore_failed_message = 2131362059;
    public static final int share_m_backup_restore_local = 2131362026;
    public static final int share_m_backup_restore_online = 2131362025;
    public static final int share_m_backup_restore_success = 2131362039;
    public static final int share_m_backup_restore_xml = 2131362029;
    public static final int share_m_backup_restore_xml_msg = 2131362030;
    public static final int share_m_backup_restoring = 2131362042;
    public static final int share_m_backup_title = 2131362044;
    /**
     * Each transfer trio runs xml_msg, instr, nodata in value: demo 2131362046 to 2131362048, advr
     * 2131362049 to 2131362051, lite 2131362052 to 2131362054. Declaration lists each trio as
     * instr, nodata, xml_msg.
     */
    public static final int share_m_backup_transfer_advr_instr = 2131362050;
    public static final int share_m_backup_transfer_advr_nodata = 2131362051;
    public static final int share_m_backup_transfer_advr_xml_msg = 2131362049;
    public static final int share_m_backup_transfer_demo_instr = 2131362047;
    public static final int share_m_backup_transfer_demo_nodata = 2131362048;
    public static final int share_m_backup_transfer_demo_xml_msg = 2131362046;
    public static final int share_m_backup_transfer_lite_instr = 2131362053;
    public static final int share_m_backup_transfer_lite_nodata = 2131362054;
    public static final int share_m_backup_transfer_lite_xml_msg = 2131362052;
    /**
     * share_m_blogger_ runs from title 2131362289 to save_draft 2131362306; attached_image,
     * declared first, is 2131362304, near the top.
     */
    public static final int share_m_blogger_attached_image = 2131362304;
    public static final int share_m_blogger_blog = 2131362292;
    public static final int share_m_blogger_blogId_problem = 2131362300;
    public static final int share_m_blogger_blog_list = 2131362293;
    public static final int share_m_blogger_content = 2131362291;
    public static final int share_m_blogger_draft_saved = 2131362299;
    public static final int share_m_blogger_google_account = 2131362305;
    public static final int share_m_blogger_label = 2131362290;
    public static final int share_m_blogger_nothing_to_post = 2131362295;
    public static final int share_m_blogger_post_failed = 2131362301;
    public static final int share_m_blogger_posting = 2131362302;
    public static final int share_m_blogger_publish = 2131362297;
    public static final int share_m_blogger_published = 2131362298;
    public static final int share_m_blogger_save_draft = 2131362306;
    public static final int share_m_blogger_select_blog = 2131362296;
    public static final int share_m_blogger_title = 2131362289;
    public static final int share_m_blogger_user_required = 2131362294;
    public static final int share_m_blogger_waiting = 2131362303;
    public static final int share_m_currency_format = 2131362022;
    public static final int share_m_currency_instr = 2131362023;
    public static final int share_m_date_format = 2131362020;
    public static final int share_m_date_time = 2131362024;
    /**
     * The format fields run datetime_format 2131362018, datetimecurrency_format 2131362019,
     * date_format 2131362020, then share_m_time_format 2131362021, declared far below among the t
     * names, followed by the currency pair at 2131362022 and 2131362023 and share_m_date_time
     * 2131362024.
     */
    public static final int share_m_datetime_format = 2131362018;
    public static final int share_m_datetimecurrency_format = 2131362019;
    /**
     * share_m_delete_nodata_entry 2131362371 is declared apart from the nodata names, yet its
     * value is one below share_m_nodata_entry 2131362372 and opens that run.
     */
    public static final int share_m_delete_nodata_entry = 2131362371;
    /**
     * share_m_demo_expr (2131361999) is above both share_m_demo_msg1 (2131361997) and
     * share_m_demo_msg2 (2131361998), although it is declared first.
     */
    public static final int share_m_demo_expr = 2131361999;
    public static final int share_m_demo_msg1 = 2131361997;
    public static final int share_m_demo_msg2 = 2131361998;
    /**
     * The share_m_dia_ values fill 2131362010 to 2131362015 in the order item, entry and folder
     * will_delete, then attach_del_msg, attach_del_failed and maxline.
     */
    public static final int share_m_dia_attach_del_failed = 2131362014;
    public static final int share_m_dia_attach_del_msg = 2131362013;
    public static final int share_m_dia_entry_will_delete = 2131362011;
    public static final int share_m_dia_folder_will_delete = 2131362012;
    public static final int share_m_dia_item_will_delete = 2131362010;
    public static final int share_m_dia_maxline = 2131362015;
    public static final int share_m_ecal_show_entries = 2131361994;
    /**
     * share_m_ecal_show_weeknum 2131361995 and share_m_pref_show_weeknum 2131362260 are distinct
     * values.
     */
    public static final int share_m_ecal_show_weeknum = 2131361995;
    public static final int share_m_ecal_start_day = 2131361996;
    /**
     * The three signin fields run correct_signin 2131362268, signin_failed 2131362269, good_signin
     * 2131362270, after sdcard_success 2131362267.
     */
    public static final int share_m_exp1_correct_signin = 2131362268;
    /**
     * share_m_exp1_data_type 2131362262 is the lowest exp1 value, one above share_m_pref_about
     * 2131362261.
     */
    public static final int share_m_exp1_data_type = 2131362262;
    public static final int share_m_exp1_defaultemail = 2131362276;
    public static final int share_m_exp1_export_target = 2131362263;
    public static final int share_m_exp1_format = 2131362264;
    public static final int share_m_exp1_gdoc_success = 2131362265;
    public static final int share_m_exp1_good_signin = 2131362270;
    /**
     * share_m_exp1_googleaccount 2131362277 is the highest exp1 value, directly below
     * share_m_gdocs_title 2131362278.
     */
    public static final int share_m_exp1_googleaccount = 2131362277;
    public static final int share_m_exp1_howtoexport = 2131362275;
    public static final int share_m_exp1_sdcard_success = 2131362267;
    public static final int share_m_exp1_signin_failed = 2131362269;
    public static final int share_m_exp1_to_email = 2131362273;
    /**
     * The export targets run to_gdoc 2131362271, to_sdcard 2131362272, to_email 2131362273 in
     * value, while to_email is declared first of the three.
     */
    public static final int share_m_exp1_to_gdoc = 2131362271;
    public static final int share_m_exp1_to_sdcard = 2131362272;
    public static final int share_m_exp1_userid_required = 2131362266;
    public static final int share_m_exp1_whattoexport = 2131362274;
    /**
     * The share_m_exp_default_ fields occupy 2131362307 to 2131362318, starting with
     * share_m_exp_default_title. Their alphabetical layout mixes that order.
     */
    public static final int share_m_exp_default_db_userid_pass = 2131362315;
    /**
     * The email fields are email 2131362308, email_to 2131362310, email_cc 2131362311 and
     * email_subject 2131362312; gl_userid_pass takes 2131362309 between the first two.
     */
    public static final int share_m_exp_default_email = 2131362308;
    public static final int share_m_exp_default_email_cc = 2131362311;
    public static final int share_m_exp_default_email_subject = 2131362312;
    public static final int share_m_exp_default_email_to = 2131362310;
    /**
     * Of the five userid_pass fields, gl stands apart at 2131362309; db, qz, fb and tw take
     * 2131362315 to 2131362318 in that order, after password 2131362314.
     */
    public static final int share_m_exp_default_fb_userid_pass = 2131362317;
    public static final int share_m_exp_default_gl_userid_pass = 2131362309;
    public static final int share_m_exp_default_password = 2131362314;
    public static final int share_m_exp_default_qz_userid_pass = 2131362316;
    public static final int share_m_exp_default_title = 2131362307;
    public static final int share_m_exp_default_tw_userid_pass = 2131362318;
    public static final int share_m_exp_default_userid = 2131362313;
    /**
     * share_m_expn_ comes in two runs split by the task group: 2131362182 to 2131362188, then the
     * reset fields and listmore at 2131362205 to 2131362208.
     */
    public static final int share_m_expn_amount = 2131362182;
    public static final int share_m_expn_delete_expense = 2131362183;
    public static final int share_m_expn_delete_expenses = 2131362184;
    public static final int share_m_expn_listmore = 2131362208;
    public static final int share_m_expn_new_expense = 2131362188;
    public static final int share_m_expn_nodata_header = 2131362185;
    public static final int share_m_expn_nodata_item = 2131362186;
    /**
     * The three reset fields are consecutive, amount 2131362205, date 2131362206, msg 2131362207,
     * directly after share_m_task_check 2131362204.
     */
    public static final int share_m_expn_reset_amount = 2131362205;
    public static final int share_m_expn_reset_date = 2131362206;
    public static final int share_m_expn_reset_msg = 2131362207;
    public static final int share_m_expn_title = 2131362187;
    /**
     * The share_m_filepickr_ fields fill 2131362089 to 2131362094 between the autobackup and alarm
     * groups, from no_file_found up to folder_change_msg.
     */
    public static final int share_m_filepickr_attach = 2131362092;
    public static final int share_m_filepickr_content = 2131362091;
    public static final int share_m_filepickr_folder_change_msg = 2131362094;
    public static final int share_m_filepickr_no_file_found = 2131362089;
    public static final int share_m_filepickr_select_file = 2131362090;
    public static final int share_m_filepickr_select_folder = 2131362093;
    /**
     * share_m_gcalsync_ spans 2131362319 to 2131362357; select_target at the bottom is one above
     * share_m_exp_default_tw_userid_pass 2131362318, and share_m_gcalsync_title is the top.
     */
    public static final int share_m_gcalsync_activate_sync = 2131362321;
    public static final int share_m_gcalsync_admin_menu = 2131362347;
    public static final int share_m_gcalsync_admin_tools = 2131362346;
    public static final int share_m_gcalsync_applying = 2131362343;
    public static final int share_m_gcalsync_auto_sync = 2131362342;
    /**
     * The digit in the share_m_gcalsync_error names does not follow value order. error2
     * (2131362334 and 2131362335) is below error1 (2131362336 and 2131362337), and error3
     * (2131362338 and 2131362339) is highest. Within each pair the title is one below its msg.
     */
    public static final int share_m_gcalsync_error1_msg = 2131362337;
    public static final int share_m_gcalsync_error1_title = 2131362336;
    public static final int share_m_gcalsync_error2_msg = 2131362335;
    public static final int share_m_gcalsync_error2_title = 2131362334;
    public static final int share_m_gcalsync_error3_msg = 2131362339;
    public static final int share_m_gcalsync_error3_title = 2131362338;
    public static final int share_m_gcalsync_event_type = 2131362340;
    /**
     * manual 2131362331, manual_create 2131362332 and manual_update 2131362333 are consecutive and
     * directly below the error titles and messages.
     */
    public static final int share_m_gcalsync_manual = 2131362331;
    public static final int share_m_gcalsync_manual_create = 2131362332;
    public static final int share_m_gcalsync_manual_update = 2131362333;
    public static final int share_m_gcalsync_no_calendar = 2131362322;
    public static final int share_m_gcalsync_no_calendar_dia = 2131362323;
    public static final int share_m_gcalsync_no_calendar_dia_msg = 2131362324;
    /**
     * refresh_sync 2131362348 and remove_sync 2131362349 are adjacent, and each _msg is two above
     * its field, at 2131362350 and 2131362351.
     */
    public static final int share_m_gcalsync_refresh_sync = 2131362348;
    public static final int share_m_gcalsync_refresh_sync_msg = 2131362350;
    public static final int share_m_gcalsync_remove_sync = 2131362349;
    public static final int share_m_gcalsync_remove_sync_msg = 2131362351;
    public static final int share_m_gcalsync_removing_all = 2131362344;
    public static final int share_m_gcalsync_select_target = 2131362319;
    public static final int share_m_gcalsync_source_target = 2131362341;
    /**
     * status_on 2131362355 is one below status_off 2131362356, the reverse of their declared
     * order, and share_m_gcalsync_title 2131362357 follows.
     */
    public static final int share_m_gcalsync_status_off = 2131362356;
    public static final int share_m_gcalsync_status_on = 2131362355;
    /**
     * share_m_gcalsync_steps 2131362345 is seven below step_1 2131362352; step_1 to step_3 are
     * consecutive.
     */
    public static final int share_m_gcalsync_step_1 = 2131362352;
    public static final int share_m_gcalsync_step_2 = 2131362353;
    public static final int share_m_gcalsync_step_3 = 2131362354;
    public static final int share_m_gcalsync_steps = 2131362345;
    /**
     * The six result fields put successes first, creation, update and delete at 2131362325 to
     * 2131362327, then the failures in the same order at 2131362328 to 2131362330, so each failure
     * is its success plus 3.
     */
    public static final int share_m_gcalsync_sync_creation_failed = 2131362328;
    public static final int share_m_gcalsync_sync_creation_success = 2131362325;
    public static final int share_m_gcalsync_sync_delete_failed = 2131362330;
    public static final int share_m_gcalsync_sync_delete_success = 2131362327;
    public static final int share_m_gcalsync_sync_update_failed = 2131362329;
    public static final int share_m_gcalsync_sync_update_success = 2131362326;
    public static final int share_m_gcalsync_target_calendar = 2131362320;
    public static final int share_m_gcalsync_title = 2131362357;
    public static final int share_m_gdocs_blogId_problem = 2131362285;
    public static final int share_m_gdocs_draft_saved = 2131362284;
    public static final int share_m_gdocs_nothing_to_post = 2131362280;
    public static final int share_m_gdocs_post_failed = 2131362286;
    public static final int share_m_gdocs_posting = 2131362287;
    public static final int share_m_gdocs_publish = 2131362282;
    public static final int share_m_gdocs_published = 2131362283;
    public static final int share_m_gdocs_select_blog = 2131362281;
    /**
     * Ten share_m_gdocs_ names have a share_m_blogger_ twin exactly 15 higher, for example
     * gdocs_posting 2131362287 and blogger_posting 2131362302. The titles break the pattern:
     * 2131362278 against 2131362289, 11 apart.
     */
    public static final int share_m_gdocs_title = 2131362278;
    public static final int share_m_gdocs_user_required = 2131362279;
    /**
     * share_m_gdocs_waiting 2131362288 is the top gdocs value, and share_m_blogger_title
     * 2131362289 comes next.
     */
    public static final int share_m_gdocs_waiting = 2131362288;
    /**
     * The share_m_help_ values run from 2131362001 (share_m_help_more_in_online) to 2131362009
     * (share_m_help_import_gcalsync). They directly follow share_m_advr_msg1 at 2131362000.
     */
    public static final int share_m_help_how_to_start = 2131362002;
    public static final int share_m_help_import_csv = 2131362005;
    public static final int share_m_help_import_faq = 2131362007;
    public static final int share_m_help_import_gcalsync = 2131362009;
    public static final int share_m_help_import_gdocs = 2131362004;
    public static final int share_m_help_import_quizlet = 2131362008;
    public static final int share_m_help_import_txt = 2131362006;
    public static final int share_m_help_introduction = 2131362003;
    public static final int share_m_help_more_in_online = 2131362001;
    /**
     * share_m_icon_ spans 2131362176 to 2131362181, with the two total_ fields lowest and
     * no_available highest.
     */
    public static final int share_m_icon_instr = 2131362178;
    public static final int share_m_icon_no_available = 2131362181;
    public static final int share_m_icon_select_icons = 2131362179;
    public static final int share_m_icon_set_default_icon = 2131362180;
    public static final int share_m_icon_total_available = 2131362176;
    public static final int share_m_icon_total_selected = 2131362177;
    /**
     * The share_m_imp_ group spans 2131362116 (share_m_imp_main_f_no_file) to 2131362137
     * (share_m_imp_powered_by). It sits just above the share_p_shortcut_ fields.
     */
    public static final int share_m_imp_import_all_msg = 2131362135;
    /**
     * share_m_imp_item_detail 2131362134 and share_m_item_detail 2131362369 are separate values.
     */
    public static final int share_m_imp_item_detail = 2131362134;
    public static final int share_m_imp_main_attached_image = 2131362133;
    /**
     * share_m_imp_main_back 2131362129 and share_m_imp_main_file_back 2131362132 are three apart,
     * with loading and file_current_folder between them.
     */
    public static final int share_m_imp_main_back = 2131362129;
    public static final int share_m_imp_main_f_no_file = 2131362116;
    public static final int share_m_imp_main_failed = 2131362121;
    public static final int share_m_imp_main_file_back = 2131362132;
    /**
     * The file title fields are xml 2131362122, txt 2131362123, csv 2131362124 in value, the
     * reverse of their declaration.
     */
    public static final int share_m_imp_main_file_csv_title = 2131362124;
    public static final int share_m_imp_main_file_current_folder = 2131362131;
    public static final int share_m_imp_main_file_txt_title = 2131362123;
    public static final int share_m_imp_main_file_xml_title = 2131362122;
    public static final int share_m_imp_main_g_no_spreadsheet = 2131362118;
    public static final int share_m_imp_main_g_no_worksheet = 2131362119;
    /**
     * g_start 2131362117, g_no_spreadsheet 2131362118 and g_no_worksheet 2131362119 follow
     * f_no_file 2131362116 directly.
     */
    public static final int share_m_imp_main_g_start = 2131362117;
    public static final int share_m_imp_main_googlespreadsheet_title = 2131362125;
    public static final int share_m_imp_main_importing = 2131362128;
    public static final int share_m_imp_main_loading = 2131362130;
    public static final int share_m_imp_main_no_data = 2131362120;
    public static final int share_m_imp_main_othercat_title = 2131362126;
    public static final int share_m_imp_main_quizlet_title = 2131362127;
    public static final int share_m_imp_powered_by = 2131362137;
    public static final int share_m_imp_remember_user = 2131362136;
    /**
     * no_thumb_found 2131362367, no_attachment 2131362368 and share_m_item_detail 2131362369 run
     * in the reverse of declaration, and preparing_attachment 2131362370 is the last of the item
     * group.
     */
    public static final int share_m_item_detail = 2131362369;
    public static final int share_m_item_no_attachment = 2131362368;
    public static final int share_m_item_no_thumb_found = 2131362367;
    public static final int share_m_item_preparing_attachment = 2131362370;
    /**
     * The three share_m_label_ fields are consecutive, 2131362379 to 2131362381, directly above
     * share_m_nodata_trash 2131362378.
     */
    public static final int share_m_label_cannot_merge1 = 2131362379;
    public static final int share_m_label_cannot_move1 = 2131362380;
    public static final int share_m_label_root = 2131362381;
    /**
     * By value the nodata names run entry 2131362372, template, tag, cat, loc, item, trash
     * 2131362378, an order unrelated to their alphabetical declaration.
     */
    public static final int share_m_nodata_cat = 2131362375;
    public static final int share_m_nodata_entry = 2131362372;
    public static final int share_m_nodata_item = 2131362377;
    public static final int share_m_nodata_loc = 2131362376;
    public static final int share_m_nodata_tag = 2131362374;
    public static final int share_m_nodata_template = 2131362373;
    public static final int share_m_nodata_trash = 2131362378;
    /**
     * share_m_pass_ spans 2131362167 to 2131362175, from continue to cancel; title 2131362172 sits
     * in the middle, right after show_passcode 2131362171.
     */
    public static final int share_m_pass_cancel = 2131362175;
    public static final int share_m_pass_clear = 2131362173;
    public static final int share_m_pass_continue = 2131362167;
    public static final int share_m_pass_no_passcode_set = 2131362168;
    public static final int share_m_pass_not_correct = 2131362170;
    /**
     * share_m_pass_passcode_set 2131362169 and share_m_pref_passcode_set 2131362238 are separate
     * values.
     */
    public static final int share_m_pass_passcode_set = 2131362169;
    public static final int share_m_pass_save = 2131362174;
    public static final int share_m_pass_show_passcode = 2131362171;
    public static final int share_m_pass_title = 2131362172;
    /**
     * share_m_pref_ spans 2131362210 to 2131362261, from problem_report up to this field,
     * share_m_pref_about.
     */
    public static final int share_m_pref_about = 2131362261;
    /**
     * Each pref field with a _sum or _msg partner has that partner one above it, for example
     * auto_save 2131362246 with auto_save_sum 2131362247, and enable_hyperlink 2131362250 with its
     * _msg 2131362251. problem_report_sum1 follows the same rule at 2131362211.
     */
    public static final int share_m_pref_auto_save = 2131362246;
    public static final int share_m_pref_auto_save_sum = 2131362247;
    /**
     * autobackup_interval 2131362224 follows enable_autobackup_sum 2131362223 and precedes its own
     * _sum, and share_m_pref_autobackup_log takes 2131362226 after both.
     */
    public static final int share_m_pref_autobackup_interval = 2131362224;
    public static final int share_m_pref_autobackup_interval_sum = 2131362225;
    public static final int share_m_pref_autobackup_log = 2131362226;
    public static final int share_m_pref_backup_restore = 2131362219;
    public static final int share_m_pref_calendar_settings = 2131362259;
    public static final int share_m_pref_data_transfer_demo = 2131362227;
    public static final int share_m_pref_data_transfer_lite = 2131362228;
    public static final int share_m_pref_default_marker = 2131362248;
    public static final int share_m_pref_enable_autobackup = 2131362222;
    public static final int share_m_pref_enable_autobackup_sum = 2131362223;
    public static final int share_m_pref_enable_hyperlink = 2131362250;
    public static final int share_m_pref_enable_hyperlink_msg = 2131362251;
    public static final int share_m_pref_enable_markers = 2131362249;
    public static final int share_m_pref_enable_passcode_lock = 2131362237;
    public static final int share_m_pref_enable_recorder = 2131362257;
    public static final int share_m_pref_enable_recorder_msg = 2131362258;
    public static final int share_m_pref_enable_shortcut = 2131362233;
    public static final int share_m_pref_enable_shortcut_msg = 2131362234;
    public static final int share_m_pref_entry_of_week = 2131362240;
    public static final int share_m_pref_entry_settings = 2131362243;
    public static final int share_m_pref_export_auto = 2131362218;
    public static final int share_m_pref_export_manual = 2131362217;
    public static final int share_m_pref_format_date = 2131362244;
    public static final int share_m_pref_format_time = 2131362245;
    public static final int share_m_pref_general_settings = 2131362212;
    public static final int share_m_pref_import_export = 2131362213;
    public static final int share_m_pref_import_file_csv = 2131362215;
    public static final int share_m_pref_import_file_txt = 2131362214;
    public static final int share_m_pref_import_googledocs = 2131362216;
    public static final int share_m_pref_list_filter = 2131362239;
    public static final int share_m_pref_main_screen_settings = 2131362230;
    public static final int share_m_pref_manual_backup = 2131362220;
    public static final int share_m_pref_manual_backup_sum = 2131362221;
    public static final int share_m_pref_passcode_lock = 2131362236;
    public static final int share_m_pref_passcode_set = 2131362238;
    public static final int share_m_pref_problem_report = 2131362210;
    public static final int share_m_pref_problem_report_sum1 = 2131362211;
    public static final int share_m_pref_reminder = 2131362252;
    /**
     * share_m_pref_reminder_silent_mode 2131362253 and share_m_alarm_silent_mode 2131362109 are
     * separate numbers, as are the two snooze_interval fields, 2131362255 and 2131362111.
     */
    public static final int share_m_pref_reminder_silent_mode = 2131362253;
    public static final int share_m_pref_reminder_silent_mode_sum = 2131362254;
    public static final int share_m_pref_screen_type_listweek = 2131362241;
    public static final int share_m_pref_screen_type_listweek_msg = 2131362242;
    public static final int share_m_pref_show_shortcut_name = 2131362231;
    public static final int share_m_pref_show_shortcut_name_msg = 2131362232;
    public static final int share_m_pref_show_weeknum = 2131362260;
    public static final int share_m_pref_snooze_interval = 2131362255;
    public static final int share_m_pref_snooze_interval_sum = 2131362256;
    /**
     * share_m_pref_theme2 2131362235 is not part of the share_m_theme2_ run at 2131362358 to
     * 2131362366.
     */
    public static final int share_m_pref_theme2 = 2131362235;
    public static final int share_m_pref_trash_bin = 2131362229;
    /**
     * share_m_recorder_ spans 2131362138 to 2131362160, opening with recorder_title_prefix one
     * above share_m_imp_powered_by 2131362137.
     */
    public static final int share_m_recorder_accept = 2131362149;
    /**
     * The four audio_db_ fields run title_format 2131362154, artist_name 2131362155, album_name
     * 2131362156, playlist_name 2131362157.
     */
    public static final int share_m_recorder_audio_db_album_name = 2131362156;
    public static final int share_m_recorder_audio_db_artist_name = 2131362155;
    public static final int share_m_recorder_audio_db_playlist_name = 2131362157;
    public static final int share_m_recorder_audio_db_title_format = 2131362154;
    public static final int share_m_recorder_button_ok = 2131362151;
    public static final int share_m_recorder_discard = 2131362150;
    /**
     * The three error_ fields top the recorder group: sdcard_access 2131362158, app_internal
     * 2131362159, mediadb_new_record 2131362160.
     */
    public static final int share_m_recorder_error_app_internal = 2131362159;
    public static final int share_m_recorder_error_mediadb_new_record = 2131362160;
    public static final int share_m_recorder_error_sdcard_access = 2131362158;
    public static final int share_m_recorder_insert_sd_card = 2131362146;
    public static final int share_m_recorder_max_length_reached = 2131362145;
    public static final int share_m_recorder_message_recorded = 2131362140;
    /**
     * min_available 2131362147 and sec_available 2131362148 are consecutive, right after
     * insert_sd_card 2131362146.
     */
    public static final int share_m_recorder_min_available = 2131362147;
    public static final int share_m_recorder_press_record = 2131362153;
    public static final int share_m_recorder_record_your_message = 2131362139;
    public static final int share_m_recorder_recorder_title_prefix = 2131362138;
    public static final int share_m_recorder_recording = 2131362142;
    public static final int share_m_recorder_recording_stopped = 2131362143;
    public static final int share_m_recorder_review_message = 2131362141;
    public static final int share_m_recorder_sec_available = 2131362148;
    public static final int share_m_recorder_storage_is_full = 2131362144;
    public static final int share_m_recorder_timer_format = 2131362152;
    /**
     * share_m_task_ also splits in two: 2131362189 to 2131362204, then check_uncheck alone at
     * 2131362209, after share_m_expn_listmore 2131362208.
     */
    public static final int share_m_task_change_listdate = 2131362189;
    public static final int share_m_task_check = 2131362204;
    public static final int share_m_task_check_uncheck = 2131362209;
    /**
     * share_m_task_delete_expense 2131362200 and share_m_expn_delete_expense 2131362183 carry the
     * same suffix but are 17 apart, and the plural pair, 2131362201 and 2131362184, shows the same
     * gap.
     */
    public static final int share_m_task_delete_expense = 2131362200;
    public static final int share_m_task_delete_expenses = 2131362201;
    public static final int share_m_task_delete_list = 2131362191;
    public static final int share_m_task_delete_list_msg = 2131362192;
    public static final int share_m_task_duplicate_list = 2131362190;
    public static final int share_m_task_item_position = 2131362203;
    public static final int share_m_task_move_item_to_other = 2131362193;
    public static final int share_m_task_new_list = 2131362194;
    public static final int share_m_task_new_task = 2131362202;
    public static final int share_m_task_no_header = 2131362195;
    public static final int share_m_task_no_item = 2131362196;
    public static final int share_m_task_rename_list = 2131362197;
    public static final int share_m_task_requestedlist_notfound = 2131362198;
    public static final int share_m_task_title = 2131362199;
    /**
     * The theme2 text fields run text_size 2131362360, text_color 2131362361, text_type
     * 2131362362, right after background 2131362359.
     */
    public static final int share_m_theme2_background = 2131362359;
    public static final int share_m_theme2_later = 2131362366;
    public static final int share_m_theme2_main_title = 2131362363;
    public static final int share_m_theme2_restart_message = 2131362364;
    public static final int share_m_theme2_restart_now = 2131362365;
    public static final int share_m_theme2_text_color = 2131362361;
    public static final int share_m_theme2_text_size = 2131362360;
    public static final int share_m_theme2_text_type = 2131362362;
    /**
     * share_m_theme2_title 2131362358 opens its run, one above share_m_gcalsync_title 2131362357,
     * and share_m_theme2_later 2131362366 closes it.
     */
    public static final int share_m_theme2_title = 2131362358;
    /**
     * share_m_thumb_ runs title 2131362161, instr, choice1 to choice3, then regenerate 2131362166;
     * share_regen_thumb at 2131361936 is a different value.
     */
    public static final int share_m_thumb_choice1 = 2131362163;
    public static final int share_m_thumb_choice2 = 2131362164;
    public static final int share_m_thumb_choice3 = 2131362165;
    public static final int share_m_thumb_instr = 2131362162;
    public static final int share_m_thumb_regenerate = 2131362166;
    public static final int share_m_thumb_title = 2131362161;
    /**
     * share_m_time_format 2131362021 belongs in value to the format run, between
     * share_m_date_format 2131362020 and share_m_currency_format 2131362022, though it is declared
     * after the thumb names.
     */
    public static final int share_m_time_format = 2131362021;
    public static final int share_menu = 2131361904;
    public static final int share_merge = 2131361905;
    public static final int share_merge_tag = 2131361906;
    public static final int share_more = 2131361907;
    public static final int share_more_apps = 2131361908;
    public static final int share_move = 2131361909;
    public static final int share_new = 2131361910;
    public static final int share_new_entry = 2131361911;
    public static final int share_new_folder = 2131361912;
    public static final int share_new_item = 2131361913;
    public static final int share_new_tag = 2131361914;
    public static final int share_new_template = 2131361915;
    /**
     * share_no 2131361916 and share_yes 2131361989 are 73 apart rather than adjacent.
     */
    public static final int share_no = 2131361916;
    public static final int share_no_entry_folder = 2131361917;
    public static final int share_no_entry = 2131361918;
    public static final int share_no_file_found = 2131361919;
    public static final int share_no_item = 2131361920;
    public static final int share_no_item_selected = 2131361921;
    public static final int share_no_tag = 2131361922;
    public static final int share_no_template = 2131361923;
    public static final int share_no_title = 2131361924;
    /**
     * share_ok 2131361925 and share_m_recorder_button_ok 2131362151 are unrelated values.
     */
    public static final int share_ok = 2131361925;
    public static final int share_others = 2131361926;
    /**
     * share_password 2131361927 and share_m_exp_default_password 2131362314 are different numbers.
     */
    public static final int share_password = 2131361927;
    public static final int share_period = 2131361928;
    public static final int share_play = 2131361929;
    public static final int share_position = 2131361930;
    /**
     * share_p_shortcut_buttons, share_p_shortcut_show_button and share_p_shortcut_revert are
     * 2131362113, 2131362114 and 2131362115. That places them between
     * share_m_alarm_snooze_interval_sum (2131362112) and share_m_imp_main_f_no_file (2131362116)
     * in value, not near the share_p* names they are declared among.
     */
    public static final int share_p_shortcut_buttons = 2131362113;
    public static final int share_p_shortcut_revert = 2131362115;
    public static final int share_p_shortcut_show_button = 2131362114;
    /**
     * share_recover, share_recovery, share_recover_failed and share_recover_success take
     * 2131361931 to 2131361934 in declaration order, resuming the short share_ run right after
     * share_position 2131361930.
     */
    public static final int share_recover = 2131361931;
    public static final int share_recovery = 2131361932;
    public static final int share_recover_failed = 2131361933;
    public static final int share_recover_success = 2131361934;
    public static final int share_refresh = 2131361935;
    public static final int share_regen_thumb = 2131361936;
    public static final int share_regen_thumb_msg = 2131361937;
    /**
     * share_reminder 2131361938 and share_m_pref_reminder 2131362252 are different numbers.
     */
    public static final int share_reminder = 2131361938;
    public static final int share_rename = 2131361939;
    public static final int share_rename_tag = 2131361940;
    public static final int share_report = 2131361941;
    /**
     * The three share_request_code_ fields are 2131361814 to 2131361816, below every other share_
     * field. share_request_code_scanner has the lowest of the three (2131361814) although it is
     * declared last, so their numeric order is scanner, image, photo.
     */
    public static final int share_request_code_image = 2131361815;
    public static final int share_request_code_photo = 2131361816;
    public static final int share_request_code_scanner = 2131361814;
    /**
     * share_reset 2131361942 is one above share_report 2131361941; the request code fields
     * declared between them have no part in that step.
     */
    public static final int share_reset = 2131361942;
    /**
     * share_restart 2131361943 and share_m_theme2_restart_now 2131362365 are separate values.
     */
    public static final int share_restart = 2131361943;
    public static final int share_restore = 2131361944;
    public static final int share_review_app = 2131361945;
    public static final int share_save = 2131361946;
    public static final int share_schedule = 2131361947;
    public static final int share_scr_settings = 2131361948;
    public static final int share_screen_settings = 2131361949;
    public static final int share_screen_type = 2131361950;
    public static final int share_search = 2131361951;
    public static final int share_search_key = 2131361952;
    public static final int share_search_word = 2131361953;
    public static final int share_select = 2131361954;
    public static final int share_send = 2131361955;
    public static final int share_send_to_dev = 2131361956;
    public static final int share_set = 2131361957;
    /**
     * share_settings 2131361958 is not share_m_autobackup_settings 2131362067 or
     * share_m_pref_general_settings 2131362212.
     */
    public static final int share_settings = 2131361958;
    public static final int share_share = 2131361959;
    public static final int share_shortcut_icon_created = 2131361960;
    public static final int share_show = 2131361961;
    public static final int share_sign_in = 2131361962;
    public static final int share_size = 2131361963;
    public static final int share_sort = 2131361964;
    public static final int share_sort_by = 2131361991;
    /**
     * share_sort_option 2131361965 is one above share_sort 2131361964.
     */
    public static final int share_sort_option = 2131361965;
    public static final int share_srch_word = 2131361966;
    public static final int share_success = 2131361967;
    public static final int share_sync = 2131361968;
    public static final int share_tag = 2131361969;
    public static final int share_tags = 2131361970;
    public static final int share_task = 2131361971;
    public static final int share_tasks = 2131361972;
    public static final int share_template = 2131361973;
    public static final int share_time = 2131361974;
    /**
     * share_title 2131361975 is distinct from each group's own title field, such as
     * share_m_task_title 2131362199 and share_m_gcalsync_title 2131362357.
     */
    public static final int share_title = 2131361975;
    public static final int share_tmplt = 2131361976;
    public static final int share_unlink = 2131361977;
    public static final int share_update = 2131361978;
    public static final int share_update_tag = 2131361979;
    public static final int share_update_folder = 2131361980;
    public static final int share_update_failed = 2131361981;
    public static final int share_update_success = 2131361982;
    public static final int share_user_id = 2131361983;
    public static final int share_view = 2131361984;
    public static final int share_view_extra = 2131361985;
    public static final int share_voice = 2131361986;
    public static final int share_website = 2131361987;
    public static final int share_week_view = 2131361993;
    public static final int share_write_to_dev = 2131361988;
    /**
     * share_yes 2131361989 ends the gap-free short share_ run, and the next value, 2131361990,
     * belongs to share_filter_by.
     */
    public static final int share_yes = 2131361989;
    /**
     * These text size multipliers repeat the pattern of the radius multipliers: normal 2131361809,
     * inner 2131361810, outer 2131361811. They are the top of the unprefixed multiplier block that
     * began at 2131361802.
     */
    public static final int text_size_multiplier_inner = 2131361810;
    public static final int text_size_multiplier_normal = 2131361809;
    public static final int text_size_multiplier_outer = 2131361811;
    /**
     * The picker labels from timer_delete (2131362405) upward form one ascending run. The
     * time_picker_ fields take 2131362406 to 2131362409, number_ fields 2131362410 to 2131362413,
     * hms_picker_ fields 2131362414 to 2131362416, and expiration_picker_seperator 2131362417. The
     * run ends at month_c, day_c and year_c.
     */
    public static final int time_picker_00_label = 2131362408;
    /**
     * By value the time_picker_ fields run ampm_label 2131362406, time_seperator 2131362407,
     * 00_label 2131362408, 30_label 2131362409, while 00_label and 30_label are declared first.
     */
    public static final int time_picker_30_label = 2131362409;
    public static final int time_picker_ampm_label = 2131362406;
    public static final int time_picker_time_seperator = 2131362407;
    /**
     * timer_delete at 2131362405 is one above seconds_label_description (2131362404). It is
     * declared last among the picker names but is the lowest value of that run.
     */
    public static final int timer_delete = 2131362405;
    /**
     * year_c 2131362420 is the highest value in the class, 628 above
     * dtpkr2_circle_radius_multiplier at 2131361792.
     */
    public static final int year_c = 2131362420;
}
