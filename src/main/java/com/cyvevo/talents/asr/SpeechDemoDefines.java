/*
 * Groups string constants: a log tag and a set of view keys, where each key's value is its
 * constant's name without the _VIEW suffix.
 */
package com.cyvevo.talents.asr;

public class SpeechDemoDefines {
    /**
     * Each of these is a compile-time constant, so Java copies the literal into any class that
     * reads it, and changing a value requires recompiling those classes.
     */
    public static final String AFP_VIEW = "AFP";
    public static final String ASR_LONG_VIEW = "ASR_LONG";
    public static final String ASR_OFFLINE_VIEW = "ASR_OFFLINE";
    public static final String ASR_VIEW = "ASR";
    public static final String AU_VIEW = "AU";
    public static final String CAPT_VIEW = "CAPT";
    public static final String DIALOG_VIEW = "DIALOG";
    public static final String FULLLINK_VIEW = "FULLLINK";
    public static final String TAG = "SpeechDemo";
    public static final String TTS_VIEW = "TTS";
    public static final String VAD_VIEW = "VAD";
    public static final String VOICECLONE_VIEW = "VOICECLONE";
    public static final String VOICECONV_VIEW = "VOICECONV";

    /**
     * Public, even though the class has only static members.
     */
    public SpeechDemoDefines() {
    }
}
