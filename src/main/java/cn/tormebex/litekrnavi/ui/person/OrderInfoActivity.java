/*
 * Order confirmation and payment screen. It shows the delivery address passed in, lets the user
 * pick a quantity and a payment method, and drives payment through the pay model. The flow runs:
 * sign request, then a callback whose order number is stored in orderInfo, then the Alipay SDK or
 * a WeChat PayReq, then a server query of that order number behind a non-cancelable waiting
 * dialog. A successful query opens the finish screen; a failed one is retried once after five
 * seconds before the failure screen opens. Address edits and the finish screen report back through
 * onActivityResult.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignPrepayidWechatPayModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.PayModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

public class OrderInfoActivity extends BaseActivity implements PayModel.PayModelInterface, AliPayUtils.AliPlayInterface, MyOrderModel.MyOrderModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    /**
     * Holds either "wechatPay" or "aliPay"; the pay button switches on these exact strings, and
     * WeChat is preselected.
     */
    private String payType = "wechatPay";
    private IWXAPI api;
    private PayModel payModel;
    private AliPayUtils aliPayUtils;
    /**
     * The order number from the latest sign callback. Every payment-status query uses it, so it
     * must be set before the SDK callbacks or the broadcast trigger a query.
     */
    private String orderInfo;
    /**
     * False until the first failed status query; success sets it back to false.
     */
    private boolean isFirstPayFailure;
    private String order_name, order_tel, order_province, order_detail;
    private String order_address;
    /**
     * Each waitingDialog call replaces this dialog, and the query callbacks dismiss whichever one
     * was created last.
     */
    private AlertDialog alertDialog;
    /**
     * The quantity, which the subtract button keeps at 1 or more.
     */
    private int order_amount = 1;
    private PayRequestReceiver requestReceiver;
    private MyOrderModel myOrderModel;

    /**
     * Uses the same extras that parseIntent reads, with request code 2.
     */
    public static void actionStart(Activity activity, String name, String tel, String province, String detail) {
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("order_name", name);
        intent.putExtra("order_tel", tel);
        intent.putExtra("order_province", province);
        intent.putExtra("order_detail", detail);
        activity.startActivityForResult(intent, 2);
    }

    private void parseIntent() {
        order_name = getIntent().getStringExtra("order_name");
        order_tel = getIntent().getStringExtra("order_tel");
        order_province = getIntent().getStringExtra("order_province");
        order_detail = getIntent().getStringExtra("order_detail");
        // The combined string is what gets sent with the order, while the province and the detail
        // are shown separately.
        order_address = order_province + order_detail;
        tvNameTel.setText(order_name + "     " + order_tel);
        tvProvince.setText(order_province);
        tvDetail.setText(order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);

        // This registered IWXAPI later sends the PayReq built in weiXinsignprepayid.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        payModel = new PayModel(this, this);
        aliPayUtils = new AliPayUtils(this, this);
        parseIntent();
        tvTitleName.setText(R.string.my_order_into_title);
        tvRight.setVisibility(View.GONE);
        myOrderModel = new MyOrderModel(this, this);
        // The delivery time arrives later through downloadGlassesDeliverTimeSuccess.
        myOrderModel.liteKrnaviDownloadGlassesDeliverTime();
        requestReceiver = new PayRequestReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tormebex.pay.wechat");
        // Registered here and unregistered in onDestroy, so the WeChat broadcast is heard only
        // while this screen exists.
        registerReceiver(requestReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(requestReceiver);
    }

    @OnClick({R.id.tv_back, R.id.tv_revise, R.id.ll_wechatPay, R.id.tv_pay, R.id.ll_aliPay, R.id.iv_add, R.id.iv_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_revise:
                // onActivityResult reads the updated address extras under result code 3.
                OrderAddressActivity.actionStart(this, order_name, order_tel, order_province, order_detail);
                break;
            case R.id.ll_wechatPay:
                payType = "wechatPay";
                ivWechatPay.setContentDescription("已选中");
                ivAliPay.setContentDescription("未选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                break;
            case R.id.tv_pay:
                // The Alipay request sends name, phone, address and quantity; the WeChat request
                // adds a fixed string literal as its last argument.
                switch (payType) {
                    case "aliPay":
                        payModel.liteKrnaviSignAliPay(order_name, order_tel, order_address, order_amount);
                        break;
                    case "wechatPay":
                        payModel.liteKrnaviSignWechatPay(order_name, order_tel, order_address, order_amount, "203.0.113.123");
                        break;
                }
                break;
            case R.id.ll_aliPay:
                payType = "aliPay";
                ivWechatPay.setContentDescription("未选中");
                ivAliPay.setContentDescription("已选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_chosed);
                break;
            // The price is 998 per unit: at 3 items the total reads "￥2994". The new quantity is
            // also spoken aloud.
            case R.id.iv_add:
                order_amount++;
                tvNumber.setText(order_amount + "");
                ttsUtils.TTSSpeak("当前数量为" + order_amount + "个");
                tvAllPrice.setText("￥" + order_amount * 998);
                break;
            case R.id.iv_subtract:
                // The quantity stops at 1; pressing subtract at 1 only speaks that the minimum has
                // been reached.
                if (order_amount > 1) {
                    order_amount--;
                    tvNumber.setText(order_amount + "");
                    ttsUtils.TTSSpeak("当前数量为" + order_amount + "个");
                    tvAllPrice.setText("￥" + order_amount * 998);
                } else {
                    ttsUtils.TTSSpeak("当前数量已是最少");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the finish screen's back button; passing it on and finishing closes
        // this screen along with the rest of the order flow.
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 3) {
            // A result code 3 with a null intent leaves the current address unchanged.
            if (data != null) {
                order_name = data.getStringExtra("order_name");
                order_tel = data.getStringExtra("order_tel");
                order_province = data.getStringExtra("order_province");
                order_detail = data.getStringExtra("order_detail");
                order_address = order_province + order_detail;
                tvNameTel.setText(order_name + "     " + order_tel);
                tvProvince.setText(order_province);
                tvDetail.setText(order_detail);
            }
        }
    }

    @Override
    public void aliPayResult(String orderResult, String orderNo) {
        // The order number is stored before the SDK launches, because the success and fail
        // callbacks query by it.
        orderInfo = orderNo;
        aliPayUtils.aliPayGood(this, orderResult);
    }

    @Override
    public void payResultError() {
        ttsUtils.TTSSpeak("支付失败，请稍后重试");
    }

    @Override
    public void KrnaviQueryPaySuccess(liteKrnaviQueryPayModel.DataBean dataBean) {
        // Reset so that a later order gets its own retry.
        isFirstPayFailure = false;
        // Closes the dialog that waitingDialog showed when the query was started.
        alertDialog.dismiss();
        ttsUtils.TTSSpeak("支付成功");
        // Name and phone are joined with no separator here, unlike the spaced label set in
        // parseIntent.
        OrderFinishActivity.actionStart(this, dataBean, order_name + order_tel, order_address, orderInfo);
    }

    @Override
    public void KrnaviQueryPayFailure() {
        // On a second failure in a row, stop waiting and open the failure screen. On the first
        // failure, set the flag and query the same order again after 5000 ms while the dialog
        // stays up.
        if (isFirstPayFailure) {
            alertDialog.dismiss();
            OrderPayFailureActivity.actionStart(this);
        } else {
            isFirstPayFailure = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payModel.liteKrnaviQueryPay(orderInfo);
                }
            }, 5 * 1000);
        }
    }

    @Override
    public void weiXinPayResult(String orderResult, String orderNo) {
        // Saves the order number and asks the server to sign the prepay id; the reply arrives in
        // weiXinsignprepayid.
        orderInfo = orderNo;
        payModel.liteKrnaviSignPrepayidWechatPay(orderResult);
    }

    @Override
    public void weiXinsignprepayid(liteKrnaviSignPrepayidWechatPayModel.DataBean prepayid) {
        LogUtils.e("weiXinPayResult= ", prepayid.toString());
        // Every field comes from the server reply except the app id and the fixed "Sign=WXPay"
        // package value used by the WeChat SDK.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = prepayid.getPartnerid();
        req.prepayId = prepayid.getPrepayid();
        req.nonceStr = prepayid.getNoncestr();
        req.timeStamp = prepayid.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = prepayid.getSign();
        // Hands the request to WeChat; after that, this screen waits for the broadcast that
        // PayRequestReceiver handles.
        api.sendReq(req);
    }

    @Override
    public void ensureing() {

    }

    @Override
    public void fail() {
        // Both the fail and success callbacks ignore their arguments and query the server about
        // orderInfo, so the server's answer decides the outcome.
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }

    @Override
    public void success(String result, HashMap<String, String> resultMap) {
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }

    /**
     * Builds a non-cancelable dialog from dialog_waiting_pay. The back key cannot close it, so
     * only the query callbacks end it.
     */
    private void waitingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_waiting_pay, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList) {

    }

    @Override
    public void downloadGlassesOrderFailure() {

    }

    @Override
    public void downloadGlassesPaymentOpenSuccess(boolean paymentOpen) {

    }

    @Override
    public void downloadGlassesPaymentOpenFailure() {

    }

    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliverTime) {
        // Filled in some time after the request made in onCreate.
        tvDeliverTime.setText(deliverTime);
    }

    /**
     * Handles the "com.tormebex.pay.wechat" broadcast by querying the order set in weiXinPayResult
     * and showing the wait dialog.
     */
    public class PayRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("PayRequestReceiver=", intent.getAction() + "  orderInfo=" + orderInfo);
            // Runs the same query-and-wait steps as the Alipay callbacks, using the orderInfo
            // saved by weiXinPayResult.
            payModel.liteKrnaviQueryPay(orderInfo);
            waitingDialog();
        }
    }
}
