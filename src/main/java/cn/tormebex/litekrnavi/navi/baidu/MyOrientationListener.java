/*
 * The caller sets an OnOrientationListener, calls start() to register with the system
 * SensorManager for the default orientation sensor, and calls stop() to unregister. While
 * registered, readings flow from onSensorChanged to the listener.
 */
package cn.tormebex.litekrnavi.navi.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：start() 后把手机朝向（TYPE_ORIENTATION 的 values[0]，0~360 度，0 为正北）报给 OnOrientationListener，stop() 停止。
 */
public class MyOrientationListener implements SensorEventListener {
    private final SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A device without this sensor gets null here; then nothing is registered and the listener
        // is never called, with no error raised.
        if (sensor != null)
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        // Unregisters this object from every sensor it was registered for, so a call after a
        // start() that found no sensor does nothing.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The null check lets the listener be set before or after start(); readings that arrive
        // while none is set are dropped.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION && mOnOrientationListener != null)
            mOnOrientationListener.onOrientationChanged(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
