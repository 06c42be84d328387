/*
 * Holds integer resource IDs for the app's mipmap images, one public static final int per image,
 * so code can ask Android for an icon or background by field name. Every value uses the 0xPPTTEEEE
 * form with package 0x7f and type 0x0f, and the low 16 bits index the image within that type.
 * Nothing here runs: callers hand these ints to calls such as ImageView.setImageResource or
 * Resources.getDrawable, which load the matching image for the device's screen density.
 */
package com.cyvevo.talents;

/**
 * The class is a final holder of constants with a private constructor, so it is only ever read as
 * R$mipmap.name and never created. Each field is a compile-time constant, so its value is copied
 * into every class that reads it, and a changed value appears only in code built against the new
 * one.
 */
public final class R$mipmap {
  /**
   * Worked through for this field, 0x7f0f0000 has entry 0, so an entry index of zero is a valid
   * image ID. The full value is not zero because the package and type bytes are set. Code that
   * uses 0 to mean "no image" therefore does not clash with this field.
   */
  public static final int ic_edu = 0x7f0f0000;

  public static final int ic_edu_18 = 0x7f0f0001;

  public static final int ic_experience = 0x7f0f0002;

  public static final int ic_experience_18 = 0x7f0f0003;

  public static final int ic_launcher = 0x7f0f0004;

  public static final int ic_launcher_round = 0x7f0f0005;

  public static final int ic_login_bg = 0x7f0f0006;

  public static final int ic_login_bg_n = 0x7f0f0007;

  public static final int ic_login_bg_p = 0x7f0f0008;

  public static final int ic_pop_cancel = 0x7f0f0009;

  public static final int ic_post = 0x7f0f000a;

  public static final int ic_post_18 = 0x7f0f000b;

  public static final int ic_record_start = 0x7f0f000c;

  public static final int ic_status_lock = 0x7f0f000d;

  public static final int ic_status_unlock = 0x7f0f000e;

  public static final int ic_toast_error = 0x7f0f000f;

  public static final int ic_toast_warn = 0x7f0f0010;

  public static final int ic_user = 0x7f0f0011;

  /**
   * The field named icon, at entry 0x0012, is an entry of its own, separate from every icon_ field
   * after it. The shared prefix groups nothing that code can use, and names sort with ic_ first,
   * then icon, then icon_.
   */
  public static final int icon = 0x7f0f0012;

  public static final int icon_add_file = 0x7f0f0013;

  public static final int icon_address = 0x7f0f0014;

  public static final int icon_all = 0x7f0f0015;

  public static final int icon_approval = 0x7f0f0016;

  /**
   * Entry 0x0017 is skipped between icon_approval at 0x0016 and this field. More gaps follow at
   * 0x0022, 0x0031, 0x008b, 0x00d2 to 0x00d4, and 0x00df to 0x00e0. Adding one to an ID can
   * therefore land on a value that no field here holds, so look up each image by its own field.
   */
  public static final int icon_approval_center = 0x7f0f0018;

  public static final int icon_approval_center_unselect = 0x7f0f0019;

  public static final int icon_approval_unselect = 0x7f0f001a;

  /**
   * This field and icon_approve_type1 differ only by a digit in the name, but their values, 0x001b
   * and 0x001c, are not built from that digit. Code that picks one from a number has to map 0 and
   * 1 to these fields explicitly.
   */
  public static final int icon_approve_type0 = 0x7f0f001b;

  public static final int icon_approve_type1 = 0x7f0f001c;

  public static final int icon_attachment = 0x7f0f001d;

  public static final int icon_attachment_pic = 0x7f0f001e;

  public static final int icon_attachment_word = 0x7f0f001f;

  public static final int icon_back_15 = 0x7f0f0020;

  public static final int icon_bg_plan = 0x7f0f0021;

  public static final int icon_bottom_call = 0x7f0f0023;

  public static final int icon_candidate = 0x7f0f0024;

  public static final int icon_candidate_bg = 0x7f0f0025;

  public static final int icon_candidate_detail_bg = 0x7f0f0026;

  public static final int icon_candidates = 0x7f0f0027;

  public static final int icon_canditates = 0x7f0f0028;

  public static final int icon_chapters_down = 0x7f0f0029;

  public static final int icon_chapters_select = 0x7f0f002a;

  public static final int icon_chapters_unselect = 0x7f0f002b;

