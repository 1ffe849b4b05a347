/*
 * Gathers the values for one notification or command as a serializable object: voice settings,
 * navigation text, device figures, a nested WifiBean and AccountBean, and several numeric codes.
 * Nothing in this class ties the fields together. Each has its own getter and setter, and a caller
 * fills only the ones it needs. The setters from speed to roundAngle return this and can be
 * chained, while the rest return void, so a chain must end before any void setter. Unset fields
 * stay 0, false or null.
 */
package cn.tormebex.litekrnavi.ui.glasses.bean;

import cn.tormebex.litekrnavi.http.entity.beanCommon.WifiBean;

import java.io.Serializable;

public class ServiceReceiverBean implements Serializable {

    /**
     * Speed, pitch, volume and battery are primitives, so a reader cannot tell an unset value from
     * an explicit 0.
     */
    private int speed;
    private int pitch;
    private int volume;
    private String navigation;
    private int priority;
    /**
     * Both nested objects are kept by reference exactly as passed to their setters. Changing the
     * WifiBean or AccountBean afterwards therefore changes what this bean returns.
     */
    private WifiBean wifi;
    private String cpu;
    private String ram;
    private int battery;
    private int angle;
    private int wifiError;
    private AccountBean account;
    private int roundAngle;
    private int action_angle_switch;
    private String recognitionResult;
    private int code;
    private int speakerCode;
    private int memoryRouteCode;
    private String memoryPointVoiceName;
    private String memoryRoutePoiNow;
    private boolean checkVision;
    /**
     * Electricity is a String here while battery is an int. The two are stored and read
     * independently, and neither is derived from the other.
     */
    private String electricity;
    private boolean calibrationCompass;
    /**
     * Para1 and argument are plain ints with no range check, so any int, negative included, is
     * stored as given.
     */
    private int para1;
    private int argument;
    private String send_message;

    public String getMemoryPointVoiceName() {
        return memoryPointVoiceName;
    }

    public void setMemoryPointVoiceName(String memoryPointVoiceName) {
        this.memoryPointVoiceName = memoryPointVoiceName;
    }

    public String getMemoryRoutePoiNow() {
        return memoryRoutePoiNow;
    }

    public void setMemoryRoutePoiNow(String memoryRoutePoiNow) {
        this.memoryRoutePoiNow = memoryRoutePoiNow;
    }

    public int getMemoryRouteCode() {
        return memoryRouteCode;
    }

    public void setMemoryRouteCode(int memoryRouteCode) {
        this.memoryRouteCode = memoryRouteCode;
    }

    public int getSpeakerCode() {
        return speakerCode;
    }

    public void setSpeakerCode(int speakerCode) {
        this.speakerCode = speakerCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRecognitionResult() {
        return recognitionResult;
    }

    public void setRecognitionResult(String recognitionResult) {
        this.recognitionResult = recognitionResult;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Returns this so several settings can be applied in one expression, e.g. new
     * ServiceReceiverBean().setSpeed(5).setPitch(5).setVolume(8).
     */
    public ServiceReceiverBean setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public int getPitch() {
        return pitch;
    }

    public ServiceReceiverBean setPitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public ServiceReceiverBean setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public String getNavigation() {
        return navigation;
    }

    public ServiceReceiverBean setNavigation(String navigation) {
        this.navigation = navigation;
        return this;
    }

    public WifiBean getWifi() {
        return wifi;
    }

    public ServiceReceiverBean setWifi(WifiBean wifi) {
        this.wifi = wifi;
        return this;
    }

    public String getCpu() {
        return cpu;
    }

    public ServiceReceiverBean setCpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    public String getRam() {
        return ram;
    }

    public ServiceReceiverBean setRam(String ram) {
        this.ram = ram;
        return this;
    }

    public int getBattery() {
        return battery;
    }

    public ServiceReceiverBean setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    public int getAngle() {
        return angle;
    }

    public ServiceReceiverBean setAngle(int angle) {
        this.angle = angle;
        return this;
    }

    public int getWifiError() {
        return wifiError;
    }

    public ServiceReceiverBean setWifiError(int wifiError) {
        this.wifiError = wifiError;
        return this;
    }

    public AccountBean getAccount() {
        return account;
    }

    public ServiceReceiverBean setAccount(AccountBean account) {
        this.account = account;
        return this;
    }

    public int getRoundAngle() {
        return roundAngle;
    }

    public ServiceReceiverBean setRoundAngle(int roundAngle) {
        this.roundAngle = roundAngle;
        return this;
    }

    public int getAction_angle_switch() {
        return action_angle_switch;
    }

    /**
     * Unlike the setters above, this one returns void, so it cannot continue a chain.
     */
    public void setAction_angle_switch(int action_angle_switch) {
        this.action_angle_switch = action_angle_switch;
    }

    @Override
    public String toString() {
        // Prints fields only up to memoryRouteCode. memoryPointVoiceName, memoryRoutePoiNow,
        // checkVision, electricity, calibrationCompass, para1, argument and send_message are not
        // shown. The nested wifi and account print through their own toString, and a null one
        // prints as null.
        return "ServiceReceiverBean{" +
                "speed=" + speed +
                ", pitch=" + pitch +
                ", volume=" + volume +
                ", navigation='" + navigation + '\'' +
                ", priority=" + priority +
                ", wifi=" + wifi +
                ", cpu='" + cpu + '\'' +
                ", ram='" + ram + '\'' +
                ", battery=" + battery +
                ", angle=" + angle +
                ", wifiError=" + wifiError +
                ", account=" + account +
                ", roundAngle=" + roundAngle +
                ", action_angle_switch=" + action_angle_switch +
                ", recognitionResult='" + recognitionResult + '\'' +
                ", code=" + code +
                ", speakerCode=" + speakerCode +
                ", memoryRouteCode=" + memoryRouteCode +
                '}';
    }

    public int getPara1() {
        return para1;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public int getArgument() {
        return argument;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }

    public String getSend_message() {
        return send_message;
    }

    public void setSend_message(String send_message) {
        this.send_message = send_message;
    }

    public boolean isCalibrationCompass() {
        return calibrationCompass;
    }

    public void setCalibrationCompass(boolean calibrationCompass) {
        this.calibrationCompass = calibrationCompass;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public boolean isCheckVision() {
        return checkVision;
    }

    public void setCheckVision(boolean checkVision) {
        this.checkVision = checkVision;
    }
}
