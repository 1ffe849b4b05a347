/*
 * Sends usage statistics to the server through ModelUtils and reports the result to the
 * GlassesDataModelInterface given to the constructor. Two uploads exist, one with a full set of
 * app counters and one with a single operating status, and each reports through its own
 * success/failure pair. Each reply is mapped to BaseModel, and only status 0 counts as success. A
 * transport error and a non-zero status reach the same failure callback, so the listener cannot
 * tell them apart. No state is shared between calls, so the uploads can be made in any order.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.BaseModel;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * 这里主要请求与数据统计有关的内容
 */

public class GlassesDataModel {

    private Context context;
    private GlassesDataModelInterface modelInterface;

    public GlassesDataModel(Context context, GlassesDataModelInterface modelInterface){
        this.context = context;
        this.modelInterface = modelInterface;
    }


    /**
     * Forwards all thirteen values unchanged and in the same order, and reports through the
     * MoreData pair of callbacks.
     */
    public void liteKrnaviUploadGlassesStatisticForApp(String glasses_model,
                                                       String app_version,
                                                       int activate_status,
                                                       int sdk_initialize,
                                                       int app_initialize_success,
                                                       int app_initialize_failure,
                                                       int device_mode,
                                                       int system_app_keep_alive,
                                                       int file_save_status,
                                                       int detect_failure,
                                                       int detect_success,
                                                       int not_face,
                                                       int direct_navi_success) {
        ModelUtils.liteKrnaviUploadGlassesStatisticForApp(
                glasses_model,
                app_version,
                activate_status,
                sdk_initialize,
                app_initialize_success,
                app_initialize_failure,
                device_mode,
                system_app_keep_alive,
                file_save_status,
                detect_failure,
                detect_success,
                not_face,
                direct_navi_success,
                new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same callback as a non-zero status in onNext, with no error detail
                        // passed on.
                        modelInterface.uploadGlassesMoreDataStatisticFailuer();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Only the status of the common BaseModel is read; any other reply content
                        // is ignored.
                        BaseModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);
                        int status = resultModel.getStatus();
                        if(status == 0){
                            modelInterface.uploadGlassesMoreDataStatisticSuccess();
                        }else{
                            modelInterface.uploadGlassesMoreDataStatisticFailuer();
                        }
                    }
                });
    }

    /**
     * Uploads one operating status for the given glasses model. The result is reported through the
     * uploadGlassesStatistic pair, separate from the app upload.
     */
    public void liteKrnaviUploadGlassesStatistic(String glasses_model,
                                                 int operating_status,
                                                 String status) {
        ModelUtils.liteKrnaviUploadGlassesStatistic(
                glasses_model,
                operating_status,
                status,
                new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadGlassesStatisticFailuer();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                BaseModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);
                // This local int shadows the String parameter status inside onNext, so from here
                // on status is the server code, not the value that was uploaded.
                int status = resultModel.getStatus();
                if(status == 0){
                    modelInterface.uploadGlassesStatisticSuccess();
                }else{
                    modelInterface.uploadGlassesStatisticFailuer();
                }
            }
        });
    }

    /**
     * The MoreData pair belongs to liteKrnaviUploadGlassesStatisticForApp and the plain pair to
     * liteKrnaviUploadGlassesStatistic. None of the callbacks carries data, so a listener only
     * learns whether an upload worked.
     */
    public interface GlassesDataModelInterface{
        void uploadGlassesMoreDataStatisticSuccess();
        void uploadGlassesMoreDataStatisticFailuer();
        void uploadGlassesStatisticSuccess();
        void uploadGlassesStatisticFailuer();
    }

}
