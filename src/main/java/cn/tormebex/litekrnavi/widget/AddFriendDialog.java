/*
 * Phone-number prompt built on ConfirmDialog. Cancel on the left closes it through the base class.
 * Confirm on the right passes the typed text to the listener without dismissing the dialog or
 * checking the number.
 */
package cn.tormebex.litekrnavi.widget;

import android.content.Context;
import android.text.InputType;

import cn.tormebex.litekrnavi.R;

/**
 * Asks for a friend's phone number and hands it (trimmed) to the listener, which checks it.
 */
public class AddFriendDialog extends ConfirmDialog {

    private OnConfirmClickListener listener;

    public AddFriendDialog(Context context, int theme) {
        super(context, theme, R.string.core_add_friend, R.string.core_cancel, 0, R.string.core_confirm);
        showInput(input, R.string.core_phone_hint);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onRight() {
        // Calls the listener even on empty input, so setOnConfirmClickListener must be called
        // before the dialog is shown.
        listener.onConfirmClick(input.getText().toString().trim());
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String content);
    }
}
