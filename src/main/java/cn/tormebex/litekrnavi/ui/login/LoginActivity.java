/*
 * Signs a user in by phone number and verification code, then syncs saved places and routes with
 * the server. Sending a code validates the number, starts a 60-second countdown on the send button
 * and asks LoginModel for a code; the success callback stores the returned code and number.
 * goLogin compares both with the typed input before calling loginWithVerify. A failed login
 * triggers one registration, followed by one more login. On success, local collections are
 * uploaded, each upload success replaces the local list with the server's, and the flag extra
 * picks the next screen.
 */
package cn.tormebex.litekrnavi.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadCollectRoutineModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesPriceModel;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.CollectRoutineModel;
import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.model.LoginModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoLocation;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoRoute;
import cn.tormebex.litekrnavi.ui.wisdom.WisdomParkActivity;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

/**
 * 手机号登陆界面
 */
public class LoginActivity extends BaseActivity implements LoginModel.LoginModelInterface, CollectLocationModel.uploadCollectLocationInterface, CollectRoutineModel.collectRoutineModelInterface, GlassModel.GlassModelInterface {

    @BindView(R.id.et_user_name_one)
    EditText       etUserName;
    @BindView(R.id.et_identify_code)
    EditText       etIdentifyCode;
    @BindView(R.id.tv_send_code)
    TextView       tvSendCode;
    @BindView(R.id.tv_sure)
    TextView       tvSure;
    /**
     * Set from SendVerifyNewSuccess and null before any send succeeds. In that case String.equals
     * returns false, so goLogin reports a wrong code.
     */
    private String code;
    @BindView(R.id.tv_title_name)
    TextView                               tvTitleName;
    @BindView(R.id.tv_right)
    ImageView                              tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout                         rlFreeTitleBar;
    @BindView(R.id.tv_telPhone)
    TextView                               tvTelPhone;
    @BindView(R.id.lin_get_verify)
    LinearLayout                           linGetVerify;
    @BindView(R.id.ll_one)
    LinearLayout                           llOne;
    @BindView(R.id.ll_two)
    LinearLayout                           llTwo;
    @BindView(R.id.tv_back)
    ImageView                              tvBack;
    /**
     * The number the last code was sent to. Login and registration go ahead only when the typed
     * number equals it, so changing the number after sending is rejected.
     */
    private String                         login_username;
    private LoginModel loginModel;


    /**
     * Drives the countdown thread: while isGoing is true it lowers mProgress once a second. Each
     * send resets the two to true and 60.
     */
    private boolean      isGoing       = true;
    private int          mProgress     = 60;
    /**
     * Created on the first send and reused. Later startNewThread calls find it non-null and
     * restart the countdown only through isGoing and mProgress.
     */
    private Thread       mProgressThread;
    /**
     * Set when registration fails, so the login failure that follows is shown to the user instead
     * of starting another registration.
     */
    private boolean registerFailed;
    private GlassModel   glassModel;
    /**
     * Static, so it keeps the value from the most recent actionStart(Activity, int) call across
     * instances, and is 0 if that overload was never used. loginVerifySuccess sends it back for
     * flags other than 1 to 4.
     */
    private static int resultCode;
    /**
     * Read from the flag extra only when no user name is stored, and defaults to 0.
     */
    private int mFlag;
    int currentRegionId;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1;
    private liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2;

