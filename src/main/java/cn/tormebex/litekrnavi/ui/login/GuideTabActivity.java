/*
 * Acts as the launch screen. It first clears a half-finished login from preferences and starts
 * BLEService. The rest of startup waits until the location, storage and phone-state permissions
 * are all held, whether at once, through the runtime request callbacks, or after returning from
 * the settings screen. initData then makes sure the local database exists, seeds point-of-interest
 * kinds on first run, and moves on. A stored user name goes straight to one of two map screens;
 * without one, a step delayed by 2000 ms opens the user agreement on first install, or a map
 * screen after that.
 */
package cn.tormebex.litekrnavi.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DBHelper;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.db.fileClass;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.permission.PermissionManager;
import cn.tormebex.litekrnavi.ui.glasses.BLEService;
import cn.tormebex.litekrnavi.utils.SaveFileUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GuideTabActivity extends BaseActivity  implements EasyPermissions.PermissionCallbacks {
    private String userName;
    private Context mContext;
    private Uri uri;
    /**
     * Runs the delayed routing step of intiLogin on the main thread. onDestroy clears its queue,
     * so that step cannot start an activity after this screen is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_activity);

        ButterKnife.bind(this);
        mContext = this;

        // Must run before mayRequestLocation, because the user name it may clear decides which
        // branch intiLogin takes.
        initLocationData();
        mayRequestLocation();

        //启动蓝牙
        startService(new Intent(this, BLEService.class));
        SpUtils.putAvailable(false);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings screen opened in onPermissionsDenied. All three
        // permissions are checked again because the user may have come back without granting them.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (PermissionManager.checkPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
                initData();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void initLocationData(){
        String o_token = SpUtils.getAccessTokenOriginal();
        String yUn  = SpUtils.getNIMAccountt();
        String yt = SpUtils.getNIMToken();
        // Example: an original token is stored but the NIM account is empty. Clearing the user
        // name here makes intiLogin take the no-login branch instead of going straight to a map.
        if (o_token.length()!=0&&(yUn.length()==0||yt.length()==0)){
            //云信账号或token为空，无法登录，清空登录信息
            SpUtils.putUserName("");
            SpUtils.putNIMToken("");
            SpUtils.putNIMAccount("");
            //把access_token_original原始令牌置空
            SpUtils.putAccessTokenOriginal("");
        }


    }
    private void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            uri = intent.getData();
        }
        intiLogin();
        // The poi_type flag defaults to true, so seeding runs once and is then switched off. It
        // still runs after intiLogin has called finish(), because finish() does not end this
        // method.
        if (SpUtils.getBoolean("poi_type", true)) {
            writeFreeWalkKind();
            SpUtils.putBoolean("poi_type", false);
        }
    }


    private void mayRequestLocation() {
        // Below API 23 these permissions are granted at install time, so startup goes on directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_PHONE_STATE};
            if (PermissionManager.checkPermission(this, perms)) {
                initData();
            } else {
                PermissionManager.requestPermission(this, "定位功能需要动态请求权限", 100, perms);
            }
        } else {
            initData();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checks all three again, because this callback can report only part of the requested set.
        if (PermissionManager.checkPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
            initData();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, and the dialog's return
        // arrives through onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            finish();
        }
    }




    private void writeFreeWalkKind() {
        // Example: asset text "a/b/c" yields three kinds, each passed to writeFreeWalkKind. split
        // drops trailing empty pieces but keeps inner ones, such as the middle piece of "a//b".
        String[] poiSpeakKind = SaveFileUtils.readAssetsTxt(mContext, "poiSpeakSet.txt").split("/");
        for (String s : poiSpeakKind) {
            DatabaseUtils.getInstance().writeFreeWalkKind(s);
        }
    }


    private void intiLogin() {
        boolean exist = new fileClass().fileIsExists();
        // The helper is built with version 1 only when the database file is missing, and is closed
        // at once.
        if (!exist) {
            //新建数据库（覆盖）
            DBHelper dbHelper = new DBHelper(this, 1);
            dbHelper.close();
        }

        userName = SpUtils.getUserName();
        if (userName.length() > 0) {
            //跳出登录 直达主界面
            userName = SpUtils.getUserName();
            // The default map_type value selects MapActivity; any other stored value selects
            // BaiduMapActivity.
            String map_type = SpUtils.getString("map_type", "高德地图");
            if (map_type.equals("高德地图")) {
                startActivity(new Intent().setClass(this, MapActivity.class).putExtra("flag", 0));
            } else {
                startActivity(new Intent().setClass(this, BaiduMapActivity.class).putExtra("flag",0));
            }
            finish();

            // These run after finish(), which only schedules the close, so the user name is still
            // rewritten into the database.
            DatabaseUtils.getInstance().deleteUserInfo();
            DatabaseUtils.getInstance().writeUserName(userName);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SpUtils.getFirstInstall()) {
                        startActivity(new Intent().setClass(GuideTabActivity.this, UserAgreementTabActivity.class).putExtra("flag", 0));
                        finish();
                    } else {
                        String map_type = SpUtils.getString("map_type", "高德地图");
                        if (map_type.equals("高德地图")) {
                            startActivity(new Intent().setClass(GuideTabActivity.this, MapActivity.class).putExtra("flag", 0));
                        } else {
                            startActivity(new Intent().setClass(GuideTabActivity.this, BaiduMapActivity.class).putExtra("flag",0));
                        }
                        finish();
                    }
                }
            }, 2000);
        }
    }
}
