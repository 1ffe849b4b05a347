/*
 * Converts coordinate pairs into compass bearings and compares bearings to produce spoken Chinese
 * direction and turn words, and measures how far a point lies from a road segment. getPoiAngle00
 * supplies the bearings, in degrees clockwise from north. The labelers subtract two bearings, wrap
 * the difference once into about -180..180 and bucket it by thresholds, but their sign conventions
 * differ, so check each before reusing one. Only the two-argument getHeadStringStart and
 * getSpeakDistance read user settings through SpUtils.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * 自定义工具类，计算点角度，点距离线的垂距，POI播报的方向，与当前直行路段的转向等
 */
public class GetCustomPoiPointControl {

    /**
     * Treats latitude and longitude as flat y and x and takes the slope angle with atan. It then
     * fixes the quadrant from the sign of the longitude difference, since atan alone cannot tell
     * east from west.
     */
    public static double getPoiAngle00(LatLng p1, LatLng p2) {
        double k;
        double angle;
        double temp;


        if (p2.longitude != p1.longitude)
        {
            k = (p2.latitude - p1.latitude)  / (p2.longitude - p1.longitude);
            temp = Math.atan(k);
            angle = Math.toDegrees(temp);
            if (angle > 0) {
                if (!(p2.longitude - p1.longitude > 0)) {
                    angle = angle - 180;
                }
            }
            else
            {
                if (!(p2.longitude - p1.longitude > 0)) {
                    angle = angle + 180;
                }
            }
        }
        else
        {
            // For a vertical segment the slope is undefined, so 90 (north) or -90 (south) is used,
            // and 0 when the points coincide.
            if (p2.latitude > p1.latitude) {
                angle = 90;
            }
            else if(p2.latitude < p1.latitude)
            {
                angle = -90;
            }
            else
            {
                angle = 0;
            }
        }
        // Turns the counterclockwise-from-east angle into a bearing clockwise from north in
        // 0..360. Worked: due east gives 0, then 90; due west gives 180, then -90, then 270;
        // identical points give 90.
        angle = 90 -angle;
        if (angle > 180) {
            angle = angle - 360;
        }
        if(angle < 0){
            angle = angle + 360;
        }
        return angle;
    }


    /**
     * 自定义 定位点转向播报
     * @param poiAngle 当前位置方位角
     * @param currentPointJinghuaPoiAngle 当前路的角度
     */
    public static String getCorner(double poiAngle,double currentPointJinghuaPoiAngle) {
        String sound_string = "";
        // The offset is the first bearing minus the second, wrapped once. Positive offsets are
        // left bends and negative ones right bends, graded at 10, 67.5, 112.5 and 157.5 degrees.
        // Worked: 90 against 0 gives 90, 左向弯道; 0 against 300 gives -300, wrapped to 60, 左向小弯道.
        double jiajiao = poiAngle - currentPointJinghuaPoiAngle;
        if (jiajiao > 180) {
            jiajiao = jiajiao - 360;
        } else if (jiajiao < -180) {
            jiajiao = jiajiao + 360;
        }
        if (jiajiao >= 0 && jiajiao <= 180) {
            if (jiajiao < 10) {
                sound_string = "直行";
            } else if (jiajiao > 10 && jiajiao < 67.5) {
                sound_string = "左向小弯道";
            } else if (jiajiao > 67.5 && jiajiao < 112.5) {
                sound_string = "左向弯道";
            } else if (jiajiao > 112.5 && jiajiao < 157.5) {
                sound_string = "左向大弯道";
            } else if (jiajiao > 157.5) {
                sound_string = "掉头";
            }

        } else {
            jiajiao = Math.abs(jiajiao);
            if (jiajiao < 10) {
                sound_string = "直行";
            } else if (jiajiao > 10 && jiajiao < 67.5) {
                sound_string = "右向小弯道";
            } else if (jiajiao > 67.5 && jiajiao < 112.5) {
                sound_string = "右向弯道";
            } else if (jiajiao > 112.5 && jiajiao < 157.5) {
                sound_string = "右向大弯道";
            } else if (jiajiao > 157.5) {
                sound_string = "掉头";
            }
        }

        return sound_string;
    }


