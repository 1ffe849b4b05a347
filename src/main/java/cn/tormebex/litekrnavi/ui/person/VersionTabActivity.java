/*
 * Shows an about screen with the local version name, a change log read from the app's assets, and
 * whether a newer version exists. onCreate binds the views. initView then fills the fixed text and
 * reads the local version. initModel asks DownLoadAppVersionModel for the remote version, which
 * answers through the success, fail and error callbacks below. Tapping the new-version text opens
 * an external web page, and the back view finishes the activity.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import cn.tormebex.litekrnavi.model.DownLoadAppVersionModel;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SaveFile;

public class VersionTabActivity extends BaseActivity implements DownLoadAppVersionModel.SettingPresenterInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.tv_version_phone)
    TextView tvVersionPhone;
    @BindView(R.id.tv_version_new)
    TextView tvVersionNew;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Context mContext;
    /**
     * This is an integer form of appVersionName. It is used only for the comparison in
     * downloadAppVersionSuccess.
     */
    private int localPhoneVersion;
    private String appVersionName;
    private DownLoadAppVersionModel settingPresenter;

    /**
     * The activity reads no extras, so callers need nothing but a context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VersionTabActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_tab);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // This must come after initView, because the success callback reads appVersionName and
        // localPhoneVersion, which initView sets.
        initModel();
    }

    private void initModel() {
        settingPresenter = new DownLoadAppVersionModel(this, this);
        settingPresenter.downloadAppVersion();
    }

    private void initView() {

        String updateLog = SaveFile.readAssetsTxt(mContext,"update.txt");
        tvContent.setText(updateLog);

        tvTitleName.setVisibility(View.VISIBLE);
        tvTitleName.setText(getString(R.string.go_about_app));
        tvRight.setVisibility(View.GONE);


        appVersionName = MyUtils.getAppVersionName();
        localPhoneVersion = MyUtils.stringToInt(appVersionName);

    }

    @OnClick({R.id.tv_back, R.id.tv_version_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_version_new:
                updateApp();
                break;
        }
    }


    /**
     * 版本更新
     */
    private void updateApp() {
        Uri uri = Uri.parse("http://app-maker.example/phone.html");
        // The link is handed to whatever app handles ACTION_VIEW, so the update itself happens
        // outside this activity.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void downloadAppVersionSuccess(int version, String versionName) {
        LogUtils.e("downloadAppVersionSuccess: ", versionName);
        // This shows the local version name, not the remote versionName passed in.
        tvVersionPhone.setText(String.format("示例导航V%s", appVersionName));
        // The check is strictly greater, so equal numbers count as up to date. For example, local
        // 5 and remote 6 offers the update and keeps the text clickable, while remote 5 disables
        // it.
        if (version>localPhoneVersion){
            tvVersionNew.setText(String.format("最新版本%s点击更新",versionName));
            tvVersionNew.setClickable(true);
        }else{
            tvVersionNew.setText("当前已是最新版本");
            tvVersionNew.setClickable(false);
        }
    }

    @Override
    public void downloadAppVersionFail(String msg) {
        // A failure is only logged, and both version texts keep what the layout gave them.
        LogUtils.e("downloadAppVersionFail: ", msg);
    }

    @Override
    public void downloadAppVersionError() {

    }

}
