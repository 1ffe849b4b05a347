/*
 * Shows how a park not yet listed can be applied for. onCreate inflates the layout, binds the
 * views, sets the title and hides the right-hand icon. onViewClicked then either closes the screen
 * or opens the application link in WebViewActivity.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.ui.web.WebViewActivity;

/**
 * 申请园区: tells how a park not yet in the list is applied for. The server has no call for it, so
 * the request goes through the feedback page.
 */
public class WisdomParkApplyActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park_apply);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // The two lines after it rely on the bound fields.
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.wisdom_park_apply_title);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Both ids route here, and any other view falls to the default case and does nothing.
     */
    @OnClick({R.id.tv_back, R.id.tv_park_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_park_apply:
                // The page's own title string is reused as the title of the opened web page.
                WebViewActivity.actionStart(this, HttpConstant.OPINION_URL, getString(R.string.wisdom_park_apply_title));
                break;
            default:
                break;
        }
    }
}
