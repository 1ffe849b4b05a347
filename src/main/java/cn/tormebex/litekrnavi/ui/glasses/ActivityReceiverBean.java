/*
 * Carries status values as a Serializable object: strings, boxed and primitive numbers, chars and
 * boolean flags. A sender sets only the fields relevant to one event, and the receiver reads every
 * other field at its default. Unlike AccountBean, the setters return void and cannot be chained.
 * The three public booleans have no accessors and are read or written directly.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import java.io.Serializable;

public class ActivityReceiverBean implements Serializable {
    private String receive_data_n;
    private String electricity;
    /**
     * volume and speed are boxed, so they stay null until set; unboxing either into an int before
     * its setter has run throws NullPointerException.
     */
    private Integer volume;
    private Integer speed;
    private String toastString;
    private int progressVoice;
    private char intoerCfg;
    private char needUpgrade;
    private char progress;
    private char upgradeStatus;
    private String deviceConnectStatus;
    private boolean isGetDeviceStatus;
    private boolean connected;
    private boolean isSendString;
    private boolean available;
    private boolean unBind;
    /**
     * These three flags are public fields without getters or setters, and toString does not print
     * them.
     */
    public boolean BluetoothIsOn;
    public boolean discovered;
    public boolean scanned;
    /**
     * disconnect and scanning have accessors but, like the public flags, are not printed by
     * toString.
     */
    private boolean disconnect;

    public boolean isDisconnect() {
        return disconnect;
    }

    public void setDisconnect(boolean disconnect) {
        this.disconnect = disconnect;
    }

    private boolean scanning;

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public String getReceive_data_n() {
        return receive_data_n;
    }

    public void setReceive_data_n(String receive_data_n) {
        this.receive_data_n = receive_data_n;
    }


    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getToastString() {
        return toastString;
    }

    public void setToastString(String toastString) {
        this.toastString = toastString;
    }

    public int getProgressVoice() {
        return progressVoice;
    }

    public void setProgressVoice(int progressVoice) {
        this.progressVoice = progressVoice;
    }

    public char getIntoerCfg() {
        return intoerCfg;
    }

    public void setIntoerCfg(char intoerCfg) {
        this.intoerCfg = intoerCfg;
    }

    public char getNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(char needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public char getProgress() {
        return progress;
    }

    public void setProgress(char progress) {
        this.progress = progress;
    }

    public char getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(char upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getDeviceConnectStatus() {
        return deviceConnectStatus;
    }

    public void setDeviceConnectStatus(String deviceConnectStatus) {
        this.deviceConnectStatus = deviceConnectStatus;
    }

    /**
     * The setter drops the field's is prefix: setGetDeviceStatus writes isGetDeviceStatus.
     */
    public boolean isGetDeviceStatus() {
        return isGetDeviceStatus;
    }

    public void setGetDeviceStatus(boolean getDeviceStatus) {
        isGetDeviceStatus = getDeviceStatus;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    /**
     * As with isGetDeviceStatus, setSendString writes the isSendString field.
     */
    public boolean isSendString() {
        return isSendString;
    }

    public void setSendString(boolean sendString) {
        isSendString = sendString;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isUnBind() {
        return unBind;
    }

    public void setUnBind(boolean unBind) {
        this.unBind = unBind;
    }

    @Override
    public String toString() {
        // Prints sixteen fields; the char fields are appended as characters, not numbers, so an
        // unset one shows as an invisible NUL rather than 0.
        return "ActivityReceiverBean{" +
                "receive_data_n='" + receive_data_n + '\'' +
                ", electricity='" + electricity + '\'' +
                ", volume=" + volume +
                ", speed=" + speed +
                ", toastString='" + toastString + '\'' +
                ", progressVoice=" + progressVoice +
                ", intoerCfg=" + intoerCfg +
                ", needUpgrade=" + needUpgrade +
                ", progress=" + progress +
                ", upgradeStatus=" + upgradeStatus +
                ", deviceConnectStatus='" + deviceConnectStatus + '\'' +
                ", isGetDeviceStatus=" + isGetDeviceStatus +
                ", connected=" + connected +
                ", isSendString=" + isSendString +
                ", available=" + available +
                ", unBind=" + unBind +
                '}';
    }
}
