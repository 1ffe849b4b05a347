/* Stand-in for iFlytek's speech SDK login (com.iflytek.cloud.SpeechUtility): speech goes to
 * Android's TextToSpeech, so there is no iFlytek account to log in to. */
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
