/*
 * Holds one speech engine, its stream recorder and the active settings, and turns settings values
 * into engine options. Ten companion Settings objects, one per view id, are built from the same
 * item list when the companion is first loaded, and getSettingsByViewId hands one out. initialize
 * stores the caller's Settings, prepares the environment and creates the recorder and engine on
 * first use. It then runs configureEngine and calls initEngine, and only after that sets the
 * listener and binds the recorder. applyAsrSettings pushes a second group of values later and
 * falls back to the "ASR" set when no settings were stored; all of this shares the engine,
 * recorder and settings fields reached through the getInstance singleton.
 */
package app.files

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.cyvevo.talents.asr.SpeechStreamRecorder
import com.cyvevo.talents.asr.settings.SettingItem
import com.cyvevo.talents.asr.settings.Settings

/**
 * Usually reached through getInstance, but the constructor is public. configureEngine,
 * applyAsrSettings and the set*Option helpers all do nothing while engine is null, so calling them
 * before initialize or setEngine changes nothing.
 */
class AsrEngineManager {
    /**
     * The active settings. initialize assigns it, and applyAsrSettings fills it with asrSettings
     * if it is still null. configureEngine reads it with safe calls, so a null value there yields
     * the literal fallbacks, or null for the source type.
     */
    private var settings: Settings? = null
    /**
     * Joined with a fixed file name to form the recorder_file option when the audio source option
     * resolves to "File".
     */
    private var recordDir: String = ""
    /**
     * Created lazily by initialize or injected through setEngine. Once it is non-null, initialize
     * reuses it without calling createEngine or setContext again.
     */
    private var engine: SpeechEngine? = null
    /**
     * Created once by initialize and bound to the engine there. When the source option is
     * "Stream", configureEngine asks it for the stream sample rate and channel count.
     */
    private var recorder: SpeechStreamRecorder? = null

    /**
     * Returns null until initialize or setEngine supplies an engine.
     */
    fun getEngine(): SpeechEngine? {
        return engine
    }

    /**
     * Returns what initialize stored, or the asrSettings fallback that applyAsrSettings picked;
     * null before either has run.
     */
    fun getSettings(): Settings? {
        return settings
    }

    /**
     * Setting an engine here skips createEngine, setContext and initEngine, so a later initialize
     * sees a non-null engine and only configures and initializes it. Passing null makes every
     * option setter return early until initialize creates a new engine.
     */
    fun setEngine(speechEngine: SpeechEngine?) {
        engine = speechEngine
    }

