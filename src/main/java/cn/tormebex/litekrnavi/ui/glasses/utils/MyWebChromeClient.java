package cn.tormebex.litekrnavi.ui.glasses.utils;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.tormebex.litekrnavi.utils.MyUtils;

/**
 * Lets the shop page's JavaScript alerts reach the user as a toast instead of a blocking dialog.
 */
public class MyWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        MyUtils.toast(message);
        result.confirm();
        return true;
    }
}
