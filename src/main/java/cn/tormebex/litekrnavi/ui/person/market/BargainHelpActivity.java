/*
 * Shows the bargain-help screen. onCreate inflates the layout, binds views through ButterKnife,
 * sets the title and hides the right-hand title icon. Both back paths, onBackClick and the tv_back
 * button, just finish the activity. The helpFriend handler opens a non-cancelable success dialog
 * whose bargain button opens KRMarkerMainActivity. The startToBargain handler opens that same
 * screen directly, with the same false argument.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.widget.BargainSuccessDialog;

import java.util.List;

public class BargainHelpActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    @BindView(R.id.edit_bargain_code)
    EditText edit_bargain_code;

    /**
     * Starts the screen with no extras, so nothing it shows depends on intent data.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BargainHelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_help);
        // This must come after setContentView, because binding looks up tv_title_name, tv_right
        // and edit_bargain_code in the inflated layout and throws if any of them is missing.
        ButterKnife.bind(this);
        //隐藏指引图标
        tvTitleName.setText("砍价");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean paymentOpenDataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliveryTime) {

    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderListByID) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    public void clickOption(View view) {

    }

    /**
     * Takes a View so it can act as a layout onClick handler. It does not read edit_bargain_code
     * and goes straight to the dialog.
     */
    public void helpFriend(View view) {

        showBargainSuccessDialog();
    }

    public void startToBargain(View view) {
        KRMarkerMainActivity.actionStart(this,false);
    }

    /**
     * Builds a fresh dialog on each call, so repeated taps stack separate dialog instances.
     */
    private void showBargainSuccessDialog() {


        final BargainSuccessDialog dialog = new BargainSuccessDialog(BargainHelpActivity.this, R.style.dialog);

        // With cancel disabled, neither Back nor an outside tap closes the dialog; the shown way
        // to close it is the dismiss() in onBargainClick.
        dialog.setCancelable(false);
        dialog.setOnMarketActiveClickListener(new BargainSuccessDialog.OnMarketActiveClickListener() {
            @Override
            public void onBargainClick() {
                // The dialog is dismissed before the next activity starts, so it is not left
                // attached to this activity's window.
                dialog.dismiss();

                KRMarkerMainActivity.actionStart(BargainHelpActivity.this,false);
            }

            @Override
            public void onGroupBuyClick() {


            }
        });
        dialog.show();
        // The content value is applied after show(); keep this order when editing.
        dialog.setContent("2590");
    }
}
