/*
 * Builds, but does not post, a low-importance notification saying the app is running in the
 * background. It uses the channel-based builder on Android 8.0 and later and the older builder
 * below that.
 */
package cn.tormebex.litekrnavi.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import cn.tormebex.litekrnavi.R;

public class NotificationUtils {
    public static Notification buildNotification(Context context) {
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 26) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id is the package name, so every call reuses the same channel.
            String channelId = context.getPackageName();
            String channelName ="BackgroundLocation";
            // Low importance shows the notification without sound. Once a channel exists, creating
            // it again with the same id does not change its importance, so edits here take effect
            // only where the channel does not yet exist.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.deleteNotificationChannel("");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(context, channelId); //获取一个Notification构造器
        } else {
            builder = new Notification.Builder(context); //获取一个Notification构造器
        }
        // setOnlyAlertOnce stops re-posts of this notification under the same id from alerting
        // again.
        builder.setSmallIcon(R.drawable.app_logo) // 设置小图标
                .setContentTitle("视氪导航") // 设置通知标题
                .setContentText("正在后台运行") // 设置通知内容
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis()); // 设置通知时间
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            // build() exists only from API 16, so older releases fall back to the deprecated
            // getNotification().
            notification = builder.getNotification(); // 4.1以下版本
        }
        return notification;
    }
}
