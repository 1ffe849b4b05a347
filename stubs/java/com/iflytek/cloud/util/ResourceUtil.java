/* Stand-in for iFlytek's speech SDK resource paths (com.iflytek.cloud.util.ResourceUtil): the
 * stand-in synthesizer speaks with Android's TextToSpeech and reads no voice files, so a path is
 * only its type and name. */
package com.iflytek.cloud.util;

import android.content.Context;

public final class ResourceUtil {
    public static final String TTS_RES_PATH = "tts_res_path";

    public enum RESOURCE_TYPE {assets}

    private ResourceUtil() {
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + ":" + path;
    }
}
