/*
 * Static entry points that forward use time, button use and memory-route data to a new
 * StatisticsModel created for each call.
 */
package cn.tormebex.litekrnavi.utils;

import cn.tormebex.litekrnavi.model.StatisticsModel;

/**
 * 数据统计
 */
public class StatisticsUtils {

    public static void liteKrnaviUploadUseTime(int totalContinuedTime) {
        new StatisticsModel().liteKrnaviUploadUseTime(totalContinuedTime);
    }

    public static void liteKrnaviUploadAppButtonUse(String apiUse, boolean isUse) {
        new StatisticsModel().liteKrnaviUploadAppButtonUse(apiUse, isUse);
    }


    public static void liteKrnaviUploadMemoryRoutineUse(String startPositionAndEndPosition) {
        new StatisticsModel().liteKrnaviUploadMemoryRoutineUse(startPositionAndEndPosition);
    }

}