    /**
     * Everything here exists once per process: the singleton reference and ten Settings objects,
     * each built eagerly. getSettingsByViewId therefore returns the same object on every call for
     * a given id.
     */
    companion object {
        /**
         * The volatile write in getInstance becomes visible to other threads, which the unlocked
         * first null check there depends on.
         */
        @Volatile
        private var instance: AsrEngineManager? = null


        /**
         * Settings returned for the "DIALOG" view id. SUBTITLE items carry only a label and a
         * flag, while TEXT, BOOLEAN, INT and OPTIONS items also carry a default value of the
         * matching type.
         */
        val dialogSettings = Settings().apply {
            // The whole list is built inside apply, so register receives every item in one call,
            // in the order they are added here.
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                // configureEngine reads this value into the "appid" option. Its fallback for a
                // null Settings is the same literal, so the registered default and the fallback
                // agree.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                // Read into the "token" option as one string, prefix and semicolon included;
                // configureEngine passes it through unchanged.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                // configureEngine reads this value into the "asr_cluster" option, with the same
                // literal as its fallback.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                // This path and the address item above feed configureEngine: the address goes to
                // "asr_address" and this path to "asr_uri". An empty address falls back to the
                // literal in configureEngine, but an empty path is sent as it is, because only
                // null triggers that fallback.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                // The OPTIONS default is an array resource plus a selected index of 0.
                // getOptionsValue resolves the chosen entry through a Context. configureEngine
                // compares that text with "Stream", and applyAsrSettings compares it with "Stream"
                // and "File", so renaming array entries changes which branch runs.
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                // configureEngine reads this as "channel", falling back to 1 when no Settings is
                // stored.
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                // configureEngine reads this as "sample_rate", and 16000 is also its fallback. The
                // resampler check there compares the recorder's stream rate with 16000, not this
                // value.
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                // configureEngine reads this as "up_channel". Unlike channel and sample_rate, it
                // is written only when a Settings object is stored and has no literal fallback.
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                // applyAsrSettings passes this integer unchanged as "vad_max_speech_duration".
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                // When true, configureEngine points "asr_rec_path" at the same debugPath it used
                // for "debug_path". When false, that option is left untouched.
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                // This item and the next three booleans feed applyAsrSettings, each into the
                // engine option whose key matches its title.
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                // This is the one BOOLEAN in the list with a true default, so
                // "asr_show_nlu_punctuation" is on unless the stored value says otherwise.
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                // applyAsrSettings passes this text unchanged as "asr_language"; nothing here
                // checks its format.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                // The default is a JSON object holding a "hotwords" array of word and scale pairs,
                // kept as plain text; this file does not parse it.
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                // The default is a JSON object whose keys all map to one replacement string.
                // applyAsrSettings sends the raw text as "asr_correct_words" without parsing it.
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                // Unlike the source-type option, this one defaults to index 1 of its array.
                // applyAsrSettings sends the resolved entry text, not the index, as
                // "asr_result_type".
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                // The default of 10 goes to "asr_max_retry_times" through applyAsrSettings.
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "ASR" and used by applyAsrSettings when no Settings is stored. It
         * has the same items and defaults as dialogSettings, but its own Settings and SettingItem
         * objects.
         */
        val asrSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "AU"; same item list and defaults as the sets above, built as
         * separate objects.
         */
        val auSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "CAPT"; registers the identical list of items with identical
         * defaults.
         */
        val captSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "FULLLINK"; same items, built as a separate Settings object.
         */
        val fullLinkSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "ASR_LONG"; same items and defaults, including the account and
         * connection entries that configureEngine reads.
         */
        val asrLongSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "ASR_OFFLINE"; same list, so its connection entries default to the
         * same address and path as the other sets.
         */
        val asrOfflineSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "TTS". It registers the same recognition-oriented items as the
         * other sets, and configureEngine and applyAsrSettings read them the same way.
         */
        val ttsSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "VOICECLONE"; same item list and defaults.
         */
        val voiceCloneSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Returned for view id "VOICECONV"; same item list and defaults, built as the last of the
         * ten sets.
         */
        val voiceConvSettings = Settings().apply {
            register(mutableListOf<SettingItem>().apply {
                // ===== 账号信息设置 =====
                add(SettingItem(SettingItem.SUBTITLE, R.string.title_account_info, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_id_title, "YOUR_APP_ID", flag = R.string.item_flag_account))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_app_token_title, "Bearer;YOUR_TOKEN", flag = R.string.item_flag_socket))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_resource_id_title, "volcengine_streaming_common", flag = 2131886195))
                
                // WebSocket 连接设置
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_title, "wss://openspeech.bytedance.com", flag = 2131886107))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_ws_url_with_vsr_title, "/api/v2/asr", flag = 2131886896))
                
                // ===== ASR引擎设置 =====
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_flag_get_volume_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_audio_source_type_title, SettingItem.Options(R.array.options_recorder_data_source_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886260, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_sample_rate_title, 16000, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_audio_up_channel_title, 1, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_speech_max_time_title, 86400000, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, 2131886286, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886285, SettingItem.Options(R.array.options_asr_result_type, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.OPTIONS, 2131886289, SettingItem.Options(R.array.asr_vad_mode, 0), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.SUBTITLE, R.string.spark_dialog_extra_params_title, flag = R.string.item_flag_app))
                
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_enable_save_record_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_ddc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_enable_itn_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_show_nlu_punctuation_title, true, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, R.string.spark_dialog_asr_disable_end_punc_title, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886220, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.BOOLEAN, 2131886213, false, flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_language_title, "en-US", flag = 2131886146))
                add(SettingItem(SettingItem.TEXT, 2131886219, "{\"hotwords\":[{\"word\":\"过秦论\",\"scale\":2.0}]}", flag = 2131886144))
                add(SettingItem(SettingItem.TEXT, R.string.spark_dialog_asr_correct_words_title, "{\"古爱玲\":\"谷爱凌\",\"古埃宁\":\"谷爱凌\",\"谷爱玲\":\"谷爱凌\",\"谷埃宁\":\"谷爱凌\"}", flag = 2131886142))
                add(SettingItem(SettingItem.OPTIONS, R.string.spark_dialog_asr_result_type_title, SettingItem.Options(R.array.options_engine_start, 1), flag = R.string.item_flag_app))
                add(SettingItem(SettingItem.INT, R.string.spark_dialog_auto_reset_connect_title, 10, flag = R.string.item_flag_app))
            })
        }
        
        /**
         * Uses double-checked locking. The unlocked test skips synchronization once the instance
         * exists, and the test inside the lock stops two threads that both saw null from each
         * creating a manager.
         */
        fun getInstance(): AsrEngineManager {
            if (instance == null) {
                // Locks on the companion object, so every caller contends on the same monitor.
                synchronized(this) {
                    // Repeated under the lock because another thread may have assigned the
                    // instance between the first check and acquiring the monitor.
                    if (instance == null) {
                        instance = AsrEngineManager()
                    }
                }
            }
            // Non-null here because one of the branches above assigned it, and nothing in this
            // file sets it back to null.
            return instance!!
        }
    }

    // 配置引擎参数
    fun configureEngine(context: Context, debugPath: String) {
        // Writes connection, audio and account options into the engine from the stored settings,
        // using engine?. throughout, so it does nothing without an engine. initialize calls it
        // before initEngine. When settings is null, most options take the literal written beside
        // them, but recorder_data_source_type receives null and up_channel is skipped.
        engine?.setOptionString("engine_name", "asr")
        // The same debugPath is also used as asr_rec_path below when saving records is enabled.
        engine?.setOptionString("debug_path", debugPath)
        Log.d("AsrEngineManager", "Set DEBUG_PATH_STRING to: $debugPath")
        // The log level is fixed at "DEBUG" and is not read from settings.
        engine?.setOptionString("log_level", "DEBUG")
        // The uid is a fixed literal, not taken from settings.
        engine?.setOptionString("uid", "YOUR USER ID")
        // Receives the resolved option text, which the stream branch below and applyAsrSettings
        // then compare by exact string.
        engine?.setOptionString(
            "recorder_data_source_type",
            settings?.getOptionsValue(R.string.spark_dialog_audio_source_type_title, context)
        )
        if (settings?.getBoolean(R.string.spark_dialog_enable_save_record_title) == true) {
            engine?.setOptionString("asr_rec_path", debugPath)
        }
        // With settings null the elvis yields 16000; with settings present, getInt's result is
        // used as it is.
        engine?.setOptionInt(
            "sample_rate",
            settings?.getInt(R.string.spark_dialog_sample_rate_title) ?: 16000
        )
        // Same pattern as sample_rate: 1 is used only when settings is null.
        engine?.setOptionInt(
            "channel",
            settings?.getInt(R.string.spark_dialog_audio_channel_title) ?: 1
        )
        // let skips the write entirely when settings is null, so up_channel has no fallback value.
        settings?.let {
            engine?.setOptionInt("up_channel", it.getInt(R.string.spark_dialog_audio_up_channel_title))
        }
        // Kotlin's equals on a nullable String handles null, so a missing Settings reads as not
        // "Stream" and skips the resampler block.
        if (settings?.getOptionsValue(R.string.spark_dialog_audio_source_type_title, context).equals("Stream")) {
            // 外部音频流不是 16000Hz 单声道时开启重采样
            if (recorder?.GetStreamSampleRate() != 16000 || recorder?.GetStreamChannel() != 1) {
                // For example, a recorder reporting 44100 Hz and 2 channels makes the test true,
                // so the resampler is enabled with custom_sample_rate 44100 and custom_channel 2.
                // At 16000 Hz and 1 channel nothing here is set. A null recorder also makes the
                // test true, since null differs from 16000; custom_sample_rate is then skipped and
                // custom_channel gets 1.
                engine?.setOptionBoolean("enable_resampler", true)
                recorder?.let {
                    engine?.setOptionInt("custom_sample_rate", it.GetStreamSampleRate())
                }
                // Falls back to 1 only when the recorder is null.
                engine?.setOptionInt("custom_channel", recorder?.GetStreamChannel() ?: 1)
            }
        }
        // start: ASR 私有 的配置
        engine?.setOptionString(
            "asr_address",
            settings?.getString(R.string.spark_dialog_ws_url_title)?.takeIf { it.isNotEmpty() }
                ?: "wss://openspeech.bytedance.com"
        )
        // Only null triggers this fallback, so an empty string is sent as it is, unlike
        // asr_address above.
        engine?.setOptionString(
            "asr_uri",
            settings?.getString(R.string.spark_dialog_ws_url_with_vsr_title) ?: "/api/v2/asr"
        )
        // Falls back to the same literal that the companion lists register as this item's default.
        engine?.setOptionString(
            "asr_cluster",
            settings?.getString(R.string.spark_dialog_asr_resource_id_title) ?: "volcengine_streaming_common"
        )
        // The fallback equals the registered default for the app id item.
        engine?.setOptionString(
            "appid",
            settings?.getString(R.string.spark_dialog_app_id_title) ?: "YOUR_APP_ID"
        )
        // The fallback equals the registered default for the token item, so a null Settings and an
        // untouched Settings send the same token.
        engine?.setOptionString(
            "token",
            settings?.getString(R.string.spark_dialog_app_token_title) ?: "Bearer;YOUR_TOKEN"
        )
        // end: ASR 私有 的配置

        // 设置连接超时为30分钟
        engine?.setOptionInt("connection_timeout", 1800000) // 30分钟 = 1800000毫秒
        
        // 设置重连间隔为5秒
        engine?.setOptionInt("retry_interval", 5000) // 5秒 = 5000毫秒
        
        // 启用自动重连功能
        engine?.setOptionBoolean("enable_auto_reconnect", true)
    }

    /**
     * Pushes the recognition-behaviour options that configureEngine does not set. It can run after
     * initialize or on an engine injected through setEngine. Every write goes through the
     * set*Option helpers, which repeat the engine null check.
     */
    fun applyAsrSettings(context: Context) {
        // With no engine it returns before touching settings, so the asrSettings fallback below is
        // not stored either.
        if (engine == null) {
            return
        }
        // The fallback is stored in the field, so later configureEngine and getSettings calls also
        // see asrSettings.
        if (settings == null) settings = getSettingsByViewId("ASR")

        // Each boolean is read fresh from settings on every call, so changes made between calls
        // are picked up the next time this runs.
        setBooleanOption("asr_enable_ddc", settings!!.getBoolean(R.string.spark_dialog_asr_enable_ddc_title))
        setBooleanOption("asr_enable_itn", settings!!.getBoolean(R.string.spark_dialog_asr_enable_itn_title))
        setBooleanOption("asr_show_nlu_punctuation", settings!!.getBoolean(R.string.spark_dialog_asr_show_nlu_punctuation_title))
        // A null from getString passes through setStringOption to the engine unchanged.
        setStringOption("asr_language", settings!!.getString(R.string.spark_dialog_asr_language_title))
        // Fixed to false and not read from settings, so automatic stopping stays off whatever the
        // stored values are.
        setBooleanOption("asr_auto_stop", false)
        setBooleanOption(
            "asr_disable_end_punc",
            settings!!.getBoolean(R.string.spark_dialog_asr_disable_end_punc_title)
        )
        setStringOption(
            "asr_result_type",
            settings!!.getOptionsValue(R.string.spark_dialog_asr_result_type_title, context)
        )
        setIntOption("asr_vad_start_silence_time", settings!!.getInt(R.string.spark_dialog_asr_vad_start_time_title))
        setIntOption("asr_vad_end_silence_time", settings!!.getInt(R.string.spark_dialog_asr_vad_end_time_title))
        // The registered default for this key is 10, so with untouched settings the engine gets 10
        // retries.
        setIntOption(
            "asr_max_retry_times",
            settings!!.getInt(R.string.spark_dialog_auto_reset_connect_title)
        )
        setStringOption("asr_vad_mode", settings!!.getString(R.string.spark_dialog_asr_vad_mode_title))
        // Takes the INT item that configureEngine does not read; its registered default passes
        // through unchanged.
        setIntOption("vad_max_speech_duration", settings!!.getInt(R.string.spark_dialog_speech_max_time_title))
        setBooleanOption(
            "enable_get_volume",
            settings!!.getBoolean(R.string.spark_dialog_flag_get_volume_title)
        )
        // Sent as raw text; any JSON inside is left for the engine to interpret.
        setStringOption(
            "asr_correct_words",
            settings!!.getString(R.string.spark_dialog_asr_correct_words_title)
        )
        // A source resolving to "Stream" gets no recorder_file, and neither does any source other
        // than "File".
        if (settings!!.getOptionsValue(R.string.spark_dialog_audio_source_type_title, context) != "Stream") {
            if (settings!!.getOptionsValue(R.string.spark_dialog_audio_source_type_title, context) == "File") {
                // The path is recordDir followed by "/asr_rec_file.pcm"; with recordDir
                // "/sdcard/x" the option becomes "/sdcard/x/asr_rec_file.pcm".
                setStringOption("recorder_file", recordDir + "/asr_rec_file.pcm")
            }
        }
    }

    /**
     * Drops the write when no engine exists. The value may be null and is handed to
     * setOptionString unchanged.
     */
    fun setStringOption(key: String, value: String?) {
        if (engine == null) {
            return
        }
        // The null check above makes the non-null assertion hold only if no other thread clears
        // engine in between; this file has no locking around it.
        engine!!.setOptionString(key, value)
    }

    /**
     * Same engine guard as setStringOption, plus a debug log of every integer written; the string
     * and boolean helpers log nothing.
     */
    fun setIntOption(key: String, value: Int) {
        if (engine == null) {
            return
        }
        engine!!.setOptionInt(key, value)
        Log.d("AsrEngineManager", "setOptionInt: key=$key, value=$value")
    }

    /**
     * Same engine guard as the other helpers; boolean writes are not logged.
     */
    fun setBooleanOption(key: String, value: Boolean) {
        if (engine == null) {
            return
        }
        engine!!.setOptionBoolean(key, value)
    }

    /**
     * Maps a view id to its companion Settings by exact, case-sensitive match, so "asr" does not
     * match "ASR". Known ids return the same shared object every time; any other id gets a new
     * Settings with nothing registered.
     */
    fun getSettingsByViewId(viewId: String): Settings {
        return when (viewId) {
            "ASR" -> asrSettings
            "AU" -> auSettings
            "CAPT" -> captSettings
            "DIALOG" -> dialogSettings
            "FULLLINK" -> fullLinkSettings
            "ASR_LONG" -> asrLongSettings
            "ASR_OFFLINE" -> asrOfflineSettings
            "TTS" -> ttsSettings
            "VOICECLONE" -> voiceCloneSettings
            "VOICECONV" -> voiceConvSettings
            else -> Settings()
        }
    }

    /**
     * Brings the engine up for one view. The order matters: settings is stored first because
     * configureEngine reads it, the recorder must exist before configureEngine queries its stream
     * format, and options are written before initEngine. It returns false when initEngine returns
     * non-zero; then no listener is set and the recorder is not bound, but the engine stays in the
     * field for the next call.
     */
    fun initialize(context: Context, application: Application, viewId: String, settings: Settings, debugPath: String, listener: SpeechEngine.SpeechListener): Boolean {
        // This replaces whatever settings a previous initialize or applyAsrSettings stored, even
        // when the engine already exists.
        this.settings = settings
        
        // 初始化语音引擎环境
        SpeechEngineGenerator.PrepareEnvironment(context, application)
        
        // The recorder is kept across calls, so a later initialize for another view id reuses it
        // and rebinds it below.
        if (recorder == null) {
            recorder = SpeechStreamRecorder()
        }
        
        // Creation, createEngine and setContext happen once. Later calls, even with a different
        // context, keep the context passed first.
        if (engine == null) {
            engine = SpeechEngineGenerator.getInstance()
            engine?.createEngine()
            engine?.setContext(context)
        }
        
        // Runs on every call, so a second initialize rewrites the options from the newly stored
        // settings before initEngine runs again.
        configureEngine(context, debugPath)
        
        // 初始化引擎
        val ret = engine!!.initEngine()
        // Any non-zero code counts as failure and is not passed back; callers see only false.
        if (ret != 0) {
            // 初始化失败
            return false
        }
        
        // 设置语音引擎监听器
        engine?.setListener(listener)
        // The recorder is bound to this engine under the given viewId, only after init has
        // succeeded.
        recorder?.SetSpeechEngine(viewId, engine)
        // Reached only when initEngine returned 0 and the listener and recorder binding are in
        // place.
        return true
    }

    /**
     * Forwards the directive and its string value to the engine and returns the engine's own
     * result. With no engine it sends nothing and returns 0.
     */
    fun sendDirective(directive: Int, value: String): Int {
        return engine?.sendDirective(directive, value) ?: 0
    }
}
