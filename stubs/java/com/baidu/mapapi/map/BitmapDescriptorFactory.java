/* Stand-in for Baidu's map SDK icon factory (com.baidu.mapapi.map.BitmapDescriptorFactory). */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
