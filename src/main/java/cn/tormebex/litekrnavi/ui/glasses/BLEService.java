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

import cn.tormebex.litekrnavi.navi.memory.MemoryActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.RecordVoice;
import cn.tormebex.litekrnavi.http.entity.beanEnum.GlassArgumentEnum;
import cn.tormebex.litekrnavi.model.GlassModel;
import cn.tormebex.litekrnavi.ui.glasses.bean.ActivityReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;
import cn.tormebex.navigationkit.KrGPS;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
 * The glasses' service tells their model: 引途者 (BT05 module, UUIDs *_FIRST: one characteristic
 * for writing and notifying) takes and sends the ASCII frames '$' type ':' payload ';' that
 * BaseBluetoothTabActivity.processReceiveData parses; 启明星 (UUIDs *_SECOND) takes and sends JSON
 * {"code":int,"data":String}. A request is written as the frame or JSON of its code (see frame()
 * and json()); a code the connected model has no use for is dropped. What the glasses notify goes
 * to the screen in front as 104 (data), 8 (battery), 17 (update text), 51 / 152 / 54 (memory route
 * end, steps as a KrGPS, voice notes as a RecordVoice) or the
 * "cn.vision.need.wifi" / "cn.vision.need.update" broadcasts, and as an ActivityReceiverBean.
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
    private boolean isConnecting;
    /** True for the 引途者 (frames), false for the 启明星 (JSON). */
    private boolean framed;
    /** Notified JSON not complete yet (a value may come in several packets). */
    private final StringBuilder pending = new StringBuilder();
    private String glassesVersion;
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
                write(bean);
                break;
        }
    }

    private void write(ServiceReceiverBean bean) {
        byte[] data = mBleDevice == null ? null : framed ? frame(bean) : json(bean);
        if (data == null) {
            LogUtils.e(TAG, "request " + bean.getCode() + " not sent");
            return;
        }
        BleManager.getInstance().write(mBleDevice, uuids()[0], uuids()[1], data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.e(TAG, "write failed " + exception);
            }
        });
    }

    /**
     * 引途者: '$', the type byte, ':', the value, ';'. The type is the request's para1 where it has
     * one (1003..1006), else the request code's last digits (4 speech, 1001 volume, 1002 speed,
     * 1009..1012 calibration, version, upgrade check and start); 1007 / 1008 carry the whole frame
     * as hex text. Other codes are the 启明星's.
     */
    private static byte[] frame(ServiceReceiverBean bean) {
        int code = bean.getCode();
        byte[] value;
        switch (code) {
            case Constants.NAVIGATION_CODE:
                value = bean.getNavigation().getBytes(StandardCharsets.UTF_8);
                break;
            case Constants.YINTU_VOLUME:
                value = new byte[]{(byte) bean.getVolume()};
                break;
            case Constants.YINTU_SPEED:
                value = new byte[]{(byte) bean.getSpeed()};
                break;
            case Constants.YINTU_STAIR_INDEX:
            case Constants.YINTU_STEP_INDEX:
                String hex = bean.getSend_message();
                byte[] bytes = new byte[hex.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                return bytes;
            case Constants.YINTU_SYSTEM_RATE_INDEX:
                value = new byte[]{(byte) (bean.isCalibrationCompass() ? 1 : 0)};
                break;
            case Constants.YINTU_VERSION_INDEX:
                value = new byte[]{(byte) (bean.isCheckVision() ? 1 : 0)};
                break;
            default:
                if (code < Constants.YINTU_VOLUME || code > Constants.YINTU_VERSION_UPDATE_START) {
                    return null;
                }
                value = new byte[]{(byte) bean.getArgument()};
                break;
        }
        byte[] out = new byte[value.length + 4];
        out[0] = '$';
        out[1] = (byte) (bean.getPara1() != 0 ? bean.getPara1() : code % 1000);
        out[2] = ':';
        System.arraycopy(value, 0, out, 3, value.length);
        out[out.length - 1] = ';';
        return out;
    }

    /**
     * 启明星: {"code":request code,"data":the request's value as text}; 17 has no value, 21 sends the
     * stored mode as status 15 reports it ("1" 专业版), 24 the stored road angle.
     */
    private static byte[] json(ServiceReceiverBean bean) {
        Object data;
        switch (bean.getCode()) {
            case Constants.TTS_SPEED_CODE:
                data = bean.getSpeed();
                break;
            case Constants.TTS_SPEAKER_CODE:
                data = bean.getSpeakerCode();
                break;
            case Constants.NAVIGATION_CODE:
                data = bean.getNavigation();
                break;
            case Constants.WIFI_CODE:
                data = new Gson().toJson(bean.getWifi());
                break;
            case Constants.ROUND_ANGLE_CODE:
                data = bean.getRoundAngle();
                break;
            case Constants.ANGLE_SWITCH_CODE:
                data = bean.getAction_angle_switch();
                break;
            case Constants.GLASS_UPDATE_CODE:
                data = null;
                break;
            case Constants.TTS_NOW_POIADDRESS:
                data = bean.getMemoryRoutePoiNow();
                break;
            case Constants.GLASS_MODE:
                data = "专业版".equals(SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOGLASSMODE)) ? 1 : 2;
                break;
            case Constants.SEND_ROAD_ANGLE_VALUE:
                data = SpUtils.getString("roadAngle", "180");
                break;
            case Constants.ROUTE_MEMORY_OVER:
                data = bean.getMemoryRouteCode();
                break;
            case Constants.ROUTE_RECORD_VOICE_PLAY:
                data = bean.getMemoryPointVoiceName();
                break;
            default:
                return null;
        }
        try {
            JSONObject json = new JSONObject().put("code", bean.getCode());
            if (data != null) {
                json.put("data", String.valueOf(data));
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Service, write and notify characteristic of the connected model. */
    private String[] uuids() {
        if (framed) {
            return new String[]{Constants.SERVICE_UUID_FIRST.toString(), Constants.CHARACTERISTIC_UUID_FIRST.toString(),
                    Constants.CHARACTERISTIC_UUID_FIRST.toString()};
        }
        return new String[]{Constants.SERVICE_UUID_SECOND.toString(), Constants.CHARACTERISTIC_UUID_SECOND.toString(),
                Constants.NOTIFY_CHARACTERISTIC_UUID_SECOND.toString()};
    }

    private void onNotified(byte[] value) {
        String data;
        if (framed) {
            // Payload bytes are raw values (battery 80 is the byte 80), one char per byte.
            data = new String(value, StandardCharsets.ISO_8859_1);
        } else {
            pending.append(new String(value, StandardCharsets.UTF_8));
            data = pending.toString();
            JSONObject json;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                if (!data.startsWith("{")) {
                    pending.setLength(0);
                }
                return;
            }
            pending.setLength(0);
            int code = json.optInt("code");
            String text = json.optString("data");
            if (code == Constants.BATTERY_CODE) {
                SpUtils.putBattery(MyUtils.stringToInt(text));
                ActivityReceiverBean activityBean = new ActivityReceiverBean();
                activityBean.setElectricity(text);
                sendToActivity(activityBean);
                sendMessage(Constants.BATTERY_CODE, text);
                return;
            } else if (code == Constants.GLASS_UPDATE_CODE) {
                sendMessage(Constants.GLASS_UPDATE_CODE, text);
                return;
            } else if (code == Constants.WIFI_NEED_CODE) {
                Intent intent = new Intent(Constants.CN_VISION_NEED_WIFI);
                intent.putExtra("data", MyUtils.stringToInt(text));
                sendBroadcast(intent);
                return;
            } else if (code == Constants.ROUTE_MEMORY_START && !routeMemorying) {
                // 存点指令: the glasses start recording a memory route.
                routeMemorying = true;
                SpUtils.putMemoryRouteStartTime(System.currentTimeMillis());
                MemoryActivity.arStartStandard(this);
                return;
            } else if (code == Constants.ROUTE_MEMORY_OVER) {
                sendMessage(Constants.ROUTE_MEMORY_OVER, text);
                return;
            } else if (code == Constants.ROUTE_MEMORY_PDR) {
                sendMessage(Constants.MEMORY_PDR_RECEIVER, new Gson().fromJson(text, KrGPS.class));
                return;
            } else if (code == Constants.ROUTE_RECORD_VOICE) {
                sendMessage(Constants.ROUTE_RECORD_VOICE, new Gson().fromJson(text, RecordVoice.class));
                return;
            } else if (code == Constants.VERSION_CODE && glassesVersion == null) {
                // The newest version on the server decides whether the glasses need an update.
                glassesVersion = text;
                glassModel.liteKrnaviDownloadGlassesVersion();
            }
        }
        ActivityReceiverBean activityBean = new ActivityReceiverBean();
        activityBean.setReceive_data_n(data);
        sendToActivity(activityBean);
        sendMessage(Constants.BLUETOOTH_AVAILABLE, data);
    }

    private void connect() {
        if (mBleDevice != null) {
            // Already connected: tell the screen again.
            sendMessage(Constants.BLUETOOTH_SERVICES_DISCOVERED, null);
            return;
        }
        if (isScanning || isConnecting) {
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
                    isConnecting = true;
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
                isConnecting = false;
                framed = gatt.getService(Constants.SERVICE_UUID_FIRST) != null;
                pending.setLength(0);
                glassesVersion = null;
                BleManager.getInstance().notify(bleDevice, uuids()[0], uuids()[2], new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        LogUtils.e(TAG, "notify failed " + exception);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        if (mBleDevice != null) {
                            onNotified(data);
                        }
                    }
                });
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
        isConnecting = false;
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
                glassModel.liteKrnaviDownloadBindingDevice();
                return;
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
        if (glassesVersion != null && MyUtils.stringToInt(obj) > MyUtils.stringToInt(glassesVersion)) {
            sendBroadcast(new Intent(Constants.CN_VISION_NEED_UPDATE));
        }
    }

    @Override
    public void glassModelError() {
    }
}
