/*
 * Exercises the app's HTTP model classes end to end against a local AppServer whose URL each test
 * writes into the static HttpConstant.BASE_URL. Every model gets a dynamic-proxy listener that
 * appends each callback's name and arguments to the shared calls list. await pumps the Robolectric
 * main looper until a callback of the wanted name shows up, then consumes it. Each test first runs
 * logIn, whose register-then-login sequence leaves a token in SpUtils, then drives one model and
 * checks what comes back.
 */
package cn.tormebex.litekrnavi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.tormebex.litekrnavi.http.api.HttpConstant;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineDetailInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.MemoryRoutineTaceOrTurnsInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadGlassesOrderModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineListModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineMergedDataModel;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadMemoryRoutineRawDataModel;
import cn.tormebex.litekrnavi.model.CollectLocationModel;
import cn.tormebex.litekrnavi.model.LoginModel;
import cn.tormebex.litekrnavi.model.MemoryRouteModel;
import cn.tormebex.litekrnavi.model.MyOrderModel;
import cn.tormebex.litekrnavi.model.PayModel;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.server.AppServer;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP models against the in-process stand-in server, answers delivered on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class AppServerModelsTest {

    /**
     * Filled in arrival order by every listener the test creates, each entry being {callback name,
     * argument array}; await removes the entry it returns, so waiting twice for one name needs two
     * callbacks.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // start returns the base URL; BASE_URL is static, so its value at the moment a model sends
        // a request decides which server answers.
        HttpConstant.BASE_URL = server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds last, which in the refusal test is the
        // replacement it started.
        server.stop();
    }

    /** A listener that records each callback (name, arguments). */
    private <T> T listener(Class<T> type) {
        // equals, hashCode and toString are answered here and never recorded, so comparing or
        // printing a listener adds no entry; equals is identity, hashCode 0, toString "listener".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "listener";
            }
            // Callbacks without arguments arrive with args null; an empty array is stored so
            // await's failure message prints every entry the same way.
            calls.add(new Object[]{m.getName(), args == null ? new Object[0] : args});
            return null;
        }));
    }

    /** Idles the main looper until the named callback has come; returns its arguments. */
    private Object[] await(String name) throws InterruptedException {
        // Answers are produced off the main thread, so until this ten-second wall-clock deadline
        // the loop alternates idling the looper with 5 ms sleeps.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    calls.remove(call);
                    return (Object[]) call[1];
                }
            }
            Thread.sleep(5);
        }
        // On timeout the leftover callbacks are listed with their arguments to show what came
        // instead; fail throws, so the return below is never reached.
        List<Object> names = new ArrayList<>();
        for (Object[] call : calls) names.add(call[0] + Arrays.toString((Object[]) call[1]));
        fail("no " + name + ", got " + names);
        return null;
    }

    /** The login screen's sequence: code, login refused for a new number, register, login. */
    private void logIn(String phone) throws InterruptedException {
        LoginModel login = new LoginModel(context, listener(LoginModel.LoginModelInterface.class));
        login.sendVerify(phone, 1);
        Object[] sent = await("SendVerifyNewSuccess");
        assertEquals(6, ((String) sent[0]).length());
        assertEquals(phone, sent[1]);
        login.loginWithVerify(phone);
        // A number not yet registered is refused, the message coming as the second argument.
        assertEquals("用户不存在", await("loginVerifyFail")[1]);
        login.registerWithVerify(phone);
        await("registerSuccess");
        // Only after registerSuccess does the same call succeed, passing the phone number back
        // first.
        login.loginWithVerify(phone);
        assertEquals(phone, await("loginVerifySuccess")[0]);
    }

    @Test
    public void registerThenLogInStoresTheToken() throws Exception {
        logIn("13800000001");
        assertFalse(SpUtils.getAccessTokenOriginal().isEmpty());
        assertEquals("13800000001", SpUtils.getUserName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void uploadedMemoryRouteIsDownloaded() throws Exception {
        logIn("13800000002");
        MemoryRouteModel model = new MemoryRouteModel(context, listener(MemoryRouteModel.MemoryRouteModelInterface.class));
        // The two fixes differ by 0.001° of latitude, about 111 m, the distance given to the
        // merged upload and read back from the list.
        ArrayList<MemoryRoutineTaceOrTurnsInfo> trace = new ArrayList<>(Arrays.asList(
                new MemoryRoutineTaceOrTurnsInfo(30.5f, 114.3f, 0f, 1f, 5f, 1000L),
                new MemoryRoutineTaceOrTurnsInfo(30.501f, 114.3f, 0f, 1f, 5f, 2000L)));
        model.liteKrnaviUploadMemoryRoutineRawData("home", trace, new ArrayList<>());
        await("uploadMemoryRoutineRawData");
        // Unlike the trace, these points take longitude before latitude: 114.3f, then 30.5f.
        ArrayList<MemoryRoutineDetailInfo> detail = new ArrayList<>(Arrays.asList(
                new MemoryRoutineDetailInfo("1", "start", 114.3f, 30.5f, false, "straight", 1, 0f, 0f),
                new MemoryRoutineDetailInfo("2", "end", 114.3f, 30.501f, false, "arrive", 2, 0f, 111f)));
        model.liteKrnaviUploadMemoryRoutineMergedData("home", 111f, detail);
        await("uploadMemoryRoutineMergedSuccess");

        model.liteKrnaviDownloadMemoryRoutineList();
        List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean> list =
                (List<liteKrnaviDownloadMemoryRoutineListModel.DataBean.MemoryRoutineBean>) await("downloadMemoryRoutineListSuccess")[0];
        assertEquals(1, list.size());
        assertEquals("home", list.get(0).getMemory_routine_name());
        assertEquals(111f, list.get(0).getMemory_routine_distance(), 0.01f);

        // The 7 comes back unchanged as the callback's second argument.
        model.liteKrnaviDownloadMemoryRoutineRawData("home", 7);
        Object[] raw = await("downloadMemoryRoutineRawDataSuccess");
        List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean> routines =
                (List<liteKrnaviDownloadMemoryRoutineRawDataModel.DataBean.MemoryRoutineBean>) raw[0];
        assertEquals(7, raw[1]);
        assertEquals(2, routines.get(0).getRoutine().getTrace().size());
        assertEquals(30.501f, routines.get(0).getRoutine().getTrace().get(1).getMemory_point_latitude(), 1e-4f);

        model.liteKrnaviDownloadMemoryRoutineMergedData("home");
        List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean> merged =
                (List<liteKrnaviDownloadMemoryRoutineMergedDataModel.DataBean.MemoryRoutineBean>) await("downloadMemoryRoutineMergedSuccess")[0];
        // Merged points come back in upload order, so "end" sits at index 1.
        assertEquals("end", merged.get(1).getMemory_point_name());

        model.liteKrnaviMemoryRoutineRequestName("home");
        // Asking about the name just uploaded yields the arguments true and 1.
        assertEquals(Arrays.asList(true, 1), Arrays.asList(await("memoryRoutineRequestNameSuccess")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void collectedPlaceIsListed() throws Exception {
        logIn("13800000003");
        CollectLocationModel model = new CollectLocationModel(context, listener(CollectLocationModel.uploadCollectLocationInterface.class));
        // the screens pass longitude, then latitude
        model.uploadCollectLocation("家", "幸福路1号", 114.3f, 30.5f);
        await("uploadCollectLocationSuccess");
        model.downloadCollectLocation(0, 0);
        List<PoiInfo> places = (List<PoiInfo>) await("downloadCollectLocationSuccess")[0];
        assertEquals(1, places.size());
        assertEquals("家", places.get(0).getPoiName());
        assertEquals("幸福路1号", places.get(0).getPoiAddress());
        // Reading 30.5 back as latitude confirms the longitude-first order of the upload.
        assertEquals(30.5, places.get(0).getPoiLat(), 1e-4);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void createdOrderIsNeverPaid() throws Exception {
        logIn("13800000004");
        PayModel pay = new PayModel(context, listener(PayModel.PayModelInterface.class));
        pay.liteKrnaviSignAliPay("", 1, "张三", "13800000004", "幸福路1号", 2);
        // The order number is aliPayResult's second argument; the amount 2 passed above is read
        // back from the order list.
        String order = (String) await("aliPayResult")[1];
        pay.liteKrnaviQueryPay(order);
        // Nothing has paid the new order, so the query ends in the failure callback.
        await("KrnaviQueryPayFailure");

        new MyOrderModel(context, listener(MyOrderModel.MyOrderModelInterface.class)).liteKrnaviDownloadGlassesOrder();
        List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean> orders =
                (List<liteKrnaviDownloadGlassesOrderModel.DataBean.OrderListBean>) await("downloadGlassesOrderSuccess")[0];
        assertEquals(order, orders.get(0).getOrder());
        assertEquals(2, orders.get(0).getOrder_amount());
    }

    @Test
    public void refusalAndLostServerReachTheFailureCallbacks() throws Exception {
        logIn("13800000005");
        CollectLocationModel model = new CollectLocationModel(context, listener(CollectLocationModel.uploadCollectLocationInterface.class));
        // The replacement server has no record of the token issued by the old one, so the request
        // is refused and the server's message reaches the Fail callback.
        server.stop();
        server = new AppServer();
        HttpConstant.BASE_URL = server.start();
        model.downloadCollectLocation(0, 0);
        assertEquals("token error", await("downloadCollectLocationFail")[0]);

        // Started and stopped at once, this server leaves a URL where nothing listens, so the
        // request fails with no answer and reaches the Error callback.
        AppServer gone = new AppServer();
        HttpConstant.BASE_URL = gone.start();
        gone.stop();
        model.downloadCollectLocation(0, 0);
        await("downloadCollectLocationError");
        // Every await consumed its entry, so an empty list shows that no other callback, such as a
        // Fail, came along with the Error.
        assertTrue(calls.isEmpty());
    }
}
