/*
 * Offers five options for what the app does on a shake gesture, each shown as a row. Tapping a row
 * saves its label under the preference key "rockSetType", returns the same label with result code
 * 9 in the extra "argument", and closes the screen. The back arrow, and also the back action,
 * close the screen without saving or returning anything.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

public class SetRockActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lin_set1)
    LinearLayout linSet1;
    @BindView(R.id.lin_set2)
    LinearLayout linSet2;
    @BindView(R.id.lin_set3)
    LinearLayout linSet3;
    @BindView(R.id.lin_set4)
    LinearLayout linSet4;
    @BindView(R.id.lin_set5)
    LinearLayout linSet5;

    private String glassAngle;

    private TTSUtils ttsUtils;

    /**
     * This method is package-private, so it can be called only from this package. It casts
     * `context` to `Activity` and uses request code 6.
     */
    static void actionStart(Context context) {
        Intent intent = new Intent(context, SetRockActivity.class);
        ((Activity) context).startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_rock);
        ButterKnife.bind(this);
        mContext = this;
        tvRight.setVisibility(View.GONE);
        initView();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        ttsUtils = TTSUtils.getInstance(mContext);
        // Falls back to the given label when no "glassAngle" value has been saved yet.
        glassAngle = SpUtils.getString("glassAngle", "手机朝向");
        tvTitleName.setText(getString(R.string.setting_shark));
    }


    @OnClick({R.id.tv_back, R.id.lin_set1, R.id.lin_set2, R.id.lin_set3, R.id.lin_set4,
            R.id.lin_set5})
    public void onViewClicked(View view) {
        // Despite its name, this value is passed to `setResult` as the result code: 9.
        int requestCode = 9;
        // Stays empty if the id matches no case. In that case an empty string is still saved and
        // returned.
        String voiceText = "";
        switch (view.getId()) {
            case R.id.tv_back:
                // Leaving via the back button keeps the stored setting unchanged
                finish();
                // Returning here skips the `setResult` and save steps below.
                return;
            case R.id.lin_set1:
                voiceText = "关闭";
                break;
            case R.id.lin_set2:
                voiceText = "剩余距离";
                break;
            case R.id.lin_set3:
                voiceText = "当前位置";
                break;
            case R.id.lin_set4:
                voiceText = "当前位置+剩余距离";
                break;
            case R.id.lin_set5:
                voiceText = "上次播报内容";
                break;
            default:
                break;
        }
        // The caller receives exactly the label that is saved next, so what it shows matches what
        // the preference stores.
        setResult(requestCode, new Intent().putExtra("argument", voiceText));
        SpUtils.putString("rockSetType", voiceText);
        finish();
    }
}
