/*
 * Wraps the saved-location endpoints of ModelUtils so a caller can upload one or many places,
 * fetch a page of saved places and delete one, with results going to the listener given to the
 * constructor. Each public method builds a fresh rx Observer, passes it to the matching ModelUtils
 * call and returns at once, so the outcome arrives later through that Observer. In onNext the raw
 * body is parsed by RetrofitClient.responseBodyToJavaBean into the endpoint's bean, and its status
 * picks the callback: 0 means success, -1 means failure with the server message, and any other
 * value fires nothing. Transport failures arrive in onError and go to the Error or Fail callback
 * of the same operation.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectLocateModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviNoDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadCollectLocateModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadCollectMultiLocateModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoLocation;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class CollectLocationModel {

    private Context context;
    /**
     * One listener serves all four operations and is fixed at construction, so every request from
     * this instance reports to the same object.
     */
    private uploadCollectLocationInterface modleInterface;

    public CollectLocationModel(Context context, uploadCollectLocationInterface modleInterface) {
        this.context = context;
        this.modleInterface = modleInterface;
    }

    //上傳單一位置收藏
    public void uploadCollectLocation(String location_name, String collect_locate_address, float latitude_finish, float longitude_finish){
        // onCompleted is empty, so the listener hears only from onError or onNext.
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modleInterface.uploadCollectLocationError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadCollectLocateModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadCollectLocateModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                // Only status 0 and -1 are handled. A reply with any other status ends the request
                // with no listener call, so a caller waiting for a callback gets none.
                if (status == 0){
                    modleInterface.uploadCollectLocationSuccess();

                }else if (status == -1){
                    modleInterface.uploadCollectLocationFail(msg);
                }
            }
        };
        // Coordinates travel as float, so they keep only float precision of about seven
        // significant digits on the way to the server.
        ModelUtils.liteKrnaviUploadCollectLocate(location_name,  collect_locate_address, latitude_finish, longitude_finish, observable);
    }

    //上傳多個位置收藏
    public void uploadCollectMultiLocation(List<PoiInfoLocation.DataBean> list){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modleInterface.uploadCollectLocationError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadCollectMultiLocateModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadCollectMultiLocateModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    modleInterface.uploadCollectLocationSuccess();

                }else if (status == -1){
                    modleInterface.uploadCollectLocationFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviUploadCollectMultiLocate(list, observable);
    }


    //下載地址
    public void downloadCollectLocation(int page,int size){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modleInterface.downloadCollectLocationError();
                LogUtils.e("downloadCollectLocationError: ", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadCollectLocateModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadCollectLocateModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    // Each server record becomes a PoiInfo built from name, latitude, longitude
                    // and address, in that constructor order. An empty record list still reports
                    // success, with an empty list.
                    List<PoiInfo> list = new ArrayList<>();
                    List<liteKrnaviDownloadCollectLocateModel.DataBean.CollectMessageBean> list22 = model.getData().getCollect_message();
                    for (liteKrnaviDownloadCollectLocateModel.DataBean.CollectMessageBean collectMessageBean : list22) {
                        double latitude_finish = collectMessageBean.getLocation_latitude();
                        double longitude_finish = collectMessageBean.getLocation_longitude();
                        String location_name = collectMessageBean.getLocation_name();
                        String collect_locate_address = collectMessageBean.getCollect_locate_address();
                        list.add(new PoiInfo(location_name, latitude_finish, longitude_finish, collect_locate_address));
                    }
                    modleInterface.downloadCollectLocationSuccess(list);

                }else if (status == -1){
                    modleInterface.downloadCollectLocationFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviDownloadCollectLocate(page, size, observable);
    }

    //刪除位置收藏
    public void liteKrnaviDeleteCollectLocate(String recordId){
        // Delete has no Error callback: this Observer maps transport errors and status -1 to the
        // same message-less fail call.
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {
                // Because deleteloadCollectLocationFail takes no message, the listener cannot tell
                // a network failure from a server refusal.
                modleInterface.deleteloadCollectLocationFail();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviNoDataModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviNoDataModel.class);
                int status = model.getStatus();
                if (status == 0){
                    modleInterface.deleteloadCollectLocationSuccess();

                }else if (status == -1){
                    modleInterface.deleteloadCollectLocationFail();
                }
            }
        };
        ModelUtils.liteKrnaviDeleteCollectLocate(recordId, observable);
    }

    /**
     * The Observers above fire these callbacks. The Error variants cover transport failures, and
     * the Fail variants carry the server msg from a status -1 reply.
     */
    public interface uploadCollectLocationInterface{
        //單一位置收藏
        void uploadCollectLocationSuccess();
        void uploadCollectLocationError();
        void uploadCollectLocationFail(String msg);

        //下載位置收藏
        void downloadCollectLocationSuccess(List<PoiInfo> list);
        void downloadCollectLocationError();
        void downloadCollectLocationFail(String msg);

        //刪除位置收藏
        void deleteloadCollectLocationSuccess();
        void deleteloadCollectLocationFail();
    }
}
