/*
 * Drives the settings screen for bound glasses of two models, chosen by SpUtils.getGlassesModel():
 * 1 selects the model-1 layouts, and most branches send any other value to the model-2 layouts.
 * User actions are packed into ServiceReceiverBean objects and broadcast to the Bluetooth service
 * with BLEUtils.sendBroadToService. Replies come back on mHandler, which onResume registers with
 * BLEService, and through refreshUI and the model callbacks. Displayed values are cached in
 * SpUtils, so onCreate and initSettingView can render them before the device answers. Each model
 * has a connected overview panel and a detail settings panel, and isGlassesSetting records which
 * one is up so that back steps out of the detail panel before finishing.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanEnum.GlassArgumentEnum;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadBlindRelativeTelBean;
import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.model.VideoHelpModel;
import cn.tormebex.litekrnavi.model.VideoHelpModelInterface;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.utils.CommomDialog;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SaveFile;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.UmengShare;
import cn.tormebex.litekrnavi.widget.LoadingDialog;
import cn.tormebex.litekrnavi.widget.UnbindDialog;
import cn.tormebex.litekrnavi.widget.UpgradeProgressBar;
import cn.tormebex.progress.CustomProgressDialog;

import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 眼镜设置主界面
 */
public class GlassSetMainActivity extends BaseBluetoothTabActivity implements GlassModel.GlassModelInterface, UmengShare.UmengShareInterface, VideoHelpModelInterface {
    /**
     * Back arrow. Its click goes through onViewClicked, which returns from a detail panel to the
     * overview and finishes the activity only when the overview is showing.
     */
    @BindView(R.id.tv_back)
    ImageView tvBack;
    /**
     * text_battery_no_value through layoutBatteryLow1 form the model-1 battery panel that
     * yintuZheSettingBattery fills. The next five views, ending at layoutBatteryLow, form the
     * model-2 panel that qiMingXingSettingBattery fills.
     */
    @BindView(R.id.text_battery_no_value)
    TextView text_battery_no_value;
    @BindView(R.id.text_battery_value1)
    TextView tvBatteryValue1;
    @BindView(R.id.battery_progress_1)
    ProgressBar batteryProgress1;
    @BindView(R.id.rl_battery_info1)
    RelativeLayout rl_battery_info1;
    @BindView(R.id.layout_battery_low1)
    LinearLayout layoutBatteryLow1;
    @BindView(R.id.text_battery_no_value2)
    TextView text_battery_no_value2;
    @BindView(R.id.text_battery_value2)
    TextView tvBatteryValue2;
    @BindView(R.id.battery_progress_2)
    ProgressBar batteryProgress2;
    @BindView(R.id.rl_battery_info)
    RelativeLayout rl_battery_info;
    @BindView(R.id.layout_battery_low)
    LinearLayout layoutBatteryLow;
    String TAG = "GlassSetMainActivity=";
    @BindView(R.id.tv_glass_name)
    TextView tvGlassName;
    @BindView(R.id.tv_glass_connection_status)
    TextView tvGlassConnectionStatus;
    /**
     * Settings icon. It is visible only in a connected overview panel, and clicking it opens the
     * detail panel of the current model.
     */
    @BindView(R.id.tv_right)
    ImageView tvRight;
    /**
     * The text of this button doubles as state. initBluetoothView sets it to the bind label when
     * no device is stored and to the unbind label otherwise, and onViewClicked compares the text
     * to choose between connecting and showing the unbind dialog.
     */
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.tv_bottom_disconnect)
    TextView tvBottomDisconnect;
    /**
     * Shown only when a device is bound but not available; clicking it asks the service to
     * connect, the same as the bind button.
     */
    @BindView(R.id.tv_connect_glass)
    TextView tvConnectGlass;
    private Context mContext;
    private GlassModel glassModel;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * These are text views that show numbers. seekBarVoice shows the model-1 volume. seekBarSpeed
     * shows the model-2 speed from 0 to 5, and seekBarSpeed1 shows the model-1 speed, which moves
     * in steps of 5.
     */
    @BindView(R.id.seekBar_voice)
    TextView seekBarVoice;
    @BindView(R.id.seekBar_speed)
    TextView seekBarSpeed;
    @BindView(R.id.seekBar_speed_1)
    TextView seekBarSpeed1;
    @BindView(R.id.tv_chose_voice)
    TextView tvChoseVoice;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_speaker)
    TextView tvSpeaker;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_house_mode)
    TextView tvHouseMode;
    /**
     * Panel pairs for each model. The *_first layouts are the connected overview and the plain
     * ones are the detail settings. Suffix 1 is switched by the yintuZhe methods and suffix 2 by
     * the qiMingXing methods.
     */
    @BindView(R.id.ll_set_main_1)
    LinearLayout llSetMain1;
    @BindView(R.id.ll_set_main_2)
    LinearLayout llSetMain2;
    @BindView(R.id.tv_staircase_switch)
    TextView tvStaircaseSwitch;
    @BindView(R.id.tv_step_switch)
    TextView tvStepSwitch;
    @BindView(R.id.ll_set_main_1_first)
    LinearLayout llSetMain1First;
    @BindView(R.id.ll_set_main_2_first)
    LinearLayout llSetMain2First;
    /**
     * Shown by initBluetoothView only when SpUtils holds no bound device name.
     */
    @BindView(R.id.tv_no_bind_glass)
    TextView tvNoBindGlass;
    @BindView(R.id.lin_speaker)
    LinearLayout linSpeaker;
    @BindView(R.id.lin_mode)
    LinearLayout linMode;
    @BindView(R.id.lin_version)
    LinearLayout linVersion;
    @BindView(R.id.lin_friend)
    LinearLayout linFriend;
    private UmengShare umengShare;
    /**
     * Calibration steps one to three. They are fields so that refreshUI can close one step and
     * open the next; popupWindow2 and popupWindow3 stay null until their step first appears.
     */
    private PopupWindow popupWindow1, popupWindow2, popupWindow3;
    /**
     * Model-1 toggles, mirrored into SpUtils under StepSwitchIndex, StairSwitchIndex,
     * voiceChoseIndex and HouseModeIndex. initSettingView reads them back, where true means open,
     * open, stereo and outdoor.
     */
    private boolean stepSwitchIndex, stairSwitchIndex, voiceChoseIndex, houseModeIndex;
    /**
     * Shared by both models. Model 2 uses 0 to 5 in steps of 1, cached as a glass argument; model
     * 1 uses steps of 5, cached under the key progressSpeed. Whichever load ran last decides the
     * value.
     */
    private int progressSpeed;
    /**
     * version is the firmware string the glasses report in a status 14 reply. glassVersion is the
     * newest version from the server, delivered to downloadGlassesVersion. The version row does
     * nothing until both are non-empty.
     */
    private String version, glassVersion;
    /**
     * Model-2 speaker and mode labels. They are seeded from the cache in onCreate and replaced
     * when a status 15 reply is parsed in mHandler.
     */
    private String speaker, mode;
    /**
     * True from the download-started update message until an end message arrives. A disconnect
     * while it is true closes the screen.
     */
    private boolean isUpdate;
    private UpgradeProgressBar mUpgradeProgressBar;
    /**
     * Set by refreshUI code 7. Until then, every model-1 data message on mHandler requests the
     * version again with code 1010.
     */
    public boolean isHasGetVersion = false;
    /**
     * Indexed by the 1-based argument returned from the height screen: argument 1 shows the first
     * label and 9 shows the last.
     */
    private String[] mHeightList = new String[]{"150以下", "150-154", "155-159", "160-164", "165-169", "170-174", "175-179", "180-184", "185以上"};
    /**
     * Indexed the same way by the distance argument, from 1 to 5. For example, argument 4 shows
     * the fourth label, the same value initSettingView uses as its default.
     */
    private String[] mDistanceList = new String[]{"1.0米", "1.2米", "1.4米", "1.6米", "1.8米"};
    /**
     * Stays true until initBluetoothView finds an available device. While it is true, a
     * services-discovered or data message redraws the screen once. Disconnect and unbind set it
     * back to true.
     */
    private boolean isFirstConnected = true;
    /**
     * A single bean reused by the popups, dialogs and update paths. Each setter only overwrites
     * its own field, so values from earlier sends remain set on later ones.
     */
    private ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GlassSetMainActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens the screen with needUpdate set, so onCreate starts the firmware update check at once.
     */
    public static void arStartStandard(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, GlassSetMainActivity.class);
        intent.putExtra("needUpdate", true);
        mContext.startActivity(intent);
    }

    /**
     * The needUpdate extra is read only in onCreate, so a new intent delivered to a running
     * instance does not start an update.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Hides both panels of both models and the settings icon, leaving only the header. Clearing
     * isGlassesSetting makes back finish the activity.
     */
    private void notConnectedGlasses() {    //未连接设备
        isGlassesSetting = false;
        llSetMain2.setVisibility(View.GONE);
        llSetMain2First.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        llSetMain1.setVisibility(View.GONE);
        llSetMain1First.setVisibility(View.GONE);
        tvTitleName.setText("设备设置");
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Overview state for model 2: name, status, settings icon and the disconnect button are shown,
     * and the bind/unbind button is hidden. isGlassesSetting is cleared so back finishes.
     */
    private void qiMingXingConnected() {
        tvGlassName.setVisibility(View.VISIBLE);
        tvGlassConnectionStatus.setVisibility(View.VISIBLE);
        tvTitleName.setText("设备设置");
        isGlassesSetting = false;
        llSetMain2.setVisibility(View.GONE);
        llSetMain2First.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvBottomDisconnect.setVisibility(View.VISIBLE);
        tvBottomButton.setVisibility(View.GONE);
    }

    /**
     * Detail state for model 2. It hides the name, status, settings icon and disconnect button,
     * shows the bind/unbind button, and sets isGlassesSetting so back returns to
     * qiMingXingConnected.
     */
    private void qiMingXingSetting() {
        tvGlassName.setVisibility(View.GONE);
        tvGlassConnectionStatus.setVisibility(View.GONE);
        tvTitleName.setText("设置");
        isGlassesSetting = true;
        llSetMain2.setVisibility(View.VISIBLE);
        llSetMain2First.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvBottomDisconnect.setVisibility(View.GONE);
        tvBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * The value is treated as a percentage for the bar, label and spoken description. 20 or below
     * shows the low-battery row: 20 shows it, 21 hides it.
     */
    private void qiMingXingSettingBattery(int batteryValue) {//启明星电量显示
        rl_battery_info.setContentDescription("当前电量百分之" + batteryValue);
        batteryProgress2.setProgress(batteryValue);
        tvBatteryValue2.setText(batteryValue + "%");
        tvBatteryValue2.setVisibility(View.VISIBLE);
        text_battery_no_value2.setVisibility(View.GONE);
        if (batteryValue <= 20) {
            layoutBatteryLow.setVisibility(View.VISIBLE);
        } else {
            layoutBatteryLow.setVisibility(View.GONE);
        }
    }

    /**
     * True while a detail panel is up. tv_right opens a detail panel only when this is false, back
     * closes one when it is true, and setGlassesFuncationList leaves the layout alone while it is
     * true.
     */
    private boolean isGlassesSetting = false;

    /**
     * Detail state for model 1; it mirrors qiMingXingSetting with the suffix-1 panels.
     */
    private void yintuZheSetting() {
        tvGlassName.setVisibility(View.GONE);
        tvGlassConnectionStatus.setVisibility(View.GONE);
        tvTitleName.setText("设置");
        isGlassesSetting = true;
        llSetMain1.setVisibility(View.VISIBLE);
        llSetMain1First.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvBottomDisconnect.setVisibility(View.GONE);
        tvBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * Overview state for model 1; it mirrors qiMingXingConnected with the suffix-1 panels.
     */
    private void yintuZheConnected() {
        tvGlassName.setVisibility(View.VISIBLE);
        tvGlassConnectionStatus.setVisibility(View.VISIBLE);
        tvTitleName.setText("设备设置");
        isGlassesSetting = false;
        llSetMain1.setVisibility(View.GONE);
        llSetMain1First.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvBottomDisconnect.setVisibility(View.VISIBLE);
        tvBottomButton.setVisibility(View.GONE);
    }


    /**
     * Same rules as the model-2 version, including the 20 percent threshold. It is fed by onCreate
     * from the cache, by refreshUI code 1 and by mHandler message 8.
     */
    private void yintuZheSettingBattery(int batteryValue) {//引途者电量显示
        rl_battery_info1.setContentDescription("当前电量百分之" + batteryValue);
        batteryProgress1.setProgress(batteryValue);
        tvBatteryValue1.setText(batteryValue + "%");
        tvBatteryValue1.setVisibility(View.VISIBLE);
        text_battery_no_value.setVisibility(View.GONE);
        if (batteryValue <= 20) {
            layoutBatteryLow1.setVisibility(View.VISIBLE);
        } else {
            layoutBatteryLow1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glass_set_main);
        ButterKnife.bind(this);
        // Kept so anonymous listeners and dialogs can reach the activity as a Context.
        mContext = GlassSetMainActivity.this;
        tvTitleName.setText("设备设置");

        tvBack.setContentDescription("返回");
        tvRight.setContentDescription("设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setImageResource(R.drawable.glasses_setting);
        // Starts the server request for the newest glasses version; the answer arrives later in
        // downloadGlassesVersion and fills glassVersion.
        glassModel = new GlassModel(this, this);
        glassModel.liteKrnaviDownloadGlassesVersion();


        // The last known device arguments are read from the cache so the screen has values before
        // the glasses answer.
        String speed = SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOSPEED);
        String speaker = SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOSPEAKER);
        String version = SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOVERSION);
        String friend = SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOFRIENDNUMBER);
        String mode = SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOGLASSMODE);

        // The speed is parsed only when one is cached; otherwise progressSpeed stays at 0 until
        // the device or initSettingView sets it.
        if (!TextUtils.isEmpty(speed)) {
            progressSpeed = Integer.parseInt(speed);
        }
        this.speaker = speaker;
        this.mode = mode;
        seekBarSpeed.setText("" + speed);
        tvSpeaker.setText("" + speaker);
        tvVersion.setText("" + version);
        // Dots are replaced with the spoken word for point so a screen reader announces the
        // version digit by digit.
        linVersion.setContentDescription("系统版本" + version.replace(".", "点") + "；双击可查询版本更新");
        tvMode.setText("" + mode);
        linMode.setContentDescription("操作版本" + mode + "；双击可选择眼镜操作版本");
        tvFriend.setText(friend + "人");
        linFriend.setContentDescription("在线亲友" + friend + "人；双击可邀请亲友");
        umengShare = new UmengShare(this, this);

        // Asks for the number of online friends; the result lands in
        // downloadRelativeAvaliableNumberSuccess.
        videoHelpModel = new VideoHelpModel(this, this);
        videoHelpModel.liteKrnaviDownloadRelativeAvaliableNumber();
        // The three progress dialogs are created once here and shown and dismissed later by clicks
        // and by mHandler; touching outside does not close the connect dialog.
        customProgressDialogConnect = new LoadingDialog(this, "正在连接");
        customProgressDialogConnect.setOnTouchOutside(false);

        customProgressDialogVersionUpdate = new CustomProgressDialog(this, "正在检查升级环境", false);

        customProgressDialogVersionUpdate2 = new CustomProgressDialog(this, "新版本下载中", false);


        // A request for an update from the base activity takes the same path as the needUpdate
        // extra and the yes button of the version dialog: broadcast code 17 and show the checking
        // dialog, which mHandler message 17 later closes.
        setNeedUpdateInterface(new BaseActivity.NeedUpdateInterface() {
            @Override
            public void showGlassUpdate() {
                serviceReceiverBean.setCode(17);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                customProgressDialogVersionUpdate.show();
            }
        });

        if (getIntent().getBooleanExtra("needUpdate", false)) {
            serviceReceiverBean.setCode(17);
            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            customProgressDialogVersionUpdate.show();
        }

        // Battery from the cache: model 1 uses its own panel, and every other value uses the
        // model-2 panel.
        if (SpUtils.getGlassesModel() == 1) {
            //引途者
            yintuZheSettingBattery(SpUtils.getBattery());
        } else {
            //启明星
            qiMingXingSettingBattery(SpUtils.getBattery());
        }
    }

    /**
     * Entry point for codes 1, 3 and 4 to 7 with an optional string; any other code is ignored.
     * Codes 4 to 6 advance the calibration steps only while isStartCalibration is true.
     */
    @Override
    public void refreshUI(final int code, final String result) {

        switch (code) {
            case 1:
                // Empty results are skipped; anything else must parse as an int for the model-1
                // battery panel.
                if (!TextUtils.isEmpty(result)) {
                    yintuZheSettingBattery(Integer.parseInt(result));
                }
                break;
            case 3:
                seekBarVoice.setText("" + progressVoice);
                break;
            // Step two. This closes step one if it is showing and opens step two, but returns
            // early if step two is already up, so repeated code 4 messages do not stack windows.
            case 4:
                if (isStartCalibration) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                    if (popupWindow2 != null) {
                        if (popupWindow2.isShowing()) {
                            return;
                        }
                    }
                    calibrationDialog2();
                }


                break;
            // Step three. Step two's dismiss listener is removed before closing it; otherwise that
            // listener would clear isStartCalibration and the sequence would stop. A visible step
            // three makes this a no-op.
            case 5:
                if (isStartCalibration) {
                    if (popupWindow2 != null && popupWindow2.isShowing()) {
                        popupWindow2.setOnDismissListener(null);
                        popupWindow2.dismiss();
                    }
                    if (popupWindow3 != null) {
                        if (popupWindow3.isShowing()) {
                            return;
                        }
                    }
                    calibrationDialog3();
                }
                break;
            // End of calibration: the flag is cleared first, then every step window that is still
            // open is closed.
            case 6:
                if (isStartCalibration) {
                    isStartCalibration = false;
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                    if (popupWindow2 != null && popupWindow2.isShowing()) {
                        popupWindow2.dismiss();
                    }
                    if (popupWindow3 != null && popupWindow3.isShowing()) {
                        popupWindow3.dismiss();
                    }
                }
                break;
            // The app-side version is stored under krversion, where initSettingView reads it back.
            // Setting isHasGetVersion stops the repeated 1010 requests in mHandler.
            case 7:
                tvAppVersion.setContentDescription(result.replace(".", "点"));
                tvAppVersion.setText("" + result);
                SpUtils.putString("krversion", result);
                isHasGetVersion = true;
                break;
            default:
                break;
        }

    }

    private void initView() {
        initBluetoothView();
    }

    /**
     * The handler is registered on each resume so that service messages reach this screen, and the
     * view is redrawn because the binding or connection may have changed while another screen was
     * in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        BLEService.initHandler(mHandler);
    }
  private AlertDialog alertDialogUnbind;

    @OnClick({R.id.volume_add, R.id.tv_back, R.id.volume_substract, R.id.speed_add, R.id.speed_add_1, R.id.speed_substract, R.id.speed_substract_1, R.id.lin_height, R.id.lin_distance, R.id.lin_speaker, R.id.lin_mode, R.id.lin_version, R.id.lin_app_version, R.id.lin_friend, R.id.lin_chose_voice, R.id.lin_calibrate_imu, R.id.lin_house_mode, R.id.lin_step_switch, R.id.lin_staircase_switch, R.id.lin_net_config, R.id.tv_right, R.id.tv_bottom_button, R.id.tv_bottom_disconnect, R.id.tv_connect_glass})
    public void onViewClicked(View view) {
        // A local bean hides the shared field here, so each click sends only what its own branch
        // sets.
        ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
        switch (view.getId()) {
            case R.id.tv_back:
                if (isGlassesSetting) {
                    if (SpUtils.getGlassesModel() == 1) {
                        yintuZheConnected();
                    } else {
                        qiMingXingConnected();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_connect_glass:
                // With Bluetooth off, the code speaks a notice and returns before any broadcast,
                // so the connect dialog is never shown.
                if (!BLEUtils.BluetoothIsEnabled(this)) {
                    ttsUtils.TTSSpeak("蓝牙未开启");
                    return;
                }
                // Code 107 asks the service to connect. The connect dialog is closed by mHandler
                // on messages 101, 103, 104 or 27.
                serviceReceiverBean.setCode(107);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                customProgressDialogConnect.show();
                break;
            case R.id.tv_right:
                if (!isGlassesSetting) {
                    if (SpUtils.getGlassesModel() == 1) {
                        yintuZheSetting();
                    } else {
                        qiMingXingSetting();
                    }
                }
                break;
            case R.id.tv_bottom_button:
                // The branch depends on the label set by initBluetoothView: the bind label
                // connects like tv_connect_glass, and the unbind label asks for confirmation
                // first.
                if (tvBottomButton.getText().toString().equals("绑定新设备")) {
                    if (!BLEUtils.BluetoothIsEnabled(this)) {
                        ttsUtils.TTSSpeak("蓝牙未开启");
                        return;
                    }
                    serviceReceiverBean.setCode(107);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                    customProgressDialogConnect.show();
                } else {
                    showUnbindDialog();
                }
                break;
            case R.id.tv_bottom_disconnect:
                if (!BLEUtils.BluetoothIsEnabled(this)) {
                    ttsUtils.TTSSpeak("蓝牙未开启");
                    return;
                }
                // Code 108 is broadcast with no other fields and no dialog; the layout changes
                // only when the service reports back.
                serviceReceiverBean.setCode(108);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                break;
            // Volume rises in steps of 5 while below 96: 90 becomes 95 and 95 becomes 100. From 96
            // up, the code speaks a maximum notice and writes 100 to the cache.
            case R.id.volume_add:
                if (progressVoice < 96) {
                    progressVoice = progressVoice + 5;
                    SpUtils.putInt("progressVoice", progressVoice);
                    seekBarVoice.setText("" + progressVoice);
                    serviceReceiverBean.setVolume(progressVoice);
                    serviceReceiverBean.setCode(Constants.YINTU_VOLUME);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最大值");
                    SpUtils.putInt("progressVoice", 100);
                }
                break;
            // Volume falls in steps of 5 while above 4: 5 becomes 0. At 4 or below, only the
            // minimum notice is spoken.
            case R.id.volume_substract:
                if (progressVoice > 4) {
                    progressVoice = progressVoice - 5;
                    SpUtils.putInt("progressVoice", progressVoice);
                    seekBarVoice.setText("" + progressVoice);
                    serviceReceiverBean.setVolume(progressVoice);
                    serviceReceiverBean.setCode(Constants.YINTU_VOLUME);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最小值");
                }
                break;
            // Model-2 speed from 0 to 5, sent with code 1. The cache write after the branch runs
            // even at the limit, storing the unchanged value.
            case R.id.speed_add:
                if (progressSpeed < 5) {
                    progressSpeed++;
                    seekBarSpeed.setText("" + progressSpeed);
                    serviceReceiverBean.setSpeed(progressSpeed);
                    serviceReceiverBean.setCode(1);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最大值");
                }
                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOSPEED, progressSpeed + "");
                break;
            // Model-1 speed in steps of 5 while below 96, cached under progressSpeed and sent with
            // the model-1 speed code.
            case R.id.speed_add_1:
                if (progressSpeed < 96) {
                    progressSpeed = progressSpeed + 5;
                    SpUtils.putInt("progressSpeed", progressSpeed);
                    seekBarSpeed1.setText("" + progressSpeed);
                    serviceReceiverBean.setSpeed(progressSpeed);
                    serviceReceiverBean.setCode(Constants.YINTU_SPEED);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最大值");
                }
                break;
            // Only values from 1 to 5 are lowered: 3 becomes 2 and is sent with code 1. A value of
            // 0, or above 5 after a model-1 load, speaks the minimum notice instead.
            case R.id.speed_substract:
                if (progressSpeed > 0 && progressSpeed <= 5) {
                    progressSpeed--;
                    seekBarSpeed.setText("" + progressSpeed);
                    SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOSPEED, progressSpeed + "");
                    serviceReceiverBean.setSpeed(progressSpeed);
                    serviceReceiverBean.setCode(1);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最小值");
                }
                break;
            // Lowers by 5 while the value is at least 5: 5 becomes 0. Below 5, only the minimum
            // notice is spoken.
            case R.id.speed_substract_1:
                if (progressSpeed >= 5) {
                    progressSpeed = progressSpeed - 5;
                    SpUtils.putInt("progressSpeed", progressSpeed);
                    seekBarSpeed1.setText("" + progressSpeed);
                    serviceReceiverBean.setSpeed(progressSpeed);
                    serviceReceiverBean.setCode(Constants.YINTU_SPEED);
                    BLEUtils.sendBroadToService(this, serviceReceiverBean);
                } else {
                    playCurrentLocation(1, "已设置为最小值");
                }
                break;
            case R.id.lin_speaker:  //音色
                initPopWindowOfUserVision(this);
                break;
            case R.id.lin_mode:  //操作版本
                initPopWindowOfMode(this);
                break;
            case R.id.lin_friend:
                initUmengShare();
                break;
            // Both versions must be known, or the click does nothing. Each is turned into an int
            // by MyUtils.stringToInt, and only a strictly greater server value offers the update
            // dialog.
            case R.id.lin_version:
                if (TextUtils.isEmpty(version)) {
                    return;
                }
                if (TextUtils.isEmpty(glassVersion)) {
                    return;
                }
                int currentGlassVersionCode = MyUtils.stringToInt(version);
                int newestGlassVersionCode = MyUtils.stringToInt(glassVersion);
                if (newestGlassVersionCode > currentGlassVersionCode) {
                    showVersionDialog(this.activity, R.layout.glass_main_version_update_dialog);
                } else {
                    playCurrentLocation(1, "当前已是最新版本");
                }
                break;
            case R.id.lin_app_version:
                StartUpgrade();
                break;
            // Both rows use request code 6. onActivityResult tells them apart by the result code
            // the child screen returns: 3 for height and 6 for distance.
            case R.id.lin_height:
                startActivityForResult(new Intent(mContext, GlassHeightSetTabActivity.class), 6);
                break;
            case R.id.lin_distance:
                startActivityForResult(new Intent(mContext, GlassDistanceSetTabActivity.class), 6);
                break;
            case R.id.lin_chose_voice:
                initPopWindowOfSound(this);
                break;
            // Starts the calibration sequence that refreshUI codes 4 to 6 then advance.
            case R.id.lin_calibrate_imu:
                calibrationDialogFirst();
                break;
            case R.id.lin_house_mode:
                initPopWindowOfScence(this);
                break;
            case R.id.lin_step_switch:
                initPopWindowOfStep(this);
                break;
            case R.id.lin_staircase_switch:
                initPopWindowOfStair(this);
                break;
            case R.id.lin_net_config:
                showWifiConfigDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet over the root layout with open, close and cancel. Open and close persist the
     * toggle, update the label and send a fixed command string with the stair code through the
     * shared bean, then close the sheet; cancel only closes it.
     */
    private void initPopWindowOfStair(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_stair_step_option_dialog, null);
        final PopupWindow popupWindowOfSpeaker = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfSpeaker.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfSpeaker.setContentView(mPopView);
        popupWindowOfSpeaker.setFocusable(true);
        popupWindowOfSpeaker.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView open = (TextView) mPopView.findViewById(R.id.tv_open);
        TextView close = (TextView) mPopView.findViewById(R.id.tv_close);
        TextView cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stairSwitchIndex = true;
                SpUtils.putBoolean("StairSwitchIndex", stairSwitchIndex);
                tvStaircaseSwitch.setText("打开");
                serviceReceiverBean.setSend_message("24383A443B");
                serviceReceiverBean.setCode(Constants.YINTU_STAIR_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stairSwitchIndex = false;
                SpUtils.putBoolean("StairSwitchIndex", stairSwitchIndex);
                tvStaircaseSwitch.setText("关闭");
                serviceReceiverBean.setSend_message("24383A403B");
                serviceReceiverBean.setCode(Constants.YINTU_STAIR_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfSpeaker.dismiss();
            }
        });
    }

    /**
     * Same sheet and flow as the stair switch, but the choice is stored under StepSwitchIndex and
     * sent with code 1008 and its own command strings.
     */
    private void initPopWindowOfStep(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_stair_step_option_dialog, null);
        final PopupWindow popupWindowOfSpeaker = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfSpeaker.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfSpeaker.setContentView(mPopView);
        popupWindowOfSpeaker.setFocusable(true);
        popupWindowOfSpeaker.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView open = (TextView) mPopView.findViewById(R.id.tv_open);
        TextView close = (TextView) mPopView.findViewById(R.id.tv_close);
        TextView cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stepSwitchIndex = true;
                SpUtils.putBoolean("StepSwitchIndex", stepSwitchIndex);
                tvStepSwitch.setText("打开");
                serviceReceiverBean.setSend_message("24383A883B");
                serviceReceiverBean.setCode(1008);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepSwitchIndex = false;
                SpUtils.putBoolean("StepSwitchIndex", stepSwitchIndex);
                tvStepSwitch.setText("关闭");
                serviceReceiverBean.setSend_message("24383A803B");
                serviceReceiverBean.setCode(1008);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfSpeaker.dismiss();
            }
        });
    }

    /**
     * Scene choice through the shared bean with para1 0x06: outdoor sends argument 0 and stores
     * true, and indoor sends argument 1 and stores false, matching how initSettingView picks the
     * label.
     */
    private void initPopWindowOfScence(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_scence_option_dialog, null);
        final PopupWindow popupWindowOfSpeaker = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfSpeaker.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfSpeaker.setContentView(mPopView);
        popupWindowOfSpeaker.setFocusable(true);
        popupWindowOfSpeaker.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView outside = (TextView) mPopView.findViewById(R.id.tv_outside);
        TextView inside = (TextView) mPopView.findViewById(R.id.tv_inside);
        TextView cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        outside.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                houseModeIndex = true;
                SpUtils.putBoolean("HouseModeIndex", houseModeIndex);
                tvHouseMode.setText("室外");
                serviceReceiverBean.setPara1(0x06);
                serviceReceiverBean.setArgument(0x0);
                serviceReceiverBean.setCode(Constants.YINTU_HOUSE_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        inside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                houseModeIndex = false;
                SpUtils.putBoolean("HouseModeIndex", houseModeIndex);
                tvHouseMode.setText("室内");
                serviceReceiverBean.setPara1(0x06);
                serviceReceiverBean.setArgument(0x01);
                serviceReceiverBean.setCode(Constants.YINTU_HOUSE_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfSpeaker.dismiss();
            }
        });
    }

    /**
     * Sound choice with para1 0x03: the first option sends argument 0 and stores true as stereo,
     * and the second sends 1 and stores false, the same mapping initSettingView reads.
     */
    private void initPopWindowOfSound(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_sound_option_dialog, null);
        final PopupWindow popupWindowOfSpeaker = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfSpeaker.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfSpeaker.setContentView(mPopView);
        popupWindowOfSpeaker.setFocusable(true);
        popupWindowOfSpeaker.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView sound1 = (TextView) mPopView.findViewById(R.id.tv_sound1);
        TextView sound2 = (TextView) mPopView.findViewById(R.id.tv_sound2);
        TextView cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
        sound1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                voiceChoseIndex = true;
                SpUtils.putBoolean("voiceChoseIndex", voiceChoseIndex);
                tvChoseVoice.setText("立体声");
                serviceReceiverBean.setPara1(0x03);
                serviceReceiverBean.setArgument(0x0);
                serviceReceiverBean.setCode(Constants.YINTU_VOICE_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        sound2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceChoseIndex = false;
                SpUtils.putBoolean("voiceChoseIndex", voiceChoseIndex);
                tvChoseVoice.setText("语义");
                serviceReceiverBean.setPara1(0x03);
                serviceReceiverBean.setArgument(0x01);
                serviceReceiverBean.setCode(Constants.YINTU_VOICE_INDEX);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, serviceReceiverBean);
                popupWindowOfSpeaker.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfSpeaker.dismiss();
            }
        });
    }

    /**
     * Broadcasts code 1011, then polls CheckVersionHandler from a worker thread. After a 500 ms
     * wait it sends up to ten messages one second apart, with what set from 0 to 9, so the last
     * forced answer comes about 9.5 s after the click unless a reply ends the loop sooner.
     */
    public void StartUpgrade() {
        ttsUtils.TTSSpeak("正在检查程序版本");
        handlerDone = false;
        ServiceReceiverBean bean = new ServiceReceiverBean();
        bean.setCode(1011);
        BLEUtils.sendBroadToService(this, bean);
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                // The loop index becomes msg.what, which is how the handler recognises the tenth
                // poll (what 9) as the last chance.
                for (int i = 0; i < 10; i++) {
                    if (!handlerDone) {
                        CheckVersionHandler.sendEmptyMessage(i);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else break;
                }
            }
        }).start();
    }

    /**
     * handlerDone ends the version polling loop and updateDone ends the upgrade progress loop;
     * each handler sets its flag once a final answer is known.
     */
    private boolean handlerDone = false;
    private boolean updateDone = false;

    /**
     * Built in a field initializer, so it is bound to the main thread and can speak and touch
     * views while the worker thread only posts empty messages.
     */
    Handler CheckVersionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("upgrade", "mNeedUpgrade" + mNeedUpgrade);
            // mNeedUpgrade is compared as a character. '1' starts the update and '0' reports up to
            // date. Any other value, including no reply yet, keeps the polling going and is
            // reported as up to date only on the last check.
            if (mNeedUpgrade == '1'){
                ttsUtils.TTSSpeak("发现更新版本，开始更新，大约需要一分钟");
                updateAction();
                handlerDone = true;
            } else if (mNeedUpgrade == '0'){
                ttsUtils.TTSSpeak("已经是最新版");
                handlerDone = true;
            } else if (msg.what >= 9) {
                handlerDone = true;
                ttsUtils.TTSSpeak("已经是最新版");
            }
        }
    };

    /**
     * Broadcasts code 1012, opens the upgrade progress bar, then ticks upgradeProgressHandler from
     * a worker thread: after a 1 s wait, up to 400 ticks 600 ms apart, which caps the polling at
     * 240 s.
     */
    public void updateAction() {
        updateDone = false;
        ServiceReceiverBean bean = new ServiceReceiverBean();
        bean.setCode(1012);
        BLEUtils.sendBroadToService(this, bean);
        //启动升级进度条
        mUpgradeProgressBar = new UpgradeProgressBar(this);
        mUpgradeProgressBar.initDialog();
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                for (int i = 0; i < 400; i++) {
                    if (!updateDone) {
                        upgradeProgressHandler.sendEmptyMessage(0);
                        try {
                            Thread.sleep(600);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Each tick copies mProgress into the bar. The status checks decide when to stop: '1' reports
     * success and '0' reports failure; both reset mCheckTimeCounter, close the bar and set
     * updateDone to end the loop.
     */
    Handler upgradeProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mUpgradeProgressBar.setProgress(mProgress);
            if (mProgress == 'd') {
                ttsUtils.TTSSpeak("下载完成，开始更新");
            }
            if (mUpgradeStatus == '1') {
                mUpgradeProgressBar.colseDialog();
                mCheckTimeCounter = 0;
                ttsUtils.TTSSpeak("更新成功");
                updateDone = true;
                mUpgradeProgressBar.colseDialog();
            } else if (mUpgradeStatus == '0') {
                mUpgradeProgressBar.colseDialog();
                mCheckTimeCounter = 0;
                ttsUtils.TTSSpeak("更新失败");
                updateDone = true;
                mUpgradeProgressBar.colseDialog();
            } else if (mCheckTimeCounter >= 400) {
                ttsUtils.TTSSpeak("更新超时，请确保网络顺畅");
                mUpgradeProgressBar.colseDialog();
            }
        }
    };

    private AlertDialog alertDialogVersion;

    /**
     * Two-button dialog that shows glassVersion. No only closes it; yes closes it, broadcasts code
     * 17 through the shared bean and shows the checking dialog, which mHandler message 17 closes.
     */
    public void showVersionDialog(Activity activity, int resource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(resource, null);
        TextView noTV = (TextView) view.findViewById(R.id.tv_no);
        TextView yesTV = (TextView) view.findViewById(R.id.tv_yes);
        TextView contentTV = (TextView) view.findViewById(R.id.tv_message_content);
        contentTV.setText("最新版本为" + glassVersion + "\n是否立即升级为最新版本");
        noTV.requestFocus();
        builder.setView(view);
        builder.setCancelable(true);
        alertDialogVersion = builder.create();
        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogVersion.dismiss();
            }
        });
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogVersion.dismiss();
                serviceReceiverBean.setCode(17);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                customProgressDialogVersionUpdate.show();
            }
        });
        alertDialogVersion.show();
    }

    private AlertDialog alertDialogDownloadFailure;

    /**
     * Single-button notice used by mHandler message 17 for both the success text and the failure
     * text; the button only closes it.
     */
    public void versionDownLoadFailureDialog(Activity activity, int resource, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(resource, null);
        TextView yesTV = (TextView) view.findViewById(R.id.tv_yes);
        TextView contentTV = (TextView) view.findViewById(R.id.tv_message_content);
        contentTV.setText(content);
        builder.setView(view);
        builder.setCancelable(true);
        alertDialogDownloadFailure = builder.create();
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDownloadFailure.dismiss();
            }
        });
        alertDialogDownloadFailure.show();
    }

    /**
     * Gate for refreshUI codes 4 to 6: calibration steps appear only while it is true. It is set
     * by calibrationDialogFirst and cleared by cancel, by the back buttons, by dismissal of steps
     * two or three, and by code 6.
     */
    public boolean isStartCalibration = false;

    /**
     * The confirm button closes the dialog and broadcasts code 1009 with the compass calibration
     * flag, leaving isStartCalibration true so the next code 4 opens step two. The flag is set
     * after show and cleared if the dialog is cancelled.
     */
    public void calibrationDialogFirst() {
        final CommomDialog dialog = new CommomDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new CommomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ServiceReceiverBean bean = new ServiceReceiverBean();
                bean.setCalibrationCompass(true);
                bean.setCode(1009);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, bean);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isStartCalibration = false;
            }
        });
        dialog.show();
        isStartCalibration = true;
    }

    /**
     * Full-screen step one with its text read from the calibration.txt asset. Its button resends
     * code 1009. It has no dismiss listener, and refreshUI code 4 closes it when it is showing.
     */
    public void calibrationDialog1() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calibration_dialog, null);
        popupWindow1 = new PopupWindow(findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindow1.setContentView(view);
        popupWindow1.showAtLocation((View) this.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView yesTV = (TextView) view.findViewById(R.id.tv_yes);
        TextView declareTV = (TextView) view.findViewById(R.id.tv_declare);
        declareTV.setText(SaveFile.readAssetsTxt(mContext, "calibration.txt"));
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceReceiverBean bean = new ServiceReceiverBean();
                bean.setCalibrationCompass(true);
                bean.setCode(1009);
                BLEUtils.sendBroadToService(GlassSetMainActivity.this, bean);
            }
        });
    }

    /**
     * Full-screen step two with text from calibration2.txt. Outside touches do not close it, and
     * its back icon ends calibration by clearing the flag before dismissing.
     */
    public void calibrationDialog2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calibration_dialog2, null);
        popupWindow2 = new PopupWindow(findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindow2.setContentView(view);
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.showAtLocation((View) this.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView declareTV = (TextView) view.findViewById(R.id.tv_declare);
        declareTV.setText(SaveFile.readAssetsTxt(mContext, "calibration2.txt"));
        ImageView backTV = (ImageView) view.findViewById(R.id.tv_back);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartCalibration = false;
                popupWindow2.dismiss();
            }
        });
        // Any other dismissal also ends calibration; refreshUI drops this listener before it closes
        // the window to open the next step.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isStartCalibration = false;
            }
        });
    }

    /**
     * Full-screen step three with text from calibration3.txt. Both the back icon and any dismissal
     * clear the flag, including the dismissal done by refreshUI code 6, which has already cleared
     * it.
     */
    public void calibrationDialog3() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calibration_dialog3, null);
        popupWindow3 = new PopupWindow(findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindow3.setContentView(view);
        popupWindow3.showAtLocation((View) this.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView declareTV = (TextView) view.findViewById(R.id.tv_declare);
        declareTV.setText(SaveFile.readAssetsTxt(mContext, "calibration3.txt"));
        ImageView backTV = (ImageView) view.findViewById(R.id.tv_back);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStartCalibration = false;
                popupWindow3.dismiss();
            }
        });
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isStartCalibration = false;
            }
        });
    }

    /**
     * Speaker sheet: the first two options set the label, close the sheet and send code 2 with
     * speaker code 1 or 2; the third only closes. The choice is not cached here; the cached
     * speaker changes when a status 15 reply arrives.
     */
    private void initPopWindowOfUserVision(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_speaker_chose_dialog, null);
        final PopupWindow popupWindowOfUserVision = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfUserVision.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfUserVision.setContentView(mPopView);
        popupWindowOfUserVision.setFocusable(true);
        popupWindowOfUserVision.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView userVisionOne = (TextView) mPopView.findViewById(R.id.tv_user_vision1);
        TextView userVisionTwo = (TextView) mPopView.findViewById(R.id.tv_user_vision2);
        TextView userVisionThree = (TextView) mPopView.findViewById(R.id.tv_user_vision3);

        userVisionOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvSpeaker.setText("普通女声");
                popupWindowOfUserVision.dismiss();
                serviceReceiverBean.setCode(2);
                serviceReceiverBean.setSpeakerCode(1);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            }
        });

        userVisionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpeaker.setText("林志玲");
                popupWindowOfUserVision.dismiss();
                serviceReceiverBean.setCode(2);
                serviceReceiverBean.setSpeakerCode(2);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            }
        });

        userVisionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfUserVision.dismiss();
            }
        });
    }

    /**
     * Mode sheet: the first two options set the label, cache it as the mode argument and send code
     * 21; the third only closes.
     */
    private void initPopWindowOfMode(final Activity mContext) {
        //设置弹窗布局界面
        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.glass_main_mode_chose_dialog, null);
        final PopupWindow popupWindowOfUserVision = new PopupWindow(mContext.findViewById(R.id.ll_glass_set_main),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
        popupWindowOfUserVision.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的布局界面
        popupWindowOfUserVision.setContentView(mPopView);
        popupWindowOfUserVision.setFocusable(true);
        popupWindowOfUserVision.showAtLocation((View) mContext.findViewById(R.id.ll_glass_set_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView userVisionOne = (TextView) mPopView.findViewById(R.id.tv_user_vision1);
        TextView userVisionTwo = (TextView) mPopView.findViewById(R.id.tv_user_vision2);
        TextView userVisionThree = (TextView) mPopView.findViewById(R.id.tv_user_vision3);

        userVisionOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvMode.setText("专业版");
                popupWindowOfUserVision.dismiss();
                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOGLASSMODE, "专业版");
                serviceReceiverBean.setCode(21);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            }
        });

        userVisionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMode.setText("教学版");
                popupWindowOfUserVision.dismiss();
                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOGLASSMODE, "教学版");
                serviceReceiverBean.setCode(21);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            }
        });

        userVisionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOfUserVision.dismiss();
            }
        });
    }

    /**
     * Redraws the device area from the cache. With no stored device name it shows the unbound
     * layout and sets the bind label. Otherwise it shows the name and the unbind label, then
     * branches on SpUtils.getAvailable().
     */
    private void initBluetoothView() {
        if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
            tvNoBindGlass.setVisibility(View.VISIBLE);
            tvGlassName.setVisibility(View.GONE);
            tvGlassConnectionStatus.setVisibility(View.GONE);
            tvConnectGlass.setVisibility(View.GONE);
            tvBottomButton.setText("绑定新设备");
            llSetMain1.setVisibility(View.GONE);
            llSetMain2.setVisibility(View.GONE);
            tvBottomDisconnect.setVisibility(View.GONE);
            notConnectedGlasses();
        } else {
            tvNoBindGlass.setVisibility(View.GONE);
            tvGlassName.setVisibility(View.VISIBLE);
            LogUtils.e("SpUtils.getKrDevice =", SpUtils.getKrDevice());
            setGlassesName(SpUtils.getKrDevice());
            tvGlassConnectionStatus.setVisibility(View.VISIBLE);
            tvBottomButton.setText("解除绑定");
            // Available: isFirstConnected turns false so later discovery or data messages do not
            // redraw again, and the model's overview is shown unless a detail panel is open.
            if (SpUtils.getAvailable()) {
                isFirstConnected = false;
                tvGlassConnectionStatus.setText("已连接");
                tvBottomDisconnect.setVisibility(View.GONE);
                tvConnectGlass.setVisibility(View.GONE);
                tvBottomButton.setVisibility(View.VISIBLE);
                setGlassesFuncationList();
            } else {
                // Not available: both detail panels are hidden and only the connect button offers
                // a way forward.
                llSetMain1.setVisibility(View.GONE);
                llSetMain2.setVisibility(View.GONE);
                tvGlassConnectionStatus.setText("未连接");
                tvBottomDisconnect.setVisibility(View.GONE);
                tvConnectGlass.setVisibility(View.VISIBLE);
                tvBottomButton.setVisibility(View.VISIBLE);
                notConnectedGlasses();
            }

        }
    }

    /**
     * Prefixes the name with the model label for models 1 and 2; any other model value leaves the
     * text as it was.
     */
    private void setGlassesName(String name) {
        if (SpUtils.getGlassesModel() == 1) {
            tvGlassName.setText("引途者" + name);
        } else if (SpUtils.getGlassesModel() == 2) {
            tvGlassName.setText("启明星" + name);
        }
    }

    /**
     * A detail panel that is already open is left in place, so the redraw in onResume does not
     * pull the user out of it. Only model 1 then loads its detail values.
     */
    private void setGlassesFuncationList() {
        if (SpUtils.getGlassesModel() == 1) {
            if (!isGlassesSetting) {
                yintuZheConnected();
            }
            initSettingView();
        } else if (SpUtils.getGlassesModel() == 2) {
            if (!isGlassesSetting) {
                qiMingXingConnected();
            }
        }
    }

    /**
     * 初始化设置界面数据
     */
    public void initSettingView() {
        // Only model 1 is filled. Missing keys fall back to volume 50, speed 50, the 170-174
        // height, the 1.6 m distance, semantic sound, outdoor mode and both switches closed. The
        // app version is shown only when one has been stored.
        if (SpUtils.getGlassesModel() == 1) {
            if (!TextUtils.isEmpty(SpUtils.getString("krversion", ""))) {
                tvAppVersion.setText(SpUtils.getString("krversion", ""));
                tvAppVersion.setContentDescription(SpUtils.getString("krversion", "").replace(".", "点"));
            }
            progressVoice = SpUtils.getInt("progressVoice", 50);
            progressSpeed = SpUtils.getInt("progressSpeed", 50);
            tvHeight.setText(SpUtils.getString("HeightSetIndex", "170-174"));
            tvDistance.setText(SpUtils.getString("DistanceSetIndex", "1.6米"));
            voiceChoseIndex = SpUtils.getBoolean("voiceChoseIndex", false);
            houseModeIndex = SpUtils.getBoolean("HouseModeIndex", true);
            seekBarVoice.setText("" + progressVoice);
            seekBarSpeed1.setText("" + progressSpeed);
            Log.e("progressSpeed", "progressSpeed=" + progressSpeed);
            if (voiceChoseIndex) {
                tvChoseVoice.setText("立体声");
            } else {
                tvChoseVoice.setText("语义");
            }
            if (houseModeIndex) {
                tvHouseMode.setText("室外");
            } else {
                tvHouseMode.setText("室内");
            }
            stairSwitchIndex = SpUtils.getBoolean("StairSwitchIndex", false);
            stepSwitchIndex = SpUtils.getBoolean("StepSwitchIndex", false);
            if (stairSwitchIndex) {
                tvStaircaseSwitch.setText("打开");
            } else {
                tvStaircaseSwitch.setText("关闭");
            }
            if (stepSwitchIndex) {
                tvStepSwitch.setText("打开");
            } else {
                tvStepSwitch.setText("关闭");
            }
        } else if (SpUtils.getGlassesModel() == 2) {

        }
    }

    /**
     * Receives the Bluetooth service's messages once onResume has registered it. The log tags name
     * each case; messages with any other what are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Disconnect: every progress dialog is closed, isFirstConnected is reset so the
                // next connection redraws, and the screen is rebuilt. If a firmware download was
                // running, the activity closes.
                case 101:
                    LogUtils.e(TAG, "BLUETOOTH_DISCONNECTED");
                    customProgressDialogConnect.dismiss();
                    customProgressDialogVersionUpdate.dismiss();
                    customProgressDialogVersionUpdate2.dismiss();
                    isFirstConnected = true;
                    initBluetoothView();
                    if (isUpdate) {
                        isUpdate = false;
                        finish();
                    }
                    break;
                // Services found: the connect dialog closes, and the screen redraws only for the
                // first connection.
                case 103:
                    LogUtils.e(TAG, "BLUETOOTH_SERVICES_DISCOVERED");
                    customProgressDialogConnect.dismiss();
                    if (isFirstConnected) {
                        initView();
                    }
                    break;
                case 106:
                    LogUtils.e(TAG, "BLUETOOTH_SWITCH_OPEN");
                    BLEUtils.autoConnectedBluetooth(GlassSetMainActivity.this);
                    break;
                // Bluetooth turned off: the connect dialog closes and the screen is left.
                case 27:
                    LogUtils.e(TAG, "BLUETOOTH_SWITCH_CLOSE");
                    customProgressDialogConnect.dismiss();
                    finish();
                    break;
                // First binding: msg.obj carries the device name, which is shown only when
                // non-empty.
                case 110:
                    LogUtils.e(TAG, "BLUETOOTH_BIND_FIRST");
                    String device = (String) msg.obj;
                    tvNoBindGlass.setVisibility(View.GONE);
                    tvGlassName.setVisibility(View.VISIBLE);
                    tvGlassConnectionStatus.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(device)) {
                        setGlassesName(device);
                    }
                    break;
                // msg.obj must hold an int battery percentage. Model 1 fills its own panel, and
                // every other model value fills the model-2 panel.
                case 8:

                    if (SpUtils.getGlassesModel() == 1) {
                        //引途者
                        yintuZheSettingBattery(Integer.parseInt(msg.obj.toString()));
                    } else {
                        //启明星
                        qiMingXingSettingBattery(Integer.parseInt(msg.obj.toString()));
                    }
                    break;
                // msg.obj is the update progress text. Finished, succeeded, failed and cancelled
                // all close both update dialogs and clear isUpdate, and the two outcome texts also
                // open the notice. A started download swaps the checking dialog for the download
                // dialog and sets isUpdate.
                case 17:
                    LogUtils.e(TAG, "GLASS_UPDATE_CODE");
                    String update = (String) msg.obj;
                    if (update.contains("下载完成")) {
                        customProgressDialogVersionUpdate.dismiss();
                        customProgressDialogVersionUpdate2.dismiss();
                        isUpdate = false;
                    } else if (update.contains("升级成功")) {
                        customProgressDialogVersionUpdate.dismiss();
                        customProgressDialogVersionUpdate2.dismiss();
                        versionDownLoadFailureDialog(activity, R.layout.glass_main_version_update_failure, "版本升级成功");
                        isUpdate = false;
                    } else if (update.contains("升级失败")) {
                        customProgressDialogVersionUpdate.dismiss();
                        customProgressDialogVersionUpdate2.dismiss();
                        versionDownLoadFailureDialog(activity, R.layout.glass_main_version_update_failure, "版本升级失败");
                        isUpdate = false;
                    } else if (update.contains("取消下载")) {
                        customProgressDialogVersionUpdate.dismiss();
                        customProgressDialogVersionUpdate2.dismiss();
                        isUpdate = false;
                    } else if (update.contains("开始下载")) {
                        customProgressDialogVersionUpdate.dismiss();
                        customProgressDialogVersionUpdate2.show();
                        isUpdate = true;
                    } else if (update.contains("剩余时长")) {
                    } else if (update.contains("下载失败")) {
                    }
                    break;
                // Device data. An empty payload marks the device unavailable, rebuilds the screen
                // and returns, which skips the redraw at the end of this case.
                case 104:
                    customProgressDialogConnect.dismiss();
                    String data = (String) msg.obj;
                    if (TextUtils.isEmpty(data)) {
                        SpUtils.putAvailable(false);
                        initBluetoothView();
                        return;
                    } else if (SpUtils.getGlassesModel() == 1) {
                        processReceiveData(data);
                        if (!isHasGetVersion) {
                            ServiceReceiverBean bean = new ServiceReceiverBean();
                            bean.setCheckVision(true);
                            bean.setCode(1010);
                            BLEUtils.sendBroadToService(GlassSetMainActivity.this, bean);
                        }
                    } else {
                        // Other models send JSON with an int code and a string data field; a
                        // malformed payload is logged and the rest of the case still runs.
                        try {
                            JSONObject json = new JSONObject(data);
                            int status = json.getInt("code");

                            // Code 14 carries the firmware version, which is shown, given a spoken
                            // description and cached for the next onCreate.
                            if (status == 14) {
                                version = json.getString("data");
                                tvVersion.setText(version);
                                linVersion.setContentDescription("系统版本" + version.replace(".", "点") + "；双击可查询版本更新");
                                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOVERSION, version + "");
                            } else if (status == 15) {
                                String datas = json.getString("data");
                                String[] tmp = datas.split(",");
                                if(tmp.length>=2){
                                    if (tmp[1].equals("1")) {
                                        speaker = "普通女声";
                                    } else {
                                        speaker = "林志玲";
                                    }
                                }
                                if(tmp.length>=3){
                                    if (tmp[2].equals("1")) {
                                        mode = "专业版";
                                    } else {
                                        mode = "教学版";
                                    }
                                }
                                progressSpeed = Integer.parseInt(tmp[0]);
                                seekBarSpeed.setText("" + progressSpeed);
                                tvSpeaker.setText(speaker);
                                tvMode.setText(mode);
                                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOSPEAKER, speaker + "");
                                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOSPEED, progressSpeed + "");
                                SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOGLASSMODE, mode + "");
                                linMode.setContentDescription("操作版本" + mode + "；双击可选择眼镜操作版本");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // 收到数据后同样按服务已发现处理
                    LogUtils.e(TAG, "BLUETOOTH_SERVICES_DISCOVERED");
                    customProgressDialogConnect.dismiss();
                    // Same rule as message 103: the screen redraws only while isFirstConnected is
                    // still true.
                    if (isFirstConnected) {
                        initView();
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * The binding callbacks below are part of GlassModel.GlassModelInterface, but this screen
     * leaves them empty.
     */
    @Override
    public void deviceStartBindingSuccess(String data) {

    }

    @Override
    public void deviceStartBindingFailuer(String error) {

    }

    @Override
    public void deviceRequestBindingSuccess(String bind_uuid, String qrCodeUrl, String bindCodeUrl) {

    }

    @Override
    public void deviceRequestBindingFailuer(String error) {

    }

    /**
     * After the server confirms removal, the device is marked unavailable and the screen is
     * rebuilt; initBluetoothView then decides the layout from whatever device name SpUtils still
     * holds.
     */
    @Override
    public void deviceRemoveBindingSuccess() {
        SpUtils.putAvailable(false);
        initBluetoothView();
        ttsUtils.TTSSpeak("解绑成功");
    }

    @Override
    public void deviceRemoveBindingFailuer(String error) {
        ttsUtils.TTSSpeak("解绑失败，请稍后尝试");
    }

    @Override
    public void downloadGlassesVersion(String version) {
        glassVersion = version;
    }

    @Override
    public void downloadRelativeAvaliableNumberSuccess(int number) {
        tvFriend.setText(number + "人");
        linFriend.setContentDescription("在线亲友" + number + "人；双击可邀请亲友");
        SpUtils.putGlassArgumentSpeed(GlassArgumentEnum.GLASSARGUMENTINFOFRIENDNUMBER, number + "");

    }

    public void batteryInfoClick(View view) {
    }


    @Override
    public void downloadRelativeAvaliableNumberFailure(String error) {

    }


    private VideoHelpModel videoHelpModel;

    /**
     * Opens the share dialog anchored to the root layout. Its contacts option starts
     * ContactActivity with request 11, and onActivityResult refreshes the online friend count when
     * that returns.
     */
    private void initUmengShare() {
        ShareInfo info = new ShareInfo();
        info.userName = userName;
        umengShare.showShareDialog(this.activity, this.activity.findViewById(R.id.ll_glass_set_main), info, 3,
                new UmengShare.UmengShareContacts() {
                    @Override
                    public void sendMessage() {
                        startActivityForResult(new Intent(mContext, ContactActivity.class), 11);
                    }
                });
    }


    @Override
    public void ShareSuccess() {

    }

    @Override
    public void ShareFail() {

    }

    @Override
    public void getShareContentSuccess(String title, String urlString) {

    }

    /**
     * Cannot be cancelled with back. Confirming resets isFirstConnected, hides the disconnect
     * button, asks the server to remove the stored device and broadcasts code 109 through the
     * shared bean. The server reply arrives in deviceRemoveBindingSuccess or
     * deviceRemoveBindingFailuer.
     */
    public void showUnbindDialog() {
        final UnbindDialog dialog = new UnbindDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new UnbindDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                isFirstConnected = true;
                tvBottomDisconnect.setVisibility(View.GONE);
                glassModel.liteKrnaviDeviceRemoveBinding(SpUtils.getKrDevice());
                serviceReceiverBean.setCode(109);
                BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
            }
        });
        dialog.show();
    }

    /**
     * Request 11 refreshes the friend count. Request 6 maps the returned 1-based argument onto the
     * label lists and the device: for example, result 3 with argument 3 sends para1 0x05 with
     * argument 3 and shows the third height label, 155-159. Result 6 sends para1 0x07 with the
     * distance argument.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            videoHelpModel.liteKrnaviDownloadRelativeAvaliableNumber();
        } else if (requestCode == 6) {
            if (data != null) {
                int arguement = data.getIntExtra("argument", 6);
                ServiceReceiverBean receiver = new ServiceReceiverBean();
                switch (resultCode) {
                    case 3:
                        receiver.setPara1(0x05);
                        receiver.setArgument(arguement);
                        tvHeight.setText(mHeightList[arguement - 1]);
                        receiver.setCode(Constants.YINTU_HEIGHT_INDEX);
                        BLEUtils.sendBroadToService(GlassSetMainActivity.this, receiver);
                        break;
                    case 6:
                        receiver.setPara1(0x07);
                        receiver.setArgument(arguement);
                        tvDistance.setText(mDistanceList[arguement - 1]);
                        receiver.setCode(Constants.YINTU_DISTANCE_INDEX);
                        BLEUtils.sendBroadToService(GlassSetMainActivity.this, receiver);
                        break;
                }
            }
        }
    }

    @Override
    public void downloadBindingDeviceSuccess(String bindUuid) {

    }

    @Override
    public void downloadBindingDeviceFailuer(String error) {

    }

    @Override
    public void uploadRelativeTelSuccess() {

    }

    @Override
    public void uploadRelativeTelFailure(String error) {

    }

    @Override
    public void downloadBlindRelativeTelSuccess(List<liteKrnaviDownloadBlindRelativeTelBean.DataBean.VolunteerListBean> data) {

    }

    @Override
    public void downloadBlindRelativeTelFailure(String error) {

    }

    @Override
    public void videoHelpModelInterfaceError(String error) {

    }

    @Override
    public void glassModelError() {
        ttsUtils.TTSSpeak(getString(R.string.network_error));
    }

    /**
     * Releases the share API and closes any alert dialog that was created so it does not outlive
     * the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (alertDialogUnbind != null) {
            alertDialogUnbind.dismiss();
        }
        if (alertDialogVersion != null) {
            alertDialogVersion.dismiss();
        }
        if (alertDialogDownloadFailure != null) {
            alertDialogDownloadFailure.dismiss();
        }
    }

    @Override
    public void onBackClick() {
        if (isGlassesSetting) {
            if (SpUtils.getGlassesModel() == 1) {
                yintuZheConnected();
            } else {
                qiMingXingConnected();
            }
        } else {
            finish();
        }
    }

    /**
     * Created in onCreate. The connect dialog is shown by the connect and bind actions, and the
     * two update dialogs by the firmware update path; mHandler closes them.
     */
    private LoadingDialog customProgressDialogConnect;
    private CustomProgressDialog customProgressDialogVersionUpdate;
    private CustomProgressDialog customProgressDialogVersionUpdate2;
}
