package cn.tormebex.litekrnavi.glasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowTextToSpeech;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** D1–D7: the glasses screen and BLEService against glasses fed through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class GlassesTest {

    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyCh;
    /** Everything the app wrote to the glasses since the last sent(). */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        TestSupport.logIn("13900000021");
        Robolectric.buildService(BLEService.class).create();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(GlassSetMainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    /** Puts glasses called name in range of the next scan. */
    private void glassesInRange(String name) {
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0L));
    }

    /** Answers the connection the app opened to the glasses: 启明星 services for a "KR" name, else 引途者. */
    private void glassesAnswer() {
        boolean framed = !device.getName().contains("KR");
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        UUID service = framed ? Constants.SERVICE_UUID_FIRST : Constants.SERVICE_UUID_SECOND;
        UUID write = framed ? Constants.CHARACTERISTIC_UUID_FIRST : Constants.CHARACTERISTIC_UUID_SECOND;
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic w = new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        s.addCharacteristic(w);
        notifyCh = w;
        if (!framed) {
            notifyCh = new BluetoothGattCharacteristic(Constants.NOTIFY_CHARACTERISTIC_UUID_SECOND,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            s.addCharacteristic(notifyCh);
        }
        ShadowBluetoothGatt g = shadowOf(gatt);
        g.addDiscoverableService(s);
        g.allowCharacteristicNotification(notifyCh);
        BluetoothGattCallback app = g.getGattCallback();
        g.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gt, int status, int state) {
                app.onConnectionStateChange(gt, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gt, int status) {
                app.onServicesDiscovered(gt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gt, BluetoothGattCharacteristic c, int status) {
                written.write(c.getValue(), 0, c.getValue().length);
                app.onCharacteristicWrite(gt, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gt, BluetoothGattCharacteristic c, byte[] value) {
                app.onCharacteristicChanged(gt, c, value);
            }
        });
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** The glasses notify value, as a notification arrives. */
    private void glassesSay(byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyCh, value);
        idle();
    }

    private void glassesSay(String json) {
        glassesSay(json.getBytes(StandardCharsets.UTF_8));
    }

    /** What the app wrote to the glasses since the last call. */
    private byte[] sent() {
        idle();
        byte[] b = written.toByteArray();
        written.reset();
        return b;
    }

    /** Binds 启明星 glasses from the unbound screen, as a user does. */
    private GlassSetMainActivity bind(String name) throws Exception {
        GlassSetMainActivity a = Robolectric.buildActivity(GlassSetMainActivity.class).setup().get();
        assertEquals("绑定新设备", text(a, R.id.tv_bottom_button));
        glassesInRange(name);
        a.findViewById(R.id.tv_bottom_button).performClick();
        idle();
        glassesAnswer();
        TestSupport.waitFor(() -> name.equals(SpUtils.getKrDevice()));
        return a;
    }

    /** D1: a scan finds the glasses, the binding goes to the server, the screen shows them bound; unbind undoes it. */
    @Test
    public void bindAndUnbind() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        assertTrue(SpUtils.getAvailable());
        assertEquals(2, SpUtils.getGlassesModel());
        assertEquals("启明星KR-0001", text(a, R.id.tv_glass_name));
        glassesSay("{\"code\":14,\"data\":\"1.0.0\"}");
        assertEquals("已连接", text(a, R.id.tv_glass_connection_status));
        assertEquals("解除绑定", text(a, R.id.tv_bottom_button));

        a.findViewById(R.id.tv_bottom_button).performClick();
        TestSupport.confirm();
        TestSupport.waitFor(() -> spoken().contains("解绑成功"));
        assertEquals("", SpUtils.getKrDevice());
        assertFalse(SpUtils.getAvailable());
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals("绑定新设备", text(a, R.id.tv_bottom_button));
    }
}
