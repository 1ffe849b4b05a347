/*
 * Writes a byte array under tormebex/origin in external storage, to a new file named by the
 * current time in milliseconds plus .jpg, creating the folder first if needed.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {

    // 将图片原图保存下来
    public static void saveOriginImage(byte[] date) {
        //创建文件夹（如果不存在）
        File baiduTake_floder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tormebex/origin");
        // A failure to create the folder or file is not reported to the caller; a later write
        // error is only logged.
        if (!baiduTake_floder.exists()) {
            try {
                baiduTake_floder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Two calls in the same millisecond get the same name, and the second write replaces the
        // first file's content.
        File mediaFile = new File(baiduTake_floder, System.currentTimeMillis() + ".jpg");
        if (!mediaFile.exists()) {
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(mediaFile));
            bos.write(date, 0, date.length);
            bos.flush();
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in the finally block releases the file handle even when the write throws.
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
