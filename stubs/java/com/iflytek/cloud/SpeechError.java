/* Stand-in for iFlytek's speech SDK error (com.iflytek.cloud.SpeechError). */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
