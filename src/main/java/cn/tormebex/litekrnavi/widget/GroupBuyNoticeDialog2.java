/*
 * Three-way group-buy dialog on ConfirmDialog that shows a code input. The left, middle and right
 * buttons call onBuyClick, onGroupBuyClick and onOkClick on the listener. None of them closes the
 * dialog, and all need the listener set first.
 */
package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Join a group buy by its code, start one, or buy at once.
 */
public class GroupBuyNoticeDialog2 extends ConfirmDialog {

    private OnGroupClickListener listener;

    public GroupBuyNoticeDialog2(Context context, int theme) {
        super(context, theme, R.string.core_group_join, R.string.core_buy, R.string.core_group_buy, R.string.core_confirm);
        showInput(input, R.string.core_group_code_hint);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onLeft() {
        listener.onBuyClick();
    }

    @Override
    void onMiddle() {
        listener.onGroupBuyClick();
    }

    @Override
    void onRight() {
        // The code is trimmed, so " A1 " arrives as "A1", and an empty field gives an empty
        // string, not null.
        listener.onOkClick(input.getText().toString().trim());
    }

    public interface OnGroupClickListener {
        void onOkClick(String code);

        void onGroupBuyClick();

        void onBuyClick();
    }
}
