/* Stand-in for Baidu's location SDK options (com.baidu.location.LocationClientOption): the stand-in
 * client honours the scan span and whether address and nearby places are wanted; GPS is its only
 * source, so the other options have nothing to act on. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy}

    int scanSpan;
    boolean needAddress;
    boolean needPoiList;

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
