/* Stand-in for Baidu's location SDK callback (com.baidu.location.BDLocationListener). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
