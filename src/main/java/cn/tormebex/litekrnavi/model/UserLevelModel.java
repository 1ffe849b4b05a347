/*
 * Fetches the user's level from the server through ModelUtils and reports the outcome to the
 * UserLevelModelInterface given to the constructor. downloadUserLevel hands an Rx Observer to the
 * request. A transport error goes to downloadUserLevelError. A delivered body is parsed into
 * liteKrnaviDownloadUserLevelModel and routed by its status code.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadUserLevelModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

/*
 * 获取用户等级信息
 */
public class UserLevelModel {
    private Context context;
    private UserLevelModelInterface modelInterface;

    public UserLevelModel(Context context, UserLevelModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * Status 0 passes the response's DataBean to downloadUserLevelSuccess, and status -1 passes
     * the server msg to downloadUserLevelFail. Any other status value triggers no callback.
     */
    public void downloadUserLevel() {
        ModelUtils.liteKrnaviDownloadUserLevel(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The listener is told first, and the exception message is then logged under the
                // tag KrnaviDownloadUserLevel.
                modelInterface.downloadUserLevelError();
                LogUtils.e("KrnaviDownloadUserLevel",e.getMessage());

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // msg is read before branching because only the status -1 path forwards it.
                liteKrnaviDownloadUserLevelModel downloadUserLevelModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadUserLevelModel.class);
                int status = downloadUserLevelModel.getStatus();
                String msg = downloadUserLevelModel.getMsg();
                if (status == 0) {
                    liteKrnaviDownloadUserLevelModel.DataBean data = downloadUserLevelModel.getData();
                    modelInterface.downloadUserLevelSuccess(data);
                } else if (status == -1) {
                    modelInterface.downloadUserLevelFail(msg);
                }
            }
        });
    }

    public interface UserLevelModelInterface {
        /**
         * 获取用户等级失败
         *
         * @param msg msg
         */
        void downloadUserLevelFail(String msg);

        /**
         * 获取用户等级成功
         *
         * @param dataBean dataBean
         */
        void downloadUserLevelSuccess(liteKrnaviDownloadUserLevelModel.DataBean dataBean);

        /**
         * Called with no details from onError, when the request itself fails rather than the
         * server answering with a status.
         */
        void  downloadUserLevelError();
    }
}
