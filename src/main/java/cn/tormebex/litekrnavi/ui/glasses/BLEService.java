package cn.tormebex.litekrnavi.ui.glasses;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.ui.glasses.bean.ActivityReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.List;

/**
 * Keeps the link to the glasses. Screens ask through the "broadcast.from.activity" broadcast
 * (a ServiceReceiverBean with a request code, see BLEUtils.sendBroadToService); the service answers
 * on the Handler of the screen in front (initHandler) with the codes of constans.Constants
 * (101 disconnected, 103 services discovered, 106 / 27 Bluetooth on / off, 110 device bound) and
 * with an ActivityReceiverBean on "broadcast.from.service". SpUtils "available" is true exactly
 * while the glasses are connected.
 *
 * Connect (107, 157) scans for the bound device (SpUtils krDevice); with none bound it takes the
 * first glasses found and binds it on the server, then reloads the binding (GlassModel), which
 * stores the device name and glasses model.
 *
 * Not done yet (glasses issue): writing the other requests to the glasses and turning the glasses'
 * notifications into 104 / 8 / 17 messages and the "cn.vision.need.wifi" / "cn.vision.need.update"
 * broadcasts. Those requests are only logged for now.
 */
public class BLEService extends Service implements GlassModel.GlassModelInterface {
    private static final String TAG = "BLEService";

    private static Handler mHandler;

    /**
     * True while a memory route is being recorded with the glasses.
     */
    public static boolean routeMemorying;

    private BleDevice mBleDevice;
    private BluetoothGatt mGatt;
    private boolean isScanning;
    private GlassModel glassModel;

    /**
     * Screens call this on resume, so answers go to the screen in front.
     */
    public static void initHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.putAvailable(false);
        glassModel = new GlassModel(this, this);
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance().initScanRule(new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(20000)
                .build());
        IntentFilter filter = new IntentFilter(Constants.BROADCAST_FROM_ACTIVITY);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        disconnect();
        super.onDestroy();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    sendMessage(Constants.BLUETOOTH_SWITCH_OPEN, null);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    onDisconnected();
                    sendMessage(Constants.BLUETOOTH_SWITCH_CLOSE, null);
                }
                return;
            }
            ServiceReceiverBean bean = (ServiceReceiverBean) intent.getSerializableExtra("ServiceReceiverBean");
            if (bean != null) {
                dispatch(bean);
            }
        }
    };

    private void dispatch(ServiceReceiverBean bean) {
        switch (bean.getCode()) {
            case Constants.ACTION_CONNECTED:
            case Constants.ACTION_CONNECTED_AUTO:
                connect();
                break;
            case Constants.ACTION_DISCONNECTED:
                disconnect();
                break;
            case Constants.ACTION_UNBIND:
                // The screen removes the binding on the server; here the link is dropped.
                disconnect();
                break;
            default:
                // 1, 2, 4, 5, 12, 13, 17, 19, 21, 24, 51, 55 and 1001..1012 are for the glasses.
                LogUtils.e(TAG, "request " + bean.getCode() + " not sent to the glasses yet");
                break;
        }
    }

    private void connect() {
        if (mBleDevice != null) {
            // Already connected: tell the screen again.
            sendMessage(Constants.BLUETOOTH_SERVICES_DISCOVERED, null);
            return;
        }
        if (isScanning) {
            return;
        }
        isScanning = true;
        final String krDevice = SpUtils.getKrDevice();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) {
                    isScanning = false;
                    sendMessage(Constants.BLUETOOTH_DISCONNECTED, null);
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                String name = bleDevice.getDevice().getName();
                if (isScanning && isWanted(name, krDevice)) {
                    isScanning = false;
                    BleManager.getInstance().cancelScan();
                    connect(bleDevice);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                if (isScanning) {
                    // Nothing wanted was found.
                    isScanning = false;
                    sendMessage(Constants.BLUETOOTH_DISCONNECTED, null);
                }
            }
        });
    }

    /**
     * The bound device by name, or with none bound any glasses (the names GlassModel maps to a
     * glasses model).
     */
    private static boolean isWanted(String name, String krDevice) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (!TextUtils.isEmpty(krDevice)) {
            return name.equals(krDevice);
        }
        return name.contains("KR") || name.contains("BT05") || name.contains("INTOER");
    }

    private void connect(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                onDisconnected();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                mBleDevice = bleDevice;
                mGatt = gatt;
                SpUtils.putAvailable(true);
                String name = bleDevice.getDevice().getName();
                if (TextUtils.isEmpty(SpUtils.getKrDevice())) {
                    glassModel.liteKrnaviDeviceRequestBinding(name, "");
                }
                ActivityReceiverBean activityBean = new ActivityReceiverBean();
                activityBean.setConnected(true);
                activityBean.setAvailable(true);
                activityBean.discovered = true;
                sendToActivity(activityBean);
                sendMessage(Constants.BLUETOOTH_SERVICES_DISCOVERED, null);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                onDisconnected();
            }
        });
    }

    private void disconnect() {
        BleManager.getInstance().cancelScan();
        isScanning = false;
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
        onDisconnected();
    }

    private void onDisconnected() {
        boolean wasConnected = mBleDevice != null;
        mBleDevice = null;
        mGatt = null;
        SpUtils.putAvailable(false);
        if (wasConnected) {
            ActivityReceiverBean activityBean = new ActivityReceiverBean();
            activityBean.setDisconnect(true);
            sendToActivity(activityBean);
        }
        sendMessage(Constants.BLUETOOTH_DISCONNECTED, null);
    }

    private void sendMessage(int what, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private void sendToActivity(ActivityReceiverBean bean) {
        Intent intent = new Intent(Constants.BROADCAST_FROM_SERVICE);
        intent.putExtra("ActivityReceiverBean", bean);
        sendBroadcast(intent);
    }

    /**
     * Server replies to binding a newly found device.
     */
    @Override
    public void deviceRequestBindingSuccess(String name, String gsn, String data) {
        switch (data) {
            case "binding is ok":
                glassModel.liteKrnaviDeviceStartBinding(name);
                return;
            case "app and device is binding":
                TTSUtils.getInstance(this).TTSSpeak("账号和设备已绑定");
                break;
            case "device is binding":
                TTSUtils.getInstance(this).TTSSpeak("设备已绑定其他账号");
                break;
            case "app is binding":
                TTSUtils.getInstance(this).TTSSpeak("账号已绑定其他设备");
                break;
            default:
                break;
        }
        disconnect();
    }

    @Override
    public void deviceRequestBindingFailuer(String msg) {
        TTSUtils.getInstance(this).TTSSpeak("网络连接错误，请稍后重试");
        disconnect();
    }

    @Override
    public void deviceStartBindingSuccess(String kr_device) {
        // Reloading the binding stores the device name and the glasses model.
        glassModel.liteKrnaviDownloadBindingDevice();
    }

    @Override
    public void deviceStartBindingFailuer(String msg) {
        TTSUtils.getInstance(this).TTSSpeak("绑定失败");
        disconnect();
    }

    @Override
    public void downloadBindingDeviceSuccess(String kr_device) {
        sendMessage(Constants.BLUETOOTH_BIND_FIRST, kr_device);
    }

    @Override
    public void downloadBindingDeviceFailuer(String msg) {
    }

    @Override
    public void deviceRemoveBindingSuccess() {
    }

    @Override
    public void deviceRemoveBindingFailuer(String msg) {
    }

    @Override
    public void downloadGlassesVersion(String obj) {
    }

    @Override
    public void glassModelError() {
    }
}
