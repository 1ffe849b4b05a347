/*
 * Pairs each runtime permission group with the request code and rationale text used when asking
 * for it.
 */
package cn.tormebex.litekrnavi.permission;

import android.Manifest;

public class PermissionConstants {
    //定位权限请求码
    public final static int LOCATION_PERMISSION_CODE = 1;
    /**
     * Codes 1 and 2 differ so that each permission result can be matched to its request.
     */
    public static final String LOCATION_PERMISSION_TIP = "当前手机扫描蓝牙需要打开定位功能!";

    //电话权限请求码
    public final static int READ_PHONE_STATE_PERMISSION_CODE = 2;
    public final static String READ_PHONE_STATE_PERMISSION_TIP = "为了正常使用，请允许读取手机状态权限!";

    //定位权限
    public final static String[] PERMS_LOCATION   = {Manifest.permission.ACCESS_FINE_LOCATION};
    //电话权限
    public final static String[] PERMS_READ_PHONE_STATE   = {Manifest.permission.READ_PHONE_STATE};

}
