/*
 * Shows the app's about screen. It loads release notes from an asset file and reads the installed
 * version name. It then asks DownLoadAppVersionModel for the latest published version. In the
 * success callback it fills in the installed-version label and either an update prompt or an
 * up-to-date notice. The activity is the model's callback, so the fields set in initView must be
 * ready before initModel starts the request. Clicks on the back icon, the update label and the
 * contact button all go through onViewClicked.
 */
package cn.tormebex.litekrnavi.ui.person.version;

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
    ImageView tvBack;             //返回图标

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;              //标题名称
    @BindView(R.id.tv_right)
    ImageView tvRight;                //标题右边图片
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
    private DownLoadAppVersionModel settingPresenter;
    private int localPhoneVersion;
    private String appVersionName;
    private Context mContext;

    /**
     * Starts this screen with a plain explicit intent that carries no extras and expects no
     * result.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VersionTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_tab);
        // Binding has to happen before initView, which writes to the bound views. mContext is set
        // before initView too, because the asset read uses it.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // initModel runs after initView, so appVersionName and localPhoneVersion are already set
        // when the version callback reads them.
        initModel();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initModel() {
        // The activity is passed twice. It implements SettingPresenterInterface, whose methods
        // below receive the outcome of downloadAppVersion.
        settingPresenter = new DownLoadAppVersionModel(this, this);
        settingPresenter.downloadAppVersion();
    }

    private void initView() {
        String updateText = SaveFile.readAssetsTxt(mContext, "update.txt");
        tvContent.setText(updateText);
        tvTitleName.setVisibility(View.VISIBLE);
        tvTitleName.setText(getString(R.string.go_about_app));
        tvRight.setVisibility(View.GONE);

        appVersionName = MyUtils.getAppVersionName();
        // localPhoneVersion is the integer that MyUtils.stringToInt derives from the version name,
        // and the server's versionCode is compared against it.
        localPhoneVersion = MyUtils.stringToInt(appVersionName);
    }

    @OnClick({R.id.tv_back, R.id.tv_version_new, R.id.btn_contact_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_version_new:
                updateApp();
                break;
            case R.id.btn_contact_customer:
                String contactKefu = "123456789";
                skipToQQ(contactKefu);
                break;
            default:
                break;
        }
    }

    /**
     * 检测QQ是否安装  跳转到QQ
     *
     * @param qqNumber QQ号
     */
    private void skipToQQ(String qqNumber) {
        // Opens a chat with the given number only when the package check passes. Otherwise the
        // user gets a spoken prompt rather than a visual message.
        if (MyUtils.checkApkExist(this, "com.tencent.mobileqq")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber
                            + "&version=1")));
        } else {
            ttsUtils.TTSSpeak("手机还未安装QQ，请先安装手机QQ");
        }
    }

    private void updateApp() {
        // Opens the store detail page for this package in whatever app handles ACTION_VIEW for the
        // address.
        Uri uri = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=cn.tormebex.litekrnavi&ADTAG=mobile");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    public void downloadAppVersionSuccess(int versionCode, String versionName) {
        LogUtils.e("downloadAppVersionSuccess: " ,versionName);
        // The label shows the locally read appVersionName, not the versionName sent by the server.
        tvVersionPhone.setText(String.format("视氪导航V%s",appVersionName));//显示软件版本号
        // For the accessibility description, dots become 点 so the version is read out as words,
        // e.g. 1.2.3 becomes 1点2点3.
        String onlyAppVersionName = appVersionName.replace(".","点");
        tvVersionPhone.setContentDescription("视氪导航V"+onlyAppVersionName);

        // An update is offered only when the server code is strictly greater. Equal values count
        // as current, and the label is made unclickable so updateApp cannot be reached from it.
        if (versionCode > localPhoneVersion) {
            tvVersionNew.setText(String.format("最新版本%s点击更新",versionName));
            tvVersionNew.setClickable(true);
        } else {
            tvVersionNew.setText("当前已是最新版本");
            tvVersionNew.setClickable(false);
        }
    }

    @Override
    public void downloadAppVersionFail(String reason) {
        // A failure is only logged, and the version labels keep whatever the layout gave them.
        LogUtils.e("downloadAppVersionFail: ",reason);
    }

    @Override
    public void downloadAppVersionError() {

    }
}
