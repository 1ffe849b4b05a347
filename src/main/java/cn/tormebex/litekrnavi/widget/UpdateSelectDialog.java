/*
 * Offers an app update in the shared confirm dialog, with its text set by setVersionName, and
 * sends only the right button to the listener.
 */
package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Offers a newer app version; confirming goes to the update.
 */
public class UpdateSelectDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public UpdateSelectDialog(Context context, int theme) {
        super(context, theme, 0, R.string.core_cancel, 0, R.string.core_update_now);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void setVersionName(String versionName) {
        // Replaces the dialog text with the formatted string, with versionName such as "2.1.0" in
        // its placeholder.
        text.setText(getContext().getString(R.string.core_update, versionName));
    }

    @Override
    void onRight() {
        // There is no null check, so the listener must be set before the dialog can be confirmed.
        listener.onConfirmClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
