/*
 * Holds integer resource IDs for the app's layout files, one public static final int per layout,
 * so Java code can name a layout by field instead of by path. Each value packs three parts in
 * Android's 0xPPTTEEEE form: 0x7f for the app package, 0x0c for the layout type and a 16-bit entry
 * index in the low bits. Nothing here runs. Callers pass these ints to Android calls such as
 * Activity.setContentView or LayoutInflater.inflate, which look the layout up in the app's
 * resources.
 */
package com.cyvevo.talents;

/**
 * The class is final, has only static constants and has a private constructor, so it works as a
 * namespace: nothing can create or extend it, and every field is read as R$layout.name. Each field
 * is a compile-time constant, so Java copies its value into any class that reads it. A changed
 * value therefore reaches only code built against the new one.
 */
public final class R$layout {
  /**
   * Worked through for this field, 0x7f0c001c splits into package 0x7f, type 0x0c and entry
   * 0x001c, which is 28 in decimal. The next field, 0x7f0c001d, differs only in the entry. In
   * Java, id & 0xFFFF yields the entry and id >>> 24 yields 0x7f.
   */
  public static final int activity_about_us = 0x7f0c001c;

  public static final int activity_candidate_detail = 0x7f0c001d;

  public static final int activity_candidates_search_result = 0x7f0c001e;

  /**
   * This name and activity_candidats_select_search_result just below are separate fields with
   * separate IDs, entries 0x1f and 0x20. Using one never reaches the other's layout, so match the
   * exact spelling that the caller needs.
   */
  public static final int activity_candidates_select_search_result_activiy = 0x7f0c001f;

  public static final int activity_candidats_select_search_result = 0x7f0c0020;

  public static final int activity_clever_plan_list = 0x7f0c0021;

  public static final int activity_confirmation_manager = 0x7f0c0022;

  public static final int activity_create_interview = 0x7f0c0023;

  public static final int activity_employee_detail = 0x7f0c0024;

  public static final int activity_employee_directory = 0x7f0c0025;

  public static final int activity_feed_back = 0x7f0c0026;

  public static final int activity_flow_dept_user_select = 0x7f0c0027;

  public static final int activity_higer_up = 0x7f0c0028;

  public static final int activity_hire = 0x7f0c0029;

  public static final int activity_hr = 0x7f0c002a;

  public static final int activity_image_preview = 0x7f0c002b;

  public static final int activity_input_comment = 0x7f0c002c;

  public static final int activity_interview_contact_select = 0x7f0c002d;

  public static final int activity_interview_hr = 0x7f0c002e;

  public static final int activity_interview_search = 0x7f0c002f;

  public static final int activity_job_detail = 0x7f0c0030;

  public static final int activity_job_select_search = 0x7f0c0031;

  public static final int activity_leave_manager = 0x7f0c0032;

  public static final int activity_login = 0x7f0c0033;

  /**
   * Fields run in the order their names sort by character code, and the IDs rise with them. For
   * example, activity_main at entry 0x34 sits between activity_login at 0x33 and
   * activity_modify_bank_card at 0x35, and keeping new constants in that order keeps the list easy
   * to scan.
   */
  public static final int activity_main = 0x7f0c0034;

  public static final int activity_modify_bank_card = 0x7f0c0035;

  public static final int activity_modify_certificate = 0x7f0c0036;

  public static final int activity_modify_personal_info = 0x7f0c0037;

  public static final int activity_modify_work_experience = 0x7f0c0038;

  public static final int activity_modify_work_info = 0x7f0c0039;

  public static final int activity_modify_work_info_new = 0x7f0c003a;

  public static final int activity_my_webview = 0x7f0c003b;

  public static final int activity_new_plan = 0x7f0c003c;

  public static final int activity_oa_approval = 0x7f0c003d;

  public static final int activity_offers = 0x7f0c003e;

  public static final int activity_onboarding_manager = 0x7f0c003f;

  public static final int activity_pdfdetail = 0x7f0c0040;

  public static final int activity_plan_detailactivity = 0x7f0c0041;

  public static final int activity_recruitment_application = 0x7f0c0042;

  public static final int activity_refuse_deliver = 0x7f0c0043;

  public static final int activity_regist = 0x7f0c0044;

  public static final int activity_resignation_application = 0x7f0c0045;

  public static final int activity_resignation_details = 0x7f0c0046;

