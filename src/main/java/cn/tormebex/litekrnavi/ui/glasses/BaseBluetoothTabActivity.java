/*
 * Base activity for screens that talk to the glasses over Bluetooth. On creation it starts
 * BLEService unless one is reported running. Once EasyPermissions reports the permissions granted,
 * it initialises BleFastTool and starts a scan. Speech goes to the local TTS engine when SpUtils
 * reports no connection; otherwise it is wrapped in a code-4 ServiceReceiverBean and broadcast to
 * the service. processReceiveData parses strings beginning with '$', stores their values in fields
 * and SpUtils, and hands display changes to the subclass through refreshUI flags.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.ui.glasses.utils.BleFastTool;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有需要单击事件和连接蓝牙的子类基于此类改造
 */

public abstract class BaseBluetoothTabActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "BaseBluetooth ";

    public Activity mContext;
    public String mCurrentDirectionStr;
    public String mPreviousDirectionStr;

    /**
     * Holds 362 until a 'd' message supplies a parsed angle.
     */
    public int receiveAngle = 360 + 2;

    // 蓝牙
    public BleFastTool bleFastTool;
    /**
     * 眼镜电池电量
     */
    public int battery = 100;

    // Variables for TTS
    public String mSoundStringPrevious = "";

    public int progressVoice;
    public int calAngle;
    /**
     * These static chars are overwritten by 'i', 'j', 'g' and 'h' messages and are shared by every
     * subclass instance; mDeviceConnectStatus below is per instance.
     */
    public static char mProgress;
    public static char mUpgradeStatus = '3';
    public static char mIntoerCfg = '6';
    public static char mNeedUpgrade = '5';
    public char mDeviceConnectStatus = '5';
    public int mCheckTimeCounter = 0;
    public int pitchAngle;
    public boolean isCompass_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        mContext = this;

        // 开启蓝牙服务
        if (!MyUtils.isServiceRunning(this, "BLEService")) {
            startService(new Intent(this, BLEService.class));
        }

    }

    public boolean  isConnected(){

        // Connection state is read from the flag persisted in SpUtils, not queried from
        // bleFastTool.
        return SpUtils.getAvailable();
    }



    /**
     * 刷新界面 electricity：眼镜电量   isconnected:蓝牙连接状态  donotconnected 蓝牙未连接
     *          bluetoothVersion:固件版本    bluetoothUpgrade:开始升级（升级中）  bluetoothUpgradeSuceess 升级成功
     * @param mFlag
     * @param mData
     */
    public abstract void refreshUI(int mFlag, String mData);


    /**
     * 凡是继承 BaseBluetoothTabActivity 皆可使用
     */
    public void playSoundString(int priority, String tts) {
        if (TextUtils.isEmpty(tts)) {
            return;
        }
        if (!isConnected()) {
            // Repeat suppression applies only to local TTS: when disconnected, text equal to the
            // previous announcement is skipped, but when connected even repeats are broadcast. The
            // history is updated in both cases.
            if (!TextUtils.equals(mSoundStringPrevious, tts)) {
                ttsUtils.TTSSpeak(priority, tts);
            }
        } else {
            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
            serviceReceiverBean.setNavigation(tts);
            serviceReceiverBean.setPriority(priority);
            serviceReceiverBean.setCode(4);
            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
        }
        mSoundStringPrevious = tts; //更新语音播报的历史
    }

    /**
     * 根据是否连接到眼镜, 来确定播放方式
     */
    public void playCurrentLocation(int priority, String tts) {
        // Unlike playSoundString, this never suppresses a repeat of the previous text.
        if (TextUtils.isEmpty(tts)) {
            return;
        }
        if (isConnected()) {//连接上了，传出带有tts的意图
            ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
            serviceReceiverBean.setNavigation(tts);
            serviceReceiverBean.setPriority(priority);
            serviceReceiverBean.setCode(4);
            BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
        } else {//根据TTS语音服务播报
            ttsUtils.TTSSpeak(priority, tts);

        }
        mSoundStringPrevious = tts; //更新语音播报的历史
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 初始化蓝牙
        bleFastTool = BleFastTool.getInstance();
        // bleFastTool is assigned only here, so it stays null until permissions are granted;
        // startToScan relies on this order.
        bleFastTool.init(this);

        startToScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refusing any requested permission closes the screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void startToScan() {

        bleFastTool.setScanRule();
        bleFastTool.startScan();
    }

    public void processReceiveData(String receiveStr) {
        // The message type is the char at index 1 and the payload starts at index 3 (index 4 for
        // 'd'). For 'm' and 'd' the last char is dropped, so "$mXabcY" yields "abc".
        if (receiveStr.charAt(0) == '$') {
            switch (receiveStr.charAt(1)) {
                case 'm':
                    String version = receiveStr.substring(3, receiveStr.length() - 1);
                    LogUtils.e("getGlassVersion"," "+version);
                    refreshUI(7, version);
                    break;
                case 'a':
                    // Battery level is the char's code value, so a char with code 85 is stored and
                    // reported to the UI as "85".
                    char aa = receiveStr.charAt(3);
                    Log.e(TAG, "aa = " + (int) aa);
                    SpUtils.putBattery(aa);
                    refreshUI(1, String.valueOf((int) aa));
                    break;
                //音量
                case 'c':
                    // Volume, like battery, is the numeric code of the payload char.
                    progressVoice = receiveStr.charAt(3);
                    SpUtils.putInt("progressVoice", progressVoice);
                    refreshUI(3, progressVoice + "");
                    break;
                case 'd':
                    String substring = receiveStr.substring(4, receiveStr.length() - 1);
                    // A payload that is not an integer makes parseInt throw NumberFormatException,
                    // and receiveAngle keeps its old value.
                    receiveAngle = Integer.parseInt(substring);
                    Log.e("receiveAngle:",receiveAngle+"");

                    break;
                case 'g':
                    mIntoerCfg = receiveStr.charAt(3);

                    break;
                case 'h':
                    mNeedUpgrade = receiveStr.charAt(3);

                    break;
                case 'i':
                    mProgress = receiveStr.charAt(3);

                    break;
                case 'j':

                    mUpgradeStatus = receiveStr.charAt(3);

                    break;
                case 'k':
                    mDeviceConnectStatus = receiveStr.charAt(3);

                    break;
                case 'l':
                    // Only '0', '1' and '3' map to refresh flags 4, 5 and 6; any other value
                    // causes no refresh.
                    if ('0' == receiveStr.charAt(3)) {
                        refreshUI(4, "");
                    } else if ('1' == receiveStr.charAt(3)) {
                        refreshUI(5, "");
                    } else if ('3' == receiveStr.charAt(3)) {
                        refreshUI(6, "");
                    }
                    break;
            }
        }
    }

}
