/*
 * Keeps one shared speech engine, stream recorder and settings object in a singleton and wires
 * them together for streaming recognition. initEngine must run first. It prepares the environment,
 * creates the engine and recorder if they are missing, pushes options from Settings through
 * configInitParams, initializes the engine, then attaches the listener and hands the engine to the
 * recorder under viewId. The other methods forward to whatever engine or recorder is held, and do
 * nothing or return 0 or false when none is held.
 */
package com.cyvevo.talents.utils

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.speech.speechengine.SpeechEngine
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import com.cyvevo.talents.R
import com.cyvevo.talents.asr.SpeechStreamRecorder
import com.cyvevo.talents.asr.settings.Settings

object AsrUtils {
    /**
     * Null until initEngine or setSpeechEngine assigns it, and null again after release; every
     * forwarding method guards against null.
     */
    private var mSpeechEngine: SpeechEngine? = null

    private var mStreamRecorder: SpeechStreamRecorder? = null

    private var mSettings: Settings? = null

    fun getSettings(): Settings? {
        return mSettings
    }

    fun getSpeechEngine(): SpeechEngine? {
        return mSpeechEngine
    }

    fun getStreamRecorder(): SpeechStreamRecorder? {
        return mStreamRecorder
    }

    /**
     * The engine is created only once, so a repeated call reuses it and re-applies all options
     * before initializing it again. A nonzero result returns false before the listener is set and
     * the recorder is bound, but the settings, engine and recorder stay held.
     */
    fun initEngine(context: Context, application: Application, viewId: String, settings: Settings, debugPath: String, listener: SpeechEngine.SpeechListener): Boolean {
        mSettings = settings
        // 准备运行环境
        SpeechEngineGenerator.PrepareEnvironment(context, application)
        if (mStreamRecorder == null) {
            mStreamRecorder = SpeechStreamRecorder()
        }
        if (mSpeechEngine == null) {
            Log.i("SpeechDemo", "创建引擎.")
            mSpeechEngine = SpeechEngineGenerator.getInstance()
            mSpeechEngine?.createEngine()
            mSpeechEngine?.setContext(context)
        }

        Log.d("SpeechDemo", "SDK 版本号: ${mSpeechEngine?.version}")
        // 设置启动引擎需要的基本参数
        configInitParams(context, debugPath)
        Log.i("SpeechDemo", "引擎初始化.")
        val ret = mSpeechEngine!!.initEngine()
        if (ret != 0) {
            Log.e("SpeechDemo", "初始化失败，返回值: $ret")
            return false
        }

        // 设置消息监听
        Log.i("SpeechDemo", "设置消息监听")
        mSpeechEngine?.setListener(listener)
        // This binding happens only after a successful init, so after a failed init the recorder
        // has no engine from this call.
        mStreamRecorder?.SetSpeechEngine(viewId, mSpeechEngine)
        return true
    }

    /**
     * This stops the recorder, destroys the engine and drops the references. The next initEngine
     * creates a new engine and recorder.
     */
    fun release() {
        mStreamRecorder?.Stop()
        mSpeechEngine?.destroyEngine()
        mSpeechEngine = null
        mStreamRecorder = null
        mSettings = null
    }

    /**
     * Returns 0 when no engine is held, so callers cannot tell that case apart from an engine
     * result of 0.
     */
    fun sendDirective(directive: Int, param: String): Int {
        if (mSpeechEngine!= null) {
            return mSpeechEngine!!.sendDirective(directive, param)
        }
        return 0
    }

    fun setOptionBoolean(key: String, value: Boolean) {
        mSpeechEngine?.setOptionBoolean(key, value)
    }

    fun setOptionInt(key: String, value: Int) {
        mSpeechEngine?.setOptionInt(key, value)
    }

    fun setOptionString(key: String, value: String?) {
        mSpeechEngine?.setOptionString(key, value)
    }

    /**
     * Replaces only the reference. The listener and the engine bound to the recorder are left as
     * they are.
     */
    fun setSpeechEngine(engine: SpeechEngine?) {
        mSpeechEngine = engine
    }

    /**
     * Returns the recorder's Start result, or false when initEngine has not created a recorder
     * yet.
     */
    fun startStreamRecorder(): Boolean {
        if (mStreamRecorder!= null) {
            return mStreamRecorder!!.Start()
        }
        return false
    }