    /**
     * 播报方向字符串  当前路的角度  依据北东南西划分
     *
     * @param currentPointJinghuaPoiAngle
     *            两个点之间的角度
     * @return "向北"
     */
    public static String getHeadStringStart(double currentPointJinghuaPoiAngle) {
        String angle_str = "";
        // After one wrap, within 45 of zero is north, beyond 135 either way is south, 45..135 is
        // east and -135..-45 is west. For example, 300 becomes -60, 向西.
        if (currentPointJinghuaPoiAngle > 180) {
            currentPointJinghuaPoiAngle = currentPointJinghuaPoiAngle - 360;
        } else if (currentPointJinghuaPoiAngle < -180) {
            currentPointJinghuaPoiAngle = currentPointJinghuaPoiAngle + 360;
        }
        if (Math.abs(currentPointJinghuaPoiAngle) < 45) {
            angle_str = "向北";
        } else if (Math.abs(currentPointJinghuaPoiAngle) > 135) {
            angle_str = "向南";
        } else if (currentPointJinghuaPoiAngle >= 45
                && currentPointJinghuaPoiAngle <= 135) {
            angle_str = "向东";
        } else {
            angle_str = "向西";
        }
        return angle_str;
    }

    /**
     * 播报方向字符串
     *
     * @param currentPointJinghuaPoiAngle 当前路的角度
     * @param currentDirection  当前方向
     * @return "向前"
     */
    public static String getHeadStringStart(double currentPointJinghuaPoiAngle, double currentDirection) {
        String angle_str = "";
        double zoffset = 0;
        zoffset = currentPointJinghuaPoiAngle - currentDirection;
        int jiajiao = 0;
        jiajiao = (int) zoffset;

        // The style setting is read with 前后左右 as the default argument. Under that style, the
        // first-minus-second offset is truncated to whole degrees before wrapping, then bucketed
        // at 45 and 135. Under 东南西北 only the second argument is named, via getCurrentDirection,
        // and any other stored value leaves the result empty.
        String direction = SpUtils.getString("direction","前后左右");
        switch (direction){
            case "前后左右":
                if (jiajiao > 180) {
                    jiajiao = jiajiao - 360;
                } else if (jiajiao < -180) {
                    jiajiao = jiajiao + 360;
                }

                // The callers pass the heading first and the road bearing second, so a positive
                // offset puts the road anticlockwise of the heading and is spoken as left.
                if (jiajiao >= 0 && jiajiao <= 180) {
                    if (jiajiao < 45) {
                        angle_str = "向前";
                    } else if (jiajiao > 135) {
                        angle_str = "向后";
                    } else {
                        angle_str = "向左";
                    }

                } else {
                    jiajiao = Math.abs(jiajiao);
                    if (jiajiao < 45) {
                        angle_str = "向前";
                    } else if (jiajiao > 135) {
                        angle_str = "向后";
                    } else {
                        angle_str = "向右";
                    }
                }
                break;
            case "东南西北":
                angle_str = "向"+getCurrentDirection(currentDirection);
                break;
        }

        return angle_str;
    }

    /**
     * 播报方向字符串  当前路的角度  只区分左右两侧
     *
     * @param poiAngle
     *            当前路角度
     * @param currentPointJinghuaPoiAngle
     *            当前的方向角度 heading
     * @return "右侧";
     */
    public static String getHeadStringEnd(double poiAngle, double currentPointJinghuaPoiAngle) {
        String sound_string = "";
        double zoffset = 0;
        // The offset is truncated and wrapped, and only its sign is used: 0..180 gives 右侧 and
        // negative offsets give 左侧, the opposite sense to getCorner. Worked: 350 against 20 gives
        // 330, wrapped to -30, 左侧.
        zoffset = poiAngle - currentPointJinghuaPoiAngle;
        int jiajiao = 0;
        jiajiao = (int) zoffset;
        if (jiajiao > 180) {
            jiajiao = jiajiao - 360;
        } else if (jiajiao < -180) {
            jiajiao = jiajiao + 360;
        }
        if (jiajiao >= 0 && jiajiao <= 180) {
            if (jiajiao < 90) {
                sound_string = "右侧";
            } else if (jiajiao > 90) {
                sound_string = "右侧";
            }

        } else {
            jiajiao = Math.abs(jiajiao);
            if (jiajiao < 90) {
                sound_string = "左侧";
            } else if (jiajiao > 90) {
                sound_string = "左侧";
            }
        }

        return sound_string;
    }

    public static String getEndPoiDirection(double poiAngle,double currentDirectionAngel) {
        int jiajiao = 0;

        double zoffset = poiAngle - currentDirectionAngel;
        jiajiao = (int) zoffset;
        if (jiajiao > 180) {
            jiajiao = jiajiao - 360;
        } else if(jiajiao < -180) {
            jiajiao = jiajiao + 360;
        }

        // Keeps a 90-degree cone ahead: 45..180 is 右侧, -180..-45 is 左侧 and anything else is 正前方.
        // Worked: 100 against 30 gives 70, 右侧; 10 against 40 gives -30, 正前方.
        if (jiajiao >= 45 && jiajiao <= 180) {
            return "右侧";
        } else if (jiajiao >= -180 && jiajiao <= -45) {
            return  "左侧";
        }else {
            return  "正前方";
        }
    }



