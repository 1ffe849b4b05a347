/*
 * Shows the group-buy price in the shared confirm dialog and sends both buttons to one listener:
 * the left to onBargainClick, the right to onGroupBuyClick. The listener must be set before either
 * button is pressed, because both handlers call it without a null check.
 */
package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Tells the price reached by group buying (setContent) and offers bargaining or group buying.
 */
public class GroupBuySuccessDialog extends ConfirmDialog {

    private OnMarketActiveClickListener listener;

    public GroupBuySuccessDialog(Context context, int theme) {
        super(context, theme, 0, R.string.core_bargain, 0, R.string.core_group_buy);
    }

    public void setOnMarketActiveClickListener(OnMarketActiveClickListener listener) {
        this.listener = listener;
    }

    /** Shows the price reached, e.g. "2500". */
    @Override
    public void setContent(String price) {
        // Replaces the dialog text with the formatted string, with price in its placeholder, so
        // "2500" appears inside that sentence.
        text.setText(getContext().getString(R.string.core_group_buy_success, price));
    }

    @Override
    void onLeft() {
        listener.onBargainClick();
    }

    @Override
    void onRight() {
        listener.onGroupBuyClick();
    }

    public interface OnMarketActiveClickListener {
        void onBargainClick();

        void onGroupBuyClick();
    }
}
