package cn.tormebex.litekrnavi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

/**
 * 用户协议页面: shown once, on the first start after install (GuideTabActivity opens it while
 * SpUtils.getFirstInstall() is true). Agreeing records that the first start is done and opens the
 * main map; disagreeing, or going back, only closes this page and records nothing, so the
 * agreement comes up again on the next start.
 */
public class UserAgreementTabActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_agreement_content)
    TextView tvAgreementContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_tab);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.user_agreement_title);
        tvBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                SpUtils.putFirstInstall(false);
                // The same choice of map screen as GuideTabActivity makes.
                String map_type = SpUtils.getString("map_type", "高德地图");
                if (map_type.equals("高德地图")) {
                    startActivity(new Intent().setClass(this, MapActivity.class).putExtra("flag", 0));
                } else {
                    startActivity(new Intent().setClass(this, BaiduMapActivity.class).putExtra("flag", 0));
                }
                finish();
                break;
            case R.id.tv_disagree:
                finish();
                break;
            default:
                break;
        }
    }
}
