package cn.tormebex.litekrnavi.permission;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {
    /**
     * 检查权限
     * @return 是否有该权限
     */
    public static boolean checkPermission(Context context, String[] perms) {
        // This is true only when every permission in perms is already granted.
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * 申请权限
     * @param activity 发起申请的Activity
     * @param rationale 申请权限的说明
     * @param requestCode 申请权限的请求码
     * @param perms 申请的权限
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String[] perms) {
        // The answer comes back later through the Activity's onRequestPermissionsResult, keyed by
        // requestCode.
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }
}
