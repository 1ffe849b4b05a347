/*
 * Shows the KR market screen: three feature descriptions with their first five characters tinted,
 * and a buy button. On create it asks MyOrderModel whether glasses payment is open, and
 * downloadGlassesPaymentOpenSuccess sets the button label from the answer. A tap on the button
 * reads that label back as its state. With the buy label and a saved nickname it opens the order
 * address screen; without a nickname it speaks a prompt and opens login. With any other label it
 * speaks a waiting prompt. The other MyOrderModel callbacks are empty, so those results are
 * ignored here.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

/**
 * KR市场
 */
public class KRMarkerActivity extends BaseActivity implements MyOrderModel.MyOrderModelInterface {

    @BindView(R.id.tv_dec1)
    TextView tvDec1;
    @BindView(R.id.tv_dec2)
    TextView tvDec2;
    @BindView(R.id.tv_dec3)
    TextView tvDec3;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Constructed with this activity as both context and listener; its results come back through
     * the interface methods below.
     */
    private MyOrderModel myOrderModel;
    private boolean glasses_pay;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, KRMarkerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krmarker);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.kr_market);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        myOrderModel = new MyOrderModel(this, this);
        // Asynchronous request; until downloadGlassesPaymentOpenSuccess runs, and also after a
        // failure, the button keeps the text from the layout.
        myOrderModel.liteKrnaviGlassesPaymentOpen();

        SpannableString ss_dec1 = new SpannableString(getString(R.string.kr_market_glass_function_dec1));
        // Colors characters 0 to 4 of the string; each description resource must have at least
        // five characters or setSpan throws. The same applies to the two spans below.
        ss_dec1.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec1.setText(ss_dec1);

        SpannableString ss_dec2 = new SpannableString(getString(R.string.kr_market_glass_function_dec2));
        ss_dec2.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec2.setText(ss_dec2);

        SpannableString ss_dec3 = new SpannableString(getString(R.string.kr_market_glass_function_dec3));
        ss_dec3.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec3.setText(ss_dec3);

    }

    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_sure:
                // The label works as the purchase-open flag. Only text exactly equal to this
                // literal goes on to the login check; any other label, such as the one set when
                // the sale is off, falls to the waiting prompt.
                if (tvSure.getText().toString().equals("立即购买")) {
                    //修改设置，先判断登录与否，未登录跳转到登录页面，注册完成之后，到改APP购买
                    String nickname = SpUtils.getUserNickname();

                    if (nickname != null && nickname.length() > 0) {
                        OrderAddressActivity.actionStart(this, null);
                    } else {
                        ttsUtils.TTSSpeak("请登录注册");
                        // The 2 is handed to LoginActivity as is; its meaning is defined there.
                        LoginActivity.actionStart(this, 2);
                    }
                } else {
                    ttsUtils.TTSSpeak("请等待购买通道开启");
                }
                break;
        }
    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> order_list) {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliver_time) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean data) {
        // Assumes data is non-null. The New Year sale flag alone picks the label, which
        // onViewClicked later checks.
        if (data.isNew_Year_Sale()) {
            tvSure.setText(getString(R.string.kr_market_buy));
        } else {
            tvSure.setText(getString(R.string.kr_market_buy_no));
        }

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean data) {
    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean data) {
    }

    /**
     * Back from the base class's handling closes this screen, the same as tapping tv_back.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
