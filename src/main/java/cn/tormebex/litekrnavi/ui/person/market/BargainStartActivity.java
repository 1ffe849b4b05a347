/*
 * Shows the bargain-start screen for one price record. actionStart packs a DataBean into the
 * intent; onCreate binds the views, reads the record back into the dataBean field, sets the title
 * and hides the right-hand icon. Back navigation finishes the activity, and helpToBargain opens
 * BargainHelpActivity on top of it. Several order callbacks take a parameter also named dataBean,
 * so inside those methods the name means the argument, not the stored record.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.util.List;

public class BargainStartActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface {

    @BindView(R.id.text_hour)
    TextView tvHour;
    @BindView(R.id.text_minute)
    TextView tvMinute;
    @BindView(R.id.text_bargain_code)
    TextView tvBargainCode;
    @BindView(R.id.text_pay)
    TextView tvPay;
    @BindView(R.id.text_bargain_info)
    TextView tvBargainInfo;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    /**
     * Holds the record passed in by actionStart. It is null when the activity was launched without
     * the "dataBean" extra.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;

    public static void actionStart(Context context, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
        Intent intent = new Intent(context, BargainStartActivity.class);
        // The key must match the one getSerializableExtra reads in onCreate. A mismatch gives a
        // null record, not an error.
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_start);
        ButterKnife.bind(this);

        // The cast succeeds on null, so a missing extra only surfaces later, when something
        // dereferences dataBean.
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");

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



    public void shareToFriend(View view) {

    }

    public void helpToBargain(View view) {

        // This activity stays on the back stack, so finishing the help screen returns here.
        BargainHelpActivity.actionStart(this);
    }

    public void startBuy(View view) {

    }
}
