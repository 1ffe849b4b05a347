/* Stand-in for FastBle's notification callback (com.clj.fastble.callback.BleNotifyCallback); all
 * calls come on the main looper. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** The value the device notified. */
    public abstract void onCharacteristicChanged(byte[] data);
}
