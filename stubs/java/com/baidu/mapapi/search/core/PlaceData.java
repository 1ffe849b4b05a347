/* Part of the Baidu search/location stand-in (no Baidu class): reads the places of the data file
 * that the AMap stand-in searches (classpath amap/places.json; addresses get the file's province,
 * city and district in front) and measures distances (haversine), so the Baidu screens answer from
 * the same places. No file means no places. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    private static List<PoiInfo> places;

    private PlaceData() {
    }

    /** All places of the data file, in file order. */
    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = PlaceData.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    JSONObject root = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    String area = root.optString("province") + root.optString("city") + root.optString("district");
                    JSONArray list = root.getJSONArray("places");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject p = list.getJSONObject(i);
                        places.add(new PoiInfo(p.optString("id"), p.optString("name"), area + p.optString("address"),
                                root.optString("city"), p.optString("type"),
                                new LatLng(p.getDouble("lat"), p.getDouble("lng"))));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json unreadable", e);
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Places within radius metres of the point (all when radius is negative), nearest first. */
    public static List<PoiInfo> near(double lat, double lng, double radius) {
        List<PoiInfo> out = new ArrayList<>();
        for (PoiInfo p : all()) {
            if (radius < 0 || distance(lat, lng, p.getLocation().latitude, p.getLocation().longitude) <= radius) out.add(p);
        }
        Collections.sort(out, Comparator.comparingDouble(
                p -> distance(lat, lng, p.getLocation().latitude, p.getLocation().longitude)));
        return out;
    }
}
