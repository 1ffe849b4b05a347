/*
 * Fetches an activity list from the server and reports it to a listener. The single request method
 * passes an anonymous RxJava Observer to ModelUtils, parses the reply into LimitTimeActListBean,
 * and calls the listener given at construction with the bean on status 0, or its failure method
 * otherwise.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.LimitTimeActListBean;

import okhttp3.ResponseBody;

import rx.Observer;

public class LimitTimeActListModel {

    private Context context;
    private LimitTimeActListModelInterface modelInterface;

    public LimitTimeActListModel(Context context, LimitTimeActListModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    //请求下载活动列表
    public void liteKrnaviDownloadActivityList(){
        ModelUtils.liteKrnaviDownloadActivityList(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure callback takes no message, so a transport error here and a non-zero
                // status below look the same to the listener.
                modelInterface.downloadActivityListFailuer();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                LimitTimeActListBean limitTimeActListBean = RetrofitClient.responseBodyToJavaBean(responseBody, LimitTimeActListBean.class);
                int status = limitTimeActListBean.getStatus();
                if (status == 0) {
                    // The whole bean is passed rather than a data part, so the listener reads the
                    // payload from it directly.
                    modelInterface.downloadActivityListSuccess(limitTimeActListBean);
                } else {
                    modelInterface.downloadActivityListFailuer();
                }
            }
        });
    }

    public interface LimitTimeActListModelInterface{
        void downloadActivityListSuccess(LimitTimeActListBean limitTimeActListBean);
        void downloadActivityListFailuer();
    }
}
