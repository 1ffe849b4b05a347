/* Stand-in for FastBle's manager (com.clj.fastble.BleManager), the members the app calls, over
 * Android's Bluetooth APIs: scan uses the adapter's BluetoothLeScanner (stopped after the rule's
 * time-out), connect uses BluetoothDevice.connectGatt and reports success once services are
 * discovered, retrying a failed attempt as set by setReConnectCount and failing after the connect
 * time-out. write sends the data in packets of 20 bytes, one after the other, through
 * BluetoothGatt.writeCharacteristic; notify enables the characteristic's notifications (and its
 * 0x2902 descriptor) and hands on each notified value. Callbacks come on the main looper. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connected = new HashMap<>();
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    /**
     * Never read in this stub; in FastBle it limits how long a write or notify may wait before
     * failing with a time-out.
     */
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

    /**
     * The flag is ignored here; FastBle's enableLog turns its library logging on or off.
     */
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

    /** Kept; writes here fail at once when the link refuses them. */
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
        // The scan starts with no filters, so any service, name or address filters set in the rule
        // are not applied as FastBle would apply them.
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
        return device != null && connected.containsKey(device.getMac());
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (adapter == null || !adapter.isEnabled()) {
            callback.onConnectFail(device, new BleException(-1, "Bluetooth not enabled"));
            return null;
        }
        return new Connection(device, callback).attempt();
    }

    /** Writes data to the characteristic in packets of 20 bytes, each after the previous one is written. */
    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic ch = characteristic(device, uuidService, uuidWrite);
        if (ch == null) {
            callback.onWriteFailure(new BleException(-1, "no such characteristic"));
            return;
        }
        Connection c = connected.get(device.getMac());
        int total = Math.max(1, (data.length + 19) / 20);
        for (int i = 0; i < total; i++) {
            c.writes.add(new Packet(ch, Arrays.copyOfRange(data, i * 20, Math.min(data.length, i * 20 + 20)), i + 1, total, callback));
        }
        if (c.writes.size() == total) c.writeNext();
    }

    public void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        BluetoothGattCharacteristic ch = characteristic(device, uuidService, uuidNotify);
        if (ch == null || !connected.get(device.getMac()).gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException(-1, "notify not possible"));
            return;
        }
        Connection c = connected.get(device.getMac());
        c.notifying.put(ch.getUuid(), callback);
        BluetoothGattDescriptor cccd = ch.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (cccd != null) c.gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Success is reported at once, without waiting for the 0x2902 descriptor write to finish;
        // FastBle reports it from the descriptor-write callback.
        callback.onNotifySuccess();
    }

    private BluetoothGattCharacteristic characteristic(BleDevice device, String uuidService, String uuid) {
        Connection c = device == null ? null : connected.get(device.getMac());
        BluetoothGattService service = c == null ? null : c.gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
    }

    private static class Packet {
        final BluetoothGattCharacteristic ch;
        final byte[] data;
        final int current;
        final int total;
        final BleWriteCallback callback;

        Packet(BluetoothGattCharacteristic ch, byte[] data, int current, int total, BleWriteCallback callback) {
            this.ch = ch;
            this.data = data;
            this.current = current;
            this.total = total;
            this.callback = callback;
        }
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
        final ArrayDeque<Packet> writes = new ArrayDeque<>();
        final Map<UUID, BleNotifyCallback> notifying = new HashMap<>();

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
                        writes.clear();
                        g.close();
                        // The first argument is always false in this stub; FastBle passes true
                        // when its own disconnect call ended the link.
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
                connected.put(device.getMac(), this);
                callback.onConnectSuccess(device, g, status);
            });
        }

        void writeNext() {
            Packet p = writes.peek();
            if (p != null && gatt.writeCharacteristic(p.ch, p.data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    != BluetoothStatusCodes.SUCCESS) {
                writes.clear();
                p.callback.onWriteFailure(new BleException(-1, "write refused"));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            main.post(() -> {
                Packet p = writes.poll();
                if (p == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writes.removeIf(q -> q.callback == p.callback);
                    p.callback.onWriteFailure(new BleException(status, "write failed"));
                } else {
                    p.callback.onWriteSuccess(p.current, p.total, p.data);
                }
                writeNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            onCharacteristicChanged(g, ch, ch.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            byte[] data = value.clone();
            main.post(() -> {
                BleNotifyCallback callback = notifying.get(ch.getUuid());
                if (callback != null) callback.onCharacteristicChanged(data);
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
