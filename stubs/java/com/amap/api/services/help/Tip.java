// Stand-in for AMap's Tip (AMap search SDK, not served here): one input suggestion — a place (with a
// point) or a bus line (id, no point).
package com.amap.api.services.help;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Tip implements Parcelable {
    private final String poiID;
    private final String name;
    private final LatLonPoint point;
    private final String district;
    private final String address;

    /**
     * AMap's Tip is built empty and filled through setters, but this stub takes all five values in
     * the constructor and has no setters.
     */
    public Tip(String poiID, String name, LatLonPoint point, String district, String address) {
        this.poiID = poiID;
        this.name = name;
        this.point = point;
        this.district = district;
        this.address = address;
    }

    public String getPoiID() { return poiID; }
    public String getName() { return name; }
    public LatLonPoint getPoint() { return point; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(poiID);
        out.writeString(name);
        out.writeInt(point == null ? 0 : 1);
        if (point != null) {
            out.writeDouble(point.getLatitude());
            out.writeDouble(point.getLongitude());
        }
        out.writeString(district);
        out.writeString(address);
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            String id = in.readString(), name = in.readString();
            LatLonPoint p = in.readInt() == 1 ? new LatLonPoint(in.readDouble(), in.readDouble()) : null;
            return new Tip(id, name, p, in.readString(), in.readString());
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
