/*
 * Each call sends the page name through ModelUtils with a fresh observer. That observer logs any
 * error under the method's name and closes the reply body unread.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * Reports to the server which page of the app was opened. The answer is not used.
 */
public class UploadPageModel {

    private Context context;

    public UploadPageModel(Context context) {
        this.context = context;
    }

    public void liteKrnaviUploadAppPageUse(String page_name) {
        ModelUtils.liteKrnaviUploadAppPageUse(page_name, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("liteKrnaviUploadAppPageUse", e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The body is closed without being read, so its connection is released.
                responseBody.close();
            }
        });
    }
}
