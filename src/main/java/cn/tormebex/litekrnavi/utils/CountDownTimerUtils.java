/*
 * Extends Android's CountDownTimer so that each tick and the final completion are forwarded to one
 * OnTimeTickListener. Set that listener before start(), because both overrides call it directly.
 */
package cn.tormebex.litekrnavi.utils;

import android.os.CountDownTimer;

public class CountDownTimerUtils extends CountDownTimer {

    public interface OnTimeTickListener{
        void onTick(long millisUntilFinished);
        void onFinish();
    }
    private OnTimeTickListener onTimeTickListener;
    public void setOnTimeTickListener(OnTimeTickListener onTimeTickListener){
        this.onTimeTickListener = onTimeTickListener;
    }

    /**
     * For example, 60000 and 1000 gives about one onTick per second for a minute, then onFinish.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        onTimeTickListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        onTimeTickListener.onFinish();
    }

}
