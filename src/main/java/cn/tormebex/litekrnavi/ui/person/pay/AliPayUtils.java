package cn.tormebex.litekrnavi.ui.person.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * 支付宝支付。Billing stand-in: Alipay's SDK talks to Alipay's servers, which this build does not
 * reach, so no payment is ever made: every order comes back unpaid (Alipay's "6001", cancelled by
 * the user) through fail(), on the main thread, as the SDK's answer would.
 */
public class AliPayUtils {
    private final AliPlayInterface aliPlayInterface;

    public interface AliPlayInterface {
        /** 9000: paid. */
        void success(String result, HashMap<String, String> resultMap);

        /** Not paid. */
        void fail();

        /** 8000: payment being confirmed. */
        void ensureing();
    }

    public AliPayUtils(Activity activity, AliPlayInterface aliPlayInterface) {
        this.aliPlayInterface = aliPlayInterface;
    }

    /**
     * 调起支付宝支付 orderInfo（服务器签好的订单串）。
     */
    public void aliPayGood(Activity activity, String orderInfo) {
        new Handler(Looper.getMainLooper()).post(aliPlayInterface::fail);
    }
}
