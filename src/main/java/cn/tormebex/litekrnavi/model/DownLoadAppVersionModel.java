/*
 * Asks the server for the current app version and reports it to the SettingPresenterInterface
 * given at construction. The request starts in downloadAppVersion, and the Observer handles the
 * reply. Status 0 sends both a numeric and a string form of the version, -1 sends the server
 * message, and any other status sends nothing.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadAppVersionModel;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;

import okhttp3.ResponseBody;

import rx.Observer;

public class DownLoadAppVersionModel {

    private Context context;
    private SettingPresenterInterface presenterInterface;

    public DownLoadAppVersionModel(Context context, SettingPresenterInterface presenterInterface) {
        this.context = context;
        this.presenterInterface = presenterInterface;
    }

    //获取版本
    public void downloadAppVersion(){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                presenterInterface.downloadAppVersionError();
                // The listener is told before the error message is logged.
                LogUtils.e("downloadAppVersionError: ",e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadAppVersionModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadAppVersionModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    String appVersion = model.getData().getApp_version();
                    // MyUtils.stringToInt turns the version string into an int. The int goes out
                    // as versionCode and the original string as versionName, so the listener gets
                    // both forms of the same value.
                    int versionCode = MyUtils.stringToInt(appVersion);
                    presenterInterface.downloadAppVersionSuccess(versionCode, appVersion);

                }else if (status == -1){
                    // The server msg is passed on unchanged for a status -1 reply.
                    presenterInterface.downloadAppVersionFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviDownloadAppVersion(observable);
    }


    public interface SettingPresenterInterface{
        void downloadAppVersionSuccess(int versionCode, String versionName);
        void downloadAppVersionError();
        void downloadAppVersionFail(String msg);
    }
}
