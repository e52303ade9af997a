/*
 * Holds int ids as plain literals instead of references to a generated class, so nothing keeps
 * them in step with the resources automatically. Because each is a static final int set from a
 * literal, javac inlines the value into every class that uses it; a changed value reaches those
 * classes only when they are recompiled as well. Declaration order carries no meaning and does not
 * follow numeric order.
 */
package com.share;

/* Layout resource ids. */
public final class ResourceIds {

    
    // inc001_pref_header
    public static final int inc001_pref_header = 2130903096;
    
    
    
    // inc201_three_bt
    public static final int inc201_three_bt = 2130903102;


    public static final int inc301_divider = 2130903109;

    /**
     * Value 2130903108 sits between inc202_three_bt (2130903105) and inc301_divider (2130903109),
     * so numeric order mixes the inc20x groups.
     */
    public static final int inc203_shadow_line_11 = 2130903108;

    
    /**
     * inc004_list_header is 2130903101 and inc003_list_header just below it is 2130903100; they
     * are declared in reverse numeric order.
     */
    public static final int inc004_list_header = 2130903101;

    public static final int inc003_list_header = 2130903100;
    
    
    // inc402_demo
    public static final int inc402_demo = 2130903110;
    
    
    /**
     * inc_actionbar_select (2130903112) and inc_actionbar_search (2130903111) differ by one in
     * value and by one word in name, so a mistyped name silently yields the neighbouring id.
     */
    public static final int inc_actionbar_select = 2130903112;

    
    /**
     * pref_help (2130903198) is a different id from shr_pref_help (2130903242) further down.
     */
    public static final int pref_help = 2130903198;

    public static final int inc_actionbar_search = 2130903111;

    
    public static final int inc202_tv_bt = 2130903106;

    
    public static final int mod_marker_view = 2130903167;


    /**
     * The two template-detail ids are consecutive, 2130903255 then 2130903256.
     */
    public static final int shri_pref_template_detail = 2130903255; 
    public static final int shri_pref_template_detail1 = 2130903256; 

    
    /**
     * Together with the two ids after it, this forms the consecutive run 2130903163 to 2130903165;
     * the shallower indentation from here on has no effect.
     */
    public static final int mod_import_list_main = 2130903163; 
    
  public static final int mod_import_main_detail_01 = 2130903164;
  public static final int mod_import_pref_main = 2130903165;

  
  /**
   * 2130903268 is the largest value in the class.
   */
  public static final int view_gdocs_uploader = 2130903268;


  /**
   * shr_dia_et1_et2 (2130903210) and shr_et1_et2 (2130903216) are separate ids despite the shared
   * suffix.
   */
  public static final int shr_dia_et1_et2 = 2130903210;
  public static final int diag_et1 = 2130903073;
  public static final int diag_tv_et = 2130903088;
  public static final int shr_pref_increment = 2130903243;
  public static final int shr_pref_thumbnail = 2130903246;
  public static final int shr_list_import_gdocs = 2130903223;
  public static final int shr_pref_backup = 2130903233;
  public static final int shr_pref_backup_online = 2130903236;
  public static final int shr_dia_enable = 2130903209;
  public static final int diag_default_email = 2130903069;
  public static final int shr_dia_to_cc_subject = 2130903214;
  public static final int shr_dia_google_login = 2130903211;

  /**
   * The shrtcutbt ids at 2130903181 to 2130903183 continue a run whose first three values,
   * 2130903178 to 2130903180, are declared further down.
   */
  public static final int mod_shrtcutbt_diag1 = 2130903181;
  public static final int mod_shrtcutbt_list = 2130903182;
  public static final int mod_shrtcutbt_list_detail = 2130903183;
  public static final int mod_passcode_view = 2130903168;
  public static final int shr_pref_backup_detail = 2130903234;
  
  public static final int diag_lv = 2130903078;
  public static final int diag_gv = 2130903074;
  
  public static final int shr_pref_accounts = 2130903228;
  public static final int shr_pref_blogger_post = 2130903238;
  public static final int shr_blog_post_edit = 2130903205;
  public static final int shr_blog_post_srv_control = 2130903206;
  public static final int shr_pref_template = 2130903245;
  public static final int shr_pref_export_default = 2130903241;
  public static final int shr_pref_export1 = 2130903240;

