/*
 * Runs as a single shared object that scans for glasses with FastBle, connects to one, and also
 * receives binding results from a GlassModel it owns. init must run before anything else: it sets
 * up BleManager and creates the GlassModel, TTS and loading dialog that the callbacks use. Each
 * device reported to startScan's callback goes to onLeScanSuccess. That method cancels the scan
 * and connects to a matching device that is not yet connected. The connect callbacks show and
 * dismiss the dialog and store the GATT. Binding failures speak a message and reset the static
 * connection state to 101.
 */
package cn.tormebex.litekrnavi.ui.glasses.utils;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.utils.TTSUtils;
import cn.tormebex.litekrnavi.widget.LoadingDialog;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleFastTool implements GlassModel.GlassModelInterface {
    public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    /**
     * Static and public, so every caller shares it; each binding failure path in this class sets
     * it back to 101.
     */
    public static int mConnectionState = 101;
    private boolean isBluetoothConnecteAuto;
    private Handler mhandler;
    private Map<String, String> mapBluetoothDevice = new HashMap<>();
    private String mScanDeviceName; // 将要连接的名字
    private String mBluetoothDeviceAddress = null;
    private Activity mContext;
    /**
     * Set on each successful connection from the connect callback.
     */
    private BluetoothGatt gatt;
    private GlassModel glassModel;
    private TTSUtils ttsUtils;
    private LoadingDialog loadingDialog;

    /**
     * Class initialization of the holder runs once, on the first call, so every caller gets the
     * same instance.
     */
    public static BleFastTool getInstance() {
        return BleFastToolHolder.bleFastTool;
    }

    /**
     * Must run before scanning or connecting, because the scan and connect callbacks use mContext
     * and loadingDialog. BleManager gets the Application, while toasts and the dialog use the
     * Activity.
     */
    public void init(Activity mContext) {
        this.mContext = mContext;
        //初始化 BleManager
        BleManager.getInstance().init(mContext.getApplication());
        BleManager.getInstance()
                //是否输出debug日志
                .enableLog(true)
                //设置重连周期
                .setReConnectCount(1, 5000)
                //设置连接超时时间
                .setConnectOverTime(20000)
                //设置操作超时时间
                .setOperateTimeout(5000);
        // Passes this object as the GlassModel callback, so binding results come back through the
        // interface methods below.
        glassModel = new GlassModel(mContext, this);
        ttsUtils = TTSUtils.getInstance(mContext);
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setOnTouchOutside(false);
    }


    //扫描
    public void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)//是否自动连接搜索到的设备
                .setScanTimeOut(20000)              // 扫描超时时间
                .build();

        // Stores the rule in BleManager for scans started after this call.
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public void startScan() {
        // Only onLeScan acts on results: it shows a toast for each device and hands the device to
        // onLeScanSuccess, which may end the scan.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                //开始扫描（主线程）
                Toast.makeText(mContext, "开始扫描", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                //扫描到一个符合扫描规则的BLE设备（主线程）
                Toast.makeText(mContext, "扫描到设备", Toast.LENGTH_LONG).show();
                onLeScanSuccess(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                //扫描设备时,会不断的回调此方法(子线程)
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                //扫描结束，列出所有扫描到的符合扫描规则的BLE设备（主线程）
            }
        });
    }


    public void initHandler(Handler mhandler) {
        this.mhandler = mhandler;
    }

    /**
     * Skips null or empty names, any name without "LJTG", and, once binding has stored a device
     * name, any other name. Scanning is cancelled before
     * connecting, so the first matching device that is not yet connected wins.
     */
    private void onLeScanSuccess(BleDevice result) {//蓝牙扫描成功后回调
        String deviceName = result.getDevice().getName();
        if (!TextUtils.isEmpty(deviceName) && deviceName.contains("LJTG")
                && (TextUtils.isEmpty(mScanDeviceName) || deviceName.equals(mScanDeviceName))) {
            // A device that is already connected is skipped, and the scan keeps running.
            boolean b = BleManager.getInstance().isConnected(result);
            if (!b) {
                // Cancelling first stops later scan results from starting a second connection
                // while this one is in progress.
                BleManager.getInstance().cancelScan();
                connect(result);
            }
        }
    }

    /*
     *   连接设备
     * */
    private void connect(BleDevice bleDevice) {
        // The dialog opens in onStartConnect and is dismissed in each of the other three
        // callbacks. Apart from BleManager's reconnect setting, nothing retries here after a
        // failure.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                // bleDevice here is the connect parameter, not a callback argument.
                loadingDialog.setWaitText("正在连接蓝牙: " + bleDevice.getDevice().getName());
                loadingDialog.show();
                Toast.makeText(mContext, "开始连接蓝牙", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {//连接失败后回调
                loadingDialog.dismiss();
                Toast.makeText(mContext, "蓝牙连接失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {//蓝牙连接成功后回调
                loadingDialog.dismiss();
                gatt = bluetoothGatt;
                Toast.makeText(mContext, "蓝牙连接成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDisConnected(boolean b, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
                // A disconnect changes neither gatt nor mConnectionState.
                loadingDialog.dismiss();
                Toast.makeText(mContext, "蓝牙连接断开", Toast.LENGTH_LONG).show();
            }
        });
    }


    private static class BleFastToolHolder {
        private static final BleFastTool bleFastTool = new BleFastTool();
    }

    /**
     * Empty, as are the removal, download and error callbacks below; those results are ignored
     * here.
     */
    @Override
    public void deviceStartBindingSuccess(String obj) {
    }

    @Override
    public void deviceStartBindingFailuer(String obj) {
    }

    @Override
    public void deviceRequestBindingFailuer(String obj) {
        // Any request failure is spoken as a network error and the shared state is reset.
        ttsUtils.TTSSpeak("网络连接错误，请稍后重试");
        mConnectionState = 101;
    }

    @Override
    public void deviceRequestBindingSuccess(String deviceName, String s1, String errorMsg) {
        // Matches the server message exactly and ignores unknown messages; a null errorMsg throws
        // NullPointerException from the String switch.
        switch (errorMsg) {
            case "binding is ok":
                // Restricts later scans to this name: with "LJTG-01" stored, a device named
                // "LJTG-02" is skipped.
                mScanDeviceName = deviceName;
                break;
            case "app and device is binding":
                ttsUtils.TTSSpeak("账号和设备已绑定");
                mConnectionState = 101;
                break;
            case "device is binding":
                ttsUtils.TTSSpeak("设备已绑定其他账号");
                mConnectionState = 101;
                break;
            case "app is binding":
                ttsUtils.TTSSpeak("账号已绑定其他设备");
                mConnectionState = 101;
                break;
            default:
                break;
        }
    }

    @Override
    public void deviceRemoveBindingSuccess() {
    }

    @Override
    public void deviceRemoveBindingFailuer(String obj) {
    }

    @Override
    public void downloadBindingDeviceSuccess(String obj) {

    }

    @Override
    public void downloadBindingDeviceFailuer(String obj) {

    }

    @Override
    public void downloadGlassesVersion(String obj) {

    }

    @Override
    public void glassModelError() {

    }
}
