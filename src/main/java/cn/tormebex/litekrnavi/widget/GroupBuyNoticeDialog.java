package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Tells that a group buy has been started; its one button opens it.
 */
public class GroupBuyNoticeDialog extends ConfirmDialog {

    private OnLookClickListener listener;

    public GroupBuyNoticeDialog(Context context, int theme) {
        super(context, theme, R.string.core_group_notice, 0, 0, R.string.core_look);
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onRight() {
        listener.onLookClick();
    }

    public interface OnLookClickListener {
        void onLookClick();
    }
}
