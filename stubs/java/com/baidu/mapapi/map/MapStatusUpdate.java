/* Stand-in for Baidu's map SDK camera change (com.baidu.mapapi.map.MapStatusUpdate): the camera
 * to move to. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