  public static final int activity_search = 0x7f0c0047;

  public static final int activity_search_result = 0x7f0c0048;

  public static final int activity_select_job = 0x7f0c0049;

  public static final int activity_setting = 0x7f0c004a;

  public static final int activity_setting_notice = 0x7f0c004b;

  public static final int activity_splash = 0x7f0c004c;

  public static final int activity_talents_search_result = 0x7f0c004d;

  public static final int activity_transfer_job = 0x7f0c004e;

  public static final int activity_work_location_select = 0x7f0c004f;

  /**
   * IDs are not contiguous across the class: the entry jumps from 0x004f for
   * activity_work_location_select to 0x0064 here, and dialog_date_picker at 0x0065 is followed by
   * dialog_input at 0x0067. Never derive one layout ID from another by adding an offset; read each
   * one from its own field.
   */
  public static final int dialog_cancel = 0x7f0c0064;

  public static final int dialog_date_picker = 0x7f0c0065;

  public static final int dialog_input = 0x7f0c0067;

  public static final int dialog_interview_time_error = 0x7f0c0068;

  public static final int dialog_message = 0x7f0c0069;

  public static final int dialog_message_compact = 0x7f0c006a;

  public static final int dialog_myinfo_changebirth = 0x7f0c006b;

  public static final int dialog_playback_speed = 0x7f0c006c;

  public static final int dialog_recording_warning = 0x7f0c006d;

  public static final int dialog_time_piker = 0x7f0c006e;

  public static final int dialog_upload_options = 0x7f0c006f;

  /**
   * Because these are compile-time constants, they are legal case labels in a switch over a layout
   * ID. An int that equals none of these fields matches no case and falls to the default branch,
   * if there is one.
   */
  public static final int fragment_all_employee = 0x7f0c0070;

  public static final int fragment_already_approval = 0x7f0c0071;

  public static final int fragment_approval_center = 0x7f0c0072;

  public static final int fragment_approval_list = 0x7f0c0073;

  public static final int fragment_case = 0x7f0c0074;

  public static final int fragment_chapters = 0x7f0c0075;

  public static final int fragment_completed_leave = 0x7f0c0076;

  public static final int fragment_copy_give_me = 0x7f0c0077;

  public static final int fragment_employee_detail_tab = 0x7f0c0078;

  public static final int fragment_formal_employee = 0x7f0c0079;

  public static final int fragment_hire_candidate = 0x7f0c007a;

  public static final int fragment_hire_interview = 0x7f0c007b;

  public static final int fragment_hire_job = 0x7f0c007c;

  public static final int fragment_hire_offer = 0x7f0c007d;

  public static final int fragment_home = 0x7f0c007e;

  public static final int fragment_initiate_approval = 0x7f0c007f;

  public static final int fragment_internship_employee = 0x7f0c0080;

  public static final int fragment_interview = 0x7f0c0081;

  public static final int fragment_meeting_info = 0x7f0c0082;

  public static final int fragment_message = 0x7f0c0083;

  public static final int fragment_mine = 0x7f0c0084;

  public static final int fragment_my_interview = 0x7f0c0085;

  public static final int fragment_notes = 0x7f0c0086;

  public static final int fragment_offer = 0x7f0c0087;

  public static final int fragment_offer_approval = 0x7f0c0088;

  public static final int fragment_other_employee = 0x7f0c0089;

  public static final int fragment_pending_leave = 0x7f0c008a;

  public static final int fragment_record = 0x7f0c008b;

  public static final int fragment_speakers = 0x7f0c008c;

  public static final int fragment_summary = 0x7f0c008d;

  public static final int fragment_text_record = 0x7f0c008e;

  public static final int fragment_user_workbench_frament = 0x7f0c008f;

  public static final int fragment_wait_approval = 0x7f0c0090;

  public static final int fragment_workbench = 0x7f0c0091;

  /**
   * The item_ entries run from 0x0094 to 0x00e7 with no gap inside the block, so every value
   * between those bounds belongs to an item_ field declared here. The gaps are at the block edges:
   * fragment_workbench ends at 0x0091 just above.
   */
  public static final int item_add_education = 0x7f0c0094;

  public static final int item_approval_flow_container = 0x7f0c0095;

  public static final int item_approval_flow_node = 0x7f0c0096;

  public static final int item_approval_flow_person_chip = 0x7f0c0097;