  public static final int icon_chapters_up = 0x7f0f002c;

  public static final int icon_check_mark = 0x7f0f002d;

  public static final int icon_check_mark_interview = 0x7f0f002e;

  public static final int icon_clean = 0x7f0f002f;

  public static final int icon_close = 0x7f0f0030;

  public static final int icon_confirmation_manager = 0x7f0f0032;

  public static final int icon_contact_checked = 0x7f0f0033;

  public static final int icon_contact_unchecked = 0x7f0f0034;

  public static final int icon_copy = 0x7f0f0035;

  public static final int icon_create_interview_bg = 0x7f0f0036;

  public static final int icon_delete = 0x7f0f0037;

  public static final int icon_dialog_close = 0x7f0f0038;

  public static final int icon_email = 0x7f0f0039;

  public static final int icon_employee = 0x7f0f003a;

  public static final int icon_employee_big = 0x7f0f003b;

  /**
   * This name and icon_employee_consultant on the next field are two separate images with IDs
   * 0x003c and 0x003d. Referencing one never shows the other, so use the exact field the screen
   * needs.
   */
  public static final int icon_employee_consoultant = 0x7f0f003c;

  public static final int icon_employee_consultant = 0x7f0f003d;

  public static final int icon_employee_detail_bg = 0x7f0f003e;

  public static final int icon_employee_edit = 0x7f0f003f;

  public static final int icon_employee_formal = 0x7f0f0040;

  public static final int icon_employee_internship = 0x7f0f0041;

  public static final int icon_employee_labor = 0x7f0f0042;

  public static final int icon_employee_outsource = 0x7f0f0043;

  public static final int icon_employee_pending_confirm = 0x7f0f0044;

  public static final int icon_employee_pending_resignation = 0x7f0f0045;

  /**
   * The five icon_employee_status_ images take entries 0x0046 to 0x004a in a row. Each is a
   * separate constant, so every status the UI shows needs its own branch or table entry that
   * points to the right field.
   */
  public static final int icon_employee_status_confrim = 0x7f0f0046;

  public static final int icon_employee_status_pending_confrm = 0x7f0f0047;

  public static final int icon_employee_status_pending_employment = 0x7f0f0048;

  public static final int icon_employee_status_pending_resignation = 0x7f0f0049;

  public static final int icon_employee_status_resignation = 0x7f0f004a;

  public static final int icon_employee_trial = 0x7f0f004b;

  public static final int icon_empty = 0x7f0f004c;

  public static final int icon_empty_plan = 0x7f0f004d;

  public static final int icon_enter = 0x7f0f004e;

  public static final int icon_entry_15 = 0x7f0f004f;

  public static final int icon_eployee_file = 0x7f0f0050;

  public static final int icon_file_add = 0x7f0f0051;

  public static final int icon_file_del = 0x7f0f0052;

  public static final int icon_flaot_record_git_bg = 0x7f0f0053;

  public static final int icon_float_bottom_record_bg = 0x7f0f0054;

  public static final int icon_float_bottom_record_src = 0x7f0f0055;

  public static final int icon_flower_name = 0x7f0f0056;

  public static final int icon_formal = 0x7f0f0057;

  public static final int icon_head = 0x7f0f0058;

  public static final int icon_head_0 = 0x7f0f0059;

  public static final int icon_head_1 = 0x7f0f005a;

  public static final int icon_head_2 = 0x7f0f005b;

  public static final int icon_head_l = 0x7f0f005c;

  public static final int icon_head_n = 0x7f0f005d;

  public static final int icon_hire_bg = 0x7f0f005e;

  public static final int icon_hire_candidates = 0x7f0f005f;

  public static final int icon_hire_edu = 0x7f0f0060;

  public static final int icon_hire_exp = 0x7f0f0061;

  public static final int icon_hire_hr = 0x7f0f0062;

  public static final int icon_hire_interviews = 0x7f0f0063;

  public static final int icon_hire_job_num = 0x7f0f0064;

  public static final int icon_hire_jobname = 0x7f0f0065;

  public static final int icon_hire_location = 0x7f0f0066;

  public static final int icon_hire_offers = 0x7f0f0067;

  public static final int icon_hire_positions = 0x7f0f0068;

  public static final int icon_hire_right = 0x7f0f0069;

  public static final int icon_hire_search = 0x7f0f006a;