    /**
     * 播报方向字符串  当前路的角度  依据前后左右划分 只区分左右方面，没有前后方面播报
     *
     * @param poiAngle
     *            两个点之间的角度
     * @param heddingAngle
     *            手机映射主界面当前的方向角度 heading
     * @return "左"
     */
    public static String getPoiDirection(double poiAngle, double heddingAngle) {
        String sound_string = "";
        double zoffset = 0;
        zoffset = poiAngle - heddingAngle;
        int jiajiao = 0;
        jiajiao = (int) zoffset;
        if (jiajiao > 180) {
            jiajiao = jiajiao - 360;
        } else if (jiajiao < -180) {
            jiajiao = jiajiao + 360;
        }
        // There is no dead zone, since 0..180 is 右, so a POI dead ahead is called 右. Worked:
        // bearing 350 with heading 10 gives 340, wrapped to -20, 左.
        if (jiajiao >= 0 && jiajiao <= 180) {
            sound_string = "右";
        } else {
            sound_string = "左";
        }
        return sound_string;
    }


    /**
     * 获取有效的播报距离
     */
    public static int getSpeakDistance() {
        int speak_distance = 0;
        String[] distances = {"10米", "20米", "30米", "40米", "50米", "100米", "200米", "关闭"};
        String d = SpUtils.getString("distance","关闭");
        if (d.equals("关闭")) {
            return 0;
        }
        // The first five labels map through (i + 1) * 10, so 30米 at index 2 gives 30. 100米 and
        // 200米 are matched below, and any unrecognised label leaves 0.
        for (int i = 0; i < 5; i++) {
            if (d.equals(distances[i])) {
                speak_distance = (i + 1) * 10;
            }
        }
        if (d.equals(distances[5])) {
            speak_distance = 100;
        } else if (d.equals(distances[6])) {
            speak_distance = 200;
        }

        return speak_distance;
    }



    /**
     * 计算 某个点到线的距离
     *
     * @param cur_latlng
     *            当前定位点
     * @param currentPointJinghua
     *            当前路的精化点
     * @param currentPointThreeJinghua
     *            当前路段的后一个精化点
     * @return 与当前路的垂距
     */

    public static double getPointTopRouteDistance(LatLng cur_latlng,
                                                         LatLng currentPointJinghua, LatLng currentPointThreeJinghua) {
        double k;
        double bc_juli;
        // Works in raw degrees. With road slope k, |k·x − y + y1 − k·x1| / √(k² + 1) is the
        // perpendicular distance to the infinite line through both road points, not clamped to the
        // segment, and is then multiplied by a fixed scale. A vertical road uses the longitude
        // difference alone.
        if (currentPointThreeJinghua.longitude != currentPointJinghua.longitude) {
            k = (currentPointThreeJinghua.latitude - currentPointJinghua.latitude)
                    / (currentPointThreeJinghua.longitude - currentPointJinghua.longitude);
            bc_juli = k * cur_latlng.longitude - cur_latlng.latitude + currentPointJinghua.latitude - k
                    * currentPointJinghua.longitude;
            bc_juli = bc_juli / (Math.sqrt(k * k + 1));
            bc_juli = bc_juli * 111319.5;
        } else {
            bc_juli = Math.sqrt((cur_latlng.longitude - currentPointJinghua.longitude)
                    * (cur_latlng.longitude - currentPointJinghua.longitude));
            bc_juli = bc_juli * 111319.5;
        }
        if (bc_juli < 0) {
            bc_juli = -bc_juli;
        }
        return bc_juli;
    }




