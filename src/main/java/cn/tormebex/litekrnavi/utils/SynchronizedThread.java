/*
 * Runnable that, when run, passes the string given to its constructor to a synchronized instance
 * method.
 */
package cn.tormebex.litekrnavi.utils;

//同步线程（加锁）
public class SynchronizedThread implements Runnable {

    private String value;

    private synchronized void sendValue(String sendValue) {
    }

    @Override
    public void run() {
        sendValue(value);
    }


    public SynchronizedThread(String value) {
        this.value = value;
    }
}