  public static final int icon_history_search_del = 0x7f0f006b;

  public static final int icon_home = 0x7f0f006c;

  public static final int icon_home_approval = 0x7f0f006d;

  public static final int icon_home_bg = 0x7f0f006e;

  public static final int icon_home_ch = 0x7f0f006f;

  public static final int icon_home_item_bg = 0x7f0f0070;

  public static final int icon_hr_bg = 0x7f0f0071;

  public static final int icon_hr_commit_table = 0x7f0f0072;

  public static final int icon_hr_item_right = 0x7f0f0073;

  public static final int icon_hr_right = 0x7f0f0074;

  public static final int icon_hr_uncommit_table = 0x7f0f0075;

  public static final int icon_initate = 0x7f0f0076;

  public static final int icon_internship = 0x7f0f0077;

  public static final int icon_interview = 0x7f0f0078;

  public static final int icon_interview_comment_edit = 0x7f0f0079;

  public static final int icon_interviewer_checked = 0x7f0f007a;

  public static final int icon_interviewer_delete = 0x7f0f007b;

  public static final int icon_interviewer_unchecked = 0x7f0f007c;

  public static final int icon_job = 0x7f0f007d;

  public static final int icon_job_checked = 0x7f0f007e;

  public static final int icon_job_detail_head_bg = 0x7f0f007f;

  public static final int icon_job_pop_cancel = 0x7f0f0080;

  public static final int icon_job_unchecked = 0x7f0f0081;

  public static final int icon_laoyer = 0x7f0f0082;

  public static final int icon_leave_manager = 0x7f0f0083;

  /**
   * This image and icon_login_cb_p at 0x0085 are separate constants, as are ic_login_bg_n and
   * ic_login_bg_p. Code that changes how one control looks swaps which field it passes and does
   * not alter any value here.
   */
  public static final int icon_login_cb_n = 0x7f0f0084;

  public static final int icon_login_cb_p = 0x7f0f0085;

  public static final int icon_login_logo = 0x7f0f0086;

  public static final int icon_mine_bg = 0x7f0f0087;

  public static final int icon_mine_complaints = 0x7f0f0088;

  public static final int icon_mine_complants = 0x7f0f0089;

  public static final int icon_mine_customer = 0x7f0f008a;

  public static final int icon_more = 0x7f0f008c;

  public static final int icon_my = 0x7f0f008d;

  public static final int icon_my_case = 0x7f0f008e;

  public static final int icon_my_case_ch = 0x7f0f008f;

  public static final int icon_my_ch = 0x7f0f0090;

  public static final int icon_my_message = 0x7f0f0091;

  public static final int icon_my_message_ch = 0x7f0f0092;

  public static final int icon_near_candidates = 0x7f0f0093;

  public static final int icon_net_error = 0x7f0f0094;

  public static final int icon_no_data_list = 0x7f0f0095;

  public static final int icon_no_pass_selected = 0x7f0f0096;

  public static final int icon_no_pass_unselected = 0x7f0f0097;

  public static final int icon_oa_cancel = 0x7f0f0098;

  public static final int icon_oa_rollback = 0x7f0f0099;

  public static final int icon_oa_start = 0x7f0f009a;

  public static final int icon_oa_wait = 0x7f0f009b;

  public static final int icon_offer = 0x7f0f009c;

  public static final int icon_offer_agree = 0x7f0f009d;

  public static final int icon_offer_back = 0x7f0f009e;

  public static final int icon_offer_bg = 0x7f0f009f;

  public static final int icon_offer_pass = 0x7f0f00a0;

  public static final int icon_offer_refuse = 0x7f0f00a1;

  public static final int icon_offer_result = 0x7f0f00a2;

  public static final int icon_offer_wait = 0x7f0f00a3;

  public static final int icon_onboarding_manager = 0x7f0f00a4;

  public static final int icon_other = 0x7f0f00a5;

  public static final int icon_owner = 0x7f0f00a6;

  public static final int icon_paln_progress = 0x7f0f00a7;

  public static final int icon_pass = 0x7f0f00a8;

  public static final int icon_pass_selected = 0x7f0f00a9;

  public static final int icon_pass_unselected = 0x7f0f00aa;

  public static final int icon_password_close = 0x7f0f00ab;

  public static final int icon_password_show = 0x7f0f00ac;

