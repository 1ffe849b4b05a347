/*
 * Turns the cumulative hardware step-counter reading into a per-day step total stored through
 * SpUtils. onCreate registers the service for TYPE_STEP_COUNTER events. Each sensor event stores
 * the raw reading in a static field and runs CalculateMethod. CalculateMethod diffs that reading
 * against the last stored one, then either adds the difference to today's total or restarts the
 * total when the formatted date has changed, and saves reading, date and total back.
 * onStartCommand reruns the calculation when a nonzero reading is held, and onDestroy unregisters
 * the listener.
 */
package cn.tormebex.litekrnavi.services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PedometerService extends Service implements SensorEventListener {

    // 步行步数
    private static int previousSinceStep = 0;
    /**
     * Static, so the last reading outlives a destroyed service instance within the same process;
     * onStartCommand uses it to recalculate without waiting for a new event.
     */
    private static int currentSinceStep = 0;
    private SensorManager sm;
    private Sensor sensorStepCounter;
    private int count;
    private int todayStep;
    private String previousToday;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding callers get an UnsupportedOperationException, so the service works only when
        // started.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorStepCounter = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sm.registerListener(this, sensorStepCounter, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (currentSinceStep != 0) {
            CalculateMethod();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        sm.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step counter reports the total steps since the counter last restarted, not a
        // per-event delta; the float is truncated to int.
        currentSinceStep = (int) event.values[0];
        CalculateMethod();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void CalculateMethod() {
        previousSinceStep = SpUtils.getPreviousSinceStep();
        Date date = new Date();
        String today = new SimpleDateFormat("yyyy:MM:dd").format(date);
        // A stored reading of 0 means no baseline yet: the current reading only becomes the
        // baseline and today's total is reset to 0. For example, a first reading of 5000 stores
        // 5000 and a total of 0.
        if (previousSinceStep == 0) {
            SpUtils.putPreviousSinceStep(currentSinceStep);
            SpUtils.putPreviousToday(today);
            SpUtils.putTodayStep(0);
        } else {

            // The new reading is saved before the delta is computed, so the next call diffs
            // against this reading.
            SpUtils.putPreviousSinceStep(currentSinceStep);
            // For example, stored 5000 and current 5120 give 120 new steps.
            count = currentSinceStep - previousSinceStep;
            if (currentSinceStep < previousSinceStep) {
                // The counter restarted (for example after a reboot), so the reading itself is
                // the number of steps since the restart.
                count = currentSinceStep;
            }
            todayStep = SpUtils.getTodayStep();
            previousToday = SpUtils.getPreviousToday();
            // Dates are compared as "yyyy:MM:dd" strings. On a new day the first delta becomes the
            // whole total, so steps taken between yesterday's last reading and today's first
            // reading are counted for today.
            if (TextUtils.equals(today, previousToday)) {
                todayStep += count;
            } else {
                todayStep = count;//如果不是同一天，就把今天的即时步数当成今天的总步数
            }

            SpUtils.putPreviousToday(today);
            SpUtils.putTodayStep(todayStep);
        }
    }
}
