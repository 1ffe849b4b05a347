package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

/**
 * A Wi-Fi network for the glasses: name, password and type. Serializable because it travels
 * inside ServiceReceiverBean.
 */
public class WifiBean implements Serializable {

    private String wifiName;
    private String wifiPwd;
    private int wifiType;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }
}
