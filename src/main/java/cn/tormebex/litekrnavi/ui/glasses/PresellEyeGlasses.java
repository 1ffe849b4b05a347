/*
 * Shows a fixed web page inside the app. onCreate inflates the layout, binds the title bar and
 * WebView, sets up the title, then stores the page address and hands off to initWebView. That
 * method installs a client that keeps navigation in this WebView, answers requests matching two
 * patterns with an empty response, and speaks a message on load errors; it then loads the page and
 * applies display settings.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.ui.glasses.utils.MyWebChromeClient;

/**
 * 眼镜预售页面
 */

public class PresellEyeGlasses extends BaseActivity {
    @BindView(R.id.wv_presell_glasses)
    WebView webView;
    //标题名称
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    //标题栏退出图片
    @BindView(R.id.tv_back)
    ImageView tvBack;
    //标题栏右侧复用图片
    @BindView(R.id.tv_right)
    ImageView tvRight;
    /**
     * Read by initWebView, so it has to be set before initWebView runs.
     */
    private String url ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which fills the @BindView fields from
        // the inflated layout; initTitle then relies on those fields being non-null.
        setContentView(R.layout.activity_presell_glasses);
        ButterKnife.bind(this);
        initTitle();
        url = "http://www.glasses-vendor.example/navigation/video.html";
        initWebView();
    }

    /**
     * Both this override and the title-bar back icon call finish, so either route closes the page
     * instead of stepping back through the WebView's history.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    private void initWebView(){
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //此处判断的是请求地址
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This tests the request's own address, so each request of the page is judged
                // on its own.
                String url = request.getUrl().toString();
                // The first test and the final fallback both return the default, which lets the
                // request load normally; a request whose address matches either later test instead
                // gets a response with no MIME type, encoding or data, so nothing is fetched for
                // it.
                if (url.startsWith("http://www.baidu.com")){
                    return super.shouldInterceptRequest(view, url);
                }else if (url.contains("survey.carrier.example")){
                    return new WebResourceResponse(null,null,null);
                }else if (url.contains("http://203.0.113.10:8080")){
                    return new WebResourceResponse(null,null,null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Speaks a load-failed phrase through ttsUtils; this callback also fires for
                // failed sub-resources, so one page can trigger it several times.
                ttsUtils.TTSSpeak("加载失败");
            }
        });
        webView.loadUrl(url);
        //隐藏网页滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Lays the page out at its declared viewport width and then zooms out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //不显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        //开启DOM存储功能
        webView.getSettings().setDomStorageEnabled(true);
        //开启database storage API功能
        webView.getSettings().setDatabaseEnabled(true);

        //设置插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置缓存模式：不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new MyWebChromeClient());

    }

    private void initTitle() {
        tvTitleName.setText("示例眼镜");
        tvRight.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
