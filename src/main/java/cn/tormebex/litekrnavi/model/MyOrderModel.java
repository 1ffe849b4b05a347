/*
 * Fetches the glasses order list, payment-open data, a delivery time and a price for a given
 * glasses id, and reports each result to the MyOrderModelInterface given to the constructor. Each
 * method passes ModelUtils an anonymous rx Observer. Its onNext converts the ResponseBody with
 * RetrofitClient.responseBodyToJavaBean and treats status 0 as success. Failure callbacks carry no
 * message. The delivery-time and price requests report only success, apart from a delivery-time
 * transport error.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesDeliverTimeModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviGlassesPaymentOpenModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class MyOrderModel {
    private Context context;
    /**
     * Receives all results; the Observers dereference it without a null check.
     */
    private MyOrderModelInterface modelInterface;

    public MyOrderModel(Context context, MyOrderModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    public void liteKrnaviDownloadGlassesOrder() {
        ModelUtils.liteKrnaviDownloadGlassesOrder(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The exception message is logged here because downloadGlassesOrderFailure takes
                // no arguments and so cannot pass it on.
                LogUtils.e("sendVerifyRegisterError: ", e.getMessage() + " ");
                modelInterface.downloadGlassesOrderFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadGlassesOrderModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadGlassesOrderModel.class);
                // A status-0 reply must include data, because getData() is dereferenced directly.
                if (model.getStatus() == 0) {
                    List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList = model.getData().getOrder_list();
                    modelInterface.downloadGlassesOrderSuccess(orderList);
                } else {
                    // For a non-zero status the server message is read but not kept, so the caller
                    // sees only the failure call.
                    model.getMsg();
                    modelInterface.downloadGlassesOrderFailure();
                }
            }
        });
    }

    public void liteKrnaviGlassesPaymentOpen() {
        ModelUtils.liteKrnaviGlassesPaymentOpen(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadGlassesPaymentOpenFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviGlassesPaymentOpenModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviGlassesPaymentOpenModel.class);
                if (model.getStatus() == 0) {
                    // The whole data bean is handed over unchanged.
                    modelInterface.downloadGlassesPaymentOpenSuccess(model.getData());
                } else {
                    model.getMsg();
                    modelInterface.downloadGlassesPaymentOpenFailure();
                }
            }
        });
    }

    public void liteKrnaviDownloadGlassesDeliverTime() {
        ModelUtils.liteKrnaviDownloadGlassesDeliverTime(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error here is reported through downloadGlassesOrderFailure, the same
                // callback the order download uses; a non-zero status produces no callback.
                modelInterface.downloadGlassesOrderFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadGlassesDeliverTimeModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadGlassesDeliverTimeModel.class);
                if (model.getStatus() == 0) {
                    String deliverTime = model.getData().getDeliver_time();
                    modelInterface.downloadGlassesDeliverTimeSuccess(deliverTime);
                }
            }
        });
    }

    public void liteKrnaviDownloadGlassesPriceAndDeliverTime(final int glasses_id) {
        ModelUtils.liteKrnaviDownloadGlassesPriceAndDeliverTime(glasses_id, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            // A transport error produces no callback for the price request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadGlassesPriceModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadGlassesPriceModel.class);
                if (model.getStatus() == 0) {
                    liteKrnaviDownloadGlassesPriceModel.DataBean data = model.getData();
                    // Comparing the decimal string with "1" amounts to glasses_id == 1. For
                    // example, 1 goes to downloadGlassesPriceSuccessAndDeliverTime1, while 2, 0 or
                    // -1 all go to downloadGlassesPriceSuccessAndDeliverTime2.
                    if (String.valueOf(glasses_id).equals("1"))
                        modelInterface.downloadGlassesPriceSuccessAndDeliverTime1(data);
                    else
                        modelInterface.downloadGlassesPriceSuccessAndDeliverTime2(data);
                }
            }
        });
    }

    /**
     * Callbacks for the order requests; the two price callbacks differ only in which glasses id
     * was requested.
     */
    public interface MyOrderModelInterface {

        void downloadGlassesOrderSuccess(List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orderList);

        void downloadGlassesOrderFailure();

        void downloadGlassesPaymentOpenSuccess(liteKrnaviGlassesPaymentOpenModel.DataBean data);

        void downloadGlassesPaymentOpenFailure();

        void downloadGlassesDeliverTimeSuccess(String deliverTime);

        void downloadGlassesPriceSuccessAndDeliverTime1(liteKrnaviDownloadGlassesPriceModel.DataBean data);

        void downloadGlassesPriceSuccessAndDeliverTime2(liteKrnaviDownloadGlassesPriceModel.DataBean data);

    }
}
