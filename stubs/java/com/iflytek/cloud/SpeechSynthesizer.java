/* Stand-in for iFlytek's speech synthesizer (com.iflytek.cloud.SpeechSynthesizer): the iFlytek
 * engine is not available, so the text is spoken by Android's TextToSpeech. Speed, pitch, volume,
 * stream type and language set through setParameter are applied to it; the listener hears
 * onSpeakBegin when speaking starts and onCompleted(null) when it ends (an error otherwise), on
 * the main looper. A text given before the engine is ready is spoken once it is. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, SynthesizerListener> listeners = new HashMap<>();
    private final TextToSpeech tts;
    private boolean ready;
    private boolean speaking;
    private String current;
    private int count;
    private String pendingText;
    private SynthesizerListener pendingListener;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (initListener != null) initListener.onInit(ready ? 0 : status);
            if (ready && pendingText != null) {
                String text = pendingText;
                pendingText = null;
                startSpeaking(text, pendingListener);
            }
        });
        // Only onSpeakBegin and onCompleted ever reach the listener; iFlytek's synthesizer also
        // reports onBufferProgress and onSpeakProgress while it works, which this stub never
        // calls.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                main.post(() -> {
                    SynthesizerListener l = listeners.get(id);
                    if (l != null) l.onSpeakBegin();
                });
            }

            @Override
            public void onDone(String id) {
                main.post(() -> finish(id, null));
            }

            @Override
            public void onError(String id) {
                main.post(() -> finish(id, new SpeechError(TextToSpeech.ERROR, "speech failed")));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Always returns true and only stores the value; only speed, pitch, volume, stream type and
     * language are read, so engine type and voice name choose nothing here, unlike iFlytek's.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Flushes what is being spoken and speaks text; 0 when handed on. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        listeners.remove(current);
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH, 50) / 50f);
        tts.setLanguage("en_us".equals(params.get(SpeechConstant.LANGUAGE)) ? Locale.US : Locale.CHINA);
        Bundle extra = new Bundle();
        extra.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
        extra.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, number(SpeechConstant.STREAM_TYPE, 3));
        current = "utterance" + (++count);
        if (listener != null) listeners.put(current, listener);
        speaking = true;
        int code = tts.speak(text, TextToSpeech.QUEUE_FLUSH, extra, current);
        if (code != TextToSpeech.SUCCESS) {
            listeners.remove(current);
            speaking = false;
            if (!ready) {
                pendingText = text;
                pendingListener = listener;
                return 0;
            }
            if (listener != null) listener.onCompleted(new SpeechError(code, "speech failed"));
        }
        return code == TextToSpeech.SUCCESS ? 0 : code;
    }

    private int number(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void finish(String id, SpeechError error) {
        SynthesizerListener l = listeners.remove(id);
        if (id.equals(current)) speaking = false;
        if (l != null) l.onCompleted(error);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        listeners.remove(current);
        pendingText = null;
        speaking = false;
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }
}