  public static final int item_approval_record = 0x7f0c0098;

  public static final int item_approval_record_approver = 0x7f0c0099;

  public static final int item_approval_record_container = 0x7f0c009a;

  public static final int item_approve = 0x7f0c009b;

  public static final int item_approve_progress = 0x7f0c009c;

  public static final int item_atachment_layout = 0x7f0c009d;

  public static final int item_attachment_file = 0x7f0c009e;

  public static final int item_attachment_header = 0x7f0c009f;

  public static final int item_attachment_type = 0x7f0c00a0;

  public static final int item_birth_year = 0x7f0c00a1;

  public static final int item_candidats_select_search_result = 0x7f0c00a2;

  public static final int item_chapter = 0x7f0c00a3;

  public static final int item_clever_plan = 0x7f0c00a4;

  public static final int item_clever_plan_header = 0x7f0c00a5;

  public static final int item_confirmation_manager = 0x7f0c00a6;

  public static final int item_contact_select = 0x7f0c00a7;

  public static final int item_date_picker = 0x7f0c00a8;

  public static final int item_date_time_selectable = 0x7f0c00a9;

  public static final int item_dept_path = 0x7f0c00aa;

  public static final int item_dept_selection = 0x7f0c00ab;

  public static final int item_edu_experience = 0x7f0c00ac;

  public static final int item_employee_detail_attachment = 0x7f0c00ad;

  public static final int item_employee_detail_content = 0x7f0c00ae;

  public static final int item_employee_detail_employee_info = 0x7f0c00af;

  public static final int item_employee_detail_empty = 0x7f0c00b0;

  public static final int item_employee_detail_header = 0x7f0c00b1;

  public static final int item_employee_detail_status = 0x7f0c00b2;

  public static final int item_employee_detail_title = 0x7f0c00b3;

  public static final int item_employee_directory = 0x7f0c00b4;

  public static final int item_file_upload = 0x7f0c00b5;

  public static final int item_flow_dept_user = 0x7f0c00b6;

  public static final int item_hire_candidate = 0x7f0c00b7;

  public static final int item_hire_interview = 0x7f0c00b8;

  public static final int item_hire_job = 0x7f0c00b9;

  public static final int item_hire_more = 0x7f0c00ba;

  public static final int item_hire_offer = 0x7f0c00bb;

  public static final int item_interview_cancel = 0x7f0c00bc;

  public static final int item_interview_comment = 0x7f0c00bd;

  public static final int item_interview_layout = 0x7f0c00be;

  public static final int item_interviewer = 0x7f0c00bf;

  public static final int item_interviewer_hire = 0x7f0c00c0;

  public static final int item_interviewer_select = 0x7f0c00c1;

  public static final int item_job_filter_option = 0x7f0c00c2;

  public static final int item_leave_manager = 0x7f0c00c3;

  public static final int item_left_address_layout = 0x7f0c00c4;

  public static final int item_oa_approval = 0x7f0c00c5;

  public static final int item_offer = 0x7f0c00c6;

  public static final int item_onboarding_manager = 0x7f0c00c7;

  public static final int item_participant_avatar = 0x7f0c00c8;

  public static final int item_plan_detail_text_record = 0x7f0c00c9;

  public static final int item_reason_text = 0x7f0c00ca;

  public static final int item_refuse_resaon = 0x7f0c00cb;

  public static final int item_right_address_layout = 0x7f0c00cc;

  public static final int item_screen_layout = 0x7f0c00cd;

  public static final int item_screen_layout_interview = 0x7f0c00ce;

  public static final int item_screen_layout_interview_address = 0x7f0c00cf;

  public static final int item_search_history = 0x7f0c00d0;

  public static final int item_search_result_candidates = 0x7f0c00d1;

  public static final int item_search_result_candidates_list = 0x7f0c00d2;

  public static final int item_search_result_talents = 0x7f0c00d3;

  public static final int item_search_result_talents_list = 0x7f0c00d4;

  public static final int item_select_job = 0x7f0c00d5;

  public static final int item_selected_interviewer = 0x7f0c00d6;

  public static final int item_selected_interviewer_select = 0x7f0c00d7;

  public static final int item_speaker = 0x7f0c00d8;

  public static final int item_wheel_text = 0x7f0c00d9;

  public static final int item_work_experience = 0x7f0c00da;

