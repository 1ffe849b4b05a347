/*
 * Serializable holder for one sub-item of a bus plan: a name, a checked flag, a content string, a
 * list of detail strings, the stations passed and the polyline points. Values come in through the
 * full constructor or the setters, and nothing is validated or derived.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also writes every list and its elements, so the element types of
 * passStations and polyline must be serializable too.
 */
public class BusChildInfo implements Serializable{
    private String busChildName;
    private boolean isCheck;
    private String contentString;
    private ArrayList<String> busChildInfoDetailList;
    private List<BusStationInfo> passStations;
    private List<LatLonPoint> polyline;

    /**
     * Leaves every reference null and isCheck false, so code reading an instance built this way
     * must handle null lists.
     */
    public BusChildInfo(){}

    /**
     * The lists are stored as given, not copied, so later changes made by the caller show through
     * the getters.
     */
    public BusChildInfo(boolean isCheck, String busChildName, String contentString, ArrayList<String> busChildInfoDetailList, List<BusStationInfo> passStations, List<LatLonPoint> polyline) {
        this.isCheck = isCheck;
        this.busChildName = busChildName;
        this.contentString = contentString;
        this.busChildInfoDetailList = busChildInfoDetailList;
        this.passStations = passStations;
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<BusStationInfo> getPassStations() {
        return passStations;
    }

    public void setPassStations(List<BusStationInfo> passStations) {
        this.passStations = passStations;
    }

    public String getBusChildName() {
        return busChildName;
    }

    public void setBusChildName(String busChildName) {
        this.busChildName = busChildName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ArrayList<String> getBusChildInfoDetailList() {
        return busChildInfoDetailList;
    }

    public void setBusChildInfoDetailList(ArrayList<String> busChildInfoDetailList) {
        this.busChildInfoDetailList = busChildInfoDetailList;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }
}
