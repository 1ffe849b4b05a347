/*
 * Feeds cumulative step-counter readings to PedometerService through a shadow sensor, and checks
 * the day's steps that SpUtils stores. setUp registers a TYPE_STEP_COUNTER sensor with the shadow
 * manager before the service is created. walk sends one reading to every registered listener.
 */
package cn.tormebex.litekrnavi.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.services.PedometerService;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** D11: the step counter's cumulative readings become today's steps. */
@RunWith(RobolectricTestRunner.class)
public class PedometerTest {

    private SensorManager sensors;
    private Sensor counter;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
    }

    /**
     * reading is the counter's running total, not a number of new steps.
     */
    private void walk(int reading) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{reading}).build());
    }

    @Test
    public void stepCounterEventsGiveTodaysSteps() {
        Robolectric.buildService(PedometerService.class,
                new Intent(RuntimeEnvironment.getApplication(), PedometerService.class)).create();
        // The first reading only sets the baseline, so 5000 counts as 0 steps.
        walk(5000);
        assertEquals(0, SpUtils.getTodayStep());
        walk(5030);
        walk(5042);
        // The steps are counted from the baseline: 5042 − 5000 = 42.
        assertEquals(42, SpUtils.getTodayStep());
        // Moving the stored day into the past makes the next reading start a new day: 5050 − 5042
        // = 8.
        SpUtils.putPreviousToday("2000:01:01");
        walk(5050);
        assertEquals(8, SpUtils.getTodayStep());
    }

    @Test
    public void rebootKeepsTodaysSteps() {
        Robolectric.buildService(PedometerService.class,
                new Intent(RuntimeEnvironment.getApplication(), PedometerService.class)).create();
        walk(5000);
        walk(5040);
        assertEquals(40, SpUtils.getTodayStep());
        // After a reboot the counter starts again from 0.
        walk(10);
        // The drop to 10 is treated as a restarted counter, so its 10 is added to the 40 already
        // counted, giving 50.
        assertEquals(50, SpUtils.getTodayStep());
    }
}
