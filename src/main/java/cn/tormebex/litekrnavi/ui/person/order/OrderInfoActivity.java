/*
 * Shows a glasses order for confirmation, lets the user choose WeChat Pay or Alipay and a
 * quantity, and then runs the payment. The launcher passes recipient details, an optional promo
 * code and a price bean through the intent, and onCreate and parseIntent fill the screen from
 * them. A pay tap asks PayModel to sign an order, and the callbacks then start the chosen wallet.
 * Both wallet paths end in liteKrnaviQueryPay with orderInfo, which leads to success, one delayed
 * retry, or the failure screen. When the New_Year_Sale preference is set, MyOrderNewModel reports
 * earlier purchases and getTotalPrice replaces the plain price with tiered unit prices.
 */
package cn.tormebex.litekrnavi.ui.person.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignPrepayidWechatPayModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.MyOrderNewModel;
import cn.tormebex.litekrnavi.model.PayModel;
import cn.tormebex.litekrnavi.ui.person.pay.AliPayUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.MarketBuyNoticeDialog;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * PayModel, AliPayUtils and MyOrderNewModel report back to this screen through the overrides
 * below, and many of those overrides are empty and ignore their events.
 */
public class OrderInfoActivity extends BaseActivity implements PayModel.PayModelInterface,AliPayUtils.AliPlayInterface, MyOrderModel.MyOrderModelInterface, MyOrderNewModel.MyOrderNewModelInterface {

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
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.text_pay)
    TextView text_pay;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_glasses_name)
    TextView tv_glasses_name;
    /**
     * Price bean from the launching intent. A type of "1" selects the first name and price tier
     * and any other value selects the second. wxPay and aliPay send the type as an integer, so it
     * must parse with Integer.parseInt.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
    /**
     * Must equal one of the two cases in the pay switches; it stays on WeChat Pay until ll_aliPay
     * is tapped.
     */
    private String payType = "wechatPay";
    /**
     * Quantity, which the subtract button keeps at 1 or more.
     */
    private int order_amount = 1;
    /**
     * Unit price parsed in onCreate; it stays 0 when no bean arrived.
     */
    private float glassesPrice = 0;
    /**
     * Order string handed back with the sign result. Every payment query sends it, so it must be
     * set before any query or broadcast arrives.
     */
    private String orderInfo;
    /**
     * The latest waiting dialog, dismissed when a query ends in success or in a second failure.
     */
    private AlertDialog alertDialog;
    private PayModel payModel;
    private PayRequestReceiver requestReceiver;
    private IWXAPI api;
    private AliPayUtils aliPayUtils;
    /**
     * Recipient data from the intent or from onActivityResult; order_address is the province
     * followed by the detail, joined with no separator.
     */
    private String order_name, order_tel, order_province, order_detail, promo_code, order_address;
    //是否为购买引途者
    private boolean isBuyIntoer = false;
    //是否为购买启明星
    private boolean isBuyVenus = false;
    //活动类型：0：没有任何优惠
    private int activityType = 0;
    private MyOrderNewModel myOrderNewModel;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);

        // getSerializableExtra returns null when the launcher passed no bean, hence the guard
        // below.
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");

        if (dataBean != null) {
            // Throws NumberFormatException if the price string is not a decimal number.
            glassesPrice = Float.parseFloat(dataBean.getPrice());
            tvAllPrice.setText("¥" + dataBean.getPrice());
            tvDeliverTime.setText(dataBean.getDeliver_time());
            if (dataBean.getType().equals("1")) {
                tv_glasses_name.setText("引途者");
            }else {
                tv_glasses_name.setText("启明星");
            }
        }

        // A single IWXAPI is created and registered with the app id here, and each PayReq later
        // goes out through it in weiXinsignprepayid.
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        payModel = new PayModel(this, this);
        myOrderNewModel = new MyOrderNewModel(this,this);
        aliPayUtils = new AliPayUtils(this, this);

        // Must run after ButterKnife.bind, because it writes to the bound address views.
        parseIntent();

        tvTitleName.setText(R.string.my_order_into_title);
        tvRight.setVisibility(View.GONE);
        //初始化广播接收
        requestReceiver = new PayRequestReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tormebex.pay.wechat");//只有持有相同的action的接受者才能接收次广播
        // Paired with unregisterReceiver in onDestroy. A broadcast on this action starts the
        // payment query in PayRequestReceiver.
        registerReceiver(requestReceiver, intentFilter);


        if(SpUtils.getBoolean("New_Year_Sale",false)){//如果是新年活动的进入订单界面再请求是否是启明星，引途者
            // In sale mode the bottom bar with text_pay replaces tvPay, and getTotalPrice fills
            // text_pay once the purchase-history answer arrives or the quantity changes.
            layout_bottom.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
            myOrderNewModel.liteKrnaviDownloadWhetherBuyGlasses();
        }else{
            layout_bottom.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广播接收器
        unregisterReceiver(requestReceiver);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.tv_back, R.id.tv_revise, R.id.ll_wechatPay, R.id.ll_aliPay, R.id.iv_subtract, R.id.iv_add, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_revise:
                OrderAddressActivity.actionStart(OrderInfoActivity.this,order_name,order_tel,order_province,order_detail);
                break;
            case R.id.ll_wechatPay:
                payType = "wechatPay";
                // Content descriptions switch together with the icons, so screen readers announce
                // which wallet is chosen.
                ivWechatPay.setContentDescription("已选中");
                ivAliPay.setContentDescription("未选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                break;
            case R.id.ll_aliPay:
                payType = "aliPay";
                ivWechatPay.setContentDescription("未选中");
                ivAliPay.setContentDescription("已选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_chosed);
                break;
            case R.id.iv_subtract:
                // Quantity never drops below 1; at 1 the tap only speaks a notice.
                if (order_amount > 1) {
                    order_amount--;
                    tvNumber.setText(order_amount + "");
                    ttsUtils.TTSSpeak("当前数量为" + order_amount + "个");
                    if(SpUtils.getBoolean("New_Year_Sale",false)){
                        // In sale mode tvAllPrice shows the raw float product, and getTotalPrice
                        // recomputes the tiered amount into text_pay.
                        tvAllPrice.setText("¥" + String.valueOf(order_amount * glassesPrice));
                        getTotalPrice();
                    }else {
                        if(!isNumeric(String.valueOf(glassesPrice))){
                            // Outside the sale the product is rounded half up. For example, 2 ×
                            // 150.5 gives "301.0", which is shown as "¥301.00" at scale 2.
                            tvAllPrice.setText("¥" + round_half_up(String.valueOf(order_amount * glassesPrice),2));
                        }else{
                            tvAllPrice.setText("¥" + round_half_up(String.valueOf(order_amount * glassesPrice),0));
                        }
                    }
                } else {
                    ttsUtils.TTSSpeak("当前数量已是最少");
                }
                break;
            case R.id.iv_add:
                // Quantity has no upper bound, and the price display follows the same rules as in
                // the subtract case.
                order_amount++;
                tvNumber.setText(order_amount + "");
                ttsUtils.TTSSpeak("当前数量为" + order_amount + "个");
                if(SpUtils.getBoolean("New_Year_Sale",false)){
                    tvAllPrice.setText("¥" + String.valueOf(order_amount * glassesPrice));
                    getTotalPrice();
                }else {
                    if(!isNumeric(String.valueOf(glassesPrice))){
                        tvAllPrice.setText("¥" + round_half_up(String.valueOf(order_amount * glassesPrice),2));
                    }else{
                        tvAllPrice.setText("¥" + round_half_up(String.valueOf(order_amount * glassesPrice),0));
                    }
                }
                break;
            case R.id.tv_pay:
                // The button stays disabled until payResultError, a successful query or a second
                // failed query turns it back on. This keeps repeated taps from signing duplicate
                // orders.
                tvPay.setEnabled(false);
                tvPay.setClickable(false);
                switch (payType) {
                    case "wechatPay":
                        wxPay();
                        break;
                    case "aliPay":
                        aliPay();
                        break;
                }
                break;
        }
    }
    /**
     * Rounds a decimal string to scale places, with halves going away from zero: "2.345" at scale
     * 2 gives "2.35". Input that is not a number throws NumberFormatException.
     */
    public static String round_half_up(String value, int scale){
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public void aliPayResult(String aliPayInfo, String orderInfo) {
        //调用支付宝支付
        this.orderInfo = orderInfo;
        // orderInfo is stored before the wallet opens, so the query that follows the Alipay result
        // refers to this order.
        aliPayUtils.aliPayGood(this, aliPayInfo);
    }

    @Override
    public void payResultError() {
        //支付失败后教育提示
        tvPay.setEnabled(true);
        tvPay.setClickable(true);
        ttsUtils.TTSSpeak("支付失败，请稍后重试");
    }

    @Override
    public void KrnaviQueryPaySuccess(liteKrnaviQueryPayModel.DataBean dataBean) {
        tvPay.setEnabled(true);
        tvPay.setClickable(true);
        //支付成功，跳转页面
        isFirstPayFailure = false;
        alertDialog.dismiss();
        ttsUtils.TTSSpeak("支付成功");
        // Both beans are passed on: this.dataBean is the price bean and the parameter is the query
        // result.
        OrderFinishActivity.actionStart(OrderInfoActivity.this, this.dataBean, dataBean,order_name + "     " + order_tel
                , order_address, orderInfo);
    }


    private boolean isFirstPayFailure;//是否是第一次支付失败
    @Override
    public void KrnaviQueryPayFailure() {
        // This is the second failure in a row, so the screen stops waiting and opens the failure
        // screen.
        if (isFirstPayFailure) {
            //如果是第二次支付失败
            tvPay.setEnabled(true);
            tvPay.setClickable(true);
            alertDialog.dismiss();
            OrderPayFailureActivity.actionStart(this);
        } else {
            //如果是第一次失败，延时再查询一次
            isFirstPayFailure = true;
            // On the first failure the screen waits 5000 ms and queries once more with the same
            // orderInfo, while the waiting dialog stays up.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payModel.liteKrnaviQueryPay(orderInfo);
                }
            }, 5000);
        }

    }

    @Override
    public void weiXinPayResult(String params, String orderInfo) {
        this.orderInfo = orderInfo;
        // Second step of WeChat Pay. The signed parameters are exchanged for prepay fields, which
        // come back in weiXinsignprepayid.
        payModel.liteKrnaviSignPrepayidWechatPay(params);
    }

    @Override
    public void weiXinsignprepayid(liteKrnaviSignPrepayidWechatPayModel.DataBean mData) {
        LogUtils.e("weiXinPayResult= ", mData.toString());
        // Builds the app-payment request from the server fields. packageValue "Sign=WXPay" is the
        // fixed value the WeChat SDK expects for this request.
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID_PLACEHOLDER";
        req.partnerId = mData.getPartnerid();
        req.prepayId = mData.getPrepayid();
        req.nonceStr = mData.getNoncestr();
        req.timeStamp = mData.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = mData.getSign();
        api.sendReq(req);
    }

    @Override
    public void fail() {
        // fail and success run the same server query, so the order status reported by the server,
        // not this callback, decides the outcome.
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }

    @Override
    public void success(String s, HashMap<String, String> hashMap) {
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }


    //等待
    private void waitingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_waiting_pay, null);
        builder.setView(view);

        // The dialog cannot be cancelled, so only the query callbacks close it.
        builder.setCancelable(false);

        alertDialog = builder.create();

        alertDialog.show();

    }

    /**
     * KrnaviDownloadGlassesDeliverTimeSuccess
     **/
    @Override
    public void downloadGlassesDeliverTimeSuccess(String deliver_time) {
        // A deliver time from the model overwrites the one set from the bean in onCreate.
        tvDeliverTime.setText(deliver_time);
    }

    /**
     * This override and the ones after it up to the receiver are empty, so their events change
     * nothing on this screen.
     */
    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
    }

    @Override
    public void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {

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
    public void ensureing() {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {

    }

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse response) {

    }

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviRequestNewYearFailure() {

    }

    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    @Override
    public void krnaviUploadNewYearFailure() {

    }

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response) {

    }

    /**
     * Any broadcast with the registered action starts a payment query for the current orderInfo
     * and shows the waiting dialog.
     */
    public class PayRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("PayRequestReceiver=", intent.getAction() + "  orderInfo=" + orderInfo);
            payModel.liteKrnaviQueryPay(orderInfo);
            waitingDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 is passed up to the launcher, and this screen closes with it.
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 3) {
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

    //直接进入本页面，启动这个页面
    public static void actionStart(Activity activity, String order_name, String order_tel, String order_province, String order_detail, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
        // Starts the screen for a result with request code 2. onActivityResult returns resultCode
        // 2 to the caller when a child screen ends with that code.
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("dataBean", dataBean);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Makes the same wallet choice as the tv_pay case, but it does not disable any button.
     */
    public void startBuy(View v) {
        switch (payType) {
            case "wechatPay":
                wxPay();
                break;
            case "aliPay":
                aliPay();
                break;
        }
    }
    //直接进入本页面，启动这个页面
    public static void actionStart2(Activity activity, String order_name, String order_tel, String order_province, String order_detail,String promo_code, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
        // Same as actionStart, but it also passes a promo code, which wxPay and aliPay then send
        // to the server.
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("promo_code", promo_code);
        intent.putExtra("dataBean", dataBean);
        activity.startActivityForResult(intent, 2);
    }

    //从上一页面取出用户信息
    private void parseIntent() {
        order_name = getIntent().getStringExtra("order_name");
        order_tel = getIntent().getStringExtra("order_tel");
        order_province = getIntent().getStringExtra("order_province");
        order_detail = getIntent().getStringExtra("order_detail");
        promo_code = getIntent().getStringExtra("promo_code");
        // A missing extra is null here, and string concatenation then puts the text "null" into
        // the address and the views.
        order_address = order_province + order_detail;

        tvNameTel.setText(order_name + "     " + order_tel);
        tvProvince.setText(order_province);
        tvDetail.setText(order_detail);
    }

    private void wxPay(){
        //微信支付
        if(!TextUtils.isEmpty(promo_code)){//有推广码
            // The promo code is sent when present and an empty string otherwise. The quantity and
            // the bean type go along with the recipient data.
            payModel.liteKrnaviSignWechatPay(promo_code, Integer.parseInt(dataBean.getType()), order_name, order_tel, order_address, order_amount, "203.0.113.123");
        }else {//没有推广码
            payModel.liteKrnaviSignWechatPay("", Integer.parseInt(dataBean.getType()), order_name, order_tel, order_address, order_amount, "203.0.113.123");
        }
    }
    private void aliPay(){//阿里支付
        if(!TextUtils.isEmpty(promo_code)){
            payModel.liteKrnaviSignAliPay(promo_code, Integer.parseInt(dataBean.getType()), order_name, order_tel, order_address, order_amount);
        }else{
            payModel.liteKrnaviSignAliPay("", Integer.parseInt(dataBean.getType()), order_name, order_tel, order_address, order_amount);
        }
    }
    /**
     * 是否是数字
     *
     * @param str 字符串
     * @return 是否是数字
     */

    public boolean isNumeric(String str) {
        // Returns true only when every character is an ASCII digit; a decimal point or a sign
        // makes it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if(!pattern.matcher(str).matches()){ return false;}
        return true;
    }

    /**
     * 是否成为引途者或启明星
     * KrnaviDownloadWhetherBuyGlassesSuccess
     * KrnaviDownloadWhetherBuyGlassesFailure
     **/
    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse krnaviDownloadWhetherBuyGlassesResponse) {
        // Stores the purchase flags so later quantity changes can use them, then sets activityType
        // and shows the tiered total.
        isBuyIntoer = krnaviDownloadWhetherBuyGlassesResponse.isIntoer();
        isBuyVenus = krnaviDownloadWhetherBuyGlassesResponse.isVenus();

        getReducePrice(krnaviDownloadWhetherBuyGlassesResponse.isIntoer(),krnaviDownloadWhetherBuyGlassesResponse.isVenus());
        getTotalPrice();
    }
    /**
     * 获取总共该付的费用
     **/
    private void getTotalPrice(){
        float totalPrice = 0;//总金额
        float price = glassesPrice ;//单价
        // Trace: type "1", no earlier purchase and quantity 2 give a unit price of 4135 and a
        // total of 8270.0, shown as "实付：8270.0元". At quantity 1 the bean price applies, and
        // outside the sale the bean price always applies.
        if(SpUtils.getBoolean("New_Year_Sale",false)){//新年活动期间
            if(dataBean.getType().equals("1")){//如果买的是引途者
                // An earlier purchase of the other type is checked first and wins over the
                // quantity rule.
                if(isBuyVenus){//如果买过启明星
                    price = 3901;
                }else if(isBuyIntoer||order_amount>=2){//如果之前购买过引途者，或者想要购买2组及以上
                    price = 4135;
                }else{//之前未购买引途者或者启明星
                    price = glassesPrice;
                }
            }else{//如果买的是启明星
                // For any other type, an earlier purchase of either kind or two or more units sets
                // the unit price to 1494.
                if(isBuyIntoer||isBuyVenus||order_amount>=2){//如果之前购买过引途者或者启明星，或者想要购买2组及以上
                    price = 1494;
                }else{//之前未购买引途者或者启明星
                    price = glassesPrice;
                }
            }
        }
        totalPrice = order_amount * price;
        text_pay.setText("实付：" + totalPrice+"元");
    }

    /**
     * Sets activityType to 1 when the flag for the other kind is set and to 2 when only the flag
     * for the same kind is set; with neither flag set it keeps its previous value.
     */
    private void getReducePrice(boolean isIntoer,boolean isVenus){
        if(dataBean.getType().equals("1")){//买引途者
            if(isVenus){//如果买过启明星
                activityType = 1;
            }else if(isIntoer){//如果之前购买过引途者
                activityType = 2;
            }
        }else{
            if(isIntoer){//如果之前购买过引途者
                activityType = 1;
            }else if(isVenus){//如果之前购买过启明星
                activityType = 2;
            }
        }
    }
    /**
     * 活动弹框
     **/
    private void showActiveDialog(float max_price){
        // Opens a notice dialog that closes on an outside tap. setContent runs after show and uses
        // the price as its text.
        MarketBuyNoticeDialog mbnd = new MarketBuyNoticeDialog(this,R.style.dialog);
        mbnd.setCanceledOnTouchOutside(true); //用户可以点击外部取消显示
        mbnd.show();
        mbnd.setContent(String.valueOf(max_price));
    }
}
