/*
 * Shows an order-confirmation screen for glasses products and runs the payment flow through WeChat
 * Pay or Alipay. Order data arrives in Intent extras in one of two modes: a single DataBean with a
 * product_id, or two DataBeans for a bundle. The screen fills the views from those extras, then
 * asks MyOrderNewModel whether the user has bought before and uses that answer to show the amount
 * to pay. A buy action picks the chosen channel, and PayModel asks the server to sign the order.
 * WeChat results come back through a broadcast and Alipay results through AliPayUtils, and each
 * result triggers a server payment query that leads to the finish page or the failure page.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RequestNewYearActResponse;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignPrepayidWechatPayModel;
import cn.tormebex.litekrnavi.model.MyOrderNewModel;
import cn.tormebex.litekrnavi.model.PayModel;
import cn.tormebex.litekrnavi.ui.person.pay.AliPayUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.widget.MarketBuyNoticeDialog;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the callback target for PayModel, AliPayUtils and MyOrderNewModel, and each model is
 * built with this activity as its listener.
 */
public class OrderInfoActivity2 extends BaseActivity implements PayModel.PayModelInterface, AliPayUtils.AliPlayInterface, MyOrderNewModel.MyOrderNewModelInterface {

    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;

    /**
     * Holds either "wechatPay" or "aliPay". The pay-row clicks change it, and startBuy dispatches
     * on it, so any other value makes startBuy do nothing.
     */
    private String payType = "wechatPay";
    private PayModel payModel;
    private AliPayUtils aliPayUtils;
    private MyOrderNewModel myOrderNewModel;
    /**
     * Single-product mode uses dataBean, and bundle mode uses dataBean1 and dataBean2. Most
     * methods pick the mode by testing dataBean against null, so only one mode should be filled by
     * the launching Intent.
     */
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2;
    private AlertDialog alertDialog;
    /**
     * Order identifier returned by the signing callbacks, later passed to liteKrnaviQueryPay and
     * to the finish page.
     */
    private String orderInfo;
    private String order_name;
    private String order_tel;
    private String order_province;
    private String order_detail;
    private String order_address;
    /**
     * Only 1 and 2 drive pricing and payment branches. It stays 0 when the activity is started by
     * an overload that does not pass it.
     */
    private int product_id;
    private boolean isGroupSuccess = false;
    /**
     * Starts false. It is set true by the first query failure so that the second failure goes to
     * the failure page. Only a query success resets it.
     */
    private boolean isFirstPayFailure;
    private IWXAPI api;//微信api
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_glasses_name)
    TextView tv_glasses_name;
    @BindView(R.id.text_pay)
    TextView text_pay;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_subtract)
    ImageView iv_subtract;

    /**
     * Starts single-product mode with a product_id and the group flag, using request code 2.
     */
    public static void actionStart(Activity activity, String order_name, String order_tel, String order_province, String order_detail, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean, int product_id, boolean isGroupSuccess) {
        Intent intent = new Intent(activity, OrderInfoActivity2.class);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("product_id", product_id);
        intent.putExtra("isGroupSuccess", isGroupSuccess);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Starts single-product mode without product_id, so product_id reads back as 0 and
     * initGlassesView leaves price, delivery time and name unset.
     */
    public static void actionStart(Activity activity, String order_name, String order_tel, String order_province, String order_detail, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
        Intent intent = new Intent(activity, OrderInfoActivity2.class);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("dataBean", dataBean);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Starts bundle mode, where both beans carry their own number and price strings.
     */
    public static void actionStart(Activity activity, String order_name, String order_tel, String order_province, String order_detail, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2) {
        Intent intent = new Intent(activity, OrderInfoActivity2.class);
        intent.putExtra("order_name", order_name);
        intent.putExtra("order_tel", order_tel);
        intent.putExtra("order_province", order_province);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("dataBean1", dataBean1);
        intent.putExtra("dataBean2", dataBean2);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Must run after ButterKnife.bind, because it writes straight into the bound TextViews.
     */
    private void parseIntent() {
        order_name = getIntent().getStringExtra("order_name");
        order_tel = getIntent().getStringExtra("order_tel");
        order_province = getIntent().getStringExtra("order_province");
        order_detail = getIntent().getStringExtra("order_detail");
        // Plain string concatenation, so a missing extra becomes the text "null" inside the
        // address sent to the pay server.
        order_address = order_province + order_detail;
        tvNameTel.setText(order_name + "     " + order_tel);
        tvProvince.setText(order_province);
        tvDetail.setText(order_detail);

        dataBean1 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean1");
        dataBean2 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean2");
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");
        isGroupSuccess = getIntent().getBooleanExtra("isGroupSuccess", false);
        product_id = getIntent().getIntExtra("product_id", 0);
        initGlassesView();
    }

    //配置数量
    private void initGlassesView() {
        // Single-product mode always resets the count to "1" and shows the plus and minus buttons.
        // Only this mode lets the count change.
        if (dataBean != null) {
            dataBean.setNumber("1");
            iv_add.setVisibility(View.VISIBLE);
            iv_subtract.setVisibility(View.VISIBLE);
            if (product_id == 1) {
                tvAllPrice.setText("¥" + dataBean.getPrice());
                tvDeliverTime.setText(dataBean.getDeliver_time());
                tv_glasses_name.setText("启明星");
                tvNumber.setText("1");
            } else if (product_id == 2) {
                tvAllPrice.setText("¥" + dataBean.getPrice());
                tvDeliverTime.setText(dataBean.getDeliver_time());
                tv_glasses_name.setText("引途者");
                tvNumber.setText("1");
            }
        } else {
            // Bundle mode hides the count buttons, so add() and reduce(), which dereference
            // dataBean, cannot be reached here.
            iv_add.setVisibility(View.GONE);
            iv_subtract.setVisibility(View.GONE);
            if (dataBean1 != null && dataBean2 != null) {
                //启明星、引途者同时存在
                if (Integer.parseInt(dataBean1.getNumber()) > 0 && Integer.parseInt(dataBean2.getNumber()) > 0) {
                    tv_glasses_name.setText("视氪眼镜");
                    tvAllPrice.setText("¥" + getBuyTotalPrice());
                    tvDeliverTime.setText(dataBean1.getDeliver_time());
                    tvNumber.setText(String.valueOf(getBuyTotalNumber()));
                } else {
                    //只有启明星
                    if (Integer.parseInt(dataBean1.getNumber()) > 0) {
                        // Example: a price of "1500" and a number of "2" displays "¥3000".
                        tvAllPrice.setText("¥" + Integer.parseInt(dataBean1.getPrice()) * Integer.parseInt(dataBean1.getNumber()));
                        tvDeliverTime.setText(dataBean1.getDeliver_time());
                        tv_glasses_name.setText("启明星");
                        tvNumber.setText(dataBean1.getNumber());
                    } else if (Integer.parseInt(dataBean2.getNumber()) > 0) {//只有引途者
                        tvAllPrice.setText("¥" + Integer.parseInt(dataBean2.getPrice()) * Integer.parseInt(dataBean2.getNumber()));
                        tvDeliverTime.setText(dataBean2.getDeliver_time());
                        tv_glasses_name.setText("引途者");
                        tvNumber.setText(dataBean2.getNumber());
                    }
                }
            }
        }
    }

    /**
     * 获得购买数量
     */
    private int getBuyTotalNumber() {
        // Returns 0 unless both bundle beans are present. Example: numbers "1" and "2" give 3.
        if (dataBean1 != null && dataBean2 != null) {
            return Integer.parseInt(dataBean1.getNumber()) + Integer.parseInt(dataBean2.getNumber());
        } else {
            return 0;
        }
    }

    /**
     * 获得购买价格
     */
    private int getBuyTotalPrice() {
        // Sums price times count for both beans. Example: (100×1)+(200×2)=500. Returns 0 outside
        // bundle mode.
        if (dataBean1 != null && dataBean2 != null) {
            return Integer.parseInt(dataBean1.getPrice()) * Integer.parseInt(dataBean1.getNumber()) + Integer.parseInt(dataBean2.getPrice()) * Integer.parseInt(dataBean2.getNumber());
        } else {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info2);
        ButterKnife.bind(this);
        // The WeChat API object must be registered before weiXinsignprepayid sends a PayReq
        // through it.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        payModel = new PayModel(this, this);
        aliPayUtils = new AliPayUtils(this, this);
        parseIntent();
        tvTitleName.setText(R.string.my_order_into_title);
        tvRight.setVisibility(View.GONE);
        myOrderNewModel = new MyOrderNewModel(this, this);
        // Asynchronous purchase-history check. Its success callback sets isBuyIntoer and
        // isBuyVenus and writes the first text_pay value.
        myOrderNewModel.liteKrnaviDownloadWhetherBuyGlasses();

        // The receiver turns the WeChat result broadcast into a payment query, and onDestroy
        // unregisters it to balance this call.
        requestReceiver = new PayRequestReceiver();//动态注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tormebex.pay.wechat");
        registerReceiver(requestReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(requestReceiver);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.iv_add, R.id.ll_aliPay, R.id.ll_wechatPay, R.id.tv_back, R.id.tv_revise, R.id.iv_subtract, 2131231476})
    public void onViewClicked(View view) {
        // The plus, minus, pay-row, back and address-edit clicks are routed here by view id.
        switch (view.getId()) {
            //加号
            case R.id.iv_add:
                add();
                break;
            case R.id.iv_subtract:
                reduce();//减号
                break;
            case R.id.ll_aliPay:
                // Swaps both the icon and the content description, so screen readers announce
                // which channel is selected.
                payType = "aliPay";
                ivWechatPay.setContentDescription("未选中");
                ivAliPay.setContentDescription("已选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_chosed);
                break;
            case R.id.ll_wechatPay:
                payType = "wechatPay";
                ivWechatPay.setContentDescription("已选中");
                ivAliPay.setContentDescription("未选中");
                ivWechatPay.setImageResource(R.drawable.my_order_pay_chosed);
                ivAliPay.setImageResource(R.drawable.my_order_pay_no_chosed);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_revise:
                // The address screen's result is handled in onActivityResult under result code 3.
                OrderAddressActivity.actionStart(this, order_name, order_tel, order_province, order_detail);//修改地址
                break;
        }
    }

    /**
     * 减号
     **/
    private void reduce() {
        // Parses the current count and list price from dataBean. The count never drops below 1,
        // and a spoken message reports either the new count or the limit.
        int number = Integer.parseInt(dataBean.getNumber());
        int price = Integer.parseInt(dataBean.getPrice());
        if (number > 1) {
            number--;
            ttsUtils.TTSSpeak("数量减一,当前数量为" + number + "个");
            tvNumber.setText("" + number);
            dataBean.setNumber("" + number);

            // tvAllPrice shows the list total, while getGroupPrice then rewrites text_pay with the
            // discounted amount.
            tvAllPrice.setText("¥" + String.valueOf(number * price));
            getGroupPrice();
        } else {
            ttsUtils.TTSSpeak("当前数量已是最少");
        }
    }

    /**
     * 加号
     **/
    private void add() {
        int number = Integer.parseInt(dataBean.getNumber());
        int price = Integer.parseInt(dataBean.getPrice());
        // There is no upper bound on the count. Each step updates the bean so that wxPay and
        // aliPay send the new quantity.
        number++;
        tvNumber.setText("" + number);
        dataBean.setNumber("" + number);
        ttsUtils.TTSSpeak("数量加一,当前数量为" + number + "个");
        tvAllPrice.setText("¥" + String.valueOf(number * price));
        getGroupPrice();
    }

    /**
     * 四舍五入方法
     *
     * @param v     要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return String
     */
    public static String round_half_up(String v, int scale) {
        // Example: round_half_up("2.345", 2) returns "2.35". A string that BigDecimal cannot parse
        // throws NumberFormatException.
        String returnValue = null;
        BigDecimal b = new BigDecimal(v);
        returnValue = b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        return returnValue;
    }

    @Override
    public void aliPayResult(String goodsInfo, String aliPayOrderInfo) {
        // Keeps the order id for the later query, then hands the signed goods string to
        // AliPayUtils to open Alipay.
        orderInfo = aliPayOrderInfo;
        aliPayUtils.aliPayGood(this, goodsInfo);
    }

    @Override
    public void payResultError() {
        // Re-enables the pay button so the user can try again.
        tvPay.setEnabled(true);
        tvPay.setClickable(true);
        ttsUtils.TTSSpeak("支付失败，请稍后重试");
    }

    @Override
    public void KrnaviQueryPaySuccess(liteKrnaviQueryPayModel.DataBean dataBean) {
        tvPay.setEnabled(true);
        tvPay.setClickable(true);
        isFirstPayFailure = false;
        // Assumes waitingDialog has already created alertDialog, which success, fail and the
        // receiver each do before querying.
        alertDialog.dismiss();
        ttsUtils.TTSSpeak("支付成功");
        OrderFinishActivity.actionStart(this, dataBean1, dataBean2, dataBean, order_name + "     " + order_tel, order_address, orderInfo);
    }

    @Override
    public void KrnaviQueryPayFailure() {
        // A first failure schedules one more query 5000 ms later on the main thread. Only the
        // second consecutive failure dismisses the dialog and opens the failure page.
        if (isFirstPayFailure) {
            tvPay.setEnabled(true);
            tvPay.setClickable(true);
            alertDialog.dismiss();
            OrderPayFailureActivity.actionStart(this);
        } else {
            isFirstPayFailure = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payModel.liteKrnaviQueryPay(orderInfo);
                }
            }, 5000);
        }
    }

    /**
     * 微信支付
     */
    @Override
    public void weiXinPayResult(String goodsInfo, String orderInfo) {
        // Stores the order id, then asks the server for the prepay parameters, which arrive in
        // weiXinsignprepayid.
        this.orderInfo = orderInfo;
        payModel.liteKrnaviSignPrepayidWechatPay(goodsInfo);
    }

    /**
     * 调起微信支付
     */
    @Override
    public void weiXinsignprepayid(liteKrnaviSignPrepayidWechatPayModel.DataBean dataBean) {
        LogUtils.e("weiXinPayResult= ", dataBean.toString());
        // Copies the server-signed fields into the WeChat SDK request. "Sign=WXPay" is the fixed
        // packageValue the SDK uses for app payments.
        final PayReq req = new PayReq();

        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = dataBean.getSign();
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
    }

    @Override
    public void fail() {
        //微信支付失败
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }

    @Override
    public void success(String result, HashMap<String, String> hashMap) {
        //微信支付成功
        payModel.liteKrnaviQueryPay(orderInfo);
        waitingDialog();
    }

    /**
     * 获取拼团价格
     */
    private void getGroupPrice() {
        // Starts from the list price, then applies fixed values in order, so later rules win.
        // Example: product_id 2 with isBuyVenus set and number 2 gives price 4135 and text
        // "实付：8270.0元", because float concatenation adds ".0".
        float price = Float.parseFloat(dataBean.getPrice());
        int number = Integer.parseInt(dataBean.getNumber());
        if (product_id == 1) {
            if (isBuyIntoer || isBuyVenus) {
                price = 1494f;
            }
        } else if (product_id == 2) {
            if (isBuyIntoer) {
                price = 3901f;
            } else if (isBuyVenus) {
                price = 4135f;
            }
        }
        //如果购买超过2件，判断拼团
        if (number >= 2) {
            if (product_id == 1) {
                price = 1494f;
            } else if (product_id == 2) {
                price = 4135f;
            }
        }
        if (isGroupSuccess) {
            if (product_id == 1) {
                price = 1494f;
            } else if (product_id == 2) {
                price = 4135f;
            }
        }
        float total = price * number;
        text_pay.setText("实付：" + total + "元");
    }

    /**
     * Both flags stay false until the purchase-history callback succeeds, so earlier price updates
     * use the no-history branch.
     */
    private boolean isBuyIntoer = false;
    private boolean isBuyVenus = false;

    /**
     * 是否购买过商品
     */
    @Override
    public void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseData) {
        // Stores the flags for later add/reduce recalculations, then writes the single-product
        // amount or delegates to getTotalPrice in bundle mode.
        isBuyIntoer = responseData.isIntoer();
        isBuyVenus = responseData.isVenus();
        //如果单件商品购买
        if (dataBean != null) {
            if (product_id == 1) {
                float price = Float.parseFloat(dataBean.getPrice());
                if (isBuyIntoer) {
                    text_pay.setText("实付：1494元");
                } else if (isBuyVenus) {
                    text_pay.setText("实付：1494元");
                } else {
                    if (isGroupSuccess){
                        text_pay.setText("实付：1494元");
                    }else {
                        text_pay.setText("实付：" + dataBean.getPrice() + "元");
                    }
                }
            } else if (product_id == 2) {
                float price = Float.parseFloat(dataBean.getPrice());
                if (isBuyVenus) {
                    text_pay.setText("实付：3901元");
                } else if (isBuyIntoer) {
                    text_pay.setText("实付：4135元");
                } else {
                    if (isGroupSuccess){
                        text_pay.setText("实付：4135元");
                    }else {
                        text_pay.setText("实付：" + dataBean.getPrice() + "元");
                    }
                }
            }
        } else {
            //如果捆绑价格购买
            getTotalPrice();
        }
    }

    /**
     * On failure the flags stay false and text_pay keeps whatever the layout or an earlier update
     * set.
     */
    @Override
    public void krnaviDownloadWhetherBuyGlassesFailure() {

    }

    /**
     * 获取捆绑实付金额
     */
    private void getTotalPrice() {
        // Needs both bundle beans, and parseInt throws if either is null. Example: numbers 1 and 2
        // without isBuyVenus give 4135×2+1494×1=9764.
        int number1 = Integer.parseInt(dataBean1.getNumber());
        int number2 = Integer.parseInt(dataBean2.getNumber());

        if (number1 + number2 >= 2) {
            int total;
            //没有启明星且购买过引途者
            if (isBuyVenus && number1 == 0) {
                total = 3901 * number2 + 1494 * number1;
            } else {
                total = 4135 * number2 + 1494 * number1;
            }
            text_pay.setText("实付：" + total + "元");
            if (number1 == 0) {
                float price2 = Float.parseFloat(dataBean2.getPrice());
            }
        } else {
            // For a single item the list price is shown first, and getReducePrice may then
            // overwrite it.
            int price1 = dataBean1 != null ? Integer.parseInt(dataBean1.getPrice()) : 0;
            int price2 = dataBean2 != null ? Integer.parseInt(dataBean2.getPrice()) : 0;
            int total = price1 * number1 + price2 * number2;
            text_pay.setText("实付：" + total + "元");
            getReducePrice(isBuyIntoer, isBuyVenus);
        }
    }

    /**
     * 获得单品实付
     */
    private void getReducePrice(boolean isBuyIntoer, boolean isBuyVenus) {
        // Acts only when exactly one item is ordered and one purchase flag is set. Otherwise the
        // list-price text from getTotalPrice stays.
        int number1 = Integer.parseInt(dataBean1.getNumber());
        int number2 = Integer.parseInt(dataBean2.getNumber());

        if (number1 + number2 == 1) {
            if (number1 == 1) {//只有启明星，启明星实付
                float price1 = Float.parseFloat(dataBean1.getPrice());
                if (isBuyIntoer) {
                    text_pay.setText("实付：1494元");
                } else if (isBuyVenus) {
                    text_pay.setText("实付：1494元");
                }
            } else if (number2 == 1) {//只有引途者
                float price2 = Float.parseFloat(dataBean2.getPrice());
                if (isBuyVenus) {
                    text_pay.setText("实付：3901元");
                } else if (isBuyIntoer) {
                    text_pay.setText("实付：4135元");
                }
            }
        }
    }


    /**
     * 超活动
     */
    private void showActiveDialog(float price) {
        // The dialog is shown before setContent, so the content is set on an already visible
        // dialog.
        MarketBuyNoticeDialog dialog = new MarketBuyNoticeDialog(this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContent(String.valueOf(price));
    }


    /**
     * 等待支付结果的dialog
     */
    private void waitingDialog() {
        // Non-cancelable, so the user waits for the query callback to dismiss it. Each call
        // replaces the alertDialog reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_waiting_pay, null);

        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is passed to the caller and closes this screen. Result code 3 carries
        // replacement address extras.
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 3) {
            // Without data the old address stays on screen.
            if (data == null) {
                return;
            }
            order_name = data.getStringExtra("order_name");
            order_tel = data.getStringExtra("order_tel");
            order_province = data.getStringExtra("order_province");
            order_detail = data.getStringExtra("order_detail");
            // Rebuilds the combined address so that the next pay request sends the edited one.
            order_address = order_province + order_detail;
            tvNameTel.setText(order_name + "     " + order_tel);
            tvProvince.setText(order_province);
            tvDetail.setText(order_detail);
        }
    }

    /**
     * Callbacks required by the implemented interface that this screen ignores.
     */
    @Override
    public void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseData) {

    }

    @Override
    public void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseData) {

    }

    @Override
    public void krnaviJoinNewYearFailure(RequestNewYearActResponse errBean) {

    }

    @Override
    public void krnaviRequestNewYearFailure() {

    }

    @Override
    public void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseData) {

    }

    @Override
    public void krnaviUploadNewYearFailure() {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse responseData) {

    }

    @Override
    public void krnaviDownloadNewYearOverTimeFailure() {

    }

    //startBuy
    public void startBuy(View view) {
        // Taking a View argument, this handler dispatches on payType and does nothing for any
        // other value.
        switch (payType) {
            //微信支付
            case "wechatPay":
                wxPay();
                break;
            case "aliPay"://支付宝支付
                aliPay();
                break;
        }

    }

    /**
     * 单品商品购买
     */
    private void wxPay() {
        // In single-product mode, product_id 1 is sent as type 2 and product_id 2 as type 1, with
        // the dataBean count as quantity. Other product_id values send nothing.
        if (dataBean != null) {
            if (product_id == 1) {
                payModel.liteKrnaviSignWechatPay("", 2, order_name, order_tel, order_address, Integer.parseInt(dataBean.getNumber()), "203.0.113.12");
            } else if (product_id == 2) {
                payModel.liteKrnaviSignWechatPay("", 1, order_name, order_tel, order_address, Integer.parseInt(dataBean.getNumber()), "203.0.113.12");
            }
        } else {
            //捆绑购买
            int number1 = Integer.parseInt(dataBean1.getNumber());
            int number2 = Integer.parseInt(dataBean2.getNumber());

            if (number1 > 0 && number2 > 0) {
                // Bundles with both items send type 3 and pack the counts into one integer.
                // Example: number2=3 and number1=2 give "300002", parsed to 300002.
                String product_id = number2 + "000" + number1;
                payModel.liteKrnaviSignWechatPay("", 3, order_name, order_tel, order_address, Integer.parseInt(product_id), "203.0.113.12");
            } else if (number1 == 0) {
                payModel.liteKrnaviSignWechatPay("", 1, order_name, order_tel, order_address, number2, "203.0.113.12");
            } else if (number2 == 0) {
                payModel.liteKrnaviSignWechatPay("", 2, order_name, order_tel, order_address, number1, "203.0.113.12");
            }
        }
    }

    /**
     * 支付宝
     */
    private void aliPay() {
        // Uses the same type codes and quantity packing as wxPay, but through the Alipay signing
        // request.
        if (dataBean != null) {
            if (product_id == 1) {
                payModel.liteKrnaviSignAliPay("", 2, order_name, order_tel, order_address, Integer.parseInt(dataBean.getNumber()));
            } else if (product_id == 2) {
                payModel.liteKrnaviSignAliPay("", 1, order_name, order_tel, order_address, Integer.parseInt(dataBean.getNumber()));
            }
        } else {
            int number1 = Integer.parseInt(dataBean1.getNumber());
            int number2 = Integer.parseInt(dataBean2.getNumber());
            if (number1 > 0 && number2 > 0) {
                String product_id = number2 + "000" + number1;
                payModel.liteKrnaviSignAliPay("", 3, order_name, order_tel, order_address, Integer.parseInt(product_id));
            } else if (number1 == 0) {
                payModel.liteKrnaviSignAliPay("", 1, order_name, order_tel, order_address, number2);
            } else if (number2 == 0) {
                payModel.liteKrnaviSignAliPay("", 2, order_name, order_tel, order_address, number1);
            }
        }

    }

    //利用正则表达式判断字符串是否是数字
    public boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so "" returns true, while "-1" or "1.5" return
        // false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Required callback left without action.
     */
    @Override
    public void ensureing() {

    }

    /**
     * Created in onCreate and unregistered in onDestroy, so it lives only while this activity
     * exists.
     */
    private PayRequestReceiver requestReceiver;               //广播，微信回调那个页面的消息接收

    //广播接收器
    public class PayRequestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast with the registered action triggers a query of the stored orderInfo.
            // The intent's extras are not read.
            LogUtils.e("PayRequestReceiver=", intent.getAction() + "  orderInfo=" + orderInfo);
            payModel.liteKrnaviQueryPay(orderInfo);
            waitingDialog();
        }
    }
}
