/*
 * Drives GlassSetMainActivity and BLEService against glasses built from Robolectric's Bluetooth
 * shadows. glassesInRange places a named device in the next scan, bind presses the bind button,
 * and glassesAnswer then publishes GATT services and wraps the app's callback so that every
 * characteristic write is copied into written. glassesSay pushes notification bytes into that
 * callback, and sent returns and clears what was written, so the tests alternate between what the
 * glasses say and what the app answers. The device name chooses the protocol: a name containing
 * "KR" gets JSON messages on a single characteristic, and any other name gets '$'-framed byte
 * messages with a separate notify characteristic.
 */
package cn.tormebex.litekrnavi.glasses;

import static org.junit.Assert.assertArrayEquals;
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import cn.tormebex.litekrnavi.navi.memory.MemoryActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.http.entity.beanEnum.GlassArgumentEnum;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.ui.glasses.GlassHeightSetTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.utils.SpUtils;

/** D1–D7: the glasses screen and BLEService against glasses fed through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class GlassesTest {

    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    /**
     * Set by glassesAnswer; glassesSay and the closed check use it, so they work only after a
     * bind.
     */
    private BluetoothGatt gatt;
    /**
     * The characteristic notifications arrive on: the write characteristic itself for "KR" names,
     * a separate one otherwise.
     */
    private BluetoothGattCharacteristic notifyCh;
    /** Everything the app wrote to the glasses since the last sent(). */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // Permissions and the enabled adapter are in place before the service is created, so
        // anything its creation does sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        TestSupport.logIn("13900000021");
        // The service is created after the login, so any setup it does at creation sees the
        // logged-in account.
        Robolectric.buildService(BLEService.class).create();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then runs posted main-thread work, so the resulting write or UI change is done
     * before any assertion.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(GlassSetMainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> spoken() {
        // Only the latest TextToSpeech instance is read, so speech from an engine created earlier
        // would not be in this list.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    /** Puts glasses called name in range of the next scan. */
    private void glassesInRange(String name) {
        // getRemoteDevice gives the device whose shadow the scan result then reports under the
        // given name.
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0L));
    }

    /** Answers the connection the app opened to the glasses: 启明星 services for a "KR" name, else 引途者. */
    private void glassesAnswer() {
        boolean framed = !device.getName().contains("KR");
        // The first GATT the app opened to this device; it assumes the app connected once.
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
        // Lets the app's request to enable notifications on notifyCh succeed.
        g.allowCharacteristicNotification(notifyCh);
        // The app's callback is kept before it is replaced; the wrapper forwards each event
        // unchanged and copies written values into written first.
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
        // The connection is reported only after the wrapper is installed, so every later event
        // passes through it.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** The glasses notify value, as a notification arrives. */
    private void glassesSay(byte[] value) {
        // Calls the wrapper directly with the three-argument onCharacteristicChanged, then idles
        // so the app's posted handling runs.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyCh, value);
        idle();
    }

    private void glassesSay(String json) {
        glassesSay(json.getBytes(StandardCharsets.UTF_8));
    }

    /** What the app wrote to the glasses since the last call. */
    private byte[] sent() {
        // Idles first so writes queued on the main thread have happened; the reset makes the next
        // call see only newer writes.
        idle();
        byte[] b = written.toByteArray();
        written.reset();
        return b;
    }

    /** Binds 启明星 glasses from the unbound screen, as a user does. */
    private GlassSetMainActivity bind(String name) throws Exception {
        GlassSetMainActivity a = Robolectric.buildActivity(GlassSetMainActivity.class).setup().get();
        // Confirms the screen starts unbound, as the bind flow expects.
        assertEquals("绑定新设备", text(a, R.id.tv_bottom_button));
        glassesInRange(name);
        a.findViewById(R.id.tv_bottom_button).performClick();
        idle();
        glassesAnswer();
        // The binding is done once the device name is stored; that happens after the server
        // answers, so the test waits for it.
        TestSupport.waitFor(() -> name.equals(SpUtils.getKrDevice()));
        return a;
    }

    /** D1: a scan finds the glasses, the binding goes to the server, the screen shows them bound; unbind undoes it. */
    @Test
    public void bindAndUnbind() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        assertTrue(SpUtils.getAvailable());
        // A "KR" name gives model 2, and the screen prefixes the name shown.
        assertEquals(2, SpUtils.getGlassesModel());
        assertEquals("启明星KR-0001", text(a, R.id.tv_glass_name));
        glassesSay("{\"code\":14,\"data\":\"1.0.0\"}");
        // The glasses' code-14 version message comes first, and the status then reads as
        // connected.
        assertEquals("已连接", text(a, R.id.tv_glass_connection_status));
        assertEquals("解除绑定", text(a, R.id.tv_bottom_button));

        a.findViewById(R.id.tv_bottom_button).performClick();
        // Unbinding asks for confirmation; afterwards the stored device is cleared, availability
        // is off and the GATT is closed.
        TestSupport.confirm();
        TestSupport.waitFor(() -> spoken().contains("解绑成功"));
        assertEquals("", SpUtils.getKrDevice());
        assertFalse(SpUtils.getAvailable());
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals("绑定新设备", text(a, R.id.tv_bottom_button));
    }

    /** D7: while the glasses are connected the screen's speech goes to them, not to the phone. */
    @Test
    public void speechGoesToConnectedGlasses() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        click(a, R.id.tv_right);
        // From a start of 0, as speedShownAndKept implies, presses one to five send speeds 1 to 5
        // and the sixth goes past the top, so the stream ends with speed 5 followed by a code-4
        // notice.
        for (int i = 0; i < 6; i++) {
            click(a, R.id.speed_add);
        }
        String out = new String(sent(), StandardCharsets.UTF_8);
        assertTrue(out, out.endsWith("{\"code\":1,\"data\":\"5\"}{\"code\":4,\"data\":\"已设置为最大值\"}"));
        // While the glasses are connected, the notice goes to them as a code-4 message and is not
        // spoken by the phone.
        assertFalse(spoken().contains("已设置为最大值"));

        a.findViewById(R.id.tv_bottom_disconnect).performClick();
        idle();
        assertFalse(SpUtils.getAvailable());
        assertEquals("未连接", text(a, R.id.tv_glass_connection_status));
        a.findViewById(R.id.speed_add).performClick();
        idle();
        // Once disconnected, the same press writes nothing and the notice is spoken on the phone
        // instead.
        assertEquals(0, sent().length);
        assertTrue(spoken().contains("已设置为最大值"));
    }

    /** D7: the 启明星 speed buttons show the speed they send and keep it for the next start. */
    @Test
    public void speedShownAndKept() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        click(a, R.id.tv_right);
        click(a, R.id.speed_add);
        click(a, R.id.speed_add);
        click(a, R.id.speed_substract);
        // From 0: plus, plus, minus gives 1, shown on the speed control and stored as a string
        // under the speed key.
        assertEquals("1", text(a, R.id.seekBar_speed));
        assertEquals("1", SpUtils.getGlassArgumentInfoJson(GlassArgumentEnum.GLASSARGUMENTINFOSPEED));
    }

    /** N17 from the glasses: their start command opens the memory-route recording once. */
    @Test
    public void memoryRouteStartsOnTheGlassesCommand() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        glassesSay("{\"code\":50,\"data\":\"\"}");
        // A second start command comes while recording is running and must not open the screen
        // again.
        glassesSay("{\"code\":50,\"data\":\"\"}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemoryActivity.class.getName(), started.getComponent().getClassName());
        // getNextStartedActivity consumes each intent, so null proves no second start.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(BLEService.routeMemorying);
        // The flag is static, so it is reset here to keep it from carrying into later tests in the
        // same JVM.
        BLEService.routeMemorying = false;
    }

    /** D2: battery and settings the glasses notify are shown; the low-battery hint from 20 % down. */
    @Test
    public void statusFromNotifications() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        glassesSay("{\"code\":8,\"data\":\"21\"}");
        assertEquals("21%", text(a, R.id.text_battery_value2));
        // At 21 the low-battery hint is hidden, and at 20 it shows, so the hint appears from 20
        // down.
        assertEquals(View.GONE, a.findViewById(R.id.layout_battery_low).getVisibility());
        glassesSay("{\"code\":8,\"data\":\"20\"}");
        assertEquals("当前电量百分之20", a.findViewById(R.id.rl_battery_info).getContentDescription());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_battery_low).getVisibility());
        assertEquals(20, SpUtils.getBattery());
        // A value may come in two packets.
        glassesSay("{\"code\":15,\"data\"".getBytes(StandardCharsets.UTF_8));
        glassesSay(":\"3,2,1\"}");
        // The three numbers give the speed, then the speaker and mode labels asserted next.
        assertEquals("3", text(a, R.id.seekBar_speed));
        assertEquals("林志玲", text(a, R.id.tv_speaker));
        assertEquals("专业版", text(a, R.id.tv_mode));
    }

    /** D3: a volume and a height setting reach the 引途者 as the frames the code builds. */
    @Test
    public void parametersWrittenAsFrames() throws Exception {
        GlassSetMainActivity a = bind("BT05-0001");
        // A name without "KR" gives model 1 and the framed protocol.
        assertEquals(1, SpUtils.getGlassesModel());
        // A frame is '$', a tag byte, ':', a value byte and ';'; tag 'a' carries the battery, so
        // 80 is shown as 80%.
        glassesSay(new byte[]{'$', 'a', ':', 80, ';'});
        assertEquals("80%", text(a, R.id.text_battery_value1));
        assertArrayEquals(new byte[]{'$', 10, ':', 1, ';'}, sent());
        click(a, R.id.tv_right);
        click(a, R.id.volume_add);
        // The first press from the stored volume sends 55.
        assertArrayEquals(new byte[]{'$', 1, ':', 55, ';'}, sent());
        // The volume set on the glasses themselves is shown and stepped from.
        glassesSay(new byte[]{'$', 'c', ':', 70, ';'});
        // The glasses report 70, which the screen shows and steps from: the next press sends 70
        // plus 5, that is 75, which is also stored.
        assertEquals("70", text(a, R.id.seekBar_voice));
        // Until the glasses tell their program version, each message of theirs asks for it again.
        assertArrayEquals(new byte[]{'$', 10, ':', 1, ';'}, sent());
        click(a, R.id.volume_add);
        assertArrayEquals(new byte[]{'$', 1, ':', 75, ';'}, sent());
        assertEquals(75, SpUtils.getInt("progressVoice", 0));

        click(a, R.id.lin_height);
        Intent open = shadowOf(a).getNextStartedActivity();
        GlassHeightSetTabActivity h = Robolectric.buildActivity(GlassHeightSetTabActivity.class, open).setup().get();
        ListView list = h.findViewById(R.id.lv_me_height);
        // Picking position 6 in the list sends value 7, that is position plus 1, under tag 5, and
        // shows the range asserted below.
        list.performItemClick(null, 6, 6);
        // The height screen was built on its own, so its result is handed back to the glasses
        // screen by hand.
        shadowOf(a).receiveResult(open, shadowOf(h).getResultCode(), shadowOf(h).getResultIntent());
        assertArrayEquals(new byte[]{'$', 5, ':', 7, ';'}, sent());
        assertEquals("175-179", text(a, R.id.tv_height));
    }

    /** D4: calibration starts on the 引途者 and its windows follow the glasses' replies. */
    @Test
    public void calibrationFollowsGlasses() throws Exception {
        GlassSetMainActivity a = bind("BT05-0001");
        glassesSay("$m:2.1;");
        // Discards what the app wrote in answer to the first notification, so only the calibration
        // frame is checked next.
        sent();
        click(a, R.id.lin_calibrate_imu);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        // Confirming the dialog starts calibration with tag 9, value 1.
        assertArrayEquals(new byte[]{'$', 9, ':', 1, ';'}, sent());
        // These frames are sent as text, so the value bytes are the characters '0', '1' and '3';
        // each reply replaces the calibration window, and '3' closes it and ends calibration.
        glassesSay("$l:0;");
        PopupWindow step2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(step2.isShowing());
        glassesSay("$l:1;");
        PopupWindow step3 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(step2.isShowing());
        assertTrue(step3.isShowing());
        glassesSay("$l:3;");
        assertFalse(step3.isShowing());
        assertFalse(a.isStartCalibration);
    }

    /** D5: the glasses report an older firmware than the server's; the update is offered and started. */
    @Test
    public void newerFirmwareOffered() throws Exception {
        GlassSetMainActivity a = bind("KR-0001");
        // An older version than the server's makes the service ask the server; the offer comes
        // later, hence the wait.
        glassesSay("{\"code\":14,\"data\":\"0.9.0\"}");
        // The service asks the server, finds a newer version and has the screen offer it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Accepting writes only the code-17 message, nothing else.
        assertEquals("{\"code\":17}", new String(sent(), StandardCharsets.UTF_8));
        click(a, R.id.lin_version);
        // The same offer can be opened again from the version row, with the server's version in
        // its text.
        assertEquals("最新版本为1.0.0\n是否立即升级为最新版本",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("{\"code\":17}", new String(sent(), StandardCharsets.UTF_8));
        // The glasses' code-17 reply with a success text turns the dialog into the success
        // message.
        glassesSay("{\"code\":17,\"data\":\"升级成功\"}");
        assertEquals("版本升级成功",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_content)).getText().toString());
    }

    /** D5: a second program check on the same screen is answered too, and its update runs. */
    @Test
    public void programCheckAnsweredTwice() throws Exception {
        GlassSetMainActivity a = bind("BT05-0001");
        for (int n = 1; n <= 2; n++) {
            click(a, R.id.lin_app_version);
            // Each round the app checks, the glasses answer with tags 'h' and then 'j', and the
            // n-th spoken success ends round n.
            glassesSay("$h:1;");
            glassesSay("$j:1;");
            // The lambda needs an effectively final copy of the loop counter.
            int k = n;
            TestSupport.waitFor(() -> Collections.frequency(spoken(), "更新成功") == k);
            assertEquals(n, Collections.frequency(spoken(), "更新成功"));
        }
    }

    /** D6: the Wi-Fi name and password go to the glasses; an empty name and a short password are refused. */
    @Test
    public void wifiCredentialsSent() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set with quotes, the form Android reports.
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        GlassSetMainActivity a = bind("KR-0001");
        click(a, R.id.lin_net_config);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = d.findViewById(R.id.dialog_input);
        EditText pwd = d.findViewById(R.id.dialog_input2);
        pwd.setText("12345678");
        d.findViewById(R.id.dialog_right).performClick();
        // An empty name is refused with a spoken prompt.
        assertEquals("请输入名字", spoken().get(spoken().size() - 1));
        name.setText("Home");
        pwd.setText("1234");
        d.findViewById(R.id.dialog_right).performClick();
        assertEquals("输入密码位数不对", spoken().get(spoken().size() - 1));
        // A four-digit password is refused as well, and neither refusal writes anything.
        assertEquals(0, sent().length);
        pwd.setText("12345678");
        d.findViewById(R.id.dialog_right).performClick();
        // A code-5 message whose data is itself a JSON string, escaped inside, with the name,
        // password and wifiType 1.
        assertEquals("{\"code\":5,\"data\":\"{\\\"wifiName\\\":\\\"Home\\\",\\\"wifiPwd\\\":\\\"12345678\\\",\\\"wifiType\\\":1}\"}",
                new String(sent(), StandardCharsets.UTF_8));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        glassesSay("{\"code\":16,\"data\":\"5\"}");
        // The loading dialog shown after sending stays up until the glasses reply with code 16.
        assertFalse(loading.isShowing());
    }
}
