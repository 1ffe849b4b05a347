/* Stand-in for iFlytek's speech SDK init callback (com.iflytek.cloud.InitListener): code 0 is
 * success. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