    /**
     * These and glassModel are built only in initView's login branch, the one that shows the login
     * form.
     */
    CollectLocationModel collectLocationModel;
    CollectRoutineModel collectRoutineModel;
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void actionStart(Context context, int flag, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean, int player_id, boolean isGroupSuccess) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("product_id", player_id);
        intent.putExtra("isGroupSuccess", isGroupSuccess);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int flag, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean1, liteKrnaviDownloadGlassesPriceModel.DataBean dataBean2) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("dataBean1", dataBean1);
        intent.putExtra("dataBean2", dataBean2);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void actionStart(Context context,int flag,  liteKrnaviDownloadGlassesPriceModel.DataBean dataBean) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }



    public static void actionStart(Context context, int flag, int region_id) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("region_id", region_id);
        context.startActivity(intent);
    }

    /**
     * The same number serves as the request code and, through the static field, as the result code
     * returned after a default-flag login.
     */
    public static void actionStart(Activity activity, int resultCode) {
        LoginActivity.resultCode = resultCode;
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 2 from any child screen is passed on to this screen's caller, and this
        // screen closes as well.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager_bind_tel_tab);
        ButterKnife.bind(this);

        //判断进场是否携带了套餐类型信息
        dataBean = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean");
        dataBean1 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean1");
        dataBean2 = (liteKrnaviDownloadGlassesPriceModel.DataBean) getIntent().getSerializableExtra("dataBean2");


        initView();
        loginModel = new LoginModel(this, this);
    }

    /**
     *ui初始化
     */
    private void initView() {
        // A stored user name means a number is already bound. Only that number is shown, and the
        // collection and glass models are not created.
        if (!TextUtils.isEmpty(SpUtils.getUserName())) {
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
            tvTitleName.setText("绑定手机号");
            tvRight.setVisibility(View.GONE);
            tvTelPhone.setText("已绑定手机号：" + SpUtils.getUserName());
        } else {
            //登录注册
            ttsUtils.TTSSpeak("请登录注册");
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            tvTitleName.setText(R.string.login_phone_number);
            tvRight.setVisibility(View.GONE);
            mFlag = getIntent().getIntExtra("flag", 0);
            if (mFlag == 1) {
                currentRegionId = getIntent().getIntExtra("region_id", 0);
            }
            collectLocationModel = new CollectLocationModel(this, this);
            collectRoutineModel = new CollectRoutineModel(this, this);

            glassModel = new GlassModel(this, this);
        }
    }

    /**
     * 登录注册的按钮点击事件
     * @param view 事件源
     */
    @OnClick({R.id.tv_back, R.id.tv_send_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send_code:
                String userName = etUserName.getText().toString();
                if(TextUtils.isEmpty(userName)) {
                    MyUtils.toast(getString(R.string.please_edit_phone_number));
                } else {
                    // Validation happens before the countdown starts, so an invalid number never
                    // locks the button for 60 seconds.
                    boolean rc = MyUtils.validatePhoneNumber(userName);
                    if (!rc) {
                        MyUtils.toast(getString(R.string.please_edit_validate_phone_number));
                    } else {
                        // Resetting both before startNewThread restarts a countdown that stopped
                        // at zero, since the thread is created only once.
                        isGoing = true;
                        mProgress = 60;
                        startNewThread();
                        sendCode();
                    }
                }
               break;
            case R.id.tv_sure:
                goLogin();
                break;
        }
    }

    private void sendCode() {
        String phoneNum = etUserName.getText().toString();
        // Validated again because the resend listener installed by the countdown calls this
        // directly, skipping the click handler's checks.
        if(MyUtils.validatePhoneNumber(phoneNum)) {
            loginModel.sendVerify(phoneNum, 1);
        } else {
            MyUtils.toast(getString(R.string.please_edit_validate_phone_number));
            etUserName.setText("");
            etUserName.requestFocus();
        }
    }



    /**
     * 注册请求
     */
    private void goRegister() {
        hindSoftInput(etIdentifyCode);
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            MyUtils.toast("请输入手机号");
            return;
        }
        if (!MyUtils.validatePhoneNumber(etUserName.getText().toString())) {
            MyUtils.toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etIdentifyCode.getText().toString())) {
            MyUtils.toast("请输入验证码");
            return;
        }
        // Same checks as goLogin. goRegister is called only from loginVerifyFail, so this input
        // already passed them once.
        if (etIdentifyCode.getText().toString().equals(code)) {
            if (login_username.equals(etUserName.getText().toString())) {
                loginModel.registerWithVerify(etUserName.getText().toString());
            }else {
                MyUtils.toast("请输入正确的手机号");
            }
        } else {
            MyUtils.toast("请输入正确的验证码");
            etIdentifyCode.setText("");
            etIdentifyCode.requestFocus();
        }
    }

    /**
     * 登录请求
     */
    private void goLogin() {
        hindSoftInput(etIdentifyCode);
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            MyUtils.toast("请输入手机号");
            return;
        }
        if (!MyUtils.validatePhoneNumber(etUserName.getText().toString())) {
            MyUtils.toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etIdentifyCode.getText().toString())) {
            MyUtils.toast("请输入验证码");
            return;
        }
        // Example: a code is sent to number A and the field is then changed to B. The code
        // matches, but B differs from login_username, so the wrong-number message appears and no
        // request is sent.
        if (etIdentifyCode.getText().toString().equals(code)) {
            if (login_username.equals(etUserName.getText().toString())) {
                loginModel.loginWithVerify(etUserName.getText().toString());
            }else {
                MyUtils.toast("请输入正确的手机号");
            }
        } else {
            MyUtils.toast("请输入正确的验证码");
            etIdentifyCode.setText("");
            etIdentifyCode.requestFocus();
        }
    }

    private void startNewThread() {
        if (mProgressThread == null) {

            mProgressThread = new Thread() {

                @Override
                public void run() {
                    super.run();
                    // Loops until the activity is destroyed. While isGoing is false it wakes each
                    // second without touching the counter.
                    while (!isDestroyed()) {

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!isGoing) {
                            continue;
                        }
                        mProgress--;
                        // Example: from 60 the button reads 59秒 after one second, and so on down.
                        // Once the counter falls below 0, the UI step stops counting and replaces
                        // the bound click handler with one that resends straight away; sendCode
                        // still validates the number.
                        if (mProgress < 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isGoing = false;
                                    tvSendCode.setClickable(true);
                                    tvSendCode.setText("重获验证码");
                                    tvSendCode.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isGoing = true;
                                            mProgress = 60;
                                            startNewThread();
                                            sendCode();
                                        }
                                    });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Keeps the button from taking taps while the countdown runs.
                                    tvSendCode.setClickable(false);
                                    tvSendCode.setText(mProgress + "秒");
                                }
                            });
                        }
                    }
                }
            };
            mProgressThread.start();
        }
    }


    @Override
    public void SendVerifyNewSuccess(String verify, String phoneNum) {
        // Stores the code and number that goLogin and goRegister check against; a later send
        // overwrites both.
        code = verify;
        login_username = phoneNum;
        MyUtils.toast("验证码发送成功");
    }

    @Override
    public void SendVerifyNewFail(String err) {
        MyUtils.toast("验证码发送失败,请稍后尝试");
        LogUtils.e("SendVerifyNewFail: ", err);
    }

    @Override
    public void SendVerifyError() {
        MyUtils.toast("网络连接错误");
    }

    @Override
    public void loginError() {
        MyUtils.toast("网络连接错误");
    }

    @Override
    public void registerError() {
        MyUtils.toast("网络连接错误");
    }

    @Override
    public void loginVerifySuccess(String phoneNum) {
        // The confirmed number becomes the stored user name, which GuideTabActivity's intiLogin
        // uses to skip login on the next start.
        login_username = phoneNum;
        SpUtils.putUserName(login_username);
        LogUtils.e("loginWithVerifySuccess ", login_username + " loginVerifySuccess");

        ttsUtils.TTSSpeak("登录成功");

        //登录成功后，读取本地的收藏地址,上传到服务器

        List<PoiInfoLocation.DataBean> dataBeanList = DatabaseUtils.getInstance().readCollectAddress();
        // Each upload's success callback downloads the server list, which then replaces the local
        // table. The local collections therefore end up as the server's copy.
        collectLocationModel.uploadCollectMultiLocation(dataBeanList);

       //同样读取上传收藏路线
        List<PoiInfoRoute.DataBean> routineDataBeans = DatabaseUtils.getInstance().readSaveRoutine();
        collectRoutineModel.uploadCollectMultiRoutine(routineDataBeans);

        //绑定手机号后需要下载设备信息
        glassModel.liteKrnaviDownloadBindingDevice();

        //绑定手机号后上传MobileToken
        glassModel.liteKrnaviUploadMobileToken(SpUtils.getDeviceToken());

        // Flags 2, 3 and 4 return without setting a result. Flag 1 reopens WisdomParkActivity for
        // the region read in initView.
        if (mFlag == 2) {
            finish();
        } else if (mFlag == 1) {
            WisdomParkActivity.actionStart(mContext, currentRegionId);
            finish();
        } else if (mFlag == 3) {
            finish();
        } else if (mFlag == 4) {
            finish();
        } else {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Example order: login fails and goRegister sends registerWithVerify. registerSuccess runs
     * goLogin again. registerFail sets registerFailed first, so a second login failure shows
     * loginerr instead of registering again.
     */
    @Override
    public void loginVerifyFail(String loginfail, String loginerr) {
        // A login that fails again after a failed registration ends here, with the reason.
        if (registerFailed) {
            // Cleared so that a later attempt again gets one registration try.
            registerFailed = false;
            MyUtils.toast(loginerr);
            return;
        }
        //去注册
        goRegister();
    }

    @Override
    public void registerSuccess() {

       goLogin();

    }

    @Override
    public void registerFail() {
        // Must be set before goLogin, so the login failure that follows ends the retry.
        registerFailed = true;
        goLogin();
    }

    @Override
    public void uploadCollectLocationSuccess() {
        //地址上传成功下载地址列表
        collectLocationModel.downloadCollectLocation(0,0);
    }

    /**
     * Upload failures are ignored. The local list stays as it is, and no download follows.
     */
    @Override
    public void uploadCollectLocationFail(String error) {

    }

    @Override
    public void uploadCollectLocationError() {

    }

    @Override
    public void downloadCollectLocationSuccess(List<PoiInfo> poiInfos) {
        //先删除本地地址收藏，然后将下载回来的地址收藏
        DatabaseUtils.getInstance().deleteSaveAddress();

        // The delete has already run, so an empty server list leaves no saved addresses locally.
        for(PoiInfo poiInfo:poiInfos){
            DatabaseUtils.getInstance().writeSaveAddAddress(poiInfo.getPoiName(),poiInfo.getPoiLat(),poiInfo.getPoiLng(),poiInfo.getPoiAddress());
        }
    }

    /**
     * Download failures leave the local table as it was, because the delete happens only on
     * success.
     */
    @Override
    public void downloadCollectLocationFail(String error) {

    }

    @Override
    public void downloadCollectLocationError() {

    }


    @Override
    public void deleteloadCollectLocationSuccess() {

    }

    @Override
    public void deleteloadCollectLocationFail() {

    }

    @Override
    public void uploadCollectRoutineSuccess() {
        //路线收藏上传成功，下载路线列表
        collectRoutineModel.downloadCollectRoutine(0,0);
    }

    @Override
    public void uploadCollectRoutineSingleSuccess(boolean isCollect) {

    }

    @Override
    public void uploadCollectRoutineFail(String error) {

    }

    @Override
    public void uploadCollectRoutineError() {

    }

    @Override
    public void downloadCollectRoutineSuccess(List<liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean> collectRoutineMessageBeans) {
        //先删除本地路线收藏，然后将下载回来的路线收藏
        DatabaseUtils.getInstance().deleteSaveRoutine();

        // As with addresses, an empty server list leaves no saved routes, because the local ones
        // were deleted just before.
        for(liteKrnaviDownloadCollectRoutineModel.DataBean.CollectRoutineMessageBean bean:collectRoutineMessageBeans){
            DatabaseUtils.getInstance().writeSaveRoutine(bean.getNavigation_name(),bean.getCollect_routine_way(),bean.getCollect_routine_way_detail(),
                    bean.getStart_name(),bean.getStart_longitude(),bean.getStart_latitude(),
                    bean.getFinal_name(),bean.getFinal_longitude(),bean.getFinal_latitude(),bean.getNavigation_routine_distance(),bean.getNavigation_routine_crossroad());
        }
    }

    @Override
    public void downloadCollectRoutineFail(String error) {

    }

    @Override
    public void downloadCollectRoutineError() {

    }

    @Override
    public void deleteloadCollectRoutineSuccess() {

    }

    @Override
    public void deleteloadCollectRoutineFail() {

    }

    /**
     * GlassModel results have no effect here: the device download and token upload made after
     * login go unanswered on this screen.
     */
    @Override
    public void downloadBindingDeviceSuccess(String device_count) {

    }

    @Override
    public void downloadBindingDeviceFailuer(String error) {

    }

    @Override
    public void deviceStartBindingSuccess(String verify) {

    }

    @Override
    public void deviceStartBindingFailuer(String error) {

    }

    @Override
    public void deviceRequestBindingSuccess(String verify, String expire, String expire_seconds) {

    }

    @Override
    public void deviceRequestBindingFailuer(String error) {

    }

    @Override
    public void deviceRemoveBindingSuccess() {

    }

    @Override
    public void deviceRemoveBindingFailuer(String error) {

    }

    @Override
    public void downloadGlassesVersion(String link) {

    }

    @Override
    public void glassModelError() {

    }


}
