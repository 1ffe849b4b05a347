/*
 * Adapts Android's CountDownTimer to a listener, so callers get tick and finish callbacks without
 * subclassing; the timer runs only after the inherited start() is called.
 */
package cn.tormebex.litekrnavi.sdk.common;

import android.os.CountDownTimer;

public class CountDownTimerUtils extends CountDownTimer {

    private OnCountDownTimerListener onCountDownTimerListener;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, OnCountDownTimerListener onCountDownTimerListener) {
        super(millisInFuture, countDownInterval);
        this.onCountDownTimerListener = onCountDownTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The listener is not null-checked, so passing null fails on the first tick.
        onCountDownTimerListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        onCountDownTimerListener.onFinish();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
