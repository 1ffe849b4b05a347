/*
 * Writes a byte array to a millisecond-timestamp .jpg file in tormebex/origin under external
 * storage, creating the folder when needed and printing errors instead of throwing them.
 */
package cn.tormebex.litekrnavi.ui.glasses.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {

    public static void saveOriginImage(byte[] originData) {
        BufferedOutputStream fileOutputStream = null;
        try {
            final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/tormebex/origin");
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Two saves in the same millisecond get the same name, and the second write replaces
            // the first file's contents.
            final File file_image = new File(file,System.currentTimeMillis()+".jpg");
            if (!file_image.exists()) {
                try {
                    file_image.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileOutputStream = new BufferedOutputStream(new FileOutputStream(file_image));
            // A null originData throws NullPointerException here, which the outer catch prints.
            fileOutputStream.write(originData, 0, originData.length);
            fileOutputStream.flush();
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is non-null only if opening it succeeded, so the null check covers
                // failures before that point.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
