/* Stand-in for Baidu's map SDK camera change factory (com.baidu.mapapi.map.MapStatusUpdateFactory). */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
