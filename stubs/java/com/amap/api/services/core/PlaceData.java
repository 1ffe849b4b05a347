// Stand-in helper for the AMap search/location stand-ins (AMap's servers are not reached here): reads the
// place and bus data file amap/places.json from the class path and answers nearest/within-radius lookups;
// its street crossings (with or without traffic lights) are for the AMapNavi stand-in.
// Bus stops become places of type "交通设施服务;公交车站;公交车站"; each bus line is served in both directions.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlaceData {
    public static String province, city, cityCode, district, adCode;
    private static JSONObject data;

    private PlaceData() {
    }

    private static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = PlaceData.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                data = new JSONObject(out.toString("UTF-8"));
                province = data.getString("province");
                city = data.getString("city");
                cityCode = data.getString("cityCode");
                district = data.getString("district");
                adCode = data.getString("adCode");
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json", e);
            }
        }
        return data;
    }

    /** Runs r later on the main looper, as the SDK answers its asynchronous calls. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Fresh items for every place and bus stop, in file order. */
    public static List<PoiItem> places() {
        JSONObject d = data();
        List<PoiItem> out = new ArrayList<>();
        JSONArray ps = d.optJSONArray("places");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject p = ps.optJSONObject(i);
            PoiItem item = item(p.optString("id"), p.optString("name"), p.optString("address"),
                    new LatLonPoint(p.optDouble("lat"), p.optDouble("lng")), p.optString("type"), p.optString("typeCode"));
            item.setTel(p.optString("tel"));
            item.setPoiExtension(new PoiItemExtension(p.optString("rating")));
            out.add(item);
        }
        Map<String, List<String>> stopLines = new LinkedHashMap<>();
        Map<String, LatLonPoint> stopPoints = new LinkedHashMap<>();
        for (BusLineItem line : lines()) {
            if (!line.getBusLineId().endsWith("1")) continue;
            for (BusStationItem s : line.getBusStations()) {
                if (!stopLines.containsKey(s.getBusStationName())) stopLines.put(s.getBusStationName(), new ArrayList<>());
                stopLines.get(s.getBusStationName()).add(shortName(line));
                stopPoints.put(s.getBusStationName(), s.getLatLonPoint());
            }
        }
        int n = 0;
        for (Map.Entry<String, List<String>> e : stopLines.entrySet()) {
            out.add(item("BV" + String.format(Locale.ROOT, "%05d", ++n), e.getKey() + "(公交站)",
                    String.join(";", e.getValue()), stopPoints.get(e.getKey()), "交通设施服务;公交车站;公交车站", "150700"));
        }
        return out;
    }

    private static String shortName(BusLineItem line) {
        String name = line.getBusLineName();
        int i = name.indexOf('(');
        return i < 0 ? name : name.substring(0, i);
    }

    private static PoiItem item(String id, String name, String address, LatLonPoint p, String type, String typeCode) {
        PoiItem item = new PoiItem(id, p, name, address);
        item.setTypeDes(type);
        item.setTypeCode(typeCode);
        item.setCityName(city);
        item.setCityCode(cityCode);
        item.setAdName(district);
        item.setAdCode(adCode);
        return item;
    }

    /** The street crossings: name, lat, lng, lights. */
    public static JSONArray crossings() {
        return data().optJSONArray("crossings");
    }

    /** Fresh bus lines, each direction its own item (ids ending in 1 forward, 2 back), stops linked to their lines. */
    public static List<BusLineItem> lines() {
        JSONObject d = data();
        List<BusLineItem> out = new ArrayList<>();
        Map<String, BusStationItem> stations = new LinkedHashMap<>();
        JSONArray ls = d.optJSONArray("busLines");
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.ROOT);
        for (int i = 0; i < ls.length(); i++) {
            JSONObject l = ls.optJSONObject(i);
            JSONArray ss = l.optJSONArray("stations");
            for (int dir = 0; dir < 2; dir++) {
                BusLineItem line = new BusLineItem();
                String base = l.optString("id");
                line.setBusLineId(base.substring(0, base.length() - 1) + (dir + 1));
                line.setCityCode(cityCode);
                line.setBasicPrice((float) l.optDouble("price"));
                try {
                    line.setFirstBusTime(hm.parse(l.optString("first")));
                    line.setLastBusTime(hm.parse(l.optString("last")));
                } catch (Exception ignored) {
                }
                List<BusStationItem> stops = new ArrayList<>();
                List<LatLonPoint> coords = new ArrayList<>();
                for (int k = 0; k < ss.length(); k++) {
                    JSONObject s = ss.optJSONObject(dir == 0 ? k : ss.length() - 1 - k);
                    String key = line.getBusLineId() + "/" + s.optString("name");
                    // Station ids come from the hash of line id and stop name, so they stay the
                    // same across calls but are not AMap's own station ids.
                    BusStationItem st = new BusStationItem("BS" + Math.abs(key.hashCode()), s.optString("name"),
                            new LatLonPoint(s.optDouble("lat"), s.optDouble("lng")));
                    st.getBusLineItems().add(line);
                    stations.put(key, st);
                    stops.add(st);
                    coords.add(st.getLatLonPoint());
                }
                float len = 0;
                for (int k = 1; k < coords.size(); k++) len += distance(coords.get(k - 1), coords.get(k));
                line.setDistance(len / 1000f); // a whole line's length is given in kilometres
                line.setBusStations(stops);
                line.setDirectionsCoordinates(coords);
                line.setBusLineName(l.optString("name") + "(" + stops.get(0).getBusStationName() + "--"
                        + stops.get(stops.size() - 1).getBusStationName() + ")");
                out.add(line);
            }
        }
        // a stop served by several lines lists them all
        for (BusStationItem a : stations.values()) {
            for (BusStationItem b : stations.values()) {
                if (a != b && a.getBusStationName().equals(b.getBusStationName())
                        && !a.getBusLineItems().contains(b.getBusLineItems().get(0))) {
                    a.getBusLineItems().add(b.getBusLineItems().get(0));
                }
            }
        }
        return out;
    }

    /** The place (bus stops aside) nearest to the point, its distance set; null when there are none. */
    public static PoiItem nearest(LatLonPoint p) {
        PoiItem best = null;
        float bestD = Float.MAX_VALUE;
        for (PoiItem item : places()) {
            if (item.getTypeCode().equals("150700")) continue;
            float d = distance(p, item.getLatLonPoint());
            if (d < bestD) {
                bestD = d;
                best = item;
            }
        }
        if (best != null) best.setDistance(Math.round(bestD));
        return best;
    }

    /** The street part of a place's address ("文三路12号" gives "文三路"), else "". */
    public static String street(PoiItem item) {
        String s = item.getSnippet();
        int i = s.indexOf("路");
        return i < 0 ? "" : s.substring(0, i + 1);
    }
}
