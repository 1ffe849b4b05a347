/*
 * Copies the SVM_HOG.xml asset from the APK, byte for byte, into a tormebex folder under the
 * external storage root. iniOpenCVToSDcard makes the folder first, because putAssetsToSDCard
 * creates only the file and not its parent directories. Every error is printed and swallowed, so
 * callers get no sign of whether the copy happened. Each call rewrites the target file, since
 * FileOutputStream truncates an existing file.
 */
package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyOpencvUtils {

    private static class SingletonHolder{
        private static final MyOpencvUtils instance = new MyOpencvUtils();
    }

    public static MyOpencvUtils getInstance(){
        return (MyOpencvUtils.SingletonHolder.instance);
    }

    /**
     * Copies the asset SVM_HOG.xml into a tormebex folder at the root of external storage.
     */
    public void iniOpenCVToSDcard(Context context) {
        //创建需要复制文件的文件夹
        String destDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tormebex";
        File file=new File(destDirPath);
        // mkdirs also creates missing parents. If it fails, the copy below throws and the error is
        // only printed.
        if(!file.exists()){
            file.mkdirs();
        }
        Log.e("devlog","file is "+file);

        // Copy file to the folder
        String destTestFile = "SVM_HOG.xml";
        putAssetsToSDCard(context, destTestFile, destDirPath);
    }

    private void putAssetsToSDCard(Context context, String assetsName, String dirPath){
        AssetManager assetManager = null;
        InputStream in = null;
        FileOutputStream out = null;

        try {
            // AssetManager.list returns an empty array for a plain file, so a length of zero means
            // there is one file to copy. A name that is an asset directory skips the copy
            // entirely. A missing name also lists as empty, then open throws
            // FileNotFoundException, which the catch below prints.
            String assets[] = context.getAssets().list(assetsName);
            if (0 == assets.length) {
                assetManager = context.getAssets();
                in = assetManager.open(assetsName);

                byte[] buffer = new byte[1024];
                File outFile = new File(dirPath + File.separator + assetsName);
                Log.e("devlog","file is "+outFile);
                if(!outFile.exists()){
                    outFile.createNewFile();
                }
                out = new FileOutputStream(outFile);
                int read = 0;
                // read returns how many bytes it actually filled, so only that many are written. A
                // 2500-byte asset is written as 1024, 1024 and then 452 bytes.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                // These closes cover the success path; the finally block closes the streams again
                // for any exception thrown partway through.
                in.close();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e)  {
            e.printStackTrace();
        } catch (Exception e)  {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
