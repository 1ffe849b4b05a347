/*
 * Wraps the location-sharing and verification network calls. Each public method passes its
 * arguments to a matching ModelUtils call along with an anonymous RxJava Observer. That Observer
 * reports the outcome as a success or failure callback on the LocationShareModelInterface given to
 * the constructor. Transport errors arrive in onError. A parsed response whose status is anything
 * but 0 also counts as a failure. Bodies are turned into bean classes by
 * RetrofitClient.responseBodyToJavaBean, and only success paths pass data on to the listener.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.BaseModel;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviMsgListBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;

public class LocationShareModel {
	
	private Context context;
	/**
	 * Receives every result callback and is set once in the constructor; each Observer
	 * dereferences it, so a null listener would fail at the first completed request.
	 */
	private LocationShareModelInterface modelInterface;
	
	public LocationShareModel(Context context, LocationShareModelInterface modelInterface) {
		super();
		this.context = context;
		this.modelInterface = modelInterface;
	}

	/**
	 * Asks the server which of the given accounts are registered. On status 0 it forwards
	 * account_register_list from the response data; a transport error or any other status reports
	 * a failure with no detail.
	 */
	public void liteKrnaviDownloadAccountListWhetherRegister(String[] account_list){
		ModelUtils.liteKrnaviDownloadAccountListWhetherRegister(account_list, new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.downloadAccountListWhetherRegisterFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		NaviFriendBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, NaviFriendBean.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		// Status 0 is the only success value in this class; any other code, for example
        		// -1, goes to the failure callback.
        		if(code == 0){
        			List<NaviFriendBean.NaviFriendBaseBean> account_register_list = bean.getData().getAccount_register_list();
        			modelInterface.downloadAccountListWhetherRegisterSuccess(account_register_list);
        		} else {
        			modelInterface.downloadAccountListWhetherRegisterFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Starts a share of the given type at the given position. Latitude is a String while longitude
	 * and altitude are floats, and all are passed unchanged to ModelUtils. This is the only
	 * request whose failure callback carries text, so the listener can show a reason.
	 */
	public void liteKrnaviInitiateLocateShare(final int type, final String latitude, final float longitude, final float altitude) {
		ModelUtils.liteKrnaviInitiateLocateShare(type, latitude, longitude, altitude, new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		// Throwable.getMessage() can return null, so initiateLocateShareFailure may
        		// receive null here, while the server path below passes the response msg.
        		modelInterface.initiateLocateShareFailure(e.getMessage());	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		NaviLocationStatusBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, NaviLocationStatusBean.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			// The same NaviLocationStatusBean shape is parsed in
        			// liteKrnaviRequestLocateShareStatus, so both success callbacks hand over a
        			// NaviLocationStatusBaseBean.
        			NaviLocationStatusBean.NaviLocationStatusBaseBean baseBean = bean.getData();
        			modelInterface.initiateLocateShareSuccess(baseBean);
        		} else {
        			modelInterface.initiateLocateShareFailure(bean.getMsg());
        		}
        		
        	}
		});
	}
	
	/**
	 * Accepts the share identified by push_code and sends the receiver's longitude and altitude.
	 * The response is parsed only as BaseModel, so success carries no data.
	 */
	public void liteKrnaviReceiveLocateShare(final String push_code, float longitude, float altitude) {
		ModelUtils.liteKrnaviReceiveLocateShare(push_code, longitude, altitude, new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.receiveLocateShareFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		BaseModel bean = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);

        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			modelInterface.receiveLocateShareSuccess();
        		} else {
        			modelInterface.receiveLocateShareFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Sends a position update for the share named by push_code along with a type. On status 0 the
	 * listener gets the NaviUpdateLocationBaseBean from the response data.
	 */
	public void liteKrnaviUpdateLocateShare(final String push_code, final int type, final float longitude, final float altitude) {
		ModelUtils.liteKrnaviUpdateLocateShare(push_code, type, longitude, altitude, new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.updateLocateShareFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		NaviUpdateLocationBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, NaviUpdateLocationBean.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			NaviUpdateLocationBean.NaviUpdateLocationBaseBean baseBean = bean.getData();
        			modelInterface.updateLocateShareSuccess(baseBean);
        		} else {
        			modelInterface.updateLocateShareFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Takes no arguments, and the outcome depends only on the BaseModel status: 0 reports
	 * finishLocateShareSuccess, anything else or a transport error reports failure.
	 */
	public void liteKrnaviFinishLocateShare(){
		ModelUtils.liteKrnaviFinishLocateShare(new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.finishLocateShareFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		BaseModel bean = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			modelInterface.finishLocateShareSuccess();
        		} else {
        			modelInterface.finishLocateShareFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Fetches the current share status with no arguments. On status 0 it passes the response data
	 * to requestLocateShareStatusSuccess.
	 */
	public void liteKrnaviRequestLocateShareStatus() {
		ModelUtils.liteKrnaviRequestLocateShareStatus(new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.requestLocateShareStatusFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		NaviLocationStatusBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, NaviLocationStatusBean.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			NaviLocationStatusBean.NaviLocationStatusBaseBean baseBean = bean.getData();
        			modelInterface.requestLocateShareStatusSuccess(baseBean);
        		} else {
        			modelInterface.requestLocateShareStatusFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Uploads a region code; as with the other BaseModel requests, only the status decides the
	 * callback and no data is returned.
	 */
	public void liteKrnaviUploadRegionCode(String region_code){
		ModelUtils.liteKrnaviUploadRegionCode(region_code, new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.uploadRegionCodeFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		BaseModel bean = RetrofitClient.responseBodyToJavaBean(responseBody, BaseModel.class);

        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			modelInterface.uploadRegionCodeSuccess();
        		} else {
        			modelInterface.uploadRegionCodeFailure();
        		}
        		
        	}
		});
	}
	
	/**
	 * Requests a verification message for phone_num by the given method through the same
	 * ModelUtils call LoginModel.sendVerify uses. Unlike that method, it reports only success or
	 * failure and never hands back a code.
	 */
	public void sendVerify(String phone_num, int method){
		ModelUtils.liteKrnaviSendMessage(phone_num, method, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            	
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.sendVerifyNewFail();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            	try {
					// the response carries the verification code, so only its size is logged
					String body = responseBody.string();
					LogUtils.e("response: ", "received " + body.length() + " chars");
					// responseBody.string() reads the stream to its end, so a fresh ResponseBody
					// is built from the saved text with the original content type before parsing.
					// Passing the already-read body to the converter would leave it nothing to
					// read.
					BaseModel bean = RetrofitClient.responseBodyToJavaBean(ResponseBody.create(responseBody.contentType(), body), BaseModel.class);
					if(bean.getStatus() == 0){
						modelInterface.sendVerifyNewSuccess();
					} else {
						modelInterface.sendVerifyNewFail();
					}
				} catch (IOException e) {
					e.printStackTrace();
					modelInterface.sendVerifyNewFail();
				}
            	
            }
        });
	}
	
	/**
	 * Fetches pending share pushes. On status 0 it forwards push_list from the response data, and
	 * any other status or an error reports failure.
	 */
	public void liteKrnaviDownloadLocateSharePushExist(){
		ModelUtils.liteKrnaviDownloadLocateSharePushExist(new Observer<ResponseBody>() {
			@Override
        	public void onCompleted() {
            	
        	}

        	@Override
        	public void onError(Throwable e) {
        		modelInterface.downloadLocateSharePushExistFailure();	
        	}

        	@Override
        	public void onNext(ResponseBody responseBody) {
        		NaviMsgListBean bean = RetrofitClient.responseBodyToJavaBean(responseBody, NaviMsgListBean.class);
        		int code = bean.getStatus();
        		String msg = bean.getMsg();
        		if(code == 0){
        			List<NaviLocationMsgBean> push_list = bean.getData().getPush_list();
        			modelInterface.downloadLocateSharePushExistSuccess(push_list);
        		} else {
        			modelInterface.downloadLocateSharePushExistFailure();
        		}
        		
        	}
		});
	}
	
	
	/**
	 * Has one success and one failure method per request. Only initiateLocateShareFailure receives
	 * a message, and only the account-list, initiate, update, status and push-list successes
	 * receive data.
	 */
	public interface LocationShareModelInterface{
		void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> accountList);
		void downloadAccountListWhetherRegisterFailure();
		void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean bean);
		void initiateLocateShareFailure(String msg);
		void receiveLocateShareSuccess();
		void receiveLocateShareFailure();
		void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean bean);
		void updateLocateShareFailure();
		void finishLocateShareSuccess();
		void finishLocateShareFailure();
		void uploadRegionCodeSuccess();
		void uploadRegionCodeFailure();
		void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> push_list);
		void downloadLocateSharePushExistFailure();
		void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean baseBean);
		void requestLocateShareStatusFailure();
		void sendVerifyNewSuccess();
		void sendVerifyNewFail();
	}
}
