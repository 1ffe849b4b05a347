/* Stand-in for iFlytek's speech SDK parameter names (com.iflytek.cloud.SpeechConstant), as read by
 * the stand-in SpeechSynthesizer. */
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_LOCAL = "local";
    public static final String ENGINE_MODE = "engine_mode";
    public static final String VOICE_NAME = "voice_name";
    /** 0..100, 50 = normal. */
    public static final String SPEED = "speed";
    /** 0..100, 50 = normal. */
    public static final String PITCH = "pitch";
    /** 0..100. */
    public static final String VOLUME = "volume";
    /** An android.media.AudioManager stream type. */
    public static final String STREAM_TYPE = "stream_type";
    /** "zh" or "en_us". */
    public static final String LANGUAGE = "language";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";

    private SpeechConstant() {
    }
}
