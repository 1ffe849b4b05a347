/* Stand-in for FastBle's failure report (com.clj.fastble.exception.BleException): a code (a GATT
 * status, or -1 for a time-out or Bluetooth being off) and a description. */
package com.clj.fastble.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}
