package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Offers the Wi-Fi settings when the phone has no Wi-Fi network to give the glasses.
 */
public class WifiOpenDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public WifiOpenDialog(Context context, int theme) {
        super(context, theme, R.string.core_wifi_open, R.string.core_cancel, 0, R.string.core_go_setting);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onRight() {
        listener.onConfirmClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
