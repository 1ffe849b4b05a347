/* Stand-in for FastBle's scan callback (com.clj.fastble.callback.BleScanCallback); all calls come
 * on the main looper. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Every advertisement seen. */
    public abstract void onLeScan(BleDevice bleDevice);

    /** Each device the first time it is seen. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
