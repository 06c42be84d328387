/*
 * Defines 733 named int identifiers as compile-time constants, with no methods and no mutable
 * state. Every value has 0x7f09 in its upper 16 bits, and the values rise strictly from the first
 * declaration to the last, so no two fields share a value. Declaration order follows the
 * character-code order of the names: upper-case names first, then, at each position, a shorter
 * prefix before a longer name, digits before capitals, capitals before '_', and '_' before
 * lower-case letters. Callers read the fields directly. Because each field is a constant variable,
 * javac copies its number into every class that uses it, so a changed value reaches only the
 * classes that are compiled again.
 */
package com.cyvevo.talents;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; the fields are its whole use. The '$' is an ordinary identifier character here, so
 * source code must name this top-level class as R$id, not as R.id. Since every field is static,
 * final and set from a literal, each one is a constant expression. That lets it serve as a switch
 * case label or an annotation value, and the strict ordering of the values rules out duplicate
 * case labels among them.
 */
public final class R$id {
  /**
   * The lowest value in the class: 0x7f090001 is 2131296257 in decimal, since 0x7f090000 = 127 ×
   * 16777216 + 9 × 65536 = 2131296256. The all-capital names come first because 'A' to 'Z' sort
   * before '_' and every lower-case letter.
   */
  public static final int BLOCK = 0x7f090001;
  /**
   * BOTH comes before BOTTOM because the two names agree up to "BOT" and 'H' sorts before 'T'.
   * Their values, 0x0002 and 0x0003 in the low half, follow that order.
   */
  public static final int BOTH = 0x7f090002;
  public static final int BOTTOM = 0x7f090003;
  /**
   * The values are not contiguous: BOTTOM is 0x7f090003, but LEFT jumps to 0x7f09000e. Adding an
   * offset to one field does not reliably give another. BOTTOM + 1 = 0x7f090004, and no field in
   * this class holds that number.
   */
  public static final int LEFT = 0x7f09000e;
  /**
   * NONE (0x11) sorts before NORMAL (0x12) because 'N' precedes 'R' in the third character. Code
   * that compares these fields numerically is therefore comparing name order, not any meaning the
   * names may suggest.
   */
  public static final int NONE = 0x7f090011;
  public static final int NORMAL = 0x7f090012;
  public static final int RIGHT = 0x7f090014;
  public static final int SELECT = 0x7f090015;
  public static final int TOP = 0x7f09001c;
  /**
   * TRIANGLE, at 0x1f in the low half, is the last all-capital name. The next field, appBarLayout,
   * starts the lower-case run at 0x67, so the capitals and the lower-case names occupy separate,
   * non-overlapping ranges.
   */
  public static final int TRIANGLE = 0x7f09001f;
  /**
   * 0x7f090067 is 2131296359 in decimal (2131296256 + 103). Masking any field with 0xffff strips
   * the shared 0x7f09 upper half and leaves only the low part, here 0x0067.
   */
  public static final int appBarLayout = 0x7f090067;
  public static final int bottom_divider = 0x7f090076;
  /**
   * The camel-case btn names (btnApprove to btnWithdraw, 0x7d to 0x84) come before the underscore
   * names that start at btn_add_education (0x85). At the fourth character, 'A' to 'Z' sort below
   * '_'.
   */
  public static final int btnApprove = 0x7f09007d;
  public static final int btnReject = 0x7f090082;
  public static final int btnSubmit = 0x7f090083;
  public static final int btnWithdraw = 0x7f090084;
  public static final int btn_add_education = 0x7f090085;
  public static final int btn_finish = 0x7f090088;
  public static final int btn_modify = 0x7f090089;
  public static final int btn_record = 0x7f09008c;
  public static final int btn_retry = 0x7f09008d;
  public static final int btn_update_cancel = 0x7f09008e;
  public static final int btn_update_sure = 0x7f09008f;
  /**
   * candidate_email_deliver (0x95) falls between the btn names and the cb names because "ca" sorts
   * after "bt" and before "cb". A new name would take a place in the sequence by the same rule.
   */
  public static final int candidate_email_deliver = 0x7f090095;
  /**
   * cbAgreeAgreement (0x97) precedes cb_chapter (0x98) because 'A' (65) is below '_' (95). The
   * field with low part 0x96 between candidate_email_deliver and cbAgreeAgreement does not exist
   * here, a smaller example of the gaps.
   */
  public static final int cbAgreeAgreement = 0x7f090097;
  public static final int cb_chapter = 0x7f090098;
  public static final int cb_interviewer_select = 0x7f090099;
  public static final int cb_location_select = 0x7f09009a;
  public static final int cb_select = 0x7f09009c;
  /**
   * checkbox (0xa5) and cb_select (0x9c) look alike by name but are far apart in value. Looking a
   * field up by its number never depends on how similar the names are.
   */
  public static final int checkbox = 0x7f0900a5;
  public static final int chinese = 0x7f0900a7;
  public static final int collapsingToolbarLayout = 0x7f0900b2;
  public static final int content_container = 0x7f0900b9;
  public static final int count = 0x7f0900c0;
  public static final int deliver = 0x7f0900cc;
  public static final int divider = 0x7f0900dc;
  /**
   * ed_url (0xea) comes before edit_bottom_line_view (0xec) because '_' sorts below 'i' at the
   * third character, and edtContent (0xf4) sorts after every "edit" name because 't' is above 'i'.
   */
  public static final int ed_url = 0x7f0900ea;
  public static final int edit_bottom_line_view = 0x7f0900ec;
  public static final int edit_code = 0x7f0900ed;
  public static final int edit_email = 0x7f0900ee;
  public static final int edit_phone = 0x7f0900ef;
  public static final int edit_text_clear_ib = 0x7f0900f1;
  public static final int edit_text_et = 0x7f0900f2;
  public static final int edtContent = 0x7f0900f4;
  public static final int english = 0x7f0900fa;
  public static final int etContent = 0x7f0900fe;
  public static final int etRemarks = 0x7f0900ff;
  /**
   * The low part here moves from 0x0ff (etRemarks) to 0x100 (etResignationNote). Code that keeps
   * only the low 8 bits would turn etResignationNote into 0x00, while the full 16-bit low part
   * stays unique, up to 0x56d at the end of the class.
   */
  public static final int etResignationNote = 0x7f090100;
  public static final int et_input = 0x7f090101;
  public static final int et_probation_period = 0x7f090102;
  public static final int et_search_keyword = 0x7f090103;
  public static final int et_work_email = 0x7f090104;
  /**
   * fl_container (0x114) comes before floating_record_button (0x11b): after "fl", '_' (95) sorts
   * below 'o' (111). The names between them, up to fl_time_segments_container, all begin with
   * "fl_" and fill the values 0x115 to 0x118.
   */
  public static final int fl_container = 0x7f090114;
  public static final int fl_head = 0x7f090115;
  public static final int fl_recording_action_bar_container = 0x7f090116;
  public static final int fl_speed_area = 0x7f090117;
  public static final int fl_time_segments_container = 0x7f090118;
  public static final int floating_record_button = 0x7f09011b;
  /**
   * historyRv (0x12e) precedes horizontal_scroll_view (0x133) because 'i' is below 'o' in the
   * second character. The gap of five values between them holds no field of this class.
   */
  public static final int historyRv = 0x7f09012e;
  public static final int horizontal_scroll_view = 0x7f090133;
  public static final int icon_attachment = 0x7f090135;
  public static final int imageView = 0x7f09013b;
  public static final int itemLayout = 0x7f090149;
  public static final int item_key_text_view = 0x7f09014a;
  public static final int item_options_spinner = 0x7f09014b;
  public static final int item_switch = 0x7f09014c;
  public static final int item_text_view = 0x7f09014d;
  public static final int item_value_edit_text = 0x7f09014f;
  public static final int iv = 0x7f090150;
  /**
   * iv1 to iv5 have the consecutive values 0x151 to 0x155, so iv1 + 4 equals iv5 for the numbers
   * declared here. Any field whose name sorts between them would break that relation, so the names
   * are the stable way to reach these values.
   */
  public static final int iv1 = 0x7f090151;
  public static final int iv2 = 0x7f090152;
  public static final int iv3 = 0x7f090153;
  public static final int iv4 = 0x7f090154;
  public static final int iv5 = 0x7f090155;
  public static final int ivAddFile = 0x7f090156;
  public static final int ivAllJobs = 0x7f090157;
  public static final int ivArrow = 0x7f090158;
  public static final int ivBack = 0x7f090159;
  public static final int ivBlack = 0x7f09015a;
  public static final int ivClose = 0x7f09015b;
  public static final int ivDeleteFile = 0x7f09015c;
  /**
   * ivFilter1 (0x15e) and ivFilter2 (0x15f) are adjacent, but ivHead is 0x160 and ivLogo is 0x162.
   * Even neighbouring fields may or may not be consecutive, depending on which values the file
   * declares.
   */
  public static final int ivFilter1 = 0x7f09015e;
  public static final int ivFilter2 = 0x7f09015f;
  public static final int ivHead = 0x7f090160;
  public static final int ivLogo = 0x7f090162;
  public static final int ivNotes = 0x7f090163;
  public static final int ivRecuimentJobs = 0x7f090166;
  public static final int ivRequired = 0x7f090167;
  public static final int ivSetting = 0x7f090168;
  public static final int iv_add_approver = 0x7f09016a;
  public static final int iv_add_cc = 0x7f09016b;
  public static final int iv_all = 0x7f09016c;
  public static final int iv_audio = 0x7f09016d;
  public static final int iv_back = 0x7f09016e;
  /**
   * iv_back_15 (0x16f) sits between iv_back (0x16e) and iv_back_toolbar (0x170). The shorter name
   * sorts first, and at the next differing character '1' (49) is below 't' (116).
   */
  public static final int iv_back_15 = 0x7f09016f;
  public static final int iv_back_toolbar = 0x7f090170;
  public static final int iv_bg = 0x7f090171;
  public static final int iv_cancel = 0x7f090172;
  public static final int iv_checkbox = 0x7f090173;
  public static final int iv_close = 0x7f090174;
  public static final int iv_copy = 0x7f090175;
  public static final int iv_direct_manager_head = 0x7f090176;
  public static final int iv_edit = 0x7f090177;
  public static final int iv_employee_status = 0x7f090178;
  /**
   * iv_employment_type (0x179) follows iv_employee_status (0x178). The names agree through
   * "employ", and 'e' sorts below 'm'.
   */
  public static final int iv_employment_type = 0x7f090179;
  public static final int iv_empty = 0x7f09017a;
  public static final int iv_entry_15 = 0x7f09017b;
  public static final int iv_error_icon = 0x7f09017c;
  public static final int iv_expand = 0x7f09017d;
  public static final int iv_file = 0x7f09017e;
  public static final int iv_formal = 0x7f09017f;
  public static final int iv_goto_recording = 0x7f090180;
  public static final int iv_head = 0x7f090181;
  public static final int iv_hr_avatar = 0x7f090182;
  public static final int iv_icon = 0x7f090183;
  public static final int iv_image = 0x7f090184;
  public static final int iv_initiator_head = 0x7f090185;
  public static final int iv_internship = 0x7f090186;
  public static final int iv_is_lock = 0x7f090187;
  public static final int iv_item_right = 0x7f090188;
  public static final int iv_job_category = 0x7f090189;
  public static final int iv_lock = 0x7f09018a;
  public static final int iv_next = 0x7f09018b;
  public static final int iv_no_pass = 0x7f09018c;
  public static final int iv_node_icon = 0x7f09018d;
  public static final int iv_offer_owner_head = 0x7f09018e;
  public static final int iv_offer_status = 0x7f09018f;
  public static final int iv_other = 0x7f090190;
  public static final int iv_pass = 0x7f090191;
  public static final int iv_password_toggle = 0x7f090192;
  public static final int iv_play = 0x7f090194;
  public static final int iv_play_pause = 0x7f090197;
  public static final int iv_progress = 0x7f090199;
  public static final int iv_record_start = 0x7f09019a;
  public static final int iv_recruitment_type = 0x7f09019b;
  public static final int iv_remove = 0x7f09019c;
  public static final int iv_remove_select = 0x7f09019d;
  public static final int iv_search = 0x7f09019e;
  public static final int iv_speed_setting = 0x7f09019f;
  /**
   * iv_star (0x1a0) and iv_star_2 (0x1a1) differ only by the suffix. The prefix rule puts the
   * shorter name first, so the suffixed name's value is one higher here.
   */
  public static final int iv_star = 0x7f0901a0;
  public static final int iv_star_2 = 0x7f0901a1;
  public static final int iv_status = 0x7f0901a2;
  public static final int iv_status_icon = 0x7f0901a3;
  public static final int iv_status_tag = 0x7f0901a4;
  public static final int iv_tab_icon = 0x7f0901a5;
  public static final int iv_upload_status = 0x7f0901a7;
  public static final int iv_upload_status_icon = 0x7f0901a8;
  public static final int iv_uploading = 0x7f0901a9;
  /**
   * 0x7f0901ae is 2131296686 in decimal (2131296256 + 430). The names layout through layout_title
   * fill 0x1ae to 0x1ba, with a few values in that span unused.
   */
  public static final int layout = 0x7f0901ae;
  public static final int layout_action = 0x7f0901af;
  public static final int layout_content = 0x7f0901b1;
  public static final int layout_dept = 0x7f0901b2;
  public static final int layout_direct_manager = 0x7f0901b3;
  public static final int layout_empty = 0x7f0901b4;
  public static final int layout_hr = 0x7f0901b5;
  public static final int layout_initiator = 0x7f0901b6;
  public static final int layout_offer_owner = 0x7f0901b7;
  public static final int layout_title = 0x7f0901ba;
  public static final int leftLine = 0x7f0901bc;
  public static final int leftTv = 0x7f0901be;
  public static final int line = 0x7f0901c0;
  /**
   * The order ll (0x1c7), ll1 (0x1c8), llAddFile (0x1c9) shows the two tie-breaks together: a name
   * that is a prefix of another sorts first, and the digit '1' (49) sorts below 'A' (65).
   */
  public static final int ll = 0x7f0901c7;
  public static final int ll1 = 0x7f0901c8;
  public static final int llAddFile = 0x7f0901c9;
  public static final int llAllJobs = 0x7f0901ca;
  public static final int llApprovalRecords = 0x7f0901cb;
  public static final int llBottomAction = 0x7f0901cc;
  public static final int llBottomArea = 0x7f0901cd;
  public static final int llBusinessArea = 0x7f0901ce;
  public static final int llCancel = 0x7f0901cf;
  public static final int llChooseFromAlbum = 0x7f0901d0;
  public static final int llContent = 0x7f0901d1;
  public static final int llContentItemRoot = 0x7f0901d2;
  public static final int llDateTimeContainer = 0x7f0901d3;
  public static final int llDateTimeSelectableItemRoot = 0x7f0901d4;
  public static final int llDetail = 0x7f0901d5;
  public static final int llEditableItemRoot = 0x7f0901d6;
  public static final int llFileList = 0x7f0901d7;
  public static final int llFilter = 0x7f0901d8;
  /**
   * llFilter, llFilter1 and llFilter2 take 0x1d8, 0x1d9 and 0x1da. The shorter base name comes
   * first, and the digit suffixes follow in numeric order because '1' sorts below '2'.
   */
  public static final int llFilter1 = 0x7f0901d9;
  public static final int llFilter2 = 0x7f0901da;
  public static final int llIntroduction = 0x7f0901db;
  public static final int llLeaveFields = 0x7f0901dc;
  public static final int llLocalDocument = 0x7f0901dd;
  public static final int llNotes = 0x7f0901de;
  public static final int llPersonalHonors = 0x7f0901df;
  public static final int llRecruitmentFields = 0x7f0901e0;
  public static final int llRegularizationFields = 0x7f0901e1;
  public static final int llRemarksItemRoot = 0x7f0901e2;
  public static final int llSelectableItemRoot = 0x7f0901e3;
  public static final int llSendCode = 0x7f0901e4;
  public static final int llSift = 0x7f0901e5;
  public static final int llTakePhoto = 0x7f0901e6;
  public static final int llTitleItemRoot = 0x7f0901e8;
  public static final int llUserAgreement = 0x7f0901e9;
  /**
   * The lower-case ll_ run starts at 0x1ea, after every camel-case ll name (0x1c9 to 0x1e9). Every
   * camel-case ll name therefore compares numerically below every ll_ name.
   */
  public static final int ll_approve_list = 0x7f0901ea;
  public static final int ll_approve_progress = 0x7f0901eb;
  public static final int ll_approver_container = 0x7f0901ec;
  public static final int ll_basic_age = 0x7f0901ed;
  public static final int ll_basic_borth = 0x7f0901ee;
  public static final int ll_basic_expect_address = 0x7f0901ef;
  public static final int ll_basic_home = 0x7f0901f0;
  public static final int ll_basic_info = 0x7f0901f1;
  public static final int ll_bg = 0x7f0901f2;
  public static final int ll_bottom = 0x7f0901f3;
  public static final int ll_bottom_approval = 0x7f0901f4;
  public static final int ll_candidate_email = 0x7f0901f5;
  public static final int ll_candidates = 0x7f0901f6;
  public static final int ll_cc_container = 0x7f0901f7;
  public static final int ll_comment = 0x7f0901f8;
  public static final int ll_commit = 0x7f0901f9;
  public static final int ll_confirmation_manager = 0x7f0901fa;
  public static final int ll_contack_customor = 0x7f0901fb;
  public static final int ll_content = 0x7f0901fc;
  public static final int ll_content_area = 0x7f0901fd;
  public static final int ll_content_item_root = 0x7f0901fe;
  public static final int ll_copy = 0x7f0901ff;
  public static final int ll_dept_container = 0x7f090200;
  public static final int ll_des_deliver = 0x7f090201;
  public static final int ll_detail_container = 0x7f090202;
  public static final int ll_edit = 0x7f090203;
  /**
   * ll_edu_exp (0x204) precedes ll_edu_experience (0x205) because it is a prefix of the longer
   * name. ll_edu_module (0x206) follows because 'm' sorts above 'e'.
   */
  public static final int ll_edu_exp = 0x7f090204;
  public static final int ll_edu_experience = 0x7f090205;
  public static final int ll_edu_module = 0x7f090206;
  public static final int ll_email = 0x7f090207;
  public static final int ll_employment_type = 0x7f090208;
  public static final int ll_empty = 0x7f090209;
  public static final int ll_empty_refresh = 0x7f09020a;
  public static final int ll_file_info = 0x7f09020b;
  public static final int ll_goto_next = 0x7f09020c;
  public static final int ll_head = 0x7f09020d;
  public static final int ll_hr_container = 0x7f09020e;
  public static final int ll_interview_contacts_container = 0x7f09020f;
  public static final int ll_interview_date_container = 0x7f090210;
  public static final int ll_interviewer_list_container = 0x7f090211;
  /**
   * ll_interviews (0x212) comes after ll_interviewer_list_container (0x211): the names agree
   * through "interview", then 'e' sorts below 's'. ll_interview_date_container (0x210) comes
   * earlier still because '_' sorts below 'e'.
   */
  public static final int ll_interviews = 0x7f090212;
  public static final int ll_item_root = 0x7f090213;
  public static final int ll_job = 0x7f090214;
  public static final int ll_job_category = 0x7f090215;
  public static final int ll_job_name = 0x7f090216;
  public static final int ll_leave_manager = 0x7f090217;
  public static final int ll_more = 0x7f090218;
  public static final int ll_no_pass = 0x7f090219;
  public static final int ll_node_title_container = 0x7f09021a;
  public static final int ll_notes = 0x7f09021b;
  public static final int ll_offer = 0x7f09021c;
  public static final int ll_offer_address = 0x7f09021d;
  public static final int ll_offer_position = 0x7f09021e;
  public static final int ll_offers = 0x7f09021f;
  public static final int ll_onboarding_manager = 0x7f090220;
  public static final int ll_pass = 0x7f090221;
  public static final int ll_path_container = 0x7f090222;
  public static final int ll_path_items = 0x7f090223;
  public static final int ll_phone = 0x7f090224;
  public static final int ll_plan_info = 0x7f090225;
  public static final int ll_plans = 0x7f090226;
  public static final int ll_positions = 0x7f090228;
  public static final int ll_record_info_container = 0x7f090229;
  public static final int ll_recording_action_bar = 0x7f09022a;
  public static final int ll_recording_actions = 0x7f09022b;
  public static final int ll_recording_text = 0x7f09022c;
  public static final int ll_recording_time = 0x7f09022d;
  public static final int ll_recruitment_jobs = 0x7f09022e;
  public static final int ll_recruitment_type = 0x7f09022f;
  public static final int ll_resume = 0x7f090230;
  public static final int ll_right_content = 0x7f090231;
  public static final int ll_selected_container = 0x7f090232;
  public static final int ll_sex = 0x7f090233;
  public static final int ll_shadow = 0x7f090234;
  public static final int ll_single_candidate = 0x7f090235;
  public static final int ll_single_plan = 0x7f090236;
  public static final int ll_speaker_avatar = 0x7f090237;
  public static final int ll_speed_labels = 0x7f090238;
  public static final int ll_speed_setting = 0x7f090239;
  public static final int ll_status = 0x7f09023a;
  public static final int ll_sub = 0x7f09023b;
  public static final int ll_subcommit = 0x7f09023c;
  public static final int ll_tag_container = 0x7f09023d;
  public static final int ll_tag_container_select = 0x7f09023e;
  public static final int ll_tags = 0x7f09023f;
  public static final int ll_tags_info = 0x7f090240;
  public static final int ll_talents = 0x7f090241;
  public static final int ll_tap = 0x7f090242;
  public static final int ll_title_container = 0x7f090243;
  public static final int ll_title_item_root = 0x7f090244;
  public static final int ll_top = 0x7f090245;
  public static final int ll_top_layout = 0x7f090246;
  public static final int ll_upload_clickable_area = 0x7f090247;
  public static final int ll_upload_retry = 0x7f090248;
  public static final int ll_upload_status = 0x7f090249;
  public static final int ll_uploading = 0x7f09024a;
  public static final int ll_user_container = 0x7f09024b;
  public static final int ll_wheel = 0x7f09024c;
  public static final int ll_withdraw = 0x7f09024d;
  public static final int ll_work_exp = 0x7f09024e;
  public static final int ll_work_experience = 0x7f09024f;
  public static final int ll_work_info = 0x7f090250;
  public static final int ll_work_module = 0x7f090251;
  public static final int ll_work_year_age = 0x7f090252;
  /**
   * ly_myinfo_changeaddress (0x25a) and its longer form ly_myinfo_changeaddress_child (0x25b)
   * follow the prefix rule, and "ly" sorts after every "ll" name because 'y' is above 'l'.
   */
  public static final int ly_myinfo_changeaddress = 0x7f09025a;
  public static final int ly_myinfo_changeaddress_child = 0x7f09025b;
  /**
   * mRadioGroup starts the m names at 0x261. Capital letters after "m" sort before "m_"
   * (m_recycler_view, 0x269), which sorts before "ma" (main, 0x26c).
   */
  public static final int mRadioGroup = 0x7f090261;
  public static final int mRecycler = 0x7f090262;
  /**
   * mRecycler (0x262) and mRecyclerView (0x263) are distinct fields. So are m_recycler_view
   * (0x269), recyclerView (0x309) and recycler_view (0x30b). These five near-identical names hold
   * five different numbers, and field names are case-sensitive in Java.
   */
  public static final int mRecyclerView = 0x7f090263;
  public static final int mRefreshLayout = 0x7f090264;
  public static final int mWebView = 0x7f090268;
  public static final int m_recycler_view = 0x7f090269;
  public static final int m_refresh_layout = 0x7f09026a;
  /**
   * main (0x26c) is followed by mobile at 0x28f, a gap of 35 values with no field in this class.
   * Because "ma" sorts before "mo", main stays the lower of the two.
   */
  public static final int main = 0x7f09026c;
  public static final int mobile = 0x7f09028f;
  public static final int name = 0x7f0902b0;
  public static final int network_error_layout = 0x7f0902b8;
  /**
   * nonnull (0x2bf) sorts after name (0x2b0) and network_error_layout (0x2b8) because the second
   * letters 'a', 'e' and 'o' rise in that order.
   */
  public static final int nonnull = 0x7f0902bf;
  public static final int pdfView = 0x7f0902e2;
  public static final int progress_upload = 0x7f0902ee;
  /**
   * rbCase, rbHome, rbMessage, rbMine and rbWorkbench hold the consecutive values 0x301 to 0x305.
   * rbMessage precedes rbMine because 'e' sorts below 'i'.
   */
  public static final int rbCase = 0x7f090301;
  public static final int rbHome = 0x7f090302;
  public static final int rbMessage = 0x7f090303;
  public static final int rbMine = 0x7f090304;
  public static final int rbWorkbench = 0x7f090305;
  public static final int recyclerView = 0x7f090309;
  public static final int recycler_view = 0x7f09030b;
  public static final int rightIv = 0x7f090310;
  public static final int rightTv = 0x7f090312;
  /**
   * rl (0x315) sorts after rightTv (0x312) because 'l' is above 'i' at the second character. As
   * the bare prefix, it comes before every longer rl name.
   */
  public static final int rl = 0x7f090315;
  public static final int rlAboutUs = 0x7f090316;
  public static final int rlAgreement = 0x7f090317;
  public static final int rlApplicantName = 0x7f090318;
  public static final int rlCancel = 0x7f090319;
  public static final int rlClearCache = 0x7f09031a;
  public static final int rlCommit = 0x7f09031b;
  public static final int rlComplaints = 0x7f09031c;
  public static final int rlCustomer = 0x7f09031d;
  public static final int rlDeptName = 0x7f09031e;
  public static final int rlEntryDate = 0x7f09031f;
  public static final int rlInfo = 0x7f090320;
  public static final int rlLogin = 0x7f090321;
  public static final int rlLogout = 0x7f090322;
  public static final int rlNotice = 0x7f090323;
  public static final int rlPhone = 0x7f090324;
  public static final int rlPop = 0x7f090325;
  public static final int rlPrivacy = 0x7f090326;
  public static final int rlRecord = 0x7f090327;
  public static final int rlResignationDate = 0x7f090328;
  public static final int rlResignationNote = 0x7f090329;
  public static final int rlResignationType = 0x7f09032a;
  public static final int rlSearch = 0x7f09032b;
  public static final int rlTab = 0x7f09032c;
  public static final int rlThirdParty = 0x7f09032d;
  public static final int rlTitle = 0x7f09032e;
  public static final int rlType = 0x7f09032f;
  public static final int rlUpdate = 0x7f090330;
  /**
   * rl_all (0x331) starts the rl_ run. Every camel-case rl name, from rlAboutUs (0x316) to
   * rlUpdate (0x330), sorts before it because capitals precede '_'.
   */
  public static final int rl_all = 0x7f090331;
  public static final int rl_bg = 0x7f090332;
  public static final int rl_bottom = 0x7f090333;
  public static final int rl_confirm = 0x7f090334;
  public static final int rl_copy = 0x7f090335;
  public static final int rl_dialog = 0x7f090336;
  public static final int rl_formal = 0x7f090337;
  public static final int rl_info = 0x7f090338;
  public static final int rl_internship = 0x7f090339;
  public static final int rl_node_icon = 0x7f09033a;
  public static final int rl_other = 0x7f09033b;
  public static final int rl_password_container = 0x7f09033c;
  public static final int rl_recording_info = 0x7f09033d;
  public static final int rl_reset = 0x7f09033e;
  public static final int rl_retry = 0x7f09033f;
  public static final int rl_select_job = 0x7f090340;
  public static final int rl_selected = 0x7f090341;
  public static final int rl_statement = 0x7f090342;
  public static final int rl_title = 0x7f090343;
  public static final int rl_top_background = 0x7f090345;
  public static final int rl_unselcted = 0x7f090346;
  /**
   * rtv_msg_tip (0x34d) falls between the rl names and the rv names because 't' sorts between 'l'
   * and 'v' at the second character.
   */
  public static final int rtv_msg_tip = 0x7f09034d;
  public static final int rvApprovalProcess = 0x7f09034e;
  public static final int rvApprovalRecords = 0x7f09034f;
  public static final int rvFile = 0x7f090350;
  public static final int rvLeft = 0x7f090351;
  public static final int rvRight = 0x7f090352;
  /**
   * rvTop (0x353) is the last camel-case rv name, and rv_approval_flow_list (0x354) follows
   * directly. Within the rv_ run, rv_approval_flow_list, rv_approve_progress and rv_approver_list
   * take 0x354 to 0x356 by character order.
   */
  public static final int rvTop = 0x7f090353;
  public static final int rv_approval_flow_list = 0x7f090354;
  public static final int rv_approve_progress = 0x7f090355;
  public static final int rv_approver_list = 0x7f090356;
  public static final int rv_attachment = 0x7f090357;
  public static final int rv_cancel_interview = 0x7f090358;
  public static final int rv_canditates = 0x7f090359;
  public static final int rv_cc_list = 0x7f09035a;
  public static final int rv_chapters = 0x7f09035b;
  public static final int rv_confirmation = 0x7f09035c;
  public static final int rv_content = 0x7f09035d;
  /**
   * rv_day, rv_hour, rv_min, rv_month and rv_year hold 0x35e, 0x361, 0x367, 0x368 and 0x374. Their
   * numeric order is the alphabetical order of the suffixes, so comparing these values gives no
   * calendar order.
   */
  public static final int rv_day = 0x7f09035e;
  public static final int rv_dept_list = 0x7f09035f;
  public static final int rv_employee = 0x7f090360;
  public static final int rv_hour = 0x7f090361;
  public static final int rv_hrs = 0x7f090362;
  public static final int rv_interview = 0x7f090363;
  public static final int rv_interviewers = 0x7f090364;
  /**
   * rv_interviews (0x365) follows rv_interviewers (0x364) because 'e' sorts below 's' at the first
   * character where they differ.
   */
  public static final int rv_interviews = 0x7f090365;
  public static final int rv_jobs = 0x7f090366;
  public static final int rv_min = 0x7f090367;
  public static final int rv_month = 0x7f090368;
  public static final int rv_offers = 0x7f090369;
  public static final int rv_onboarding = 0x7f09036a;
  public static final int rv_participants = 0x7f09036b;
  public static final int rv_reason = 0x7f09036c;
  public static final int rv_selected_interviewers = 0x7f09036d;
  public static final int rv_speakers = 0x7f09036e;
  public static final int rv_talents = 0x7f09036f;
  public static final int rv_text_records = 0x7f090370;
  public static final int rv_user_list = 0x7f090371;
  public static final int rv_work_locations = 0x7f090372;
  public static final int rv_workbench_icons = 0x7f090373;
  public static final int rv_year = 0x7f090374;
  /**
   * scrollView (0x37f), scrollView2 (0x380) and scroll_content (0x381) follow the prefix rule
   * first, then capitals before '_'. scroll_view_content (0x382) sorts after scroll_content
   * because 'v' is above 'c'.
   */
  public static final int scrollView = 0x7f09037f;
  public static final int scrollView2 = 0x7f090380;
  public static final int scroll_content = 0x7f090381;
  public static final int scroll_view_content = 0x7f090382;
  /**
   * searchHeader (0x384) and search_header (0x38b) are separate fields seven values apart.
   * Swapping one for the other compiles without error but yields a different number.
   */
  public static final int searchHeader = 0x7f090384;
  public static final int search_header = 0x7f09038b;
  /**
   * seekBar (0x390) precedes seekbar_container (0x391) only because 'B' (66) sorts below 'b' (98).
   * Java treats the two spellings as unrelated names.
   */
  public static final int seekBar = 0x7f090390;
  public static final int seekbar_container = 0x7f090391;
  public static final int srl_empty = 0x7f0903b5;
  public static final int srl_interviewers = 0x7f0903b6;
  public static final int swipe_layout = 0x7f0903ca;
  public static final int switch_has_record = 0x7f0903cb;
  /**
   * tabLayout (0x3cc) and tab_layout (0x3ce) are two distinct constants, like the other camel-case
   * and underscore pairs in this class.
   */
  public static final int tabLayout = 0x7f0903cc;
  public static final int tab_layout = 0x7f0903ce;
  public static final int tempValue = 0x7f0903de;
  public static final int toolbar = 0x7f0903f9;
  /**
   * tv (0x40c) is the bare prefix, so it sorts before tvAgreeAgreement (0x40d) and every other
   * name that starts with it. The camel-case tv names run up to tvVersion (0x449).
   */
  public static final int tv = 0x7f09040c;
  public static final int tvAgreeAgreement = 0x7f09040d;
  public static final int tvAllJobs = 0x7f090410;
  public static final int tvApplicantName = 0x7f090411;
  public static final int tvApprovalProcess = 0x7f090412;
  public static final int tvApprovalRecordsTitle = 0x7f090413;
  public static final int tvBottomAction = 0x7f090414;
  public static final int tvCacheSize = 0x7f090415;
  public static final int tvCancel = 0x7f090417;
  public static final int tvCandidateName = 0x7f090418;
  public static final int tvCandidatesTotal = 0x7f090419;
  public static final int tvCleanRecord = 0x7f09041b;
  public static final int tvClose = 0x7f09041c;
  public static final int tvCommit = 0x7f09041d;
  public static final int tvContent = 0x7f09041e;
  public static final int tvDateContent = 0x7f09041f;
  public static final int tvDepartment = 0x7f090420;
  public static final int tvDeptName = 0x7f090421;
  public static final int tvDirectSupervisor = 0x7f090422;
  /**
   * tvEndTime (0x423) precedes tvEntryDate (0x424) because the names agree through "En" and 'd'
   * sorts below 't'.
   */
  public static final int tvEndTime = 0x7f090423;
  public static final int tvEntryDate = 0x7f090424;
  public static final int tvFieldDescribe = 0x7f090425;
  public static final int tvFilter1 = 0x7f090426;
  public static final int tvFilter2 = 0x7f090427;
  public static final int tvHeaderTitle = 0x7f090428;
  public static final int tvInfo = 0x7f090429;
  public static final int tvJobName = 0x7f09042a;
  public static final int tvLeaveDuration = 0x7f09042b;
  public static final int tvLeaveType = 0x7f09042c;
  public static final int tvLogin = 0x7f09042d;
  public static final int tvLogout = 0x7f09042e;
  public static final int tvMaxTxtNum = 0x7f09042f;
  public static final int tvMobile = 0x7f090430;
  public static final int tvName = 0x7f090431;
  public static final int tvNotes = 0x7f090432;
  public static final int tvOutLogin = 0x7f090433;
  public static final int tvPersonnelType = 0x7f090434;
  /**
   * tvRecruitmentCount (0x435) and tvRecruitmentDepartment (0x436) come before tvRecuimentJobs
   * (0x437), since "Recr" sorts below "Recu". The spelling as declared decides the position.
   */
  public static final int tvRecruitmentCount = 0x7f090435;
  public static final int tvRecruitmentDepartment = 0x7f090436;
  public static final int tvRecuimentJobs = 0x7f090437;
  public static final int tvRegularizationDate = 0x7f090438;
  public static final int tvResignationDate = 0x7f090439;
  public static final int tvResignationHandover = 0x7f09043a;
  public static final int tvResignationNote = 0x7f09043b;
  public static final int tvResignationType = 0x7f09043c;
  public static final int tvSendCode = 0x7f09043d;
  public static final int tvStartTime = 0x7f09043e;
  public static final int tvStatus = 0x7f09043f;
  public static final int tvSubmitTime = 0x7f090440;
  public static final int tvSubmitter = 0x7f090441;
  public static final int tvTag = 0x7f090442;
  public static final int tvTalentsTotal = 0x7f090443;
  public static final int tvTimePeriodContent = 0x7f090444;
  public static final int tvTitle = 0x7f090445;
  public static final int tvType = 0x7f090447;
  public static final int tvTypeTitle = 0x7f090448;
  public static final int tvVersion = 0x7f090449;
  /**
   * tv_address (0x44a) starts the tv_ run, directly after tvVersion (0x449), the last camel-case
   * tv name.
   */
  public static final int tv_address = 0x7f09044a;
  public static final int tv_age = 0x7f09044b;
  public static final int tv_all_num = 0x7f09044c;
  public static final int tv_approval_description = 0x7f09044d;
  public static final int tv_approval_method = 0x7f09044e;
  public static final int tv_approval_no_list = 0x7f09044f;
  /**
   * tv_aprrove_gress (0x450) follows tv_approval_no_list (0x44f) because "app" sorts below "apr"
   * at the third character of the suffix.
   */
  public static final int tv_aprrove_gress = 0x7f090450;
  public static final int tv_avatar = 0x7f090452;
  public static final int tv_borth = 0x7f090453;
  public static final int tv_cancel = 0x7f090454;
  public static final int tv_cancel_time = 0x7f090455;
  public static final int tv_candidate_age = 0x7f090456;
  public static final int tv_candidate_email = 0x7f090457;
  public static final int tv_candidate_name = 0x7f090458;
  public static final int tv_candidate_phone = 0x7f090459;
  public static final int tv_candidate_resume_name = 0x7f09045a;
  public static final int tv_candidates_empty = 0x7f09045b;
  /**
   * tv_candidates_total (0x45c) comes after tv_candidate_resume_name (0x45a) because '_' sorts
   * below 's'. tv_canditate_status (0x45d) follows because "candid" sorts below "candit".
   */
  public static final int tv_candidates_total = 0x7f09045c;
  public static final int tv_canditate_status = 0x7f09045d;
  public static final int tv_canditate_workyear = 0x7f09045e;
  public static final int tv_cc_title = 0x7f09045f;
  public static final int tv_city = 0x7f090460;
  public static final int tv_clever_plan_empty = 0x7f090461;
  public static final int tv_clever_plan_total = 0x7f090462;
  public static final int tv_comment = 0x7f090463;
  public static final int tv_comment_content = 0x7f090464;
  public static final int tv_comment_status = 0x7f090465;
  public static final int tv_company = 0x7f090466;
  public static final int tv_confirm = 0x7f090467;
  public static final int tv_contacts_phone = 0x7f090468;
  public static final int tv_content = 0x7f090469;
  public static final int tv_contract_period = 0x7f09046a;
  public static final int tv_create_time = 0x7f09046b;
  public static final int tv_date_text_bold = 0x7f09046f;
  public static final int tv_date_text_normal = 0x7f090470;
  public static final int tv_delete = 0x7f090471;
  public static final int tv_department = 0x7f090472;
  public static final int tv_department_name = 0x7f090473;
  public static final int tv_department_select = 0x7f090474;
  public static final int tv_dept_location = 0x7f090475;
  public static final int tv_dept_name = 0x7f090476;
  /**
   * tv_des0 (0x477) and tv_des1 (0x478) come before tv_description (0x479) because the digits '0'
   * and '1' sort below 'c'.
   */
  public static final int tv_des0 = 0x7f090477;
  public static final int tv_des1 = 0x7f090478;
  public static final int tv_description = 0x7f090479;
  public static final int tv_detail_left = 0x7f09047a;
  public static final int tv_detail_middle1 = 0x7f09047b;
  public static final int tv_detail_middle2 = 0x7f09047c;
  public static final int tv_detail_right = 0x7f09047d;
  public static final int tv_duration = 0x7f09047e;
  public static final int tv_edit = 0x7f09047f;
  public static final int tv_edu_exp = 0x7f090480;
  public static final int tv_email = 0x7f090481;
  public static final int tv_employee_name = 0x7f090482;
  public static final int tv_employee_type = 0x7f090483;
  public static final int tv_employment_type = 0x7f090484;
  public static final int tv_empty = 0x7f090485;
  public static final int tv_end_time = 0x7f090486;
  public static final int tv_entry_date = 0x7f090487;
  public static final int tv_error_message = 0x7f090488;
  public static final int tv_error_text = 0x7f090489;
  public static final int tv_error_tip = 0x7f09048a;
  public static final int tv_expect_address = 0x7f09048b;
  public static final int tv_expected_start_date = 0x7f09048c;
  public static final int tv_file_name = 0x7f09048d;
  public static final int tv_file_size = 0x7f09048e;
  /**
   * tv_filename (0x48f) follows tv_file_name (0x48d) and tv_file_size (0x48e) because '_' sorts
   * below 'n' after "file".
   */
  public static final int tv_filename = 0x7f09048f;
  public static final int tv_formal_num = 0x7f090491;
  public static final int tv_goto_next = 0x7f090492;
  public static final int tv_group_title = 0x7f090493;
  public static final int tv_head = 0x7f090494;
  public static final int tv_head_title = 0x7f090495;
  /**
   * tv_head (0x494), tv_head_title (0x495) and tv_header (0x496) apply the prefix rule and then
   * '_' before 'e', the same tie-breaks used across the whole class.
   */
  public static final int tv_header = 0x7f090496;
  public static final int tv_hint_text = 0x7f090497;
  public static final int tv_home = 0x7f090498;
  public static final int tv_hr = 0x7f090499;
  public static final int tv_hr_info = 0x7f09049a;
  public static final int tv_hr_name = 0x7f09049b;
  public static final int tv_hr_type = 0x7f09049c;
  public static final int tv_info = 0x7f09049d;
  public static final int tv_initiator = 0x7f09049e;
  public static final int tv_internship = 0x7f09049f;
  public static final int tv_interview_contacts = 0x7f0904a0;
  public static final int tv_interview_date = 0x7f0904a1;
  public static final int tv_interview_end_time = 0x7f0904a2;
  public static final int tv_interview_stage = 0x7f0904a3;
  public static final int tv_interview_start_time = 0x7f0904a4;
  public static final int tv_interview_time = 0x7f0904a5;
  /**
   * tv_interviewer_head (0x4a6) comes after tv_interview_time (0x4a5). Every tv_interview_ name
   * sorts before every tv_interviewer name because '_' is below 'e'.
   */
  public static final int tv_interviewer_head = 0x7f0904a6;
  public static final int tv_interviewer_name = 0x7f0904a7;
  public static final int tv_job = 0x7f0904a8;
  public static final int tv_job_category = 0x7f0904a9;
  public static final int tv_job_code = 0x7f0904aa;
  public static final int tv_job_description = 0x7f0904ab;
  public static final int tv_job_name = 0x7f0904ac;
  public static final int tv_job_requirement = 0x7f0904ad;
  public static final int tv_job_status = 0x7f0904ae;
  public static final int tv_jobs_total = 0x7f0904af;
  public static final int tv_location_name = 0x7f0904b0;
  public static final int tv_meeting_create_time = 0x7f0904b2;
  public static final int tv_meeting_owner = 0x7f0904b3;
  public static final int tv_message = 0x7f0904b4;
  public static final int tv_message_cancel = 0x7f0904b5;
  public static final int tv_message_confirm = 0x7f0904b6;
  public static final int tv_message_content = 0x7f0904b7;
  public static final int tv_message_message = 0x7f0904b8;
  public static final int tv_message_title = 0x7f0904b9;
  public static final int tv_name = 0x7f0904ba;
  public static final int tv_name_select = 0x7f0904bb;
  public static final int tv_near = 0x7f0904bc;
  public static final int tv_no_pass = 0x7f0904bd;
  public static final int tv_node_name = 0x7f0904be;
  public static final int tv_null = 0x7f0904bf;
  public static final int tv_offer_address = 0x7f0904c0;
  public static final int tv_offer_charge_name = 0x7f0904c1;
  public static final int tv_offer_empty = 0x7f0904c2;
  public static final int tv_offer_name = 0x7f0904c3;
  public static final int tv_offer_owner_name = 0x7f0904c4;
  public static final int tv_offer_positon = 0x7f0904c5;
  public static final int tv_offer_status = 0x7f0904c6;
  public static final int tv_offer_total = 0x7f0904c7;
  public static final int tv_ok = 0x7f0904c8;
  public static final int tv_other = 0x7f0904c9;
  public static final int tv_owner_avatar = 0x7f0904ca;
  public static final int tv_participant_avatar = 0x7f0904cb;
  public static final int tv_pass = 0x7f0904cc;
  public static final int tv_path_name = 0x7f0904cd;
  public static final int tv_person_head = 0x7f0904ce;
  public static final int tv_person_name = 0x7f0904cf;
  public static final int tv_person_status = 0x7f0904d0;
  /**
   * tv_phase (0x4d1) is followed by tv_phase0 to tv_phase5 at 0x4d2 to 0x4d7. For the numbers
   * declared here, tv_phaseN equals tv_phase0 + N; for example, tv_phase3 = 0x4d2 + 3 = 0x4d5.
   */
  public static final int tv_phase = 0x7f0904d1;
  public static final int tv_phase0 = 0x7f0904d2;
  public static final int tv_phase1 = 0x7f0904d3;
  public static final int tv_phase2 = 0x7f0904d4;
  public static final int tv_phase3 = 0x7f0904d5;
  public static final int tv_phase4 = 0x7f0904d6;
  public static final int tv_phase5 = 0x7f0904d7;
  public static final int tv_phone = 0x7f0904d8;
  public static final int tv_plan_info_left = 0x7f0904d9;
  public static final int tv_plan_info_right = 0x7f0904da;
  public static final int tv_position = 0x7f0904db;
  public static final int tv_probation_period = 0x7f0904dc;
  public static final int tv_reason = 0x7f0904de;
  public static final int tv_reason_text = 0x7f0904df;
  public static final int tv_record_info_left = 0x7f0904e0;
  public static final int tv_record_info_right = 0x7f0904e1;
  public static final int tv_record_name = 0x7f0904e2;
  public static final int tv_recording_filename = 0x7f0904e3;
  public static final int tv_recording_meta = 0x7f0904e4;
  public static final int tv_recording_time = 0x7f0904e5;
  public static final int tv_recruitment_type = 0x7f0904e6;
  public static final int tv_regist = 0x7f0904e7;
  public static final int tv_regular_status = 0x7f0904e8;
  public static final int tv_regularization_date = 0x7f0904e9;
  public static final int tv_remark = 0x7f0904ea;
  public static final int tv_reset = 0x7f0904eb;
  public static final int tv_retry = 0x7f0904ec;
  public static final int tv_round = 0x7f0904ed;
  public static final int tv_save = 0x7f0904ee;
  /**
   * tv_score_1 to tv_score_5 take the consecutive values 0x4ef to 0x4f3. For example, tv_score_4 =
   * 0x4ef + 3 = 0x4f2 = 2131297522 in decimal.
   */
  public static final int tv_score_1 = 0x7f0904ef;
  public static final int tv_score_2 = 0x7f0904f0;
  public static final int tv_score_3 = 0x7f0904f1;
  public static final int tv_score_4 = 0x7f0904f2;
  public static final int tv_score_5 = 0x7f0904f3;
  public static final int tv_select_hint = 0x7f0904f4;
  /**
   * tv_selected_count is 0x4f6, two above tv_select_hint (0x4f4). "select_" sorts below "selecte"
   * because '_' is below 'e', and the value 0x4f5 between them belongs to no field here.
   */
  public static final int tv_selected_count = 0x7f0904f6;
  public static final int tv_sex = 0x7f0904f7;
  public static final int tv_short_name = 0x7f0904f8;
  public static final int tv_short_name_select = 0x7f0904f9;
  public static final int tv_short_name_select_tag = 0x7f0904fa;
  public static final int tv_slider_thumb = 0x7f0904fb;
  public static final int tv_speaker_id = 0x7f0904fc;
  public static final int tv_speaker_name = 0x7f0904fd;
  public static final int tv_speaker_percentage = 0x7f0904fe;
  /**
   * tv_speed_setting (0x4ff) precedes tv_speek_time (0x500) because 'd' sorts below 'k'.
   * tv_sppek_name (0x501) follows both because "spp" sorts above "spe".
   */
  public static final int tv_speed_setting = 0x7f0904ff;
  public static final int tv_speek_time = 0x7f090500;
  public static final int tv_sppek_name = 0x7f090501;
  public static final int tv_stage = 0x7f090502;
  public static final int tv_start = 0x7f090503;
  public static final int tv_start_record = 0x7f090504;
  public static final int tv_start_time = 0x7f090505;
  public static final int tv_status = 0x7f090506;
  public static final int tv_status_dot = 0x7f090507;
  public static final int tv_subcommit = 0x7f090508;
  public static final int tv_subtitle = 0x7f090509;
  public static final int tv_tab_title = 0x7f09050a;
  /**
   * tv_tag0 to tv_tag3 take 0x50b to 0x50e, and tv_tag_education (0x50f) follows because '3' sorts
   * below '_'. tv_talent_name (0x513) comes after every tv_tag name because 'g' sorts below 'l'.
   */
  public static final int tv_tag0 = 0x7f09050b;
  public static final int tv_tag1 = 0x7f09050c;
  public static final int tv_tag2 = 0x7f09050d;
  public static final int tv_tag3 = 0x7f09050e;
  public static final int tv_tag_education = 0x7f09050f;
  public static final int tv_tag_employment = 0x7f090510;
  public static final int tv_tag_exp = 0x7f090511;
  public static final int tv_tag_job_type = 0x7f090512;
  public static final int tv_talent_name = 0x7f090513;
  public static final int tv_talents_total = 0x7f090514;
  public static final int tv_time = 0x7f090515;
  public static final int tv_timestamp = 0x7f090516;
  public static final int tv_tip = 0x7f090517;
  public static final int tv_title = 0x7f090518;
  public static final int tv_title_toolbar = 0x7f090519;
  public static final int tv_total = 0x7f09051a;
  public static final int tv_transfer_stage = 0x7f09051c;
  public static final int tv_trible = 0x7f09051d;
  public static final int tv_type = 0x7f09051e;
  public static final int tv_unlock = 0x7f09051f;
  public static final int tv_update_content = 0x7f090520;
  public static final int tv_update_title = 0x7f090521;
  public static final int tv_upload_status_text = 0x7f090522;
  public static final int tv_upload_text = 0x7f090523;
  public static final int tv_url = 0x7f090524;
  public static final int tv_user_name = 0x7f090525;
  public static final int tv_version_name = 0x7f090526;
  /**
   * tv_we_be_refused (0x527) precedes tv_we_refuse (0x528) because 'b' sorts below 'r'. The tv_w
   * names then continue through tv_work_year (0x52e).
   */
  public static final int tv_we_be_refused = 0x7f090527;
  public static final int tv_we_refuse = 0x7f090528;
  public static final int tv_withdraw = 0x7f090529;
  public static final int tv_work_des = 0x7f09052a;
  public static final int tv_work_exp = 0x7f09052b;
  public static final int tv_work_location = 0x7f09052c;
  public static final int tv_work_location_name = 0x7f09052d;
  public static final int tv_work_year = 0x7f09052e;
  /**
   * v_bottom_line (0x53a) sorts after every tv name because 'v' is above 't'. The v_ names occupy
   * 0x53a to 0x540.
   */
  public static final int v_bottom_line = 0x7f09053a;
  public static final int v_bottom_spacing = 0x7f09053b;
  public static final int v_message_line = 0x7f09053c;
  public static final int v_progress = 0x7f09053d;
  public static final int v_progress_line = 0x7f09053e;
  public static final int v_shadow_background = 0x7f09053f;
  public static final int v_top_line = 0x7f090540;
  /**
   * view (0x543) sorts after every v_ name because '_' is below 'i'. As a bare prefix, it precedes
   * viewPager (0x545) and the view_ names.
   */
  public static final int view = 0x7f090543;
  public static final int viewPager = 0x7f090545;
  public static final int viewWebView = 0x7f090546;
  public static final int view_detail_divider1 = 0x7f090548;
  public static final int view_detail_divider2 = 0x7f090549;
  public static final int view_detail_divider3 = 0x7f09054a;
  public static final int view_line = 0x7f09054b;
  /**
   * view_pager (0x54e) and viewPager (0x545) are distinct constants nine values apart, like the
   * other pairs that differ only in case or underscores.
   */
  public static final int view_pager = 0x7f09054e;
  public static final int view_plan_info_divider = 0x7f09054f;
  public static final int view_record_info_divider = 0x7f090550;
  public static final int view_shadow_background = 0x7f090551;
  /**
   * waveform_view (0x559) begins the w names, which run up to wv_birth_year (0x56d) at the end of
   * the class.
   */
  public static final int waveform_view = 0x7f090559;
  public static final int webView = 0x7f09055a;
  /**
   * webview (0x55c) and webView (0x55a) differ only by case but hold different numbers. So do
   * mWebView (0x268) and viewWebView (0x546), giving four web-view-like names with four values.
   */
  public static final int webview = 0x7f09055c;
  public static final int wheel_view = 0x7f09055e;
  /**
   * wv_birth_day, wv_birth_hour, wv_birth_minute, wv_birth_month and wv_birth_year take the
   * consecutive values 0x569 to 0x56d in alphabetical order. wv_birth_year, 0x7f09056d =
   * 2131297645, is the highest value in the class.
   */
  public static final int wv_birth_day = 0x7f090569;
  public static final int wv_birth_hour = 0x7f09056a;
  public static final int wv_birth_minute = 0x7f09056b;
  public static final int wv_birth_month = 0x7f09056c;
  public static final int wv_birth_year = 0x7f09056d;

  /**
   * With the only constructor private and the class final, no instance or subclass can be created,
   * so all access goes through the static fields.
   */
  private R$id() {}
}