  public static final int shr_pref_admin_tools = 2130903229;
  public static final int shr_pref_admin_tools_backup = 2130903230;
  public static final int shr_pref_admin_tools_detail = 2130903231;
  public static final int shri_pref_extrafield = 2130903254;
  public static final int shr_pref_backup_log = 2130903235;
  public static final int shr_pref_auto_backup_conf_02 = 2130903232;
  public static final int pref_linker = 2130903199;
  
  public static final int shr_pref_about_us = 2130903227;
  public static final int mod_prodpickr_amazon_multi = 2130903170;
  
  public static final int shr_dia_tv = 2130903215;
  public static final int mod_shrtcutbt_button = 2130903178;
  public static final int shr_dia_list_icon_detail = 2130903212;
  public static final int shri_pref_tranx = 2130903257;
  public static final int shr_header002 = 2130903220;
  public static final int shr_dia_attach_preview = 2130903207;
  public static final int shr_list_import_file = 2130903222;
  /**
   * The two clpkr2 ids, 2130903044 and 2130903045, are the smallest values in the class.
   */
  public static final int clpkr2_color_picker_dialog = 2130903044;
  public static final int clpkr2_color_picker_swatch = 2130903045;
  public static final int dia_et_lv = 2130903061;
  public static final int dia_et_lv_detail = 2130903062;
  
  /**
   * The mod_expn ids fill 2130903154 to 2130903159, but the item detail (2130903158) is declared
   * before the item (2130903157), and the reset id (2130903159) comes second.
   */
  public static final int mod_expn_diag_et1 = 2130903154;
  public static final int mod_expn_reset_et1 = 2130903159;
  public static final int mod_expn_list_header = 2130903155;
  public static final int mod_expn_list_header_detail = 2130903156;
  public static final int shr_tablerow2x = 2130903248;
  public static final int mod_expn_list_item_detail = 2130903158;
  public static final int mod_expn_list_item = 2130903157;
  
  public static final int dia_max_line = 2130903064;
  
  
  /**
   * pemilih is 2130903144 and the dialog is 2130903143, so the declaration order here reverses the
   * numbers.
   */
  public static final int mod_ambilwarna_pemilih = 2130903144;
  public static final int mod_ambilwarna_dialog = 2130903143;
  
  /**
   * The tablerow ids 2130903248 to 2130903252 are split up: shr_tablerow2x_a (2130903249) is
   * declared near the end of the class.
   */
  public static final int shr_tablerow2x_b = 2130903250;
  
  public static final int shr_tablerow4x = 2130903251;
  public static final int shr_tablerow5x = 2130903252;
  
  
  /**
   * The six mod_task ids are the contiguous values 2130903184 to 2130903189 in shuffled
   * declaration order; the header is 2130903184 and the item is 2130903186.
   */
  public static final int mod_task_list_header_detail = 2130903185;
  public static final int mod_task_list_item_diag1 = 2130903188;
  public static final int mod_task_list_item_diag2 = 2130903189;
  public static final int mod_task_list_item_detail = 2130903187;
  public static final int mod_task_list_header = 2130903184; 
  public static final int mod_task_list_item = 2130903186;
  
  /**
   * inc_search and inc_search2 are consecutive, 2130903114 and 2130903115.
   */
  public static final int inc_search = 2130903114;
  public static final int inc_search2 = 2130903115;

  
  public static final int shr_simple_tv = 2130903247;
  
  public static final int shr_dia_email = 2130903208;


  /**
   * The dia_dtpkr2 ids occupy 2130903053 to 2130903060, one each, and
   * dia_dtpkr1_time_picker_dialog below takes 2130903052, just before them.
   */
  public static final int dia_dtpkr2_date_picker_dialog = 2130903053;
  public static final int dia_dtpkr2_date_picker_year_label_text_view = 2130903056;

  public static final int dia_dtpkr2_date_picker_selected_date = 2130903054;

  public static final int dia_dtpkr2_date_picker_three_buttons = 2130903055;

