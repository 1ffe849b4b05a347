package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Asks whether to leave (or, with setContent, to join) a location share. Cancel closes the dialog
 * and tells the listener through onDismiss.
 */
public class ExitShareLocationDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public ExitShareLocationDialog(Context context, int theme) {
        super(context, theme, R.string.core_exit_share, R.string.core_cancel, 0, R.string.core_confirm);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onLeft() {
        dismiss();
        listener.onDismiss();
    }

    @Override
    void onRight() {
        listener.onConfirmClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onDismiss();
    }
}
