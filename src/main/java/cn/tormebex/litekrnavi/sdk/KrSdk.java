/*
 * Exposes one shared instance of each helper class as a public static field, so code reaches them
 * as KrSdk.gsonUtils and so on, instead of calling each getInstance.
 */
package cn.tormebex.litekrnavi.sdk;

import cn.tormebex.litekrnavi.sdk.common.DensityUtils;
import cn.tormebex.litekrnavi.sdk.common.GsonUtils;
import cn.tormebex.litekrnavi.sdk.common.KeyBordUtils;
import cn.tormebex.litekrnavi.sdk.common.LogUtils;
import cn.tormebex.litekrnavi.sdk.common.StringUtils;
import cn.tormebex.litekrnavi.sdk.common.TimeUtils;
import cn.tormebex.litekrnavi.sdk.common.ToastUtils;
import cn.tormebex.litekrnavi.sdk.local.AssetsUtils;
import cn.tormebex.litekrnavi.sdk.local.ContactUtils;
import cn.tormebex.litekrnavi.sdk.local.FileUtils;
import cn.tormebex.litekrnavi.sdk.local.SpHelper;
import cn.tormebex.litekrnavi.sdk.local.SystemUtils;
import cn.tormebex.litekrnavi.sdk.sqlite.DatabaseUtils;

/**
 * All thirteen fields are filled in declaration order when the class is first initialized, so
 * touching any one of them calls every getInstance at once. A failure in any of those calls makes
 * the whole class unusable. The fields are not final, so an assignment anywhere replaces the
 * instance for every reader.
 */
public class KrSdk {

    //数据库操作工具类
    public static DatabaseUtils databaseUtils = DatabaseUtils.getInstance();
    //SharePreferences操作的工具类
    public static SpHelper spHelper = SpHelper.getInstance();
    //assets文件操作的工具类
    public static AssetsUtils assetsUtils = AssetsUtils.getInstance();
    //文件操作的工具类
    public static FileUtils fileUtils = FileUtils.getInstance();
    //字符串操作的工具类
    public static StringUtils stringUtils = StringUtils.getInstance();
    //手机联系人操作的工具类
    public static ContactUtils contactUtils = ContactUtils.getInstance();
    //系统操作的工具类
    public static SystemUtils systemUtils = SystemUtils.getInstance();
    //软键盘操作的工具类
    public static KeyBordUtils keyBordUtil = KeyBordUtils.getInstance();
    //打印日志的工具类
    public static LogUtils logUtils = LogUtils.getInstance();
    //时间格式转化的工具类
    public static TimeUtils timeUtils = TimeUtils.getInstance();
    //单例的提示工具类
    public static ToastUtils toastUtils = ToastUtils.getInstance();
    //长度单位转换
    public static DensityUtils densityUtils = DensityUtils.getInstance();
    //数据类型转换
    public static GsonUtils gsonUtils = GsonUtils.getInstance();
}
