/*
 * Wraps the saved-route endpoints of ModelUtils: upload one route, upload a batch, fetch a page of
 * saved routes and delete one, reporting to the collectRoutineModelInterface given at
 * construction. Each method builds its own rx Observer, starts the ModelUtils request with it and
 * returns, and the Observer later decides which callback fires. A parsed status of 0 is success,
 * -1 is failure with the server message, and any other status fires no callback. Single and batch
 * uploads share the Error and Fail callbacks but have separate success callbacks, and only the
 * single one carries data.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviNoDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadCollectMultiRoutineModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadCollectRoutineModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class CollectRoutineModel {

    private Context context;
    /**
     * The only channel for results. Every Observer created here calls into this one listener.
     */
    private collectRoutineModelInterface modelInterface;

    public CollectRoutineModel(Context context, collectRoutineModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }


    //上傳單一路線收藏
    public void uploadCollectRoutine(String route_id, boolean is_start,
                                     String start_name, String end_name,
                                     float latitude_start, float longitude_start,
                                     String collect_route_address,
                                     float latitude_finish, float longitude_finish,
                                     float distance, int navi_way_id
                                     ){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadCollectRoutineError();
                // Both uploads log under this same tag, so a log line alone does not show whether
                // a single or a batch upload failed.
                LogUtils.e("uploadCollectRoutineError: ", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadCollectRoutineModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadCollectRoutineModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    // Only the single-route reply carries data: its is_saved flag goes to
                    // uploadCollectRoutineSingleSuccess, apart from the batch success callback.
                    boolean is_saved = model.getData().isIs_saved();
                    modelInterface.uploadCollectRoutineSingleSuccess(is_saved);

                }else if (status == -1){
                    modelInterface.uploadCollectRoutineFail(msg);
                }
            }
        };
        // All eleven arguments reach ModelUtils in the order they arrive, with coordinates and
        // distance as floats.
        ModelUtils.liteKrnaviUploadCollectRoutine(route_id, is_start,
                start_name, end_name,
                latitude_start, longitude_start,
                collect_route_address,
                latitude_finish, longitude_finish,
                distance, navi_way_id,
                observable);
    }

    //上傳多個路線收藏
    public void uploadCollectMultiRoutine(List<PoiInfoRoute.DataBean> list){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadCollectRoutineError();
                LogUtils.e("uploadCollectRoutineError: ", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadCollectMultiRoutineModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadCollectMultiRoutineModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    modelInterface.uploadCollectRoutineSuccess();

                }else if (status == -1){
                    modelInterface.uploadCollectRoutineFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviUploadCollectMultiRoutine(list, observable);
    }


    //下載路線收藏
    public void downloadCollectRoutine(int page, int size){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadCollectRoutineError();
                LogUtils.e("downloadCollectRoutineError: ", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadCollectRoutineModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadCollectRoutineModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    // The server's route beans are handed on as they come, with no conversion, so
                    // the listener depends on the response bean type.
                    List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> list = model.getData().getCollect_routine_message();
                    modelInterface.downloadCollectRoutineSuccess(list);

                }else if (status == -1){
                    modelInterface.downloadCollectRoutineFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviDownloadCollectRoutine(page, size, observable);
    }

    //刪除路線
    public void liteKrnaviDeleteCollectRoutine(liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean bean){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Transport errors and status -1 both end in deleteloadCollectRoutineFail, which
                // has no message parameter, so the two causes look the same to the listener.
                modelInterface.deleteloadCollectRoutineFail();
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviNoDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviNoDataModel.class);
                int status = model.getStatus();
                if (status == 0){
                    modelInterface.deleteloadCollectRoutineSuccess();

                }else if (status == -1){
                    modelInterface.deleteloadCollectRoutineFail();
                }
            }
        };
        ModelUtils.liteKrnaviDeleteCollectRoutine(bean, observable);
    }

    /**
     * The Observers above fire these callbacks, one per finished request on each path they handle.
     */
    public interface collectRoutineModelInterface{
        //上傳路線收藏
        void uploadCollectRoutineSingleSuccess(boolean is_saved);
        void uploadCollectRoutineSuccess();
        void uploadCollectRoutineError();
        void uploadCollectRoutineFail(String msg);

        //下載路線收藏
        void downloadCollectRoutineSuccess(List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> list);
        void downloadCollectRoutineError();
        void downloadCollectRoutineFail(String msg);

        //刪除路線收藏
        void deleteloadCollectRoutineSuccess();
        void deleteloadCollectRoutineFail();
    }
}
