/*
 * Asks the server whether a custom area exists and whether a ticket code is valid for an area,
 * reporting to the UserLevelModelInterface given at construction. Both methods build an Observer,
 * start the matching ModelUtils request and return. Status 0 is success, -1 is failure, and other
 * statuses fire no callback. The area check passes the server message through unchanged. A failed
 * ticket check instead turns the server's English message into a fixed Chinese text before the
 * listener sees it.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadDefineAreaTicketExistModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUploadTicketCodeExistModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

public class DefineAreaTicketModel {

    private Context context;
    private UserLevelModelInterface modelInterface;

    public DefineAreaTicketModel(Context context, UserLevelModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    //下载自定义区域是否存在
    public void downloadDefineAreaTicketExist(int areaId){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                modelInterface.downloadDefineAreaTicketExistError();
                // The listener is told first and the error message is logged after it.
                LogUtils.e("KrnavidownloadDefineAreaTicketExist", e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadDefineAreaTicketExistModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadDefineAreaTicketExistModel.class);
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                        modelInterface.downloadDefineAreaTicketExistSuccess();

                }else if (status == -1){
                    modelInterface.downloadDefineAreaTicketExistFail(msg);
                }
            }
        };
        ModelUtils.liteKrnaviDownloadDefineAreaTicketExist(areaId, observable);
    }

    //上传券码并检查是否有效
    public void uploadTicketCodeExist(String ticketCode, int areaId){
        Observer<ResponseBody> observable = new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                modelInterface.uploadTicketCodeExistError();
                LogUtils.e("devtag","error is " + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUploadTicketCodeExistModel model = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviUploadTicketCodeExistModel.class);
                // Every parsed ticket reply is logged in full before its status is checked.
                LogUtils.e("devtag","model is " + model.toString());
                int status = model.getStatus();
                String msg = model.getMsg();
                if (status == 0){
                    modelInterface.uploadTicketCodeExisttSuccess();

                }else if (status == -1){
                    // This network-check prompt is the fallback text, kept when msg matches none
                    // of the five known messages.
                    String errorString = "请检查你的网络";
                    int caseTo = -1;
                    // The mapping has two steps: an exact, case-sensitive match of msg onto caseTo
                    // 0 to 4, then caseTo onto display text. For example, "no ticket code" sets
                    // caseTo to 1 and picks the invalid-ticket text, and "ticket code run out"
                    // sets 4 and picks the used-up text. Any other msg leaves caseTo at -1, so
                    // neither switch changes errorString. A null msg makes this String switch
                    // throw NullPointerException.
                    switch (msg){
                        case "system error":
                            caseTo = 0;
                            break;
                        case "no ticket code":
                            caseTo = 1;
                            break;
                        case "sno define region":
                            caseTo = 2;
                            break;
                        case "saccess forbidden":
                            caseTo = 3;
                            break;
                        case "ticket code run out":
                            caseTo = 4;
                            break;
                    }
                    switch (caseTo){
                        case 0:
                            errorString = "系统错误";
                            break;
                        case 1:
                            errorString = "该券码无效";
                            break;
                        case 2:
                            errorString = "该园区不存在";
                            break;
                        case 3:
                            errorString = "禁止访问";
                            break;
                        case 4:
                            errorString = "该券码次数已使用完";
                            break;
                    }

                    // The listener gets the mapped text, never the raw server msg.
                    modelInterface.uploadTicketCodeExistFail(errorString);
                }
            }
        };
        ModelUtils.liteKrnaviUploadTicketCodeExist(ticketCode, areaId, observable);
    }

    /**
     * The Error callbacks cover transport failures, and the Fail callbacks cover replies with
     * status -1.
     */
    public interface UserLevelModelInterface{
        void downloadDefineAreaTicketExistSuccess();
        void downloadDefineAreaTicketExistError();
        void downloadDefineAreaTicketExistFail(String msg);


        void uploadTicketCodeExisttSuccess();
        void uploadTicketCodeExistError();
        void uploadTicketCodeExistFail(String msg);
    }
}
