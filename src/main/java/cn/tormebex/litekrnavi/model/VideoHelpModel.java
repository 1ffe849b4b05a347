/*
 * Wraps three requests for calling relatives: the remaining number of relatives that can be bound,
 * the volunteer list, and adding a relative's name and phone. Each result is reported to a
 * VideoHelpModelInterface given at construction. Every method passes an Rx Observer to the
 * matching ModelUtils call. onNext parses the body with RetrofitClient.responseBodyToJavaBean into
 * that endpoint's bean and branches on status: 0 goes to the success callback, and -1 goes to the
 * failure callback with the server msg. Transport errors from all three requests share
 * videoHelpModelInterfaceError, which receives e.toString().
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadBlindRelativeTelBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadRelativeAvaliableNumberBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadRelativeTelBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * 与亲友通话 数据业务封装Model层
 */

public class VideoHelpModel {
    private Context context;
    /**
     * One listener is shared by all three requests, so its error callback cannot tell which
     * request failed.
     */
    private VideoHelpModelInterface modelInterface;

    public VideoHelpModel(Context context, VideoHelpModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    //    查询亲友剩余可绑定数量
    public void liteKrnaviDownloadRelativeAvaliableNumber() {
        // Success forwards only the number field of the response data, not the bean. Status values
        // other than 0 and -1 produce no callback.
        ModelUtils.liteKrnaviDownloadRelativeAvaliableNumber(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // e.toString() keeps the exception class name along with its message, so the
                // listener sees both.
                modelInterface.videoHelpModelInterfaceError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadRelativeAvaliableNumberBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadRelativeAvaliableNumberBean.class);
                int status = bean.getStatus();
                if (status == 0) {
                    int number = bean.getData().getNumber();
                    modelInterface.downloadRelativeAvaliableNumberSuccess(number);
                } else if (status == -1) {
                    modelInterface.downloadRelativeAvaliableNumberFailure(bean.getMsg());
                }
            }
        });
    }

    //志愿者列表
    public void liteKrnaviDownloadBlindRelativeTel() {
        ModelUtils.liteKrnaviDownloadBlindRelativeTel(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.videoHelpModelInterfaceError(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadBlindRelativeTelBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadBlindRelativeTelBean.class);
                int status = bean.getStatus();
                if (status == 0) {
                    // The volunteer_list field of the response data is handed to the listener as
                    // is.
                    List<liteKrnaviDownloadBlindRelativeTelBean.DataBean.VolunteerListBean> volunteer_list = bean.getData().getVolunteer_list();
                    modelInterface.downloadBlindRelativeTelSuccess(volunteer_list);
                } else if (status == -1) {
                    modelInterface.downloadBlindRelativeTelFailure(bean.getMsg());
                }
            }
        });
    }

    //上传受助者对象的亲友列表-增
    public void liteKrnaviUploadRelativeTel(String new_name, String new_tel) {
        // new_name and new_tel go to ModelUtils unchanged. The success callback carries no data,
        // only the fact that status was 0.
        ModelUtils.liteKrnaviUploadRelativeTel(new_name, new_tel, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.videoHelpModelInterfaceError(e.toString());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadRelativeTelBean upLoadRelativeTelBean = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadRelativeTelBean.class);
                int status = upLoadRelativeTelBean.getStatus();
                if (status == 0) {
                    modelInterface.uploadRelativeTelSuccess();
                } else if (status == -1) {
                    modelInterface.uploadRelativeTelFailure(upLoadRelativeTelBean.getMsg());
                }
            }
        });

    }
}
