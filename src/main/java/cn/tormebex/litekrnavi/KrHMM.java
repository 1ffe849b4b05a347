/*
 * Wraps a native model from the HMMlib library. The constructor copies a list of doubles into an
 * array, creates the native object and keeps its handle. GetGPS sends a latitude, longitude and
 * time to that object and returns the first two values it gives back.
 */
package cn.tormebex.litekrnavi;

import android.util.Log;

import java.util.ArrayList;

public class KrHMM {
    long nativeObject;

    public KrHMM(ArrayList<Double> num_of_equipments){
        double[] temp = new double[num_of_equipments.size()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = num_of_equipments.get(i);
        }
        Log.d("KrHMM"," JAVA INIT");
        nativeObject = jniCreateNativeObject(temp);
    }

    private static native long jniCreateNativeObject(double[] num_of_equipments);
    private static native double[] jniGetGPS(long nativeObject, double[] num_of_equipments);

    public ArrayList<Double> GetGPS(double lat, double lon, long time){
        ArrayList<Double> tmpGPSArray = new ArrayList<Double>();
        // The time is widened to double, which holds it exactly only up to 2^53.
        double[] temp_array = new double[]{lat,lon,time};
        double[] temp = jniGetGPS(nativeObject,temp_array);
        tmpGPSArray.add(temp[0]);
        tmpGPSArray.add(temp[1]);
        return tmpGPSArray;
    }

    static {
        //加载so动态库文件
        System.loadLibrary("HMMlib");
    }
}