  /**
   * Each item_work_info_ variant, such as content, editable, selectable and title, is its own
   * layout with its own ID from 0x00db to 0x00e3. Code that shows several row kinds has to pick
   * among these fields explicitly, since a variant's name suffix plays no part in its value.
   */
  public static final int item_work_info_content = 0x7f0c00db;

  public static final int item_work_info_editable = 0x7f0c00dc;

  public static final int item_work_info_editable_number = 0x7f0c00dd;

  public static final int item_work_info_header = 0x7f0c00de;

  public static final int item_work_info_remarks = 0x7f0c00df;

  public static final int item_work_info_selectable = 0x7f0c00e0;

  public static final int item_work_info_selectable_multiline = 0x7f0c00e1;

  public static final int item_work_info_selectable_twoline = 0x7f0c00e2;

  public static final int item_work_info_title = 0x7f0c00e3;

  public static final int item_work_location_select = 0x7f0c00e4;

  public static final int item_workbench_icon = 0x7f0c00e5;

  public static final int item_workflow = 0x7f0c00e6;

  public static final int item_workflow_group_header = 0x7f0c00e7;

  /**
   * The layout_ block also runs without a gap, from 0x00e8 here through layout_tab_top at 0x00fd,
   * and it follows the item_ block directly, with item_workflow_group_header at 0x00e7.
   */
  public static final int layout_bottom_dialog = 0x7f0c00e8;

  public static final int layout_change_time_pop = 0x7f0c00e9;

  public static final int layout_dept_selection_popup = 0x7f0c00ea;

  public static final int layout_floating_record_button = 0x7f0c00eb;

  public static final int layout_job_detail = 0x7f0c00ec;

  public static final int layout_job_filter_pop = 0x7f0c00ed;

  public static final int layout_jobs_screen_pop = 0x7f0c00ee;

  public static final int layout_logout_dialog = 0x7f0c00ef;

  public static final int layout_more_dialog = 0x7f0c00f0;

  public static final int layout_network_error = 0x7f0c00f1;

  public static final int layout_oa_approval_dialog = 0x7f0c00f2;

  public static final int layout_pass_dialog = 0x7f0c00f3;

  public static final int layout_plan_detail_empty = 0x7f0c00f4;

  public static final int layout_recording_action_bar = 0x7f0c00f5;

  public static final int layout_screen_pop = 0x7f0c00f6;

  public static final int layout_screen_pop_interview = 0x7f0c00f7;

  public static final int layout_screen_pop_interview_max = 0x7f0c00f8;

  public static final int layout_tab = 0x7f0c00f9;

  public static final int layout_tab_bottom = 0x7f0c00fa;

  public static final int layout_tab_left = 0x7f0c00fb;

  public static final int layout_tab_right = 0x7f0c00fc;

  public static final int layout_tab_top = 0x7f0c00fd;

  /**
   * Entry 0x0100 is 256, the first layout index here that needs more than one byte. It still fits
   * inside the 16-bit entry field, so the type byte stays 0x0c and the full value reads
   * 0x7f0c0100. Two entries, 0x00fe and 0x00ff, lie between layout_tab_top and this field with no
   * field of their own.
   */
  public static final int layout_wheel_popup = 0x7f0c0100;

  public static final int recycler_view_empty = 0x7f0c015c;

  public static final int search_header = 0x7f0c015d;

  /**
   * The settings_item_ fields take entries 0x0161 to 0x0165 in a row, but search_header at 0x015d
   * and text_view_layout at 0x016a sit on either side with gaps between. As everywhere in this
   * class, treat each ID as an opaque key and not as a number to do arithmetic on.
   */
  public static final int settings_item_bool = 0x7f0c0161;

  public static final int settings_item_group = 0x7f0c0162;

  public static final int settings_item_int = 0x7f0c0163;

  public static final int settings_item_options = 0x7f0c0164;

  public static final int settings_item_string = 0x7f0c0165;

  public static final int text_view_layout = 0x7f0c016a;

  public static final int view_activity_popup_dialog = 0x7f0c0175;

  public static final int view_input_edit_text_clear = 0x7f0c0176;

  public static final int view_update_dialog_custom = 0x7f0c0177;

  /**
   * The constructor is private and empty, so no code outside this class can make an instance. The
   * static fields are all that callers use.
   */
  private R$layout() {
  }
}
