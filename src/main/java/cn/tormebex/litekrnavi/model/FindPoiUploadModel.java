/*
 * Sends one found location (name, address, category and coordinates) to the server through
 * ModelUtils and reports to the MapModelInterface given at construction. The method builds an
 * Observer, starts the request and returns. Status 0 means success, -1 means failure with the
 * server message, any other status fires nothing, and transport errors go to
 * uploadFindLocateError.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadFindLocateModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

public class FindPoiUploadModel {

    private Context context;
    private MapModelInterface modelInterface;

    public FindPoiUploadModel(Context context, MapModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * Latitude and longitude arrive as float, so float precision limits what reaches the server.
     */
    public void uploadFindLocate(String location_name, String location_address, String category, float location_latitude, float location_longitude){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadFindLocateError();
                // The listener is notified before the error message is logged.
                LogUtils.e("uploadFindLocateError: ", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadFindLocateModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadFindLocateModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    modelInterface.uploadFindLocateSuccess();

                }else if (status == -1){
                    // The server msg is handed on as it comes.
                    modelInterface.uploadFindLocateFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviUploadFindLocate(location_name, location_address, category, location_longitude, location_latitude, observable);
    }

    public interface MapModelInterface{
        void uploadFindLocateSuccess();
        void uploadFindLocateError();
        void uploadFindLocateFail(String msg);
    }
}