    fun stopStreamRecorder() {
        if (mStreamRecorder!= null) {
            mStreamRecorder!!.Stop()
        }
    }

    /**
     * Reads mSettings, which initEngine assigns before calling this. With null settings, the
     * sample rate falls back to 16000 and the channel to 1, while the settings-based string
     * options receive null.
     */
    private fun configInitParams(context: Context, debugPath: String) {
        mSpeechEngine?.setOptionString("engine_name", "asr")
        mSpeechEngine?.setOptionString("debug_path", debugPath)
        mSpeechEngine?.setOptionString("log_level", "DEBUG")
        mSpeechEngine?.setOptionString("uid", "YOUR USER ID")

        // 设置 Record 相关参数
        mSpeechEngine?.setOptionString("recorder_data_source_type", mSettings?.getOptionsValue(R.string.asr_config_asr_recorder_data_source_type, context))
        // The PCM dump goes to the same debugPath that is used for debug output.
        if (mSettings?.getBoolean(R.string.asr_inner_need_dump_pcm_data) == true) {
            mSpeechEngine?.setOptionString("asr_rec_path", debugPath)
        }
        mSpeechEngine?.setOptionInt("sample_rate", mSettings?.getInt(R.string.asr_config_asr_sample_rate) ?: 16000)
        mSpeechEngine?.setOptionInt("channel", mSettings?.getInt(R.string.asr_config_asr_channel) ?: 1)
        // Unlike channel, up_channel has no fallback and is skipped when getInt yields null.
        mSettings?.getInt(R.string.asr_config_asr_channel)?.let { mSpeechEngine?.setOptionInt("up_channel", it) }
        // 设置 StreamRecorder 相关参数
        if (mSettings?.getOptionsValue(R.string.asr_config_asr_recorder_data_source_type, context).equals("Stream")) {
            // 仅当采样率/声道数与默认值 (16000, 1) 不一致时才开启 resampler
            if (mStreamRecorder?.GetStreamSampleRate() != 16000 || mStreamRecorder?.GetStreamChannel() != 1) {
                mSpeechEngine?.setOptionBoolean("enable_resampler", true)
                mStreamRecorder?.GetStreamSampleRate()?.let { mSpeechEngine?.setOptionInt("custom_sample_rate", it) }
                mSpeechEngine?.setOptionInt("custom_channel", mStreamRecorder?.GetStreamChannel() ?: 1)
            }
        }
        // 以下是针对 Asr Engine 的通用设置
        var address = mSettings?.getString(R.string.deviceinfo_config_ws_address)
        if (address == null) {
            address = "wss://openspeech.bytedance.com"
        }
        // Only the address treats an empty string like null. The uri, cluster, appid and token
        // below fall back only on null, so an empty value is passed to the engine as it is.
        if (address.isEmpty()) {
            address = "wss://openspeech.bytedance.com"
        }
        Log.i("SpeechDemo", "Current address: $address")
        mSpeechEngine?.setOptionString("asr_address", address)

        var uri = mSettings?.getString(R.string.deviceinfo_config_ws_uri)
        if (uri == null) {
            uri = "/api/v2/asr"
        }
        mSpeechEngine?.setOptionString("asr_uri", uri)

        var cluster = mSettings?.getString(R.string.asr_config_cluster)
        if (cluster == null) {
            cluster = "volcengine_streaming_common"
        }
        mSpeechEngine?.setOptionString("asr_cluster", cluster)

        var appId = mSettings?.getString(R.string.deviceinfo_config_appid)
        if (appId == null) {
            // 测试用的 AppID，请替换为您真实的 AppID
            appId = "YOUR_APP_ID"
        }
        mSpeechEngine?.setOptionString("appid", appId)

        var token = mSettings?.getString(R.string.deviceinfo_config_token)
        if (token == null) {
            // 测试用的 Token，请替换为您真实的 Token
            token = "Bearer;YOUR_TOKEN"
        }
        mSpeechEngine?.setOptionString("token", token)

        // 设置连接超时时间
        mSpeechEngine?.setOptionInt("connection_timeout", 30000)
        // 设置断开重新连接的间隔时间
        mSpeechEngine?.setOptionInt("retry_interval", 2000)
        // 设置启用自动断开连接重连接
        mSpeechEngine?.setOptionBoolean("enable_auto_reconnect", true)
    }
}
