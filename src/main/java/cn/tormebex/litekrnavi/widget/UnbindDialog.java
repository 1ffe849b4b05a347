package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Asks before a step that ends something (unbinding the glasses, leaving navigation); callers may replace the question with setContent.
 */
public class UnbindDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public UnbindDialog(Context context, int theme) {
        super(context, theme, R.string.core_unbind, R.string.core_cancel, 0, R.string.core_confirm);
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
