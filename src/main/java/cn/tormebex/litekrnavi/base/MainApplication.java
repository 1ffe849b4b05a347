package cn.tormebex.litekrnavi.base;

import android.app.Application;
import android.content.Context;

import cn.tormebex.litekrnavi.utils.LogUtils;

import com.baidu.mapapi.SDKInitializer;

/**
 * The application object. mContext is set before anything else, because SpUtils copies it once
 * when the class is loaded and DatabaseUtils opens its helper with it.
 */
public class MainApplication extends Application {

    public static Context mContext;

    /** Read by the map screens before they offer an update; nothing in the app sets it. */
    public static boolean isShareDialogShown;

    private static Proxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // saveAppLog writes to this file, so it must be opened before any screen logs.
        LogUtils.intAppLog("appLog");
        SDKInitializer.initialize(this);
    }

    /** The audio guide plays each URL through this; it hands the URL on unchanged (no cache). */
    public static Proxy getProxy() {
        if (proxy == null) {
            proxy = new Proxy();
        }
        return proxy;
    }

    public static class Proxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
