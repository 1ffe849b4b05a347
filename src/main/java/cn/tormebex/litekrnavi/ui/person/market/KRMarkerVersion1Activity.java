/*
 * Shows one glasses product, described by a serialized price bean passed in through actionStart,
 * and sends the user on to order it. onCreate fills the price and highlighted description texts.
 * It also creates the two order models with this activity as their callback, and uses the stored
 * New_Year_Sale flag together with the isGroupEnter extra to choose between the bottom layout and
 * the single pay button. Each onResume asks MyOrderNewModel for the New Year activity state, which
 * comes back through krnaviRequestNewYearSuccess. Buying needs a stored nickname: without one the
 * user goes to login; with one, either to the group-buy dialog (when New_Year_Sale is set) or
 * straight to the address screen.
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

public class KRMarkerVersion1Activity extends BaseActivity implements MyOrderModel.MyOrderModelInterface,
        MyOrderNewModel.MyOrderNewModelInterface {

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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.text_price)
    TextView text_price;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.text_go_pay)
    TextView text_go_pay;
    /**
     * Product bean read from the intent in onCreate. If it is null, the price views keep their
     * layout text, yet every buy path still forwards the field as it is.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
    private MyOrderModel myOrderModel;
    private MyOrderNewModel myOrderNewModel;
    /**
     * Set only by showGroupBuyNoticeDialog. krnaviJoinNewYearSuccess dismisses it, and the join
     * request is sent only from inside that dialog, so the dialog already exists when the success
     * callback runs.
     */
    private GroupBuyNoticeDialog2 dialog;
    /**
     * Taken from the intent. Together with New_Year_Sale it decides which bottom controls are
     * shown.
     */
    private boolean isGroupEnter = false;
    /**
     * Holds is_launch from the most recent New Year activity response, which is requested on each
     * resume.
     */
    private boolean isLaunch = false;

    /**
     * onCreate reads both extras back under these same keys, so the keys must change together.
     * dataBean travels as a Serializable extra.
     */
    public static void actionStart(Context context, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean, boolean isGroupEnter) {
        Intent intent = new Intent(context, KRMarkerVersion1Activity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isGroupEnter", isGroupEnter);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id inside
        // it.
        setContentView(R.layout.activity_krmarker_version_1);
        ButterKnife.bind(this);

        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");
        isGroupEnter = getIntent().getBooleanExtra("isGroupEnter", false);
        if (dataBean != null) {
            tvPrice.setText(dataBean.getPrice());
            // The content descriptions give the price with a label and a unit for screen readers.
            // tvPrice shows only the number, while text_price adds the unit: for a price of "199",
            // tvPrice shows "199" and text_price shows "199元".
            tvPrice.setContentDescription("价格" + dataBean.getPrice() + "元");

            text_price.setText(dataBean.getPrice() + "元");
            text_price.setContentDescription("价格" + dataBean.getPrice() + "元");
        }
        tvTitleName.setText(R.string.kr_market_glass_name1);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        // Both models receive this activity as both context and callback, which is why the class
        // implements both model interfaces.
        myOrderModel = new MyOrderModel(this, this);
        myOrderNewModel = new MyOrderNewModel(this, this);

        // Colours characters 0 through 4 of each description, because the end index 5 is
        // exclusive. Each string resource needs at least five characters, or setSpan rejects the
        // range.
        SpannableString spannableString1 = new SpannableString(getString(R.string.kr_market_glass_function_dec1_1));
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec1.setText(spannableString1);

        SpannableString spannableString2 = new SpannableString(getString(R.string.kr_market_glass_function_dec1_2));
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec2.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(getString(R.string.kr_market_glass_function_dec1_3));
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#e97b26")),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec3.setText(spannableString3);

        // layout_bottom is shown only when the sale flag is set and the screen was opened with
        // isGroupEnter. Every other combination hides it and shows text_go_pay instead.
        if (SpUtils.getBoolean("New_Year_Sale", false)) {
            if (isGroupEnter) {
                layout_bottom.setVisibility(View.VISIBLE);
                text_go_pay.setVisibility(View.GONE);
            } else {
                layout_bottom.setVisibility(View.GONE);
                text_go_pay.setVisibility(View.VISIBLE);
            }
        } else {
            layout_bottom.setVisibility(View.GONE);
            text_go_pay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void krnaviRequestNewYearFailure() {

    }

    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseBean) {
        isLaunch = responseBean.isIs_launch();
    }

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse liteKrnaviRequestNewYearActivityBean) {
        // Runs when the code typed into the group dialog is refused. The dialog is left open, so
        // the user can enter another code.
        ttsUtils.TTSSpeak("请输入正确的拼团码");
    }

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseBean) {
        // Joining succeeded: close the code dialog, then open the second address screen with
        // dataBean, 2 and true.
        dialog.dismiss();
        OrderAddressActivity2.actionStart(this, dataBean, 2, true);
    }

    @Override
    public void krnaviUploadNewYearFailure() {

    }

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse liteKrnaviUploadOrderResponse) {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse liteKrnaviNewYearOverTimeResponse) {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse bean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, not just on create, so coming back from login or ordering
        // refreshes isLaunch.
        myOrderNewModel.liteKrnaviRequestNewYearActivity();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean responseBean) {

    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean responseBean) {

    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> list) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean dataBean) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String result) {

    }

    /**
     * The ViewBinding class wires only these two ids to this method, through debouncing listeners.
     */
    @OnClick({R.id.tv_back, R.id.text_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_go_pay:
                String usrNickname = SpUtils.getUserNickname();
                // A null or empty nickname counts as not logged in. The user hears a spoken prompt
                // and LoginActivity receives 2 and dataBean.
                if (usrNickname == null || usrNickname.length() <= 0) {//없는경우
                    ttsUtils.TTSSpeak("请登录注册");
                    LoginActivity.actionStart(mContext, 2, dataBean);
                } else {
                    //有昵称
                    if (SpUtils.getBoolean("New_Year_Sale", false)) {
                        showGroupBuyNoticeDialog();
                    } else {
                        OrderAddressActivity.actionStart(this, dataBean);
                    }
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void clickOption(View view) {
    }

    /**
     * Takes a View so it fits the signature of a layout onClick handler. The view itself is not
     * used.
     */
    public void startBargain(View view) {
        BargainStartActivity.actionStart(this, dataBean);
    }

    /**
     * Makes the same nickname and sale-flag checks as the text_go_pay branch of onViewClicked, so
     * changes to one path should be mirrored in the other.
     */
    public void startBuy(View view) {
        String usrNickname = SpUtils.getUserNickname();
        if (usrNickname == null || usrNickname.length() <= 0) {//없는경우
            ttsUtils.TTSSpeak("请登录注册");
            LoginActivity.actionStart(mContext, 2, dataBean);
        } else {
            //有昵称
            if (SpUtils.getBoolean("New_Year_Sale", false)) {
                showGroupBuyNoticeDialog();
            } else {
                OrderAddressActivity.actionStart(this, dataBean);
            }
        }
    }

    /**
     * A new dialog is built on each call and stored in the dialog field, so
     * krnaviJoinNewYearSuccess can dismiss it. It is not cancelable, so the user has to choose one
     * of its actions to leave it.
     */
    private void showGroupBuyNoticeDialog() {
        dialog = new GroupBuyNoticeDialog2(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnGroupClickListener(new GroupBuyNoticeDialog2.OnGroupClickListener() {
            @Override
            public void onOkClick(String code) {
                // An empty code is refused here with a spoken prompt and no request. A non-empty
                // code goes to the model, whose reply arrives in krnaviJoinNewYearSuccess or
                // krnaviJoinNewYearFailure.
                if (!TextUtils.isEmpty(code)) {
                    myOrderNewModel.liteKrnaviJoinNewYearActivity(code);
                } else {
                    ttsUtils.TTSSpeak("请输入拼团码");
                }
            }

            @Override
            public void onGroupBuyClick() {
                dialog.dismiss();
                GroupBuyStartActivity.actionStart(KRMarkerVersion1Activity.this, dataBean, 2);
            }

            @Override
            public void onBuyClick() {
                dialog.dismiss();
                // Checks the nickname again even though the callers already did so before opening
                // the dialog.
                String usrNickname = SpUtils.getUserNickname();
                if (usrNickname == null || usrNickname.length() <= 0) {//없는경우
                    ttsUtils.TTSSpeak("请登录注册");
                    LoginActivity.actionStart(mContext, 2, dataBean);
                } else {
                    OrderAddressActivity.actionStart(KRMarkerVersion1Activity.this, dataBean);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens group buying directly without the notice dialog, but still requires a nickname first.
     */
    public void startGroupBuy(View view) {
        String usrNickname = SpUtils.getUserNickname();
        if (usrNickname == null || usrNickname.length() <= 0) {//없는경우
            ttsUtils.TTSSpeak("请登录注册");
            LoginActivity.actionStart(mContext, 2, dataBean);
        } else {
            GroupBuyStartActivity.actionStart(KRMarkerVersion1Activity.this, dataBean, 2);
        }
    }

    private void showGroupBuyDialog() {
        // Uses a local dialog, separate from the dialog field, so the join callbacks never dismiss
        // this one.
        GroupBuyNoticeDialog dialog = new GroupBuyNoticeDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnLookClickListener(new GroupBuyNoticeDialog.OnLookClickListener() {
            @Override
            public void onLookClick() {
                dialog.dismiss();
                GroupBuyStartActivity.actionStart(KRMarkerVersion1Activity.this, dataBean, 2);
            }
        });
        dialog.show();
    }


}
