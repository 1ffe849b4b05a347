package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Asks before an invitation or a location share is sent to a friend; the question comes from setContent.
 */
public class SendShareLocationDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public SendShareLocationDialog(Context context, int theme) {
        super(context, theme, 0, R.string.core_cancel, 0, R.string.core_confirm);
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
