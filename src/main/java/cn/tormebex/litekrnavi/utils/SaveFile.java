/*
 * Static Android file helpers for navigation testing and image recognition. They write route
 * segments and GPS/PDR fixes as comma-separated text under tormebex/routememory on external
 * storage, and read such GPS fixes back from app assets. They also store recognition images,
 * append a recognition timing log and summarize it into averages, and choose a cache directory.
 * The methods share no state, and each builds its own path from the external storage root. Nearly
 * every failure is caught and printed, so callers see it only as an empty or partial return value
 * or a missing file.
 */
package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.tormebex.navigationkit.KrGPS;
import cn.tormebex.navigationkit.KrRouteSegment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Describe: gps数据测试，读取路径txt
 */

public class SaveFile {
    /**
     * 读取asset目录下文件
     *
     * @return content
     */
    public static String readAssetsTxt(Context context, String fileName) {
        // The whole asset decoded as UTF-8, or "" on IOException.
        return SaveFileUtils.readAssetsTxt(context, fileName);
    }


    /**
     * True only when the state string equals MEDIA_MOUNTED, so a read-only mount counts as no
     * card.
     */
    public static boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取外部缓存路径
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses the external cache when storage is mounted or built in (not removable) and the
        // external cache dir is available, and the internal cache otherwise.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Same check as hasSdcard: only the read/write MEDIA_MOUNTED state returns true.
     */
    public static boolean avaiableMedia() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * 写入log
     *
     * @param file    filepath
     * @param content data
     */
    public static void writeLog(String file, String content) {
        // file is a path relative to the external storage root. content is appended as
        // default-charset bytes followed by CRLF, and the file is created first when absent.
        String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
        File logFile = new File(sdCard, file);
        try {
            if (!logFile.exists())
                logFile.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(logFile, "rw");
            // Seeking to the current length makes the write append instead of overwriting from
            // byte 0.
            raf.seek(logFile.length());//移动到文件尾部
            raf.write(content.getBytes());

            raf.writeBytes("\r\n");
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //将本地的krRouteSegment存储到本地
    public static void WriteRouteMemoryKrRouteSegmentToDisk(ArrayList<KrRouteSegment> list) {
        try {
            //        记录表名为当前时间
            long inserttime = System.currentTimeMillis();
            Date date = new Date(inserttime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            // The name uses only hour, minute and second, so a later call at the same clock time,
            // on any day, deletes and replaces the earlier file.
            String tableName = format.format(date);

            File externalStorageFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/tormebex/routememory");
            if (!externalStorageFile.exists()) {
                try {
                    //按照指定的路径创建文件夹
                    externalStorageFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File file = new File(externalStorageFile, tableName + "krRouteSegments.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream outStream = new FileOutputStream(file);

            for (KrRouteSegment segment : list) {
                // One newline-terminated line per segment: latitude, longitude, length, action, in
                // the default charset. An empty list leaves an empty file.
                byte[] buffer = (segment.poi.latitude + ","
                        + segment.poi.longitude + "," + segment.length + "," + segment.action + "\n").getBytes();
                // 先将分段的路线复写到sdcard中
                outStream.write(buffer, 0, buffer.length);
            }
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将本地的gps和pdr存储到本地
    public static void WriteRouteMemoryGPSAndPDRToDisk(ArrayList<KrGPS> gpsList, ArrayList<KrGPS> pdrList) {
        try {
            //        记录表名为当前时间
            long inserttime = System.currentTimeMillis();
            Date date = new Date(inserttime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String tableName = format.format(date);

            File externalStorageFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/tormebex/routememory");
            if (!externalStorageFile.exists()) {
                try {
                    //按照指定的路径创建文件夹
                    externalStorageFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Uses the same HH:mm:ss prefix as the segment dump, so both files from one call share
            // it, as in <time>gps.txt and <time>pdr.txt.
            File gpsFile = new File(externalStorageFile, tableName + "gps.txt");

            File pdrFile = new File(externalStorageFile, tableName + "pdr.txt");
            if (pdrFile.exists()) {
                pdrFile.delete();
            }
            // Both files are recreated before either list is written. GPS lines are written and
            // that stream is closed before the PDR loop runs.
            pdrFile.createNewFile();
            FileOutputStream pdrOutStream = new FileOutputStream(pdrFile);

            if (gpsFile.exists()) {
                gpsFile.delete();
            }
            gpsFile.createNewFile();
            FileOutputStream gpsOutStream = new FileOutputStream(gpsFile);

            for (KrGPS krGPS : gpsList) {
                // Line layout is longitude, latitude, timestamp, accuracy. This is the reverse
                // coordinate order of the segment dump and the order ReadMemoryText parses.
                byte[] buffer = (krGPS.latLng.longitude + ","
                        + krGPS.latLng.latitude + "," + krGPS.timeStamp + "," + krGPS.accuracy + "\n").getBytes();
                // 先将分段的路线复写到sdcard中
                gpsOutStream.write(buffer, 0, buffer.length);
            }

            gpsOutStream.close();

            for (KrGPS krGPS : pdrList) {
                byte[] buffer = (krGPS.latLng.longitude + ","
                        + krGPS.latLng.latitude + "," + krGPS.timeStamp + "," + krGPS.accuracy + "\n").getBytes();
                // 先将分段的路线复写到sdcard中
                pdrOutStream.write(buffer, 0, buffer.length);
            }
            pdrOutStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存识别用的原始图片
     */
    public static void saveRecognizeOriginImage(byte[] imageData, String name) {
        // Writes the raw bytes to tormebex/recognize/origin/<name>.jpg, replacing any earlier file
        // of that name. The bytes are not re-encoded.
        File externalStorageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "tormebex/recognize/" + "origin");
        if (!externalStorageFile.exists()) {
            try {
                //按照指定的路径创建文件夹
                externalStorageFile.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file = new File(externalStorageFile, name + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // A null imageData throws inside the try and is only printed, leaving the file
            // truncated or newly empty.
            bufferedOutputStream.write(imageData, 0, imageData.length);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedOutputStream != null)
                    bufferedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File saveOpenCVImage(String name, Bitmap roadSign) {
        // Compresses the bitmap as JPEG at quality 100 into tormebex/recognize/openCV/<name>.jpg.
        // The File is returned even when writing failed.
        File externalStorageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "tormebex/recognize/" + "openCV");
        if (!externalStorageFile.exists()) {
            try {
                //按照指定的路径创建文件夹
                externalStorageFile.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file = new File(externalStorageFile, name + ".jpg");
        // An existing file is not deleted; opening the FileOutputStream without append truncates
        // it before compress writes.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            roadSign.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * @param log 写入识别时间log
     */
    public static void saveImageTimeLog(String log) {
        // All timing entries go to the one file tormebex/recognize/Time/ImageHandlerTime.txt,
        // which readRecognizeTimeFileTxt later summarizes.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/tormebex/recognize/Time");

        if (!path.exists()) {
            try {
                //按照指定的路径创建文件夹
                path.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File writeFile = new File(path, "ImageHandlerTime" + ".txt");
        if (!writeFile.exists()) {
            try {
                writeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Appends the entry plus CRLF at the file end, as writeLog does. For the reader to parse
        // it, each entry should be a single line: a label, a full-width colon, then seconds.
        try {
            if (!writeFile.exists())
                writeFile.createNewFile();

            RandomAccessFile raf = new RandomAccessFile(writeFile, "rw");
            raf.seek(writeFile.length());//移动到文件尾部
            raf.write(log.getBytes());

            raf.writeBytes("\r\n");
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 读取识别时间文件
     */
    public static String readRecognizeTimeFileTxt() {
        // Reads the log written by saveImageTimeLog and returns averages per category. A missing
        // or unreadable file makes the IOException path return an empty string.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/tormebex/recognize/Time/ImageHandlerTime.txt");
        BufferedReader bufReader = null;
        try {
            InputStream is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            bufReader = new BufferedReader(isr);
            String line = "";
            double handlerTime = 0;
            double receiveTime = 0;
            double recognizeTime = 0;
            int handlerCount = 0;
            int receiveCount = 0;
            int recognizeCount = 0;
            int lessCount = 0;
            while ((line = bufReader.readLine()) != null) {
                // Takes the text after the first full-width colon as the number. For example, a
                // line 接收用时：0.3 adds 0.3 to the receive total and, being under 0.5, also adds one
                // to lessCount.
                String tempTime = line.split("：")[1];
                double time = Double.parseDouble(tempTime.toString().trim());
                if (line.contains("接收用时")) {
                    receiveTime += time;
                    receiveCount++;
                    if (time < 0.5) {
                        lessCount++;
                    }
                } else if (line.contains("处理用时")) {
                    handlerTime += time;
                    handlerCount++;

                } else if (line.contains("识别用时")) {
                    recognizeTime += time;
                    recognizeCount++;
                }
            }

            // Each average is its total divided by its line count, and receiveCount is reported as
            // the total number of runs.
            String content = "总次数=" + receiveCount + "  接收平均用时=" + receiveTime / receiveCount
                    + "   小于0.5秒次数=" + lessCount + "   处理平均用时=" + handlerTime / handlerCount +
                    "      识别平均用时=" + recognizeTime / recognizeCount;
            return content;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static ArrayList<KrGPS> ReadMemoryText(Context context, String fileName) {
        // Parses asset lines in the GPS dump layout: field 0 is longitude, field 1 latitude, field
        // 2 a long timestamp, field 3 accuracy. Example: "121.5,31.2,1000,3.5" yields latitude
        // 31.2, longitude 121.5, time 1000 and accuracy 3.5f.
        ArrayList<KrGPS> list = new ArrayList<>();
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Only exactly empty lines are skipped. A malformed line throws, which ends
                // reading and returns the fixes parsed so far.
                if (!"".equals(line)) {
                    String[] data = line.split(",");
                    double latitude = Double.parseDouble(data[1]);
                    double longtidue = Double.parseDouble(data[0]);
                    long timefrag = Long.parseLong(data[2]);
                    float precision = (float) Double.parseDouble(data[3]);
                    KrGPS krGPS = new KrGPS(latitude, longtidue, timefrag);
                    krGPS.accuracy = precision;
                    list.add(krGPS);

                }
            }
            isr.close();
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
