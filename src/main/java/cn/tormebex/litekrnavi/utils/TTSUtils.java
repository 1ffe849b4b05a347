/*
 * Wraps the iFlytek speech synthesizer as a lazily created singleton that speaks Chinese text with
 * the local engine. The first getInstance call builds the engine from speed, pitch, volume and
 * speaker values read through SpUtils, and later calls reuse that engine. Text reaches the engine
 * either directly or through a priority check that lets a lower priority number interrupt current
 * speech. One shared listener updates the isSpeaking flag and forwards begin and completion events
 * to a single optional callback.
 */
package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

public class TTSUtils {

    /**
     * Created by the first getInstance call; the context from that call is the one kept.
     */
    private static TTSUtils instance;

    /**
     * Priority of the speech started last; a lower number takes precedence. It starts at 5.
     */
    private static int priorityTemp = 5;
    /**
     * Static engine shared by every call. releaseTts sets it to null, and after that the speak
     * methods do nothing until initTts runs again.
     */
    private static SpeechSynthesizer mTts;

    /**
     * Set to true by onSpeakBegin and to false by onCompleted; the priority check reads the
     * engine's own isSpeaking instead.
     */
    public static boolean isSpeaking = false;
    public static boolean isReleaseTts = false;
    private Context mContext;
    /**
     * Last text handed to the engine by either TTSSpeak method; the blank sent by stopSpeaking
     * does not change it.
     */
    public static String previousString = "";
    private String mSoundStringPrevious;

    private TTSUtilsInteface ttsUtilsInteface;

    public interface TTSUtilsInteface {
        void onSpeakBegin();

        void onCompleted();
    }

    public static TTSUtils getInstance(Context context) {
        // Double-checked creation under the class lock; any context passed on later calls is
        // ignored.
        if (instance == null) {
            synchronized (TTSUtils.class) {
                if (instance == null) {
                    instance = new TTSUtils(context);
                }
            }
        }
        return instance;
    }

    private TTSUtils(Context context) {
        initTts(context);
    }

    /**
     * 初始化语音
     */
    public void initTts(Context mContext) {
        this.mContext = mContext;
        SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
        // The stored settings are small numbers scaled by ten, so a speed of "5" becomes 50 and a
        // volume of "9" becomes 90. A non-numeric stored value makes Integer.parseInt throw
        // NumberFormatException.
        int speed = Integer.parseInt(SpUtils.getString("speed", "5")) * 10; // 语速
        int intPitch = Integer.parseInt(SpUtils.getString("pitch", "5")) * 10; // 语调
        int intVolume = Integer.parseInt(SpUtils.getString("volume", "9")) * 10; // 音量百分比
        //设置发音人
        if (TextUtils.equals(SpUtils.getString("speaker", "普通女声"), "普通女声")) {
            // The default speaker text selects xiaoyan, and any other stored value selects
            // xiaofeng. This must run before getResourcePath, which builds the voice file path
            // from voicerLocal.
            voicerLocal = "xiaoyan";
        } else {
            voicerLocal = "xiaofeng";
        }
        // 使用SpeechSynthesizer 进行语音合成.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        // If the engine cannot be created, no parameters are set, and later speak calls are
        // skipped because mTts stays null.
        if (mTts == null) {
            return;
        }
        // 根据合成引擎设置相应参数
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
        // 设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, voicerLocal);
        //设置合成本地资源路径
        mTts.setParameter(ResourceUtil.TTS_RES_PATH, getResourcePath(mContext));
        //设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "" + speed);
        //设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "" + intPitch);
        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "" + intVolume);
        //设置音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        //设置引擎模式
        mTts.setParameter(SpeechConstant.ENGINE_MODE, "msc");
        //设置语言
        mTts.setParameter(SpeechConstant.LANGUAGE, "zh");
        //设置播放时请求音频焦点
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
    }

    /**
     * 语音合成 发音人
     */
    private static String voicerLocal = "xiaofeng";

    /**
     * 语音合成初始化监听类
     */
    private static InitListener mTtsInitListener = new InitListener() {
        // The initialization result code is ignored.
        @Override
        public void onInit(int code) {
        }
    };

    /**
     * 获取离线语音合成资源路径
     */
    private String getResourcePath(Context context) {
        // Joins the common resource path and the current speaker's resource path, both generated
        // from assets, with a semicolon between them.
        StringBuffer tempBuffer = new StringBuffer();
        //合成通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets,
                "tts/common.jet"));
        tempBuffer.append(";");
        //发音人资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets,
                "tts/" + voicerLocal + ".jet"));
        return tempBuffer.toString();
    }

    /**
     * 按优先级播报
     */
    public void TTSSpeak(int priority, String soundStringUrgent) {

        //判断string为空的情况
        if (TextUtils.isEmpty(soundStringUrgent)) {
            return;
        }
        /**
         * 1.正在播放且前一句的优先级高时，当前声音不进行播放直接返回;
         * 2.否则替换播放;
         */
        if (mTts != null) {
            // While the engine is speaking, a request with a larger number than the current
            // priority is dropped, and an equal or smaller number replaces the current speech. For
            // example, while speaking at priority 2, a call with 5 returns without speaking, and a
            // call with 1 interrupts and records 1. When the engine is idle, any priority is
            // accepted and recorded.
            if (mTts.isSpeaking()) {
                if (priority > priorityTemp) {
                    return;
                } else {
                    priorityTemp = priority;
                }
            } else {
                priorityTemp = priority;
            }

            mTts.startSpeaking(soundStringUrgent, mSynthesizerListener);
            //记录前一句
            previousString = soundStringUrgent;
        }
    }

    /**
     * 直接播报
     */
    public void TTSSpeak(String buffer) {

        //判断string为空的情况
        if (TextUtils.isEmpty(buffer)) {
            return;
        }

        // Skips the priority check and replaces current speech without updating priorityTemp.
        if (mTts != null) {
            mTts.startSpeaking(buffer, mSynthesizerListener);
            //记录前一句
            previousString = buffer;
        }
    }

    public void releaseTts() {
        // Stops, destroys and drops the shared engine; a second call does nothing because of the
        // null check.
        if (mTts != null) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
            mTts = null;
        }
    }

    public void stopSpeaking() {
        // Speaking a single space replaces the current text through the same listener, so the
        // begin and completion callbacks still fire.
        if (mTts != null) {
            // 播报空白以打断当前播放
            mTts.startSpeaking(" ", mSynthesizerListener);
        }
    }

    /**
     * Both speak methods and stopSpeaking share this listener, so every utterance reports to the
     * same callback.
     */
    private SynthesizerListener mSynthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            isSpeaking = true;
            if (ttsUtilsInteface != null) ttsUtilsInteface.onSpeakBegin();
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }


        @Override
        public void onCompleted(SpeechError error) {
            isSpeaking = false;
            if (ttsUtilsInteface != null) ttsUtilsInteface.onCompleted();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public String getPreviousString() {
        return previousString;
    }

    public void setTTSUtilsInteface(TTSUtilsInteface ttsUtilsInteface) {
        // Only one callback is held: a new one replaces the old, and null turns forwarding off.
        this.ttsUtilsInteface = ttsUtilsInteface;
    }


    public boolean isConnected() {
        // Returns the available flag from preferences rather than checking a live connection; it
        // is false when never stored.
        return SpUtils.getAvailable();
    }
}
