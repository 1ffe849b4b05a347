/*
 * Wraps the Logger library and android.util.Log behind one DEBUG_ENABLE switch, and separately
 * appends text lines to a file in external storage. The singleton's constructor configures Logger
 * once, and the instance methods forward to Logger only while the switch is on. intAppLog must run
 * before saveAppLog because it sets the shared target file.
 */
package cn.tormebex.litekrnavi.utils;

import android.os.Environment;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogUtils {

    /**
     * The constructor reads this only once, when the singleton is first created, but every log
     * call checks it again. Changing it later therefore silences or restores output without
     * reconfiguring Logger.
     */
    public static boolean DEBUG_ENABLE = true;

    public LogUtils() {
        if (DEBUG_ENABLE) {
            Logger.init("logger")
                    .methodCount(2) //显示多行方法堆栈
                    .logLevel(LogLevel.FULL) //显示全部日志
                    .methodOffset(0); //返回调用堆栈的偏移量
        } else {
            Logger.init() //默认TAG
                    .methodCount(3)//显示多行方法堆栈
                    .hideThreadInfo() //隐藏线程信息
                    .logLevel(LogLevel.NONE) //不显示日志
                    .methodOffset(2);//返回调用堆栈的偏移量
        }
    }

    public static LogUtils getInstance() {
        return LogUtils.SingleHolder.instance;
    }

    public static class SingleHolder {
        private final static LogUtils instance = new LogUtils();
    }

    /**
     * Unlike the instance methods, this goes straight to android.util.Log and bypasses Logger's
     * formatting.
     */
    public static void e(String tag, String message) {
        if (DEBUG_ENABLE)
            android.util.Log.e(tag, message);
    }

    public void logd(String tag, String message) {
        if (DEBUG_ENABLE)
            Logger.t(tag).d(message);
    }

    public void logd(String message) {
        if (DEBUG_ENABLE)
            Logger.d(message);
    }

    public void loge(Throwable throwable, String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.e(throwable, message, args);
    }

    public void loge(String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.e(message, args);
    }

    public void logi(String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.i(message, args);
    }

    public void logv(String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.v(message, args);
    }

    public void logw(String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.w(message, args);
    }

    public void logwtf(String message, Object... args) {
        if (DEBUG_ENABLE)
            Logger.wtf(message, args);
    }

    public void logjson(String json) {
        if (DEBUG_ENABLE)
            Logger.json(json);
    }

    public void logxml(String xml) {
        if (DEBUG_ENABLE)
            Logger.xml(xml);
    }

    /**
     * Shared by every saveAppLog call; each intAppLog call replaces it, so later lines go to the
     * most recent file name.
     */
    private static File file;

    //初始化，必须
    public static void intAppLog(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/1krvision/appLog");
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, intAppLog("nav") targets nav.txt in the appLog folder under external
        // storage.
        file = new File(dir, fileName + ".txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveAppLog(String words) {
        RandomAccessFile raf = null;
        try {
            // If intAppLog was never called, file is null, and the resulting NullPointerException
            // is not caught here.
            raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length appends instead of overwriting earlier lines.
            raf.seek(file.length());
            // getBytes uses the platform default charset, while the line break is written as
            // single bytes.
            raf.write(words.getBytes());
            raf.writeBytes("\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
