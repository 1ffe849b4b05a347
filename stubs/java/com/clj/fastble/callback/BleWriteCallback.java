/* Stand-in for FastBle's write callback (com.clj.fastble.callback.BleWriteCallback); all calls come
 * on the main looper. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    /** Packet current of total was written; justWrite is that packet. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
