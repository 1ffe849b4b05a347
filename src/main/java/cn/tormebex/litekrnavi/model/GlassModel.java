/*
 * Wraps the glasses-related server calls from ModelUtils and turns each reply into a callback on
 * the GlassModelInterface given to the constructor. Each call passes an rx Observer that gets the
 * raw ResponseBody, maps it to a response bean with RetrofitClient.responseBodyToJavaBean, and
 * treats status 0 as success. Failures go to the matching failure callback with the server's msg,
 * and transport errors go to glassModelError. Fetching and removing the binding also update the
 * bound device kept in SpUtils, so the outcome survives this object. Starting a binding shares one
 * timestamp across calls to drop repeated taps.
 */
package cn.tormebex.litekrnavi.model;

import android.content.Context;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.http.api.ModelUtils;
import cn.tormebex.litekrnavi.http.api.RetrofitClient;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDeviceRemoveBindingModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDeviceRequestBindingModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDeviceStartBindingModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadBindingDeviceModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesVersionModel;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observer;

/**
 * 这个类负责与眼镜相关的一些网络请求
 */

public class GlassModel {

    private Context context;
    /**
     * Gets every outcome here except the token upload, which reports nothing.
     */
    private GlassModelInterface modelInterface;
    private long lastClickTime=0;//上次点击时间，用于防止快速点击

    public GlassModel(Context context, GlassModelInterface modelInterface){
        this.context = context;
        this.modelInterface = modelInterface;
    }

    /**
     * The reply is only logged, and onError is empty, so no success or failure ever reaches
     * modelInterface from this call.
     */
    public void liteKrnaviUploadMobileToken(String mobileToken) {
        ModelUtils.liteKrnaviUploadMobileToken(mobileToken, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can throw IOException; the catch keeps a
                    // read failure from escaping onNext.
                    LogUtils.e("responseBodyToJavaBean:", responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void liteKrnaviDownloadBindingDevice() {
        ModelUtils.liteKrnaviDownloadBindingDevice(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.glassModelError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadBindingDeviceModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadBindingDeviceModel.class);
                int status = resultModel.getStatus();
                String msg = resultModel.getMsg();
                // This is read only when the status is 0; failure responses may carry no data.
                String kr_device = status == 0 ? resultModel.getData().getKr_device() : null;
                // The success callback runs before the SpUtils writes below, so a listener that
                // reads SpUtils inside downloadBindingDeviceSuccess still sees the previously
                // stored device and glasses model.
                if (status == 0) {
                    modelInterface.downloadBindingDeviceSuccess(kr_device);
                    // A null or empty device clears the stored device but leaves the stored
                    // glasses model as it was.
                    if (TextUtils.isEmpty(kr_device)) {
                        SpUtils.putKrDevice("");
                    } else {
                        // "KR" is tested first, so a name like "KR-BT05" stores model 2. A name
                        // that matches none of the three still gets stored as the device, with the
                        // model unchanged.
                        if (kr_device.contains("KR")) {
                            SpUtils.putGlassesModel(2);
                        } else if (kr_device.contains("BT05") || kr_device.contains("INTOER")) {
                            SpUtils.putGlassesModel(1);
                        }
                        SpUtils.putKrDevice(kr_device);
                    }
                } else {
                    modelInterface.downloadBindingDeviceFailuer(msg);
                }
            }
        });
    }


    public void liteKrnaviDeviceStartBinding(final String device) {
        //防止1s内快速点击
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also lets a call through if the clock moved backwards. Example: a call at 5000
        // ms sets lastClickTime; a call at 5800 ms gives 800, is dropped and gets no callback at
        // all; 6001 ms gives 1001 and is sent. The first call always passes because lastClickTime
        // starts at 0.
        if (Math.abs(currentTimeMillis - lastClickTime) > 1000) {
            // Set before the request is sent, so the one-second window counts from the tap, not
            // from the reply.
            lastClickTime = currentTimeMillis;
            ModelUtils.liteKrnaviDeviceStartBinding(device, new Observer<ResponseBody>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    modelInterface.glassModelError();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    liteKrnaviDeviceStartBindingModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDeviceStartBindingModel.class);
                    int status = resultModel.getStatus();
                    String msg = resultModel.getMsg();
                    if (status == 0) {
                        modelInterface.deviceStartBindingSuccess(device);
                    } else {
                        modelInterface.deviceStartBindingFailuer(msg);
                    }
                }
            });
        }


    }

    /**
     * Only name goes to the server; gsn is held by the observer and handed back unchanged in
     * deviceRequestBindingSuccess.
     */
    public void liteKrnaviDeviceRequestBinding(final String name, String gsn) {
        {
            ModelUtils.liteKrnaviDeviceRequestBinding(name, new Observer<ResponseBody>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("liteKrnaviDeviceRequestBinding ", e.toString());
                    modelInterface.glassModelError();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    liteKrnaviDeviceRequestBindingModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDeviceRequestBindingModel.class);
                    int status = resultModel.getStatus();
                    String msg = resultModel.getMsg();
                    if (status == 0) {
                        // This message from the reply data becomes the third, data argument of the
                        // success callback.
                        String liteKrnavi_email = resultModel.getData().getMessage();
                        modelInterface.deviceRequestBindingSuccess(name, gsn, liteKrnavi_email);
                    } else {
                        modelInterface.deviceRequestBindingFailuer(msg);
                    }
                }
            });
        }
    }

    public void liteKrnaviDeviceRemoveBinding(final String device) {
        ModelUtils.liteKrnaviDeviceRemoveBinding(device, new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.glassModelError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDeviceRemoveBindingModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDeviceRemoveBindingModel.class);
                int status = resultModel.getStatus();
                String msg = resultModel.getMsg();
                if (status == 0) {
                    // The stored device is cleared before the callback, so the listener already
                    // sees it empty.
                    SpUtils.putKrDevice("");
                    modelInterface.deviceRemoveBindingSuccess();
                } else {
                    modelInterface.deviceRemoveBindingFailuer(msg);
                }
            }
        });
    }

    public void liteKrnaviDownloadGlassesVersion() {
        ModelUtils.liteKrnaviDownloadGlassesVersion(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                modelInterface.glassModelError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                liteKrnaviDownloadGlassesVersionModel resultModel = RetrofitClient.responseBodyToJavaBean(responseBody, liteKrnaviDownloadGlassesVersionModel.class);
                int status = resultModel.getStatus();
                // A non-zero status gives no callback, so the listener hears nothing unless the
                // transport fails.
                if (status == 0) {
                    String glasses_version = resultModel.getData().getGlasses_version();
                    modelInterface.downloadGlassesVersion(glasses_version);
                }
            }
        });
    }


    public interface GlassModelInterface {

        void glassModelError();

        void downloadBindingDeviceSuccess(String kr_device);

        void downloadBindingDeviceFailuer(String msg);

        /**
         * Receives the device string passed to liteKrnaviDeviceStartBinding, not a value from the
         * reply.
         */
        void deviceStartBindingSuccess(String kr_device);

        void deviceStartBindingFailuer(String msg);

        void deviceRequestBindingSuccess(String name, String gsn, String data);

        void deviceRequestBindingFailuer(String msg);

        void deviceRemoveBindingSuccess();

        void deviceRemoveBindingFailuer(String msg);

        void downloadGlassesVersion(String glasses_version);
    }
}
