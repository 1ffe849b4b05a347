/*
 * Base screen that wires shared services into each subclass and drives the glasses' Wi-Fi setup
 * and update prompts. onCreate loads the saved user and token, the speech helper and a loading
 * dialog, and registers the activity with AppManager; onDestroy removes it. Each onResume
 * registers a receiver for the Wi-Fi and update actions, and each onPause unregisters it, so
 * broadcasts are handled only while the screen is in the foreground. A Wi-Fi status broadcast
 * reopens the setup flow: a dialog with saved credentials if MyUtils finds them, otherwise a
 * prompt that opens system Wi-Fi settings and re-runs the check when it returns.
 */
package cn.tormebex.litekrnavi.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.WifiBean;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;
import cn.tormebex.litekrnavi.widget.LoadingDialog;
import cn.tormebex.litekrnavi.widget.WifiConfigDialog;
import cn.tormebex.litekrnavi.widget.WifiOpenDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Date;

@SuppressWarnings("ALL")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Only a label string; no code shown here reads it.
     */
    private static final String TAG = "BaseTabActivity ";

    public Activity activity;
    public Context mContext;
    public TTSUtils ttsUtils;

    /**
     * Filled once in onCreate from SpUtils; the same value is also copied into readUserName and
     * userNameNew.
     */
    public String userName;
    public String userNameNew;
    public String access_token_original;
    public String readUserName;

    /**
     * Creation time in seconds as a float, taken as epoch milliseconds divided by 1000, so 5000 ms
     * gives 5.0.
     */
    public float timestamp;
    public String appVersionName;

    public InputMethodManager inputMethodManager = null;
    private GestureDetectorCompat mDetector;

    /**
     * Built in onCreate and shared by the Wi-Fi confirm handler and the broadcast receiver, which
     * both dismiss it.
     */
    private LoadingDialog loadingDialog;

    private NeedUpdateInterface needUpdateInterface;
    private AlertDialog alertDialogGlassUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟推送
        PushAgent.getInstance(this).onAppStart();

        // These are set before any dialog or receiver runs, because those use activity and
        // mContext instead of this.
        activity = this;
        mContext = this;
        inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mDetector = new GestureDetectorCompat(this, new MyGestureListener());
        userName = SpUtils.getUserName();
        readUserName = userName;
        userNameNew = userName;
        access_token_original = SpUtils.getAccessTokenOriginal();
        // Paired with removeActivity in onDestroy so AppManager only holds live activities.
        AppManager.getAppManager().addActivity(this);

        ttsUtils = TTSUtils.getInstance(this);

        Long time = new Date().getTime();
        timestamp = time/1000.0f;
        appVersionName = MyUtils.getAppVersionName();

        loadingDialog = new LoadingDialog(this, "正在连接WIFI");
    }

    /**
     * onTouchEvent feeds touches to this listener; a press anywhere outside a consuming view hides
     * the soft keyboard.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        // Returns the hide result only when a focused view has a window token;
                        // every other press returns true.
                        return inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return true;
        }
    }

    /**
     * The hardware back key is routed here by onKeyDown, so each subclass decides what back does.
     */
    abstract public void onBackClick();

    /**
     * Chooses the flow by saved Wi-Fi state: with a bean, the editable config dialog; with null,
     * the prompt to open Wi-Fi settings.
     */
    public void showWifiConfigDialog(boolean isEdit) {
        WifiBean wifiBean = MyUtils.getWifiBean(activity);
        if(wifiBean!=null) {
            showWifiDialog(activity, wifiBean, isEdit);
        }else{
            showWifiDialog2(activity);
        }
    }

    public void showWifiDialog(final Activity activity, final WifiBean wifiBean, boolean isEdit) {
        final WifiConfigDialog dialog = new WifiConfigDialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new WifiConfigDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String wifiName, String wifiPwd) {

                // The listener's password argument is replaced with the dialog's current field
                // value.
                wifiPwd = dialog.getWifiPsd();

                closeKeyboard();
                if (TextUtils.isEmpty(dialog.getWifiName())) {
                    ttsUtils.TTSSpeak("请输入名字");
                    return;
                } else if (!(wifiPwd.length() < 1 || wifiPwd.length() > 7)) {
                    ttsUtils.TTSSpeak("输入密码位数不对");
                    return;
                } else {
                    dialog.dismiss();
                    // The spinner is dismissed by a receiver broadcast or, at the latest, by the
                    // 20000 ms (20 s) timer below.
                    loadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) loadingDialog.dismiss();
                        }
                    }, 20000);

                    ServiceReceiverBean serviceReceiverBean = new ServiceReceiverBean();
                    // This new bean shadows the method parameter; it holds only what the user
                    // typed.
                    final WifiBean wifiBean = new WifiBean();
                    wifiBean.setWifiName(dialog.getWifiName());
                    wifiBean.setWifiPwd(dialog.getWifiPsd());
                    wifiBean.setWifiType(1);
                    serviceReceiverBean.setWifi(wifiBean);
                    // Code 5 is handed to BLEUtils together with the Wi-Fi bean; the receiver also
                    // treats a status of 5 as the end of connecting.
                    serviceReceiverBean.setCode(5);
                    BLEUtils.sendBroadToService(mContext, serviceReceiverBean);
                }

            }

            @Override
            public void onDismiss() {
                closeKeyboard();
                dialog.dismiss();
            }
        });
        dialog.show();

        // Both fields are cleared first so that, when isEdit is false or the bean is null, the
        // dialog opens empty.
        dialog.setWifiName("");
        dialog.setWifiPsd("");
        //设定焦点
        if(isEdit) {
            if (wifiBean != null) {
                dialog.setWifiName(wifiBean.getWifiName());
                dialog.setWifiPsd(wifiBean.getWifiPwd());
            }
        }
        // An empty name field gets focus for typing; otherwise the existing name is selected.
        if (TextUtils.isEmpty(dialog.getWifiName())) {
            dialog.wifiNameFocus();
        } else {
            dialog.wifiNameSelection();
        }
    }

    public void showWifiDialog2(final Activity activity) {
        final WifiOpenDialog dialog = new WifiOpenDialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new WifiOpenDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Request code 12 is matched in onActivityResult to re-check Wi-Fi once the user
                // leaves settings.
                startActivityForResult(wifiSettingsIntent, 12);
            }
        });
        dialog.show();
    }

    public void setNeedUpdateInterface(NeedUpdateInterface needUpdateInterface) {
        this.needUpdateInterface = needUpdateInterface;
    }

    public interface NeedUpdateInterface {
        void showGlassUpdate();
    }

    /**
     * The AlertDialog is created once and cached in alertDialogGlassUpdate; later calls reuse it
     * and show it only if it is not already showing.
     */
    public void showGlassUpdateDialog(Activity mActivity, int layoutId){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.customDialog);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogView = inflater.inflate(layoutId, null);

        TextView tvYes = (TextView) dialogView.findViewById(R.id.tv_yes);
        builder.setView(dialogView);
        builder.setCancelable(false);
        if(alertDialogGlassUpdate == null){
            alertDialogGlassUpdate = builder.create();
        }
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogGlassUpdate.dismiss();
                // Picks the action by the context's toString: on GlassSetMainActivity the update
                // is started through needUpdateInterface, from any other screen that activity is
                // launched.
                if (mContext.toString().contains("GlassSetMainActivity")) {
                    needUpdateInterface.showGlassUpdate();
                } else {
                    GlassSetMainActivity.arStartStandard(mContext);
                }
            }
        });
        if(alertDialogGlassUpdate !=null&&!alertDialogGlassUpdate.isShowing()){
            alertDialogGlassUpdate.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from system Wi-Fi settings repeats the saved-bean check, so found credentials
        // open the dialog in edit mode.
        if (requestCode == 12) {
            WifiBean wifiBean = MyUtils.getWifiBean(activity);
            if(wifiBean!=null) {
                showWifiDialog(activity, wifiBean, true);
            }else{
                showWifiDialog2(activity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Undoes the registration made in onResume; each pause follows a resume, so the two calls
        // stay balanced.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; it is fed only for its keyboard-hiding side effect.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default finish behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开应用详情设置页
     */
    protected void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen open in its own task; the data URI has the form
        // package:<this app's package name>.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 隐藏键盘
     */
    public void hindSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // An inactive input method means no keyboard to hide, so the call is skipped.
        if (!imm.isActive()) {
            return;
        }
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * close keyboard.
     */
    public void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, and then there is nothing
        // to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 使用方法：在已绑定监听器的控件初始化之后执行以下方法即可：
     * BaseActivity.setTouchDelegate(button, 500, 500);
     * @param view 需要扩大的view
     * @param touchAreaInPixelWidth 向左、右扩大的宽度
     * @param touchAreaInPixelHeight 向上下扩大的高度，单位均为（px）
     */
    public static void setTouchDelegate(final View view,
                                        final int touchAreaInPixelWidth,
                                        final int touchAreaInPixelHeight) {
        final View parentView = (View) view.getParent();
        // Posted to the parent so it runs after layout; before layout the hit rect would be empty.
        parentView.post(new Runnable() {
            @Override
            public void run() {

                Rect expandRect = new Rect();

                // The hit rect is in the parent's coordinates, the space TouchDelegate expects.
                view.getHitRect(expandRect);

                // Example: a hit rect of (100, 200, 300, 260) with width 50 and height 20 becomes
                // (50, 180, 350, 280).
                expandRect.top -= touchAreaInPixelHeight;

                expandRect.bottom += touchAreaInPixelHeight;

                expandRect.left -= touchAreaInPixelWidth;

                expandRect.right += touchAreaInPixelWidth;

                // A parent holds one TouchDelegate, so a second call on a sibling replaces this
                // one.
                parentView.setTouchDelegate(new TouchDelegate(expandRect, view));

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.vision.need.wifi");
        intentFilter.addAction("cn.vision.need.update");

        //创建BroadcastReceiver
        receiver = new WifiBroadcastReceiver();
        //注册BroadcastReceiver
        registerReceiver(receiver, intentFilter);   //注册广播
    }


    private WifiBroadcastReceiver receiver;
    class WifiBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // A missing extra reads as 0, the same as an explicit 0, so both reopen the config
            // dialog.
            int data = intent.getIntExtra("data", 0);
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "cn.vision.need.wifi":
                    // Status 5 only closes the spinner; 1 and 4 close it and reopen the dialog for
                    // editing; 0 reopens it without touching the spinner; any other value does
                    // nothing.
                    if (data == 5) {
                        loadingDialog.dismiss();
                    } else if (data == 1||data == 4) {
                        loadingDialog.dismiss();
                        showWifiConfigDialog(true);
                    }else if(data == 0){
                        showWifiConfigDialog(true);
                    }
                    break;
                case "cn.vision.need.update":
                    // The glasses update layout is inflated into the cached update dialog.
                    showGlassUpdateDialog(activity, R.layout.glass_main_glass_update_dialog);
                    break;
                default:
                    break;
            }
        }
    }
}