    /**
     * 计算 某个点在线附近的情况
     *
     * @param cur_latlng
     *            当前定位点
     * @param currentPointJinghua
     *            当前路的精化点
     * @param currentPointThreeJinghua
     *            当前路段的后一个精化点
     * @return 与当前路的垂距
     */
    public static double getPoint2RouteDistance(LatLng cur_latlng, LatLng currentPointJinghua,
                                                LatLng currentPointThreeJinghua) {
        double lenghtMG = 0;// 垂距

        // A is the road start, B the road end and C the current point. Side lengths are AMapUtils
        // metres truncated to int, so every test below runs on whole metres.
        int lengthAB = (int) AMapUtils.calculateLineDistance(currentPointJinghua, currentPointThreeJinghua);

        int lengthAC = (int) AMapUtils.calculateLineDistance(cur_latlng, currentPointJinghua);

        int lengthCB = (int) AMapUtils.calculateLineDistance(cur_latlng, currentPointThreeJinghua);

        double ABAC = getPoiAngle00(currentPointJinghua, currentPointThreeJinghua);
        double ACAB = getPoiAngle00(cur_latlng, currentPointJinghua);
        double ACBC = getPoiAngle00(cur_latlng, currentPointThreeJinghua);

        // Within 1 m of either end the result is 1.0, and a road under 1 m long is treated as the
        // point A.
        if (lengthAC <= 1 || lengthCB <= 1) {
            lenghtMG = 1.0;
        } else if (lengthAB < 1) {
            lenghtMG = lengthAC;
        } else if ((lengthCB * lengthCB > lengthAC * lengthAC + lengthAB * lengthAB)) {
            ACAB = ACAB - ABAC;
            if (ACAB > 180) {
                ACAB = ACAB - 360;
            } else if (ACAB < -180) {
                ACAB = ACAB + 360;
            }
            lenghtMG = (Math.cos(Math.toRadians(ACAB)) * lengthAC);
        } else if ((lengthAC * lengthAC > lengthCB * lengthCB + lengthAB * lengthAB)) {
            ACBC = ACBC - ABAC;
            if (ACBC > 180) {
                ACBC = ACBC - 360;
            } else if (ACBC < -180) {
                ACBC = ACBC + 360;
            }
            lenghtMG = (Math.cos(Math.toRadians(ACBC)) * lengthCB);
        } else {
            // 海伦公式求三角形面积，再求底边上的高
            double Cp = (lengthAB + lengthAC + lengthCB) / 2.0;
            // Worked: AB 10, AC 6, CB 8 gives semiperimeter 12, area √576 = 24 and height 2·24/10
            // = 4.8. Math.max keeps the root defined if truncated sides push the product below
            // zero.
            lenghtMG = (Math.sqrt(Math.max(0, Cp * (Cp - lengthAB) * (Cp - lengthAC) * (Cp - lengthCB))) * 2 / lengthAB);
        }
        // The end-case cosines can be negative, so only the magnitude is returned.
        lenghtMG = Math.abs(lenghtMG);
        return lenghtMG;
    }

    /**
     * 自定义 定位点转向模拟导航播报
     *
     * @param poiAngle
     *            当前位置方位角
     * @param currentPointJinghuaPoiAngle
     *            当前路的角度
     * @return 左转
     */
    public static String getCornerSimulate(double poiAngle, double currentPointJinghuaPoiAngle) {
        String sound_string = "";
        double jiajiao = poiAngle - currentPointJinghuaPoiAngle;
        // Works as getCorner does, but the straight zone widens to 20 degrees and every left or
        // right grade collapses to 左转 or 右转. Worked: 0 against 270 gives -270, wrapped to 90, 左转.
        if (jiajiao > 180) {
            jiajiao = jiajiao - 360;
        } else if (jiajiao < -180) {
            jiajiao = jiajiao + 360;
        }
        if (jiajiao >= 0 && jiajiao <= 180) {
            if (jiajiao < 20) {
                sound_string = "直行";
            } else if (jiajiao > 20 && jiajiao < 67.5) {
                sound_string = "左转";
            } else if (jiajiao > 67.5 && jiajiao < 112.5) {
                sound_string = "左转";
            } else if (jiajiao > 112.5 && jiajiao < 157.5) {
                sound_string = "左转";
            } else if (jiajiao > 157.5) {
                sound_string = "掉头";
            }

        } else {
            jiajiao = Math.abs(jiajiao);
            if (jiajiao < 20) {
                sound_string = "直行";
            } else if (jiajiao > 20 && jiajiao < 67.5) {
                sound_string = "右转";
            } else if (jiajiao > 67.5 && jiajiao < 112.5) {
                sound_string = "右转";
            } else if (jiajiao > 112.5 && jiajiao < 157.5) {
                sound_string = "右转";
            } else if (jiajiao > 157.5) {
                sound_string = "掉头";
            }
        }

        return sound_string;
    }

    /**
     * 根据角度返回方向：北、东、南、西
     *
     * @param degress 当前的角度
     * @return "北"
     */
    public static String getCurrentDirection(double degress) {
        String result = "";
        // Expects a value in 0..360, and boundaries go to the lower bin, so 45 is 北 and 135 is 东.
        // Values outside the range give an empty string.
        if (degress >= 0 && degress <= 45) {
            result = "北";
        } else if (degress > 45 && degress <= 135) {
            result = "东";
        } else if (degress > 135 && degress <= 225) {
            result = "南";
        } else if (degress > 225 && degress <= 315) {
            result = "西";
        } else if (degress > 315 && degress <= 360) {
            result = "北";
        } else {
            result = "";
        }

        return result;
    }

}
