/*
 * Holds named int constants, one per string key, in one final class that cannot be instantiated
 * and has no methods, so there is no state, call order or control flow to follow. Callers read a
 * value statically, as in R$string.app_name, and pass the number on wherever an int identifier is
 * expected. Every value begins with 0x7f12, and down the list the names run alphabetically while
 * the values rise, so no two constants share a value and each is positive. Because each field is a
 * static final int set by a constant expression, Java copies its value into any class that reads
 * it when that class is compiled, so a changed value here reaches callers only after they are
 * recompiled.
 */
package com.cyvevo.talents;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; its one use is static access to the fields below. The dollar sign is a legal
 * character in a Java identifier, so the class is referenced by the exact name R$string. Since
 * each field is a compile-time constant, it can also serve as a case label in a switch over an
 * int.
 */
public final class R$string {
    /**
     * This constant and the next differ by exactly one (0x7f12001b and 0x7f12001c), as many
     * neighbours do, but that spacing comes only from these literal values, not from any rule the
     * class enforces; code should name each constant rather than add an offset to another.
     */
    public static final int address_setting_hint = 0x7f12001b;
    public static final int address_setting_title = 0x7f12001c;
    public static final int afp_name = 0x7f12001d;
    public static final int afp_setting_title = 0x7f12001e;
    /**
     * A gap opens here: afp_setting_title is 0x7f12001e and this is 0x7f12003b, so no constant in
     * the class holds any of the 28 values from 0x7f12001f to 0x7f12003a, and stepping through the
     * range by one lands on numbers with no name here.
     */
    public static final int app_id_setting_hint = 0x7f12003b;
    public static final int app_name = 0x7f12003c;
    /**
     * The asr_ names take nine consecutive values, 0x7f12003e through 0x7f120046, while
     * 0x7f12003d, between app_name and this line, has no constant. The hotword and language hints
     * here are separate from config_asr_hotwords, config_asr_language and hotwords_input_hint
     * further down, each with its own value.
     */
    public static final int asr_correct_words_hint = 0x7f12003e;
    public static final int asr_engine = 0x7f12003f;
    public static final int asr_hotwords_hint = 0x7f120040;
    public static final int asr_input_hint = 0x7f120041;
    public static final int asr_language_hint = 0x7f120042;
    public static final int asr_name = 0x7f120043;
    public static final int asr_offline_name = 0x7f120044;
    public static final int asr_online_name = 0x7f120045;
    public static final int asr_setting_title = 0x7f120046;
    public static final int assistant_name = 0x7f120047;
    /**
     * The four au_ constants run from 0x7f120048 to 0x7f12004b, and audio_fadeout_duration_hint
     * follows at 0x7f12004c; au_ sorts before audio because the underscore (0x5f) comes before the
     * letter d (0x64) when names are compared character by character.
     */
    public static final int au_input_hint = 0x7f120048;
    public static final int au_name = 0x7f120049;
    public static final int au_section_name = 0x7f12004a;
    public static final int au_setting_title = 0x7f12004b;
    public static final int audio_fadeout_duration_hint = 0x7f12004c;
    /**
     * authenticate_ and authentication_ are distinct prefixes with distinct values (0x7f12004d,
     * 0x7f12004e, 0x7f12004f). The same split recurs among the config_ constants, so a reference
     * must match the exact spelling to get the intended number.
     */
    public static final int authenticate_credential_setting_hint = 0x7f12004d;
    public static final int authenticate_secret_setting_hint = 0x7f12004e;
    public static final int authentication_type = 0x7f12004f;
    public static final int backend_cluster_setting_hint = 0x7f120050;
    /**
     * After backend_cluster_setting_hint at 0x7f120050 the next value is 0x7f120058, leaving seven
     * numbers with no constant in this class.
     */
    public static final int business_key_setting_hint = 0x7f120058;
    public static final int bv_section_name = 0x7f120059;
    /**
     * The eight capt_ constants are contiguous, 0x7f120062 to 0x7f120069. capt_core_type_title is
     * a different constant from core_type_title at 0x7f120109.
     */
    public static final int capt_core_type_title = 0x7f120062;
    public static final int capt_engine = 0x7f120063;
    public static final int capt_input_difficulty_hint = 0x7f120064;
    public static final int capt_input_refer_text_hint = 0x7f120065;
    public static final int capt_name = 0x7f120066;
    public static final int capt_pause_timeout_hint = 0x7f120067;
    public static final int capt_setting_title = 0x7f120068;
    public static final int capt_silence_threshold_hint = 0x7f120069;
    public static final int check_env_title = 0x7f12006d;
    public static final int check_rec_permission = 0x7f12006e;
    public static final int choose_engine_title = 0x7f120070;
    public static final int clean_search_history = 0x7f120071;
    public static final int cluster_setting_hint = 0x7f120073;
    public static final int cluster_setting_title = 0x7f120074;
    /**
     * cn_refer_default (0x7f120075) pairs by name with en_refer_default (0x7f120120), but the two
     * values lie far apart, so neither can be reached from the other by a fixed offset.
     */
    public static final int cn_refer_default = 0x7f120075;
    public static final int cn_sent_raw_title = 0x7f120076;
    public static final int common_setting_title = 0x7f120077;
    /**
     * The six common_str_ constants fill 0x7f120078 through 0x7f12007d without a gap.
     */
    public static final int common_str_call = 0x7f120078;
    public static final int common_str_cancel = 0x7f120079;
    public static final int common_str_confirm = 0x7f12007a;
    public static final int common_str_hint_input_keyword = 0x7f12007b;
    public static final int common_str_rename = 0x7f12007c;
    public static final int common_str_share_content = 0x7f12007d;
    /**
     * complexity and complexity_hint, like compression_rate and its hint, are independent of
     * config_complexity (0x7f1200aa) and config_compression_rate (0x7f1200ab); the bare names and
     * the config_ forms each carry their own value.
     */
    public static final int complexity = 0x7f12007e;
    public static final int complexity_hint = 0x7f12007f;
    public static final int compression_rate = 0x7f120080;
    public static final int compression_rate_hint = 0x7f120081;
    public static final int concurrency_setting_title = 0x7f120082;
    /**
     * The config_ block is the longest unbroken run here: 133 constants from 0x7f120083 to
     * 0x7f120107, with no missing value, since 0x107 minus 0x83 is 0x84, or 132, plus one for the
     * first entry.
     */
    public static final int config_address = 0x7f120083;
    public static final int config_app_id = 0x7f120084;
    /**
     * config_asr_ covers 18 consecutive values, 0x7f120085 to 0x7f120096. Its vad start and end
     * silence constants are separate from the config_vad_ group further down.
     */
    public static final int config_asr_auto_stop = 0x7f120085;
    public static final int config_asr_correct_words = 0x7f120086;
    public static final int config_asr_disable_end_punctuation = 0x7f120087;
    public static final int config_asr_enable_ddc = 0x7f120088;
    public static final int config_asr_enable_itn = 0x7f120089;
    public static final int config_asr_enable_nlu_punctuation = 0x7f12008a;
    public static final int config_asr_hotwords = 0x7f12008b;
    public static final int config_asr_keep_recording = 0x7f12008c;
    public static final int config_asr_language = 0x7f12008d;
    public static final int config_asr_max_retry_times = 0x7f12008e;
    public static final int config_asr_rec_save = 0x7f12008f;
    public static final int config_asr_result_type = 0x7f120090;
    public static final int config_asr_scenario_type = 0x7f120091;
    public static final int config_asr_show_lang = 0x7f120092;
    public static final int config_asr_vad_end_silence_time = 0x7f120093;
    public static final int config_asr_vad_mode = 0x7f120094;
    public static final int config_asr_vad_start_silence_time = 0x7f120095;
    public static final int config_asr_work_mode = 0x7f120096;
    /**
     * config_au_ holds five values, 0x7f120097 to 0x7f12009b, followed directly by
     * config_audio_fadeout_duration at 0x7f12009c, by the same character order as the bare au_
     * names above.
     */
    public static final int config_au_ability = 0x7f120097;
    public static final int config_au_audio_packet_duration = 0x7f120098;
    public static final int config_au_empty_packet_interval = 0x7f120099;
    public static final int config_au_process_timeout = 0x7f12009a;
    public static final int config_au_rec_save = 0x7f12009b;
    public static final int config_audio_fadeout_duration = 0x7f12009c;
    public static final int config_authenticate_credential = 0x7f12009d;
    public static final int config_authenticate_secret = 0x7f12009e;
    /**
     * config_authenticate_type (0x7f12009f) and config_authentication_type (0x7f1200a0) are two
     * constants one apart. Putting one in place of the other compiles without complaint and yields
     * the neighbouring value.
     */
    public static final int config_authenticate_type = 0x7f12009f;
    public static final int config_authentication_type = 0x7f1200a0;
    public static final int config_backend_cluster = 0x7f1200a1;
    public static final int config_business_key = 0x7f1200a2;
    public static final int config_capt_core_type = 0x7f1200a3;
    public static final int config_capt_difficulty = 0x7f1200a4;
    public static final int config_capt_offline = 0x7f1200a5;
    public static final int config_capt_rec_save = 0x7f1200a6;
    public static final int config_capt_streaming = 0x7f1200a7;
    public static final int config_channel = 0x7f1200a8;
    public static final int config_cluster = 0x7f1200a9;
    public static final int config_complexity = 0x7f1200aa;
    public static final int config_compression_rate = 0x7f1200ab;
    public static final int config_connection_timeout = 0x7f1200ac;
    public static final int config_device_type = 0x7f1200ad;
    public static final int config_dialog_clothes_type = 0x7f1200ae;
    public static final int config_dialog_id = 0x7f1200af;
    public static final int config_dialog_role = 0x7f1200b0;
    public static final int config_dialog_tta_voice_type = 0x7f1200b1;
    /**
     * The eight config_disable_ constants run from 0x7f1200b2 to 0x7f1200b9; they are distinct
     * from the shorter disable_ names such as disable_tts_title at 0x7f12011c.
     */
    public static final int config_disable_auto_play = 0x7f1200b2;
    public static final int config_disable_check_record_permission = 0x7f1200b3;
    public static final int config_disable_recorder_reuse = 0x7f1200b4;
    public static final int config_disable_semantic_vad = 0x7f1200b5;
    public static final int config_disable_send_asr_info_to_signal = 0x7f1200b6;
    public static final int config_disable_signal = 0x7f1200b7;
    public static final int config_disable_tts = 0x7f1200b8;
    public static final int config_disable_upload_client_vad = 0x7f1200b9;
    public static final int config_dump_novel_tts_detail = 0x7f1200ba;
    public static final int config_enable_auto_reconnect = 0x7f1200bb;
    public static final int config_enable_client_cache = 0x7f1200bc;
    public static final int config_enable_ppe_env = 0x7f1200bd;
    public static final int config_enable_resume_from_breakpoint = 0x7f1200be;
    public static final int config_engine_title = 0x7f1200bf;
    public static final int config_file_or_directory_name = 0x7f1200c0;
    /**
     * config_fulllink_engine_type (0x7f1200c1), fulllink_engine (0x7f120139) and
     * fulllink_engine_type (0x7f12013a) are three separate constants, despite the words they
     * share.
     */
    public static final int config_fulllink_engine_type = 0x7f1200c1;
    public static final int config_get_volume = 0x7f1200c2;
    public static final int config_kws_dump = 0x7f1200c3;
    public static final int config_kws_work_mode = 0x7f1200c4;
    public static final int config_kws_worker_num = 0x7f1200c5;
    public static final int config_license_busi_id = 0x7f1200c6;
    public static final int config_license_name = 0x7f1200c7;
    public static final int config_max_valid_speech_duration = 0x7f1200c8;
    public static final int config_night_mode = 0x7f1200c9;
    public static final int config_no_variable_bitrate = 0x7f1200ca;
    public static final int config_only_asr = 0x7f1200cb;
    public static final int config_rec_dump = 0x7f1200cc;
    public static final int config_rec_file_type = 0x7f1200cd;
    public static final int config_rec_save = 0x7f1200ce;
    public static final int config_recorder_preset = 0x7f1200cf;
    public static final int config_recorder_type = 0x7f1200d0;
    public static final int config_resource_location = 0x7f1200d1;
    public static final int config_retry_interval = 0x7f1200d2;
    public static final int config_sample_rate = 0x7f1200d3;
    public static final int config_scene_id = 0x7f1200d4;
    public static final int config_signal_thread_priority = 0x7f1200d5;
    public static final int config_stream_package_duration = 0x7f1200d6;
    public static final int config_token = 0x7f1200d7;
    public static final int config_traffic_for_test = 0x7f1200d8;
    /**
     * config_tts_ spans 21 contiguous values, 0x7f1200d9 to 0x7f1200ed. Offline and online
     * variants, such as the language pair at 0x7f1200e2 and 0x7f1200e3, are separate entries
     * rather than one value chosen by a flag.
     */
    public static final int config_tts_audio_pitch = 0x7f1200d9;
    public static final int config_tts_audio_volume = 0x7f1200da;
    public static final int config_tts_cache = 0x7f1200db;
    public static final int config_tts_cache_renewal_duration = 0x7f1200dc;
    public static final int config_tts_concurrency = 0x7f1200dd;
    public static final int config_tts_data_callback = 0x7f1200de;
    public static final int config_tts_dump = 0x7f1200df;
    public static final int config_tts_emotion = 0x7f1200e0;
    public static final int config_tts_instance_num = 0x7f1200e1;
    public static final int config_tts_language_offline = 0x7f1200e2;
    public static final int config_tts_language_online = 0x7f1200e3;
    public static final int config_tts_max_audio_cache_num = 0x7f1200e4;
    public static final int config_tts_model_name = 0x7f1200e5;
    public static final int config_tts_player = 0x7f1200e6;
    public static final int config_tts_sample_rate = 0x7f1200e7;
    public static final int config_tts_scenario_type = 0x7f1200e8;
    public static final int config_tts_silence_duration = 0x7f1200e9;
    public static final int config_tts_speak_speed = 0x7f1200ea;
    public static final int config_tts_use_voiceclone = 0x7f1200eb;
    public static final int config_tts_with_intent = 0x7f1200ec;
    public static final int config_tts_work_mode = 0x7f1200ed;
    public static final int config_uri = 0x7f1200ee;
    public static final int config_vad_audio_save = 0x7f1200ef;
    public static final int config_vad_head_silence_threshold = 0x7f1200f0;
    public static final int config_vad_head_wait_time = 0x7f1200f1;
    public static final int config_vad_max_music_duration = 0x7f1200f2;
    public static final int config_vad_max_speech_duration = 0x7f1200f3;
    public static final int config_vad_tail_silence_threshold = 0x7f1200f4;
    /**
     * The config_voice entries come in two triples of plain, offline and online: voice at
     * 0x7f1200f5 to 0x7f1200f7, and voice_type at 0x7f1200f8 to 0x7f1200fa. Each mode therefore
     * needs its own constant.
     */
    public static final int config_voice = 0x7f1200f5;
    public static final int config_voice_offline = 0x7f1200f6;
    public static final int config_voice_online = 0x7f1200f7;
    public static final int config_voice_type = 0x7f1200f8;
    public static final int config_voice_type_offline = 0x7f1200f9;
    public static final int config_voice_type_online = 0x7f1200fa;
    /**
     * config_voiceclone_ holds seven consecutive values, 0x7f1200fb to 0x7f120101, and
     * config_voiceconv_ takes the next four, ending at 0x7f120105.
     */
    public static final int config_voiceclone_address = 0x7f1200fb;
    public static final int config_voiceclone_gender = 0x7f1200fc;
    public static final int config_voiceclone_query_uids = 0x7f1200fd;
    public static final int config_voiceclone_stream_address = 0x7f1200fe;
    public static final int config_voiceclone_task_id = 0x7f1200ff;
    public static final int config_voiceclone_uid = 0x7f120100;
    public static final int config_voiceclone_voice_type = 0x7f120101;
    public static final int config_voiceconv_enable_record_dump = 0x7f120102;
    public static final int config_voiceconv_enable_result_dump = 0x7f120103;
    public static final int config_voiceconv_request_interval = 0x7f120104;
    public static final int config_voiceconv_result_sample_rate = 0x7f120105;
    /**
     * config_wakeup_words at 0x7f120107 closes the config_ run. 0x7f120108 has no constant, and
     * core_type_title resumes the list at 0x7f120109.
     */
    public static final int config_wakeup_mode = 0x7f120106;
    public static final int config_wakeup_words = 0x7f120107;
    public static final int core_type_title = 0x7f120109;
    public static final int create_connection_title = 0x7f12010a;
    public static final int del_train_data_title = 0x7f12010d;
    public static final int device_type_title = 0x7f12010e;
    public static final int dialog_clothes_type_setting_hint = 0x7f12010f;
    /**
     * The dialog_ names fill 0x7f120110 to 0x7f120115. The config_dialog_ constants at 0x7f1200ae
     * to 0x7f1200b1 have the same suffixes but separate values.
     */
    public static final int dialog_engine = 0x7f120110;
    public static final int dialog_id_setting_hint = 0x7f120111;
    public static final int dialog_name = 0x7f120112;
    public static final int dialog_role_setting_hint = 0x7f120113;
    public static final int dialog_setting_title = 0x7f120114;
    public static final int dialog_tta_voice_type_setting_hint = 0x7f120115;
    public static final int difficulty_level = 0x7f120116;
    /**
     * The six disable_ names run from 0x7f120117 to 0x7f12011c. The three values after them, up to
     * 0x7f12011f, have no constant before en_refer_default at 0x7f120120.
     */
    public static final int disable_grammar_correction = 0x7f120117;
    public static final int disable_grammar_threshold_title = 0x7f120118;
    public static final int disable_player_title = 0x7f120119;
    public static final int disable_recorder_reuse_title = 0x7f12011a;
    public static final int disable_signal_title = 0x7f12011b;
    public static final int disable_tts_title = 0x7f12011c;
    public static final int en_refer_default = 0x7f120120;
    public static final int en_sent_score_title = 0x7f120121;
    public static final int en_word_pron_title = 0x7f120122;
    public static final int en_word_score_title = 0x7f120123;
    public static final int enable_cache = 0x7f120124;
    public static final int enable_concurrency = 0x7f120125;
    public static final int enable_dump_title = 0x7f120126;
    public static final int enable_progress_title = 0x7f120127;
    /**
     * enable_progress_title ends its group at 0x7f120127, and fetch_result_title follows at
     * 0x7f12012e, with six unnamed values in between.
     */
    public static final int fetch_result_title = 0x7f12012e;
    public static final int file_or_directory_name_title = 0x7f120136;
    public static final int finish_talking_title = 0x7f120137;
    public static final int force_wakeup_title = 0x7f120138;
    public static final int fulllink_engine = 0x7f120139;
    public static final int fulllink_engine_type = 0x7f12013a;
    public static final int fulllink_input_hint = 0x7f12013b;
    public static final int fulllink_name = 0x7f12013c;
    public static final int fulllink_setting_title = 0x7f12013d;
    public static final int get_task_title = 0x7f12013e;
    public static final int get_train_status_title = 0x7f12013f;
    public static final int get_volume_title = 0x7f120140;
    /**
     * The sixteen hint_ constants form the unbroken run 0x7f120142 to 0x7f120151, since 0x151
     * minus 0x142 is 15, plus one. hint_input_comment here (0x7f120148), str_input_comment
     * (0x7f12029e) and str_input_comment_1 (0x7f12029f) are three distinct values.
     */
    public static final int hint_check_environment = 0x7f120142;
    public static final int hint_dialog_init_cb = 0x7f120143;
    public static final int hint_dialog_join_cb = 0x7f120144;
    public static final int hint_dialog_start_cb = 0x7f120145;
    public static final int hint_dialog_stop_cb = 0x7f120146;
    public static final int hint_engine_busy = 0x7f120147;
    public static final int hint_input_comment = 0x7f120148;
    public static final int hint_input_comment_url = 0x7f120149;
    public static final int hint_input_content = 0x7f12014a;
    public static final int hint_network_failure = 0x7f12014b;
    public static final int hint_ready = 0x7f12014c;
    public static final int hint_setup_failure = 0x7f12014d;
    public static final int hint_start_cb = 0x7f12014e;
    public static final int hint_stop_cb = 0x7f12014f;
    public static final int hint_unsupport_engine = 0x7f120150;
    public static final int hint_waiting_init = 0x7f120151;
    public static final int hotwords_input_hint = 0x7f120152;
    public static final int hotwords_input_sample = 0x7f120153;
    public static final int ie_section_name = 0x7f120156;
    public static final int init_engine_title = 0x7f120157;
    public static final int kws_dump_title = 0x7f12015b;
    public static final int list_search_str_no_data = 0x7f12015c;
    public static final int list_str_no_data = 0x7f12015d;
    public static final int list_str_no_more_data = 0x7f12015e;
    public static final int login_str_phone = 0x7f120163;
    public static final int long_press_title = 0x7f120164;
    /**
     * main_display_1 and main_display_2 are consecutive (0x7f120175 and 0x7f120176). They are
     * followed by ten main_str_ constants, 0x7f120177 through 0x7f120180.
     */
    public static final int main_display_1 = 0x7f120175;
    public static final int main_display_2 = 0x7f120176;
    public static final int main_str_exit_tip = 0x7f120177;
    public static final int main_str_no_login = 0x7f120178;
    public static final int main_str_tab_home = 0x7f120179;
    public static final int main_str_tab_mine = 0x7f12017a;
    public static final int main_str_tab_mine_case = 0x7f12017b;
    public static final int main_str_tab_mine_message = 0x7f12017c;
    public static final int main_str_tab_workbench = 0x7f12017d;
    public static final int main_str_tip = 0x7f12017e;
    public static final int main_str_to_login = 0x7f12017f;
    public static final int main_str_version = 0x7f120180;
    public static final int max_client_cache_num_hint = 0x7f120197;
    /**
     * The sixteen mine_str_ constants run from 0x7f12019a to 0x7f1201a9 without a gap; 0x7f120198
     * and 0x7f120199, just after max_client_cache_num_hint, have no constant.
     */
    public static final int mine_str_account_privacy = 0x7f12019a;
    public static final int mine_str_account_rule = 0x7f12019b;
    public static final int mine_str_alter_school = 0x7f12019c;
    public static final int mine_str_cancel_account = 0x7f12019d;
    public static final int mine_str_cancel_account_content = 0x7f12019e;
    public static final int mine_str_check_update = 0x7f12019f;
    public static final int mine_str_current_new_version = 0x7f1201a0;
    public static final int mine_str_get_code_success = 0x7f1201a1;
    public static final int mine_str_login_agree = 0x7f1201a2;
    public static final int mine_str_my_cache = 0x7f1201a3;
    public static final int mine_str_my_exit = 0x7f1201a4;
    public static final int mine_str_privacy_policy = 0x7f1201a5;
    public static final int mine_str_remove_account = 0x7f1201a6;
    public static final int mine_str_setting = 0x7f1201a7;
    public static final int mine_str_third_party_privacy = 0x7f1201a8;
    public static final int mine_str_user_agreement = 0x7f1201a9;
    /**
     * mine_str_user_agreement is 0x7f1201a9 and this is 0x7f1201ea, so the 64 values in between
     * have no constant in this class.
     */
    public static final int next_record_task = 0x7f1201ea;
    public static final int no_hint = 0x7f1201eb;
    public static final int offline_title = 0x7f1201f1;
    public static final int only_asr_title = 0x7f1201f2;
    public static final int pause_talking_title = 0x7f1201f8;
    public static final int pause_timeout = 0x7f1201f9;
    public static final int pause_title = 0x7f1201fa;
    public static final int play_last_result_title = 0x7f1201fb;
    public static final int playback_rate_title = 0x7f1201fc;
    /**
     * This is the widest jump in the list: playback_rate_title at 0x7f1201fc is followed by this
     * value, 0x7f120249, leaving 76 unnamed values.
     */
    public static final int rec_dump_title = 0x7f120249;
    public static final int rec_save_title = 0x7f12024a;
    public static final int recorder_setting_title = 0x7f12024b;
    public static final int recorder_type_title = 0x7f12024c;
    public static final int response_mode_title = 0x7f12024d;
    public static final int resume_talking_title = 0x7f12024e;
    public static final int resume_title = 0x7f12024f;
    public static final int search_title = 0x7f120251;
    public static final int signal_thread_priority_title = 0x7f12025b;
    public static final int silence_threshold = 0x7f12025c;
    /**
     * The start_ and stop_ titles take 0x7f12026e to 0x7f120273, except 0x7f120271, which has no
     * constant between start_play_title and stop_dialog_title.
     */
    public static final int start_dialog_title = 0x7f12026e;
    public static final int start_engine_title = 0x7f12026f;
    public static final int start_play_title = 0x7f120270;
    public static final int stop_dialog_title = 0x7f120272;
    public static final int stop_engine_title = 0x7f120273;
    /**
     * The str_ block holds 132 constants across 0x7f120274 to 0x7f1202fc, a span of 137 values.
     * The five unnamed ones are 0x7f120283, 0x7f120295, 0x7f1202ae, 0x7f1202c1 and 0x7f1202d1.
     * Callers must use each name exactly as written here, since any other spelling does not
     * compile.
     */
    public static final int str_age = 0x7f120274;
    public static final int str_all_canditates = 0x7f120275;
    public static final int str_all_talents = 0x7f120276;
    public static final int str_approve_ing = 0x7f120277;
    public static final int str_approve_progress = 0x7f120278;
    public static final int str_attachment = 0x7f120279;
    public static final int str_attachment_info = 0x7f12027a;
    public static final int str_birth = 0x7f12027b;
    public static final int str_call_message_permission = 0x7f12027c;
    public static final int str_call_title_permission = 0x7f12027d;
    public static final int str_camera_message_permission = 0x7f12027e;
    public static final int str_camera_title_permission = 0x7f12027f;
    public static final int str_candidate = 0x7f120280;
    public static final int str_choices = 0x7f120281;
    public static final int str_choose_job = 0x7f120282;
    public static final int str_conclusion = 0x7f120284;
    public static final int str_confirm_reverse = 0x7f120285;
    public static final int str_confirm_unlock = 0x7f120286;
    public static final int str_confirmation_manager = 0x7f120287;
    public static final int str_contacts_email = 0x7f120288;
    public static final int str_contacts_phone = 0x7f120289;
    public static final int str_contract_date = 0x7f12028a;
    public static final int str_copy = 0x7f12028b;
    public static final int str_create_interview = 0x7f12028c;
    public static final int str_create_interview_tip = 0x7f12028d;
    public static final int str_department = 0x7f12028e;
    public static final int str_edu_experience = 0x7f12028f;
    public static final int str_email = 0x7f120290;
    public static final int str_entry_address = 0x7f120291;
    public static final int str_entry_date = 0x7f120292;
    public static final int str_final = 0x7f120293;
    public static final int str_flower_name = 0x7f120294;
    public static final int str_get_verification_code = 0x7f120296;
    public static final int str_guanlingmiaoji = 0x7f120297;
    public static final int str_higher = 0x7f120298;
    public static final int str_home = 0x7f120299;
    public static final int str_hr = 0x7f12029a;
    public static final int str_hr_welcome = 0x7f12029b;
    public static final int str_info = 0x7f12029c;
    public static final int str_input = 0x7f12029d;
    public static final int str_input_comment = 0x7f12029e;
    public static final int str_input_comment_1 = 0x7f12029f;
    /**
     * str_interview_comment, str_interview_comment1 and str_interview_comments are three
     * consecutive constants (0x7f1202a0 to 0x7f1202a2) that differ only in their endings, so
     * choosing the wrong one still compiles.
     */
    public static final int str_interview_comment = 0x7f1202a0;
    public static final int str_interview_comment1 = 0x7f1202a1;
    public static final int str_interview_comments = 0x7f1202a2;
    public static final int str_interview_contacts = 0x7f1202a3;
    public static final int str_interview_date = 0x7f1202a4;
    public static final int str_interview_hr = 0x7f1202a5;
    public static final int str_interview_recorder = 0x7f1202a6;
    public static final int str_interview_round = 0x7f1202a7;
    public static final int str_interview_time = 0x7f1202a8;
    public static final int str_job_des = 0x7f1202a9;
    public static final int str_job_detail = 0x7f1202aa;
    public static final int str_job_keywords = 0x7f1202ab;
    public static final int str_job_request = 0x7f1202ac;
    public static final int str_job_tags = 0x7f1202ad;
    public static final int str_leave_manager = 0x7f1202af;
    public static final int str_look_all = 0x7f1202b0;
    public static final int str_look_next = 0x7f1202b1;
    public static final int str_meeting_create_time = 0x7f1202b2;
    public static final int str_meeting_info = 0x7f1202b3;
    public static final int str_meeting_join = 0x7f1202b4;
    public static final int str_meeting_owner = 0x7f1202b5;
    public static final int str_my_interviews = 0x7f1202b6;
    public static final int str_name = 0x7f1202b7;
    public static final int str_near_candidates = 0x7f1202b8;
    public static final int str_no_more_data = 0x7f1202b9;
    public static final int str_no_pass = 0x7f1202ba;
    public static final int str_oa_approval_center = 0x7f1202bb;
    public static final int str_oa_approval_initiate = 0x7f1202bc;
    public static final int str_offer = 0x7f1202bd;
    public static final int str_offer_approvals = 0x7f1202be;
    public static final int str_offer_charge = 0x7f1202bf;
    public static final int str_onboarding_manager = 0x7f1202c0;
    public static final int str_other = 0x7f1202c2;
    public static final int str_page_load_failed = 0x7f1202c3;
    public static final int str_pass = 0x7f1202c4;
    public static final int str_person_type = 0x7f1202c5;
    /**
     * str_phase and str_phase0 to str_phase5 are seven consecutive values, 0x7f1202c6 to
     * 0x7f1202cc. With the values shown, str_phase0 + n equals the constant for phase n for n from
     * 0 to 5; for example, 0x7f1202c7 + 3 = 0x7f1202ca, which is str_phase3. That holds only while
     * these literals stay as written.
     */
    public static final int str_phase = 0x7f1202c6;
    public static final int str_phase0 = 0x7f1202c7;
    public static final int str_phase1 = 0x7f1202c8;
    public static final int str_phase2 = 0x7f1202c9;
    public static final int str_phase3 = 0x7f1202ca;
    public static final int str_phase4 = 0x7f1202cb;
    public static final int str_phase5 = 0x7f1202cc;
    public static final int str_phone = 0x7f1202cd;
    public static final int str_plan_edit = 0x7f1202ce;
    public static final int str_plan_remove = 0x7f1202cf;
    public static final int str_plan_remove_msg = 0x7f1202d0;
    public static final int str_play_chapters = 0x7f1202d2;
    public static final int str_play_summary = 0x7f1202d3;
    public static final int str_please_choice = 0x7f1202d4;
    public static final int str_position = 0x7f1202d5;
    public static final int str_reamark = 0x7f1202d6;
    public static final int str_reason = 0x7f1202d7;
    public static final int str_record_title_permission = 0x7f1202d8;
    public static final int str_recording = 0x7f1202d9;
    /**
     * str_refuse_deliver, str_refuse_reason and str_refuse_type sit at 0x7f1202da to 0x7f1202dc.
     * str_we_be_refused and str_we_refuse further down are separate, consecutive values.
     */
    public static final int str_refuse_deliver = 0x7f1202da;
    public static final int str_refuse_reason = 0x7f1202db;
    public static final int str_refuse_type = 0x7f1202dc;
    public static final int str_regist = 0x7f1202dd;
    public static final int str_respect_work_address = 0x7f1202de;
    public static final int str_result_num = 0x7f1202df;
    public static final int str_reverse_content = 0x7f1202e0;
    public static final int str_score = 0x7f1202e1;
    public static final int str_service_number = 0x7f1202e2;
    public static final int str_sex = 0x7f1202e3;
    public static final int str_single_choice = 0x7f1202e4;
    public static final int str_splash_start = 0x7f1202e5;
    public static final int str_start_record = 0x7f1202e6;
    public static final int str_start_reocrd_now = 0x7f1202e7;
    public static final int str_start_time = 0x7f1202e8;
    public static final int str_stop_time = 0x7f1202e9;
    public static final int str_talents = 0x7f1202ea;
    public static final int str_termination_stage = 0x7f1202eb;
    public static final int str_text_record = 0x7f1202ec;
    public static final int str_transfer_info = 0x7f1202ed;
    public static final int str_transfer_stage = 0x7f1202ee;
    public static final int str_transfer_tip = 0x7f1202ef;
    public static final int str_try_use_date = 0x7f1202f0;
    public static final int str_unlock = 0x7f1202f1;
    public static final int str_unlock_content = 0x7f1202f2;
    public static final int str_upload_local = 0x7f1202f3;
    public static final int str_verification_code = 0x7f1202f4;
    public static final int str_we_be_refused = 0x7f1202f5;
    public static final int str_we_refuse = 0x7f1202f6;
    public static final int str_work_address = 0x7f1202f7;
    public static final int str_work_experience = 0x7f1202f8;
    public static final int str_workbench_hire = 0x7f1202f9;
    public static final int str_workbench_hr = 0x7f1202fa;
    public static final int str_workbench_oa_approval = 0x7f1202fb;
    public static final int str_workbench_plan = 0x7f1202fc;
    /**
     * submit_task_title at 0x7f1202fd and synthesis_title at 0x7f1202ff skip 0x7f1202fe, so these
     * two are not adjacent in value even though they are adjacent in the list.
     */
    public static final int submit_task_title = 0x7f1202fd;
    public static final int synthesis_title = 0x7f1202ff;
    public static final int thread_priority_hint = 0x7f120300;
    public static final int title_activity_settings = 0x7f120301;
    public static final int token_setting_hint = 0x7f120303;
    public static final int tpl_error_message = 0x7f120304;
    /**
     * The 26 tts_ constants fill 0x7f120305 to 0x7f12031e with no gap. Several come in pairs with
     * and without a suffix, such as tts_audio_volume (0x7f120306) and tts_audio_volume_hint
     * (0x7f120307), or tts_work_mode (0x7f12031d) and tts_work_mode_title (0x7f12031e).
     */
    public static final int tts_audio_pitch_hint = 0x7f120305;
    public static final int tts_audio_volume = 0x7f120306;
    public static final int tts_audio_volume_hint = 0x7f120307;
    public static final int tts_cache_renewal_duration_hint = 0x7f120308;
    public static final int tts_emotion_hint = 0x7f120309;
    public static final int tts_engine = 0x7f12030a;
    public static final int tts_input_hint = 0x7f12030b;
    public static final int tts_language_offline_setting_hint = 0x7f12030c;
    public static final int tts_language_online_setting_hint = 0x7f12030d;
    public static final int tts_license_busi_id_hint = 0x7f12030e;
    public static final int tts_license_name_hint = 0x7f12030f;
    public static final int tts_limit_cpu_usage = 0x7f120310;
    public static final int tts_model_name_setting_hint = 0x7f120311;
    public static final int tts_multi_name = 0x7f120312;
    public static final int tts_name = 0x7f120313;
    public static final int tts_offline_resource_format_title = 0x7f120314;
    public static final int tts_one_name = 0x7f120315;
    public static final int tts_sample_rate_hint = 0x7f120316;
    public static final int tts_scenario_type_title = 0x7f120317;
    public static final int tts_setting_title = 0x7f120318;
    public static final int tts_silence_duration_hint = 0x7f120319;
    public static final int tts_speak_speed = 0x7f12031a;
    public static final int tts_speak_speed_hint = 0x7f12031b;
    public static final int tts_text_type_title = 0x7f12031c;
    public static final int tts_work_mode = 0x7f12031d;
    public static final int tts_work_mode_title = 0x7f12031e;
    /**
     * After tts_work_mode_title at 0x7f12031e the next value is 0x7f120329, which leaves ten
     * unnamed values.
     */
    public static final int uninit_engine_title = 0x7f120329;
    public static final int update_hotwords_title = 0x7f12032c;
    public static final int upload_rawdata_title = 0x7f12032f;
    public static final int uri_setting_hint = 0x7f120330;
    public static final int use_voiceclone = 0x7f120331;
    /**
     * The vad_ constants take 0x7f120332 to 0x7f120336, separate from the config_vad_ group at
     * 0x7f1200ef to 0x7f1200f4.
     */
    public static final int vad_head_silence_threshold_hint = 0x7f120332;
    public static final int vad_input_hint = 0x7f120333;
    public static final int vad_name = 0x7f120334;
    public static final int vad_setting_title = 0x7f120335;
    public static final int vad_tail_silence_threshold_hint = 0x7f120336;
    public static final int vbr_title = 0x7f120337;
    public static final int vi_section_name = 0x7f120338;
    public static final int voice_offline_setting_hint = 0x7f120339;
    public static final int voice_online_setting_hint = 0x7f12033a;
    public static final int voice_record_title = 0x7f12033b;
    public static final int voice_type_offline_setting_hint = 0x7f12033c;
    public static final int voice_type_online_setting_hint = 0x7f12033d;
    /**
     * The voiceclone_ names run from 0x7f12033e to 0x7f120345, and the voiceconv_ names take the
     * three values after them. Each is distinct from the config_voiceclone_ and config_voiceconv_
     * constants with matching suffixes.
     */
    public static final int voiceclone_engine = 0x7f12033e;
    public static final int voiceclone_gender_title = 0x7f12033f;
    public static final int voiceclone_name = 0x7f120340;
    public static final int voiceclone_query_uids_hint = 0x7f120341;
    public static final int voiceclone_setting_title = 0x7f120342;
    public static final int voiceclone_task_id = 0x7f120343;
    public static final int voiceclone_uid_hint = 0x7f120344;
    public static final int voiceclone_voice_type_hint = 0x7f120345;
    public static final int voiceconv_input_hint = 0x7f120346;
    public static final int voiceconv_name = 0x7f120347;
    public static final int voiceconv_setting_title = 0x7f120348;
    /**
     * wakeup_words at 0x7f12034a is the highest value in the class and address_setting_hint at
     * 0x7f12001b the lowest, so every constant falls between those two bounds and zero matches
     * none of them.
     */
    public static final int wakeup_mode = 0x7f120349;
    public static final int wakeup_words = 0x7f12034a;

    /**
     * Private and empty, so no instance can be created from outside; nothing inside the class
     * creates one either, which leaves it purely a holder of static constants.
     */
    private R$string() {
    }
}
