package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * A notice with one button: the other side has left the location share, or the text given to setContent.
 */
public class ExitNoticeDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public ExitNoticeDialog(Context context, int theme) {
        super(context, theme, R.string.core_share_exited, 0, 0, R.string.core_know);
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
