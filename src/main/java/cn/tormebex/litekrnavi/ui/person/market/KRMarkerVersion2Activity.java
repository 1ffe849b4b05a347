/*
 * Shows a glasses product page whose price record arrives in the launch intent, and sends the user
 * on to ordering, bargaining or group buying. onCreate reads the record and the group-entry flag,
 * fills in the price texts, colours the description prefixes and shows either the bottom bar or
 * the single pay button, based on the stored "New_Year_Sale" flag. Each purchase path checks the
 * stored nickname first; with no nickname it speaks a prompt and opens login, passing along the
 * same record. While the sale flag is set, buying opens a notice dialog whose group code goes to
 * MyOrderNewModel, and the join-success callback leads to the second address screen.
 */
package cn.tormebex.litekrnavi.ui.person.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RequestNewYearActResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.MyOrderNewModel;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderAddressActivity2;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.GroupBuyNoticeDialog;
import cn.tormebex.litekrnavi.widget.GroupBuyNoticeDialog2;

import java.util.List;

public class KRMarkerVersion2Activity extends BaseActivity implements MyOrderModel.MyOrderModelInterface, MyOrderNewModel.MyOrderNewModelInterface {
    /**
     * KRMarkerVersion2Activity_ViewBinding assigns these fields directly, so they must not be
     * private, and each id must exist in the layout or binding throws.
     */
    @BindView(R.id.tv_dec1)
    TextView tvDec1;
    @BindView(R.id.tv_dec2)
    TextView tvDec2;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.text_price)
    TextView text_price;
    /**
     * onCreate shows exactly one of layout_bottom and text_go_pay and hides the other.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.text_go_pay)
    TextView text_go_pay;

    /**
     * Both models receive this activity as their callback, which is why it implements both model
     * interfaces.
     */
    private MyOrderModel myOrderModel;
    private MyOrderNewModel myOrderNewModel;
    /**
     * Stays null if the intent carried no "dataBean" extra; it is passed unchanged to every screen
     * opened from here.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;

    /**
     * Kept as a field so the listener callbacks and krnaviJoinNewYearSuccess can dismiss it; each
     * showGroupBuyNoticeDialog call replaces it.
     */
    private GroupBuyNoticeDialog2 dialog;
    /**
     * 是否参团
     */
    private boolean isGroupEnter = false;
    /**
     * Refreshed from the New Year activity response on every onResume.
     */
    private boolean isLaunch = false;

    /**
     * The record travels as a Serializable extra, and the keys "dataBean" and "isGroupEnter" must
     * match the reads in onCreate.
     */
    public static void actionStart(Context context, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean, boolean isGroupEnter) {
        Intent intent = new Intent(context, KRMarkerVersion2Activity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isGroupEnter", isGroupEnter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krmarker_version_2);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Returns null when the extra is missing, so the price views are filled only inside the
        // null check.
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");
        isGroupEnter = getIntent().getBooleanExtra("isGroupEnter", false);
        if (dataBean != null) {
            tvPrice.setText(dataBean.getPrice());
            // The content descriptions give screen readers the price followed by its unit.
            tvPrice.setContentDescription("价格" + dataBean.getPrice() + "元");
            text_price.setText(dataBean.getPrice() + "元");
            text_price.setContentDescription("价格" + dataBean.getPrice() + "元");
        }
        //标题部分处理
        tvTitleName.setText(R.string.kr_market_glass_name2);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        myOrderModel = new MyOrderModel(this, this);
        myOrderNewModel = new MyOrderNewModel(this, this);
        /**
         * 将功能介绍字眼标注为橙色
         */
        SpannableString ss = new SpannableString(getString(R.string.kr_market_glass_function_dec1));
        // The span covers characters 0 to 4 because the end index 5 is exclusive; the string must
        // have at least 5 characters, or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec1.setText(ss);

        SpannableString ss2 = new SpannableString(getString(R.string.kr_market_glass_function_dec2));
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec2.setText(ss2);

        // With the sale on and isGroupEnter true, the bottom bar shows; in every other combination
        // only the pay button shows.
        if (SpUtils.getBoolean("New_Year_Sale", false)) {
            if (isGroupEnter) {
                layout_bottom.setVisibility(View.VISIBLE);
                text_go_pay.setVisibility(View.GONE);
            } else {
                layout_bottom.setVisibility(View.GONE);
                text_go_pay.setVisibility(View.VISIBLE);
            }
        } else {//活动未开始
            layout_bottom.setVisibility(View.GONE);
            text_go_pay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so isLaunch is up to date after the user returns from login or
        // ordering.
        myOrderNewModel.liteKrnaviRequestNewYearActivity();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public void clickOption(View view) {

    }

    /**
     * Receives the clicks that the generated binding class forwards from these two views.
     */
    @OnClick({R.id.tv_back, R.id.text_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.text_go_pay:
                // A non-empty stored nickname is treated as being logged in.
                String nickName = SpUtils.getUserNickname();
                if (nickName != null && nickName.length() > 0) {
                    // The flag is read again at click time, so it can differ from the value
                    // onCreate used to choose the layout.
                    if (SpUtils.getBoolean("New_Year_Sale", false)) {
                        showGroupBuyNoticeDialog();
                    } else
                        OrderAddressActivity.actionStart(KRMarkerVersion2Activity.this, dataBean);
                } else {
                    ttsUtils.TTSSpeak("请登录注册");
                    // Passes the product record and the argument 2 to the login screen.
                    LoginActivity.actionStart(mContext, 2, dataBean);
                }
                break;
        }
    }

    public void startBargain(View view) {
        //开始砍价
        BargainStartActivity.actionStart(this, dataBean);
    }

    /**
     * Repeats the text_go_pay branch of onViewClicked, so a change to the purchase flow must be
     * made in both places.
     */
    public void startBuy(View view) {
        String nickName = SpUtils.getUserNickname();
        if (nickName != null && nickName.length() > 0) {
            if (SpUtils.getBoolean("New_Year_Sale", false)) {
                showGroupBuyNoticeDialog();
            } else
                OrderAddressActivity.actionStart(KRMarkerVersion2Activity.this, dataBean);
        } else {

            ttsUtils.TTSSpeak("请登录注册");
            LoginActivity.actionStart(mContext, 2, dataBean);
        }
    }

    private void showGroupBuyNoticeDialog() {
        dialog = new GroupBuyNoticeDialog2(this
                , R.style.dialog);
        // Back and outside taps do not close the dialog, so it closes only through its listener
        // callbacks or a successful join.
        dialog.setCancelable(false);
        dialog.setOnGroupClickListener(new GroupBuyNoticeDialog2.OnGroupClickListener() {
            @Override
            public void onOkClick(String code) {
                // An empty code gets a spoken prompt and the dialog stays open; a non-empty code
                // is sent to the model, and the dialog stays open until krnaviJoinNewYearSuccess.
                if (!TextUtils.isEmpty(code)) {
                    myOrderNewModel.liteKrnaviJoinNewYearActivity(code);
                } else {
                    ttsUtils.TTSSpeak("请输入拼团码");
                }
            }

            @Override
            public void onGroupBuyClick() {
                dialog.dismiss();
                GroupBuyStartActivity.actionStart(KRMarkerVersion2Activity.this, dataBean, 1);
            }

            @Override
            public void onBuyClick() {
                dialog.dismiss();
                // The login check runs again here because the dialog can be reached from paths
                // that already checked it.
                String nickName = SpUtils.getUserNickname();
                if (nickName != null && nickName.length() > 0) {
                    OrderAddressActivity.actionStart(KRMarkerVersion2Activity.this, dataBean);
                } else {
                    ttsUtils.TTSSpeak("请登录注册");
                    LoginActivity.actionStart(mContext, 2, dataBean);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same login gate as startBuy, but it goes straight to group buying whatever the sale flag
     * says.
     */
    public void startGroupBuy(View view) {
        String nickName = SpUtils.getUserNickname();
        if (nickName != null && nickName.length() > 0) {
            GroupBuyStartActivity.actionStart(this, dataBean, 1);
        } else {
            ttsUtils.TTSSpeak("请登录注册");
            LoginActivity.actionStart(mContext, 2, dataBean);
        }
    }

    private void showGroupBuyDialog() {
        // This local dialog hides the field of the same name, so krnaviJoinNewYearSuccess never
        // dismisses it; its own listener does.
        GroupBuyNoticeDialog dialog = new GroupBuyNoticeDialog(this
                , R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnLookClickListener(new GroupBuyNoticeDialog.OnLookClickListener() {
            @Override
            public void onLookClick() {
                dialog.dismiss();
                // 跳转拼团页面
                GroupBuyStartActivity.actionStart(KRMarkerVersion2Activity.this, dataBean, 1);
            }
        });
        dialog.show();
    }

    /**
     * The empty overrides exist only to satisfy the two model interfaces; the screen ignores these
     * results.
     */
    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean bean) {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean bean) {

    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderListBeanList) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String time) {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {
        // Stores only the launch flag from the response; nothing else in it is used.
        isLaunch = response.isIs_launch();
    }

    @Override
    public void krnaviRequestNewYearFailure() {

    }

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviUploadNewYearFailure() {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {

    }

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {
        // Dismisses the code dialog first, then opens the second address screen with the record, 1
        // and true.
        dialog.dismiss();
        OrderAddressActivity2.actionStart(this, dataBean, 1, true);
    }

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse response) {
        // Speaks a prompt and leaves the dialog open so the user can enter the code again.
        ttsUtils.TTSSpeak("请输入正确的拼团码");
    }
}