  public static final int icon_pause = 0x7f0f00ad;

  public static final int icon_phone = 0x7f0f00ae;

  public static final int icon_plan = 0x7f0f00af;

  public static final int icon_plan_bg = 0x7f0f00b0;

  public static final int icon_plan_detail_bg = 0x7f0f00b1;

  public static final int icon_plan_edit = 0x7f0f00b2;

  public static final int icon_plan_home_bg = 0x7f0f00b3;

  public static final int icon_plan_playing = 0x7f0f00b4;

  public static final int icon_plan_progress = 0x7f0f00b5;

  /**
   * This name, icon_plan_uploading at 0x00b8 and icon_plan_upload_fail at 0x00b7 are three
   * distinct images. The near-identical spellings still resolve to different IDs, 0x00b6 and
   * 0x00b8.
   */
  public static final int icon_plan_uplaoding = 0x7f0f00b6;

  public static final int icon_plan_upload_fail = 0x7f0f00b7;

  public static final int icon_plan_uploading = 0x7f0f00b8;

  public static final int icon_play = 0x7f0f00b9;

  public static final int icon_play_bg = 0x7f0f00ba;

  public static final int icon_progress_thump = 0x7f0f00bb;

  public static final int icon_record_back = 0x7f0f00bc;

  public static final int icon_record_detail_pause = 0x7f0f00bd;

  public static final int icon_record_detail_start = 0x7f0f00be;

  public static final int icon_record_pause = 0x7f0f00bf;

  public static final int icon_record_play = 0x7f0f00c0;

  public static final int icon_record_playing = 0x7f0f00c1;

  public static final int icon_record_start = 0x7f0f00c2;

  public static final int icon_record_start_new = 0x7f0f00c3;

  public static final int icon_refuse = 0x7f0f00c4;

  public static final int icon_right_black = 0x7f0f00c5;

  public static final int icon_search = 0x7f0f00c6;

  public static final int icon_setting = 0x7f0f00c7;

  public static final int icon_shut = 0x7f0f00c8;

  public static final int icon_sift_grey = 0x7f0f00c9;

  public static final int icon_sift_red = 0x7f0f00ca;

  public static final int icon_speed_dialog_cloase = 0x7f0f00cb;

  public static final int icon_speed_shadow = 0x7f0f00cc;

  public static final int icon_splash_bg = 0x7f0f00cd;

  public static final int icon_splash_content = 0x7f0f00ce;

  public static final int icon_splash_logo = 0x7f0f00cf;

  /**
   * This image and icon_speed_shadow at 0x00cc are distinct entries despite the similar names, and
   * icon_speed_dialog_cloase sits between them. Each ID loads only its own image.
   */
  public static final int icon_spped_shadow = 0x7f0f00d0;

  public static final int icon_star = 0x7f0f00d1;

  public static final int icon_talent = 0x7f0f00d5;

  public static final int icon_time = 0x7f0f00d6;

  public static final int icon_toast_correct = 0x7f0f00d7;

  public static final int icon_triple_speed = 0x7f0f00d8;

  public static final int icon_update_description = 0x7f0f00d9;

  public static final int icon_update_top_bg = 0x7f0f00da;

  public static final int icon_upload = 0x7f0f00db;

  public static final int icon_upload_fail = 0x7f0f00dc;

  public static final int icon_upload_tip = 0x7f0f00dd;

  public static final int icon_uploading = 0x7f0f00de;

  /**
   * Names spelled work_bench sort before those spelled workbench because '_' (0x5f) comes before
   * 'b' (0x62) in character order. That is why this field at 0x00e1 precedes icon_workbench_bg at
   * 0x00e3. Both families are separate images with no shared ID range.
   */
  public static final int icon_work_bench_checked = 0x7f0f00e1;

  public static final int icon_work_bench_unchecked = 0x7f0f00e2;

  public static final int icon_workbench_bg = 0x7f0f00e3;

  public static final int icon_workbench_hire = 0x7f0f00e4;

  public static final int icon_workbench_hr = 0x7f0f00e5;

  public static final int icon_workbench_plan = 0x7f0f00e6;

  public static final int icon_workbench_src = 0x7f0f00e7;

  /**
   * The constructor is private and empty, so nothing outside this class can instantiate it.
   * Callers read only the static fields.
   */
  private R$mipmap() {
  }
}
