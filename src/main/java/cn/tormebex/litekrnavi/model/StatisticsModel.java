/*
 * Three upload calls (use time, button use and memory route use) each hand their arguments to
 * ModelUtils together with one shared observer. The observer keeps no state, so sharing it across
 * calls and repeat calls changes nothing; it logs errors and throws the answers away.
 */
package cn.tormebex.litekrnavi.model;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * Uploads usage statistics (use time, buttons, memory routes used). The answers are not used.
 */
public class StatisticsModel {

    private final Observer<ResponseBody> observer = new Observer<ResponseBody>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.e("StatisticsModel", e.toString());
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            // Closing the body releases the HTTP resources behind it; without this, each upload
            // would hold its connection open.
            responseBody.close();
        }
    };

    public void liteKrnaviUploadUseTime(int use_time) {
        ModelUtils.liteKrnaviUploadUseTime(use_time, observer);
    }

    public void liteKrnaviUploadAppButtonUse(String button_name, boolean button_status) {
        ModelUtils.liteKrnaviUploadAppButtonUse(button_name, button_status, observer);
    }

    public void liteKrnaviUploadMemoryRoutineUse(String routine_name) {
        ModelUtils.liteKrnaviUploadMemoryRoutineUse(routine_name, observer);
    }
}
