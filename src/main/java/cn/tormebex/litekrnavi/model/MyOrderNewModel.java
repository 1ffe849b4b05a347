/*
 * Runs five server requests about a New Year activity and a glasses-purchase check, and reports
 * each outcome through the MyOrderNewModelInterface given to the constructor. Every method hands
 * an Observer to the matching ModelUtils call, whose onNext decodes the ResponseBody into
 * RequestNewYearActResponse with RetrofitClient and checks the status. Status 0 means success and
 * passes getData() to the success callback. A non-zero status and an onError both end in the
 * failure callback, and onCompleted does nothing. Only the join request gives its failure callback
 * an argument: the decoded response for a bad status, null for a stream error.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.RequestNewYearActResponse;
import cn.tormebex.litekrnavi.utils.LogUtils;

import okhttp3.ResponseBody;

import rx.Observer;

public class MyOrderNewModel {
    /**
     * Stored from the constructor; none of the requests in this class read it.
     */
    private Context context;
    /**
     * Sole receiver of all results; each observer calls it directly, so it has to be set before
     * any request starts.
     */
    private MyOrderNewModelInterface modelInterface;

    public MyOrderNewModel(Context context, MyOrderNewModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * One success and one failure callback per request; every success callback receives the data
     * part of a status-0 response.
     */
    public interface MyOrderNewModelInterface{
        // 请求需要时间参加的活动
        void krnaviRequestNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response);
        void krnaviRequestNewYearFailure();
        //上传赠送 拒绝接受
        void krnaviUploadNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response);
        void krnaviUploadNewYearFailure();
        //下载观察接受与否接口
        void krnaviDownloadNewYearOverTimeSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response);
        void krnaviDownloadNewYearOverTimeFailure();

        //参加春节活动时
        void krnaviJoinNewYearSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response);
        /**
         * Unlike the other failure callbacks this one takes the whole response, which is null when
         * the request itself failed.
         */
        void krnaviJoinNewYearFailure(RequestNewYearActResponse response);

        //是否购买过眼镜  接口
        void krnaviDownloadWhetherBuyGlassesSuccess(RequestNewYearActResponse.requestNewYearActSubResponse response);
        void krnaviDownloadWhetherBuyGlassesFailure();
    }



    /**
     *  请求需要时间参加的活动
     */
    public void liteKrnaviRequestNewYearActivity(){
        // The observer defined here is the only link back to the caller: ModelUtils starts the
        // request and drives these three callbacks.
        ModelUtils.liteKrnaviRequestNewYearActivity(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // A null message still logs, as "null ", because of the string concatenation, and
                // the failure is reported after logging.
                LogUtils.e("sendVerifyRegisterError: ",e.getMessage()+" ");
                modelInterface.krnaviRequestNewYearFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Decodes the raw body; the same response class serves all five requests in this
                // file.
                RequestNewYearActResponse   krnaviResponse = RetrofitClient.responseBodyToJavaBean(responseBody, RequestNewYearActResponse.class);
                // Status 0 is the only success value; for example status 1 and status -1 both go
                // to krnaviRequestNewYearFailure.
                if (krnaviResponse.getStatus()==0){
                    RequestNewYearActResponse.requestNewYearActSubResponse data = krnaviResponse.getData();
                    modelInterface.krnaviRequestNewYearSuccess(data);
                }else {
                    modelInterface.krnaviRequestNewYearFailure();
                }

            }


        });
    }

    /**
     *  上传赠送 拒绝接受
     */

    public void liteKrnaviUploadNewYearActivity(){
        // Same decode-and-branch pattern as the activity request, but reporting through the upload
        // callbacks.
        ModelUtils.liteKrnaviUploadNewYearActivity(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                LogUtils.e("sendVerifyRegisterError: ",e.getMessage()+" ");
                modelInterface.krnaviUploadNewYearFailure();

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                RequestNewYearActResponse   krnaviResponse = RetrofitClient.responseBodyToJavaBean(responseBody, RequestNewYearActResponse.class);
                if (krnaviResponse.getStatus()==0){
                    RequestNewYearActResponse.requestNewYearActSubResponse data = krnaviResponse.getData();
                    modelInterface.krnaviUploadNewYearSuccess(data);
                }else {
                    modelInterface.krnaviUploadNewYearFailure();
                }

            }


        });
    }

    /**
     *    观察接受与否接口
     */

    public void liteKrnaviDownloadNewYearActivityOverTime(){
        // Reports through the over-time callbacks; the request takes no arguments from the caller.
        ModelUtils.liteKrnaviDownloadNewYearActivityOverTime(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                LogUtils.e("sendVerifyRegisterError: ",e.getMessage()+" ");
                modelInterface.krnaviDownloadNewYearOverTimeFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                RequestNewYearActResponse   krnaviResponse = RetrofitClient.responseBodyToJavaBean(responseBody, RequestNewYearActResponse.class);
                if (krnaviResponse.getStatus()==0){
                    RequestNewYearActResponse.requestNewYearActSubResponse data = krnaviResponse.getData();
                    modelInterface.krnaviDownloadNewYearOverTimeSuccess(data);
                }else {
                    modelInterface.krnaviDownloadNewYearOverTimeFailure();
                }

            }


        });
    }

    /**
     *    判断活动是否参加成功接口
     */

    public void liteKrnaviJoinNewYearActivity(String activityApplyStatus){
        // activityApplyStatus is forwarded as is; this method neither checks nor converts it.
        ModelUtils.liteKrnaviJoinNewYearActivity(activityApplyStatus, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                LogUtils.e("sendVerifyRegisterError: ",e.getMessage()+" ");
                // No response exists after a stream error, so null is passed in place of the
                // decoded response.
                modelInterface.krnaviJoinNewYearFailure(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                RequestNewYearActResponse   krnaviResponse = RetrofitClient.responseBodyToJavaBean(responseBody, RequestNewYearActResponse.class);
                if (krnaviResponse.getStatus()==0){
                    RequestNewYearActResponse.requestNewYearActSubResponse data = krnaviResponse.getData();
                    modelInterface.krnaviJoinNewYearSuccess(data);
                }else {
                    // The full response goes to the caller here, so it can read more than the data
                    // part when status is non-zero.
                    modelInterface.krnaviJoinNewYearFailure(krnaviResponse);
                }

            }


        });
    }


    /**
     * 是否购买过眼镜接口
     */

    public void liteKrnaviDownloadWhetherBuyGlasses(){
        // Reports through the glasses callbacks with the same rule: status 0 passes getData(),
        // anything else reports failure.
        ModelUtils.liteKrnaviDownloadWhetherBuyGlasses(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                LogUtils.e("sendVerifyRegisterError: ",e.getMessage()+" ");
                modelInterface.krnaviDownloadWhetherBuyGlassesFailure();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                RequestNewYearActResponse   krnaviResponse = RetrofitClient.responseBodyToJavaBean(responseBody, RequestNewYearActResponse.class);
                if (krnaviResponse.getStatus()==0){
                    RequestNewYearActResponse.requestNewYearActSubResponse data = krnaviResponse.getData();
                    modelInterface.krnaviDownloadWhetherBuyGlassesSuccess(data);
                }else {
                    modelInterface.krnaviDownloadWhetherBuyGlassesFailure();
                }

            }


        });
    }




}
