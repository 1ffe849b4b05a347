/*
 * Drives the verification-code flow for sign-in and sign-up. sendVerify asks the server for a
 * code; registerWithVerify and loginWithVerify then send their own argument to the server. Each
 * call goes through ModelUtils with an RxJava Observer that parses the body using RetrofitClient
 * and calls back a LoginModelInterface. A successful login first stores the nickname, access
 * token, telephone and IM account and token through SpUtils, and only then notifies the listener.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviSendMessageModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUserLoginModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviUserRegisterModel;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import okhttp3.ResponseBody;

import rx.Observer;

public class LoginModel {
	
	private Context context;
	private LoginModelInterface modelInterface;
	
	public LoginModel(Context context, LoginModelInterface modelInterface) {
		super();
		this.context = context;
		this.modelInterface = modelInterface;
	}

	/**
	 * user_name is final so the Observer can hand it back in SendVerifyNewSuccess together with
	 * the code from the response, letting the caller pair the two for the next step.
	 */
	public void sendVerify(final String user_name, int method){
		ModelUtils.liteKrnaviSendMessage(user_name, method, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            	
            }

            @Override
            public void onError(Throwable e) {
            	// Transport failures are logged with the exception text and reported without a
            	// message; server-side failures instead pass the server's msg to
            	// SendVerifyNewFail.
            	LogUtils.e("onError", e.toString());
                modelInterface.SendVerifyError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            	liteKrnaviSendMessageModel dataBean = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviSendMessageModel.class);
                int status = dataBean.getStatus();
                String msg = dataBean.getMsg();
                if(status == 0){
                	// The code read from the response data is handed out as verify_update_id, the
                	// same name that registerWithVerify takes as its argument.
                	String verify_update_id = dataBean.getData().getCode();
                	modelInterface.SendVerifyNewSuccess(verify_update_id,user_name);
                } else {
                	modelInterface.SendVerifyNewFail(msg);
                }
            	
            }
        });
	}
	
	/**
	 * Sends the id to the register endpoint. Status 0 calls registerSuccess, -1 calls
	 * registerFail, and a transport error calls registerError.
	 */
	public void registerWithVerify(String verify_update_id){
		ModelUtils.liteKrnaviUserRegister(verify_update_id, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.registerError();  //cant get any response
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUserRegisterModel dataBean = RetrofitClient.
                        responseBodyToJavaBean(responseBody, liteKrnaviUserRegisterModel.class);
                int status = dataBean.getStatus();
                String msg = dataBean.getMsg();
                if (status == 0){
                	modelInterface.registerSuccess();
                } else if(status == -1) {
                	modelInterface.registerFail();
                }
            }
        });
	}
	
	public void loginWithVerify(final String user_name){
		ModelUtils.liteKrnaviUserLogin(user_name, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            	
            }

            @Override
            public void onError(Throwable e) {
            	modelInterface.loginError();   //cant get response
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviUserLoginModel dataBean = RetrofitClient.
                        responseBodyToJavaBean(responseBody, liteKrnaviUserLoginModel.class);
                int status =dataBean.getStatus();
                String msg = dataBean.getMsg();
                // On status 0 every SpUtils write below happens before loginVerifySuccess is
                // called, so the listener runs after the session values have been handed to
                // SpUtils.
                if(status == 0){
                    liteKrnaviUserLoginModel.DataBean innerBean = dataBean.getData();
                    String baby_name = innerBean.getUser_nickname();
                    //保存用户名
                    SpUtils.putUserNickname(baby_name);
                    //保存登陆凭证
                    String accesstoken = innerBean.getUser_access_token();
                    SpUtils.putAccessTokenOriginal(accesstoken);
                    //保存手机号
                    String userName = innerBean.getUser_telephone();
                    SpUtils.putUserName(userName);
                    //保存IM帐号信息
                    String neteaseAccount = innerBean.getNetease_account();
                    String neteaseToken = innerBean.getNetease_token();
                    SpUtils.putNIMAccount(neteaseAccount);
                    SpUtils.putNIMToken(neteaseToken);
                    //login successfully, do other operation
                    modelInterface.loginVerifySuccess(user_name);
                } else if (status == -1) {
                	// For status -1, the three known server messages are replaced with Chinese
                	// text before reaching loginVerifyFail; any other msg passes through
                	// unchanged.
                	if(msg.equals("no password"))
						msg = "未设置过密码";
					else if(msg.equals("no user"))
						msg = "用户不存在";
					else if(msg.equals("error password"))
						msg = "密码错误";
					modelInterface.loginVerifyFail(user_name,msg);
                }
            }
        });
	}

	public void loginWithVerify2(String verify_update_id){
		ModelUtils.liteKrnaviUserLogin(verify_update_id, new Observer<ResponseBody>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable throwable) {

			}

			@Override
			public void onNext(ResponseBody responseBody) {


			}
		});
	}

	/**
	 * Error methods mean no response arrived, and Fail methods mean the server answered with a
	 * rejection. The send-code success and both login results return the user_name given to the
	 * request.
	 */
	public interface LoginModelInterface{
		void SendVerifyError();
		void SendVerifyNewSuccess(String verify_update_id,String user_name);
		void SendVerifyNewFail(String msg);
		void registerError();
		void registerSuccess();
		void registerFail();
		void loginError();
		void loginVerifySuccess(String user_name);
		void loginVerifyFail(String user_name,String msg);
	}
}
