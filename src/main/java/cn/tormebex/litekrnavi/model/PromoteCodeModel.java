/*
 * Checks a promotion code with the server and reports through PromoteCodeModelInterface: a
 * status-0 reply passes its decoded data, any other status passes the server's msg, and a stream
 * error passes the Throwable's toString().
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PromoteCodeBean;

import okhttp3.ResponseBody;

import rx.Observer;

public class PromoteCodeModel {
    /**
     * Stored from the constructor; unused by the check.
     */
    private Context context;
    private PromoteCodeModelInterface modelInterface;

    public PromoteCodeModel(Context context, PromoteCodeModelInterface modelInterface) {
        this.context = context;
        this.modelInterface = modelInterface;
    }

    public interface  PromoteCodeModelInterface{
        void checkPromoCodeSuccess(PromoteCodeBean.PromoteCodeBaseBean data );
        void checkPromoCodeFailuer(String msg);
    }

    /**
     *    校验推广码
     * @param code   输入密匙字符
     */
    public void liteKrnaviCheckPromoCode(String code){
        ModelUtils.liteKrnaviCheckPromoCode(code, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure text here comes from the exception rather than from a server
                // message, so callers receive two kinds of text through the same callback.
                modelInterface.checkPromoCodeFailuer(e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                PromoteCodeBean promoteCodeBean = RetrofitClient.responseBodyToJavaBean(responseBody, PromoteCodeBean.class);
                // status, msg and data are all read before branching, so msg is read even on
                // success and data even on failure.
                int status = promoteCodeBean.getStatus();
                String msg = promoteCodeBean.getMsg();
                PromoteCodeBean.PromoteCodeBaseBean data = promoteCodeBean.getData();
                if (status==0){
                    modelInterface.checkPromoCodeSuccess(data);
                }else {
                    modelInterface.checkPromoCodeFailuer(msg);
                }
            }
        });
    }

}
