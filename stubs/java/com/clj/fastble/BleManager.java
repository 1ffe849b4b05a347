/* Stand-in for FastBle's manager (com.clj.fastble.BleManager), the members the app calls, over
 * Android's Bluetooth APIs: scan uses the adapter's BluetoothLeScanner (stopped after the rule's
 * time-out), connect uses BluetoothDevice.connectGatt and reports success once services are
 * discovered, retrying a failed attempt as set by setReConnectCount and failing after the connect
 * time-out. Callbacks come on the main looper. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BluetoothLeScanner scanner;
    private ScanCallback scanning;
    private Runnable scanEnd;
    private final Runnable scanTimer = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = intervalMillis;
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        connectOverTime = millis;
        return this;
    }

    /** Kept for reads and writes; none are made through this stand-in. */
    public BleManager setOperateTimeout(int millis) {
        operateTimeout = millis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(BleScanCallback callback) {
        if (scanning != null || adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            callback.onScanStarted(false);
            return;
        }
        List<BleDevice> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        scanner = adapter.getBluetoothLeScanner();
        scanning = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                main.post(() -> {
                    if (scanning != this) return;
                    BleDevice device = new BleDevice(result.getDevice());
                    if (seen.add(device.getMac())) {
                        found.add(device);
                        callback.onScanning(device);
                    }
                    callback.onLeScan(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> {
                    if (scanning == this) cancelScan();
                });
            }
        };
        scanEnd = () -> callback.onScanFinished(found);
        scanner.startScan(scanning);
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) main.postDelayed(scanTimer, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanning == null) return;
        scanner.stopScan(scanning);
        scanning = null;
        main.removeCallbacks(scanTimer);
        scanEnd.run();
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connected.contains(device.getMac());
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (adapter == null || !adapter.isEnabled()) {
            callback.onConnectFail(device, new BleException(-1, "Bluetooth not enabled"));
            return null;
        }
        return new Connection(device, callback).attempt();
    }

    /** One connect request with its retries. */
    private class Connection extends BluetoothGattCallback {
        private final BleDevice device;
        private final BleGattCallback callback;
        private final Runnable timeout = () -> failed(-1, "connect timed out");
        private int retries = reConnectCount;
        private BluetoothGatt gatt;
        private boolean up;
        private boolean over;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGatt attempt() {
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            main.postDelayed(timeout, connectOverTime);
            return gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!over) g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (up) {
                        up = false;
                        connected.remove(device.getMac());
                        g.close();
                        callback.onDisConnected(false, device, g, status);
                    } else {
                        failed(status, "GATT error");
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (over || up) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    g.disconnect();
                    return;
                }
                main.removeCallbacks(timeout);
                up = true;
                connected.add(device.getMac());
                callback.onConnectSuccess(device, g, status);
            });
        }

        private void failed(int status, String why) {
            if (over || up) return;
            main.removeCallbacks(timeout);
            gatt.close();
            if (retries-- > 0) {
                main.postDelayed(this::attempt, reConnectInterval);
            } else {
                over = true;
                callback.onConnectFail(device, new BleException(status, why));
            }
        }
    }
}
