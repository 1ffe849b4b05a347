/*
 * Opens a page whose address and title arrive as the intent extras "url" and "title", with
 * JavaScript on. A WebViewClient loads every followed link into this same view, so the view's own
 * history drives the back action. Both the title-bar back image and onBackClick step back through
 * earlier pages before closing the screen.
 */
package cn.tormebex.litekrnavi.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;

/**
 * Shows one web page, given by its address, under the given title. Links on the page open in the
 * same view; back goes one page back while the view has history, else closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * The extras are read back under the same keys in onCreate.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvRight.setVisibility(View.GONE);
        tvTitleName.setText(getIntent().getStringExtra("title"));

        // JavaScript is enabled before the first loadUrl, so the initial page already runs its
        // scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackClick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Only tv_back is bound, so the default branch is reached only if the method is called
     * directly with another view.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackClick();
                break;
            default:
                break;
        }
    }
}
