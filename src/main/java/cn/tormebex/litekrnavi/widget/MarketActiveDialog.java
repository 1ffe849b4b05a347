package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * The glasses offer: bargain with friends or buy as a group. Only the two buttons close it.
 */
public class MarketActiveDialog extends ConfirmDialog {

    private OnMarketActiveClickListener listener;

    public MarketActiveDialog(Context context, int theme) {
        super(context, theme, R.string.core_market_active, R.string.core_bargain, 0, R.string.core_group_buy);
    }

    public void setOnMarketActiveClickListener(OnMarketActiveClickListener listener) {
        this.listener = listener;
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