  /**
   * Several names end in time_picker_dialog or a close variant: this one, the two after it,
   * dia_dtpkr1_time_picker_dialog, mod_dia_time_picker_dialog and time_picker_dialog each hold a
   * different id, so pick by exact name.
   */
  public static final int dia_dtpkr2_time_picker_dialog3 = 2130903058;
  
  public static final int dia_dtpkr2_time_picker_dialog = 2130903057;
  public static final int dia_dtpkr2_time_picker_dialog_backup = 2130903059;
  
  public static final int dia_dtpkr2_time_picker_header_label = 2130903060;

  public static final int dia_dtpkr1_time_picker_dialog = 2130903052;
  public static final int diag_dp = 2130903070;
  public static final int diag_tp = 2130903086;
  public static final int diag_tv = 2130903087;
  public static final int diag_tv_gv = 2130903089;
  public static final int hms_picker_dialog = 2130903094;
  public static final int hms_picker_view = 2130903095;
  /**
   * The numbered inc001 header variants run from 2130903097 to 2130903099, directly after
   * inc001_pref_header at 2130903096.
   */
  public static final int inc001_pref_header_2 = 2130903097;
  public static final int inc001_pref_header_3 = 2130903098;
  public static final int inc001_pref_header_4 = 2130903099;
  /**
   * The inc202 button ids are 2130903103, 2130903104, 2130903105 and 2130903107; inc202_tv_bt
   * takes 2130903106 between them.
   */
  public static final int inc202_four_bt = 2130903103;
  public static final int inc202_one_bt = 2130903104;
  public static final int inc202_three_bt = 2130903105;
  public static final int inc202_two_bt = 2130903107;
  public static final int inc_numberpad_time = 2130903113;
  /**
   * main is 2130903140, directly before the mod_alarm ids at 2130903141 and 2130903142.
   */
  public static final int main = 2130903140;
  public static final int mod_alarm_set1 = 2130903141;
  public static final int mod_alarm_splash = 2130903142;
  public static final int mod_att_list_detail = 2130903145;
  public static final int mod_dia_date_picker_dialog = 2130903152;
  public static final int mod_dia_time_picker_dialog = 2130903153;
  public static final int mod_file_list_detail = 2130903160;
  public static final int mod_file_list_filepickr = 2130903161;
  public static final int mod_file_list_folder_detail = 2130903162;
  public static final int mod_marker_detail = 2130903166;
  public static final int mod_prodpickr_amazon = 2130903169;
  public static final int mod_prodpickr_diag = 2130903171;
  public static final int mod_prodpickr_diag2 = 2130903172;
  public static final int mod_prodpickr_diag_barcode = 2130903173;
  public static final int mod_prodpickr_list = 2130903174;
  public static final int mod_prodpickr_list_detail2 = 2130903175;
  public static final int mod_prodpickr_tomato = 2130903176;
  public static final int mod_recorder_soundrecorder = 2130903177;
  public static final int mod_shrtcutbt_button2 = 2130903179;
  public static final int mod_shrtcutbt_button3 = 2130903180;
  public static final int shr_dia_list_theme = 2130903213;
  public static final int shr_et1_et2 = 2130903216;
  public static final int shr_grid_calendar = 2130903217;
  public static final int shr_header001 = 2130903218;
  public static final int shr_header_period = 2130903221;
  public static final int shr_menu_dialog = 2130903224;
  public static final int shr_menu_dialog_detail = 2130903225;
  public static final int shr_menu_dialog_detail1 = 2130903226;
  public static final int shr_pref_barcodescanner = 2130903237;
  public static final int shr_pref_date_time = 2130903239;
  public static final int shr_pref_help = 2130903242;
  public static final int shr_pref_love_us = 2130903244;
  public static final int shr_tablerow2x_a = 2130903249;
  public static final int shri_edit_tranx = 2130903253;
  public static final int three_keys_view = 2130903258;
  /**
   * time_picker_dialog (2130903259) lies far in value from the dia_dtpkr2 time-picker ids around
   * 2130903057.
   */
  public static final int time_picker_dialog = 2130903259;

}
