/*
 * Asks the server to sign Alipay and WeChat payments and to query orders, reporting results
 * through the PayModelInterface given to the constructor. Each method passes its arguments and an
 * Observer to ModelUtils, decodes the ResponseBody with RetrofitClient into that call's own
 * response class, and branches on status, where 0 is success. Both sign calls return a signature
 * or prepay_id together with an order id; the order query and the prepay-id lookup hand over a
 * DataBean. The order query has its own failure callback, while the other three calls share
 * payResultError.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviQueryPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignAliPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignPrepayidWechatPayModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSignWechatPayModel;

import okhttp3.ResponseBody;

import rx.Observer;

public class PayModel {


    /**
     * Stored from the constructor; no method here reads it.
     */
    private Context context;
    /**
     * Receives the outcome of all four requests.
     */
    private PayModelInterface modelInterface;

    public PayModel(Context context, PayModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * Callbacks are shared: payResultError covers a non-zero status from both sign calls and the
     * prepay-id lookup, so the implementer cannot tell from the callback alone which call it came
     * from.
     */
    public interface PayModelInterface{
        // 支付宝支付结果 接口
        void aliPayResult(String sign, String order);
        //微信支付结果 接口
        void weiXinPayResult(String prepay_id, String order);
        // 查询订单 接口
        void KrnaviQueryPaySuccess(liteKrnaviQueryPayModel.DataBean data);
        void KrnaviQueryPayFailure();
        // 微信支付订单 前置   查询订单 接口
        void weiXinsignprepayid(liteKrnaviSignPrepayidWechatPayModel.DataBean data);
        //请求结果出错
        void payResultError();
    }


    /**
     * 获取支付宝 订单 支付信息接口
     * @param token
     * @param product_id 产品的ID
     * @param product_name 产品的名称
     * @param product_total_price 产品总价格
     * @param payMode   支付方式组合接口
     * @param channel  支付方式
     */
    public void liteKrnaviSignAliPay(String token, int product_id, String product_name,
                                     String product_total_price, String payMode, int channel){
        // All six arguments go to ModelUtils unchanged; no price or product check happens here.
        ModelUtils.liteKrnaviSignAliPay(token, product_id, product_name, product_total_price, payMode, channel, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviSignAliPayModel liteKrnaviSignAliPayModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviSignAliPayModel.class);
                if (liteKrnaviSignAliPayModel.getStatus()==0){
                    // The sign value becomes the first argument of aliPayResult and the order id
                    // the second, matching the interface's (sign, order) order.
                    String orderInfo = liteKrnaviSignAliPayModel.getData().getSign();
                    String order = liteKrnaviSignAliPayModel.getData().getOrder();
                    modelInterface.aliPayResult(orderInfo,order);
                }else {
                    modelInterface.payResultError();
                }

            }
        });
    }

    /**
     * 查询订单
     * @param order_id
     */

    public void liteKrnaviQueryPay(String order_id){
        // Queries by order id alone; the result's DataBean reaches KrnaviQueryPaySuccess only for
        // status 0.
        ModelUtils.liteKrnaviQueryPay(order_id, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviQueryPayModel liteKrnaviQueryPayModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviQueryPayModel.class);
                // Any non-zero status, not one particular error code, reports
                // KrnaviQueryPayFailure.
                if (liteKrnaviQueryPayModel.getStatus()==0){
                    liteKrnaviQueryPayModel.DataBean data = liteKrnaviQueryPayModel.getData();
                    modelInterface.KrnaviQueryPaySuccess(data);
                }else {
                    modelInterface.KrnaviQueryPayFailure();
                }

            }
        });
    }

    /**
     * 获取微信 订单 支付信息接口
     * @param token
     * @param product_id
     * @param product_name
     * @param product_total_price
     * @param payMode
     * @param channel
     * @param openid
     */

    public void liteKrnaviSignWechatPay(String token, int product_id, String product_name,
                                        String product_total_price, String payMode, int channel, String openid){
        // Same arguments as the Alipay call plus openid, all forwarded unchanged.
        ModelUtils.liteKrnaviSignWechatPay(token, product_id, product_name,
                product_total_price, payMode, channel, openid, new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        liteKrnaviSignWechatPayModel liteKrnaviSignAliPayModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviSignWechatPayModel.class);
                        if (liteKrnaviSignAliPayModel.getStatus()==0){
                            // prepay_id and the order id are passed to weiXinPayResult in that
                            // order.
                            String prepay_id = liteKrnaviSignAliPayModel.getData().getPrepay_id();
                            String order = liteKrnaviSignAliPayModel.getData().getOrder();
                            modelInterface.weiXinPayResult(prepay_id,order);
                        }else {
                            modelInterface.payResultError();
                        }

                    }
                });
    }

    /**
     * 微信支付订单 前置   查询订单
     * @param order_id
     */

    public void liteKrnaviSignPrepayidWechatPay(String order_id){
        // Looks up an order by id for a WeChat payment; a status-0 result's DataBean goes to
        // weiXinsignprepayid, any other status to payResultError.
        ModelUtils.liteKrnaviSignPrepayidWechatPay(order_id, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviSignPrepayidWechatPayModel liteKrnaviSignPrepayidWechatPayModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviSignPrepayidWechatPayModel.class);
                if (liteKrnaviSignPrepayidWechatPayModel.getStatus()==0){
                    liteKrnaviSignPrepayidWechatPayModel.DataBean data = liteKrnaviSignPrepayidWechatPayModel.getData();
                    modelInterface.weiXinsignprepayid(data);
                }else {
                    modelInterface.payResultError();
                }

            }
        });
    }
}
