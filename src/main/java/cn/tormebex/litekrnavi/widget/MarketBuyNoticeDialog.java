package cn.tormebex.litekrnavi.widget;

import android.content.Context;

import cn.tormebex.litekrnavi.R;

/**
 * Tells the offer price (setContent); its one button closes it.
 */
public class MarketBuyNoticeDialog extends ConfirmDialog {

    public MarketBuyNoticeDialog(Context context, int theme) {
        super(context, theme, 0, 0, 0, R.string.core_know);
    }

    /** Shows the price, e.g. "2500.0". */
    @Override
    public void setContent(String price) {
        text.setText(getContext().getString(R.string.core_market_price, price));
    }

    @Override
    void onRight() {
        dismiss();
    }
}
