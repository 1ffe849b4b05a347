/*
 * Turns pairs of map coordinates into compass bearings, and turns bearings into spoken direction
 * words and distances for navigation prompts. getPoiAngle00 produces a bearing in [0, 360),
 * measured clockwise from north. The other angle helpers take such a bearing with the current
 * heading, fold their difference into the range -180 to 180 and pick a label from fixed angle
 * bands. Two methods read user preferences through SpUtils: the relative-direction style and the
 * announcement distance. The distance helpers measure how far the current point lies from a route
 * segment, either in degree space scaled to metres or from a triangle of AMap straight-line
 * distances.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * 获取当前点和地图上点,或者地图上点和导航起始点角度
 * 计算某一个点到线段的最短距离（导航轨迹线与当前点的距离）
 */

public class GetCustomPoiPointControl {

    /**
     * 根据当前点和终点，获取角度
     *
     * @param currentPoint  当前点
     * @param endPoiLatLng  终点坐标
     * @return 旋转角度
     */
    public static double getPoiAngle00(LatLng currentPoint, LatLng endPoiLatLng) {
        // Longitude and latitude differences are used as flat x and y offsets, so the result is an
        // angle in degree space rather than a geodesic bearing.
        double deltaX = endPoiLatLng.longitude - currentPoint.longitude;
        double angle;
        //同一经度，正北或正南
        if (deltaX == 0) {
            if (endPoiLatLng.latitude > currentPoint.latitude) {
                angle = 90;
            } else if (endPoiLatLng.latitude < currentPoint.latitude) {
                angle = -90;
            } else {
                angle = 0;
            }
        } else {
            //求夹角的正切值
            double deltaYx = (endPoiLatLng.latitude - currentPoint.latitude) / (endPoiLatLng.longitude - currentPoint.longitude);
            //Obtain Angle
            angle = Math.atan(deltaYx);

            // atan only covers -90 to 90 degrees, so the next step moves points with a negative
            // longitude difference into the west half. For example, an end point due west gives
            // atan(-0.0), then +180, then 90 - 180 = -90, then +360 = 270.
            angle = Math.toDegrees(angle);

            if (angle > 0) {
                if (deltaX < 0) {
                    angle = angle - 180;
                }

            } else if (deltaX < 0) {
                angle = angle + 180;
            }

        }
        // Converts the math angle (0 at east, counter-clockwise) to a compass bearing (0 at north,
        // clockwise). For example, an end point 1 degree north and 1 degree east gives atan(1) =
        // 45, so 90 - 45 = 45.
        angle = 90 - angle;

        // Brings the result into [0, 360): a value above 180 is first shifted down by 360, and any
        // negative value then gets 360 added.
        if (angle > 180) {
            angle = angle - 360;
        }

        if (angle < 0) {
            angle = angle + 360;
        }

        return angle;
    }

    /**
     * 返回转弯提示
     *
     * @param angle       目标角度
     * @param baseHeading 当前朝向
     * @return 转弯提示
     */
    public static String getCorner(double angle, double baseHeading) {

        // A non-negative difference falls in the first branch and uses the 左 labels; wrapping
        // keeps the difference within -180 to 180. For example, target 10 and heading 350 give
        // -340, then 20, so 左向小弯道.
        double rotationAngle1 = angle - baseHeading;

        String direction = "";
        if (rotationAngle1 > 180) {
            rotationAngle1 = rotationAngle1 - 360;
        } else if (rotationAngle1 < -180) {
            rotationAngle1 = rotationAngle1 + 360;
        }
        // The band edges are 10, 67.5, 112.5 and 157.5 degrees; a difference exactly on an edge
        // matches no branch and the empty string is returned.
        if (rotationAngle1 >= 0 && rotationAngle1 <= 180) {

            if (rotationAngle1 < 10) {
                direction = "直行";
            } else if (rotationAngle1 > 10 && rotationAngle1 < 67.5) {
                direction = "左向小弯道";
            } else if (rotationAngle1 > 67.5 && rotationAngle1 < 112.5) {
                direction = "左向弯道";
            } else if (rotationAngle1 > 112.5 && rotationAngle1 < 157.5) {
                direction = "左向大弯道";
            } else if (rotationAngle1 > 157.5) {
                direction = "掉头";
            }
        } else {
            rotationAngle1 = Math.abs(rotationAngle1);
            if (rotationAngle1 < 10) {
                direction = "直行";
            } else if (rotationAngle1 > 10 && rotationAngle1 < 67.5) {
                direction = "右向小弯道";
            } else if (rotationAngle1 > 67.5 && rotationAngle1 < 112.5) {
                direction = "右向弯道";
            } else if (rotationAngle1 > 112.5 && rotationAngle1 < 157.5) {
                direction = "右向大弯道";
            } else if (rotationAngle1 > 157.5) {
                direction = "掉头";
            }
        }
        return direction;
    }

    /**
     * 得到当时朝向
     */
    public static String getHeadStringStart(double baseHeading) {
        //得到当时朝向
        String startString;
        // Folds the heading once into -180 to 180. Anything within 45 degrees of 0 is north,
        // beyond 135 either way is south, positive values in between are east and negative ones
        // west. For example, 300 becomes -60, so 向西.
        double currentDirection = baseHeading;

        if (currentDirection > 180) {
            currentDirection = currentDirection - 360;
        } else if (currentDirection < -180) {
            currentDirection = currentDirection + 360;
        }
        if (Math.abs(currentDirection) < 45) {
            startString = "向北";
        } else if (Math.abs(currentDirection) > 135) {
            startString = "向南";
        } else if (currentDirection >= 45 && currentDirection <= 135) {
            startString = "向东";
        } else {
            startString = "向西";
        }
        return startString;

    }

    /**
     * Gives a direction phrase in the style chosen by the stored "direction" preference, which
     * defaults to 前后左右; any other stored value leaves the result empty.
     */
    public static String getHeadStringStart(double baseHeading, double rotationAngle1) {
        //得到当前朝向，例如：前左右之类
        String start00 = "";
        // The difference is truncated to an int before the band checks. In 前后左右 mode, heading 90
        // and target 30 give 60, which lies between 45 and 135 on the non-negative side, so 向左.
        int currentDirection1 = (int) (baseHeading - rotationAngle1);
        String direction00 = SpUtils.getString("direction", "前后左右");
        switch (direction00) {
            case "前后左右":
                if (currentDirection1 > 180) {
                    currentDirection1 = currentDirection1 - 360;
                } else if (currentDirection1 < -180) {
                    currentDirection1 = currentDirection1 + 360;
                }
                if (currentDirection1 >= 0 && currentDirection1 <= 180) {
                    if (currentDirection1 < 45) {
                        start00 = "向前";
                    } else if (currentDirection1 > 135) {
                        start00 = "向后";
                    } else {
                        start00 = "向左";
                    } }else {
                    currentDirection1 = Math.abs(currentDirection1);
                    if (currentDirection1 < 45) {
                        start00 = "向前";
                    } else if (currentDirection1 > 135) {
                        start00 = "向后";
                    } else {
                        start00 = "向右";
                    }
                }
                break;
            case "东南西北":
                // This mode ignores baseHeading and names the compass sector of rotationAngle1
                // alone, which getCurrentDirection expects in the range 0 to 360.
                String startString = getCurrentDirection(rotationAngle1);
                start00 = "向" + startString;
                break;
        }
        return start00;
    }

    public static String getHeadStringEnd(double baseHeading, double rotationAngle1) {

        // Uses the same truncated, wrapped difference as getHeadStringStart: non-negative gives 右侧
        // and negative gives 左侧. Exactly 90 or -90 matches neither inner test, so the result stays
        // empty.
        int currentDirection1 = (int) (baseHeading - rotationAngle1);
        String end = "";
        if (currentDirection1 > 180) {
            currentDirection1 = currentDirection1 - 360;
        } else if (currentDirection1 < -180) {
            currentDirection1 = currentDirection1 + 360;
        }
        if (currentDirection1 >= 0 && currentDirection1 <= 180) {
            if (currentDirection1 < 90) {
                end = "右侧";
            } else if (currentDirection1 > 90) {
                end = "右侧";
            }} else {
            currentDirection1 = Math.abs(currentDirection1);
            if (currentDirection1 < 90) {
                end = "左侧";
            } else if (currentDirection1 > 90) {
                end = "左侧";
            }
        }

        return end;

    }

    /**
     * 返回播报距
     *
     * @return 返回播报距
     */
    public static int getSpeakDistance() {
        // Maps the stored "distance" preference to metres. The first five labels give (index + 1)
        // * 10, so 30米 at index 2 gives 30, while 100米 and 200米 are checked separately; 关闭 or an
        // unrecognised value returns 0.
        String[] distance = {"10米", "20米", "30米", "40米", "50米", "100米", "200米", "关闭"};
        String distance00 = SpUtils.getString("distance", "关闭");
        int myDistance = 0;
        if (distance00.equals("关闭")) {
            myDistance = 0;
        } else {
            for (int i = 0; i < 5; i++) {
                if (distance00.equals(distance[i])) {
                    myDistance = (i + 1) * 10;
                }
            }
            if (distance00.equals(distance[5])) {
                myDistance = 100;
            } else if (distance00.equals(distance[6])) {
                myDistance = 200;
            }

        }
        return myDistance;
    }

    /**
     * 求取当前点到两点所确定直线的垂距，经纬度的单位为度
     *
     * @param currentPoint 当前点
     * @param mAmapLatLng1 点1
     * @param mAmapLatLng2 点2
     * @return 当前点到直线的距离
     */
    public static double getPointTopRouteDistance(LatLng currentPoint, LatLng mAmapLatLng1, LatLng mAmapLatLng2) {
        double distanceE; //最短距离
        // For a non-vertical line, k is the slope and the line is lat = k*lon + (lat1 - k*lon1).
        // The signed distance is (k*lon - lat + intercept) / sqrt(k*k + 1), scaled by 111319.5
        // metres per degree. For example, both ends at latitude 0 give k = 0, and a point at
        // latitude 0.001 gives about -111 m, which is made positive below.
        if (mAmapLatLng2.longitude != mAmapLatLng1.longitude) {
            double k = (mAmapLatLng2.latitude - mAmapLatLng1.latitude) / (mAmapLatLng2.longitude - mAmapLatLng1.longitude);
            //k为直线的斜率，结果以度计，*111319.5换算为米
            distanceE = (k * currentPoint.longitude - currentPoint.latitude + mAmapLatLng1.latitude - mAmapLatLng1.longitude * k) / Math.sqrt(k * k + 1) * 111319.5;
        } else {
            // With equal longitudes the line is vertical, so the distance is just the longitude
            // gap; the square root of its square is its absolute value.
            distanceE = Math.sqrt((currentPoint.longitude - mAmapLatLng1.longitude) * (currentPoint.longitude - mAmapLatLng1.longitude)) * 111319.5;
        }
        if (distanceE < 0) {
            distanceE = -distanceE;
        }
        return distanceE;
    }

    /**
     * 求当前点到指定线段的距离
     *
     * @param currentPoint 当前点
     * @param mLatLng1     点1
     * @param mLatLng2     点2
     * @return 当前点到线段的距离
     */
    public static double getPoint2RouteDistance(LatLng currentPoint, LatLng mLatLng1, LatLng mLatLng2) {
        double distance;
        // Side lengths are truncated to whole metres: b is the segment, c runs from the current
        // point to mLatLng1 and a runs to mLatLng2. The three bearings are used only in the obtuse
        // cases.
        int b = (int) AMapUtils.calculateLineDistance(mLatLng1, mLatLng2);
        int c = (int) AMapUtils.calculateLineDistance(currentPoint, mLatLng1);
        int a = (int) AMapUtils.calculateLineDistance(currentPoint, mLatLng2);
        //角a和角B和角C
        double Ca = getPoiAngle00(mLatLng1, mLatLng2);
        double Cb = getPoiAngle00(currentPoint, mLatLng1);
        double Cc = getPoiAngle00(currentPoint, mLatLng2);

        // Order matters: near-coincidence with an endpoint is tested first, then a zero-length
        // segment, which falls back to the distance from mLatLng1.
        if (c <= 1 || a <= 1) {//当前点与其中一个端点几乎重合，距离记为1
            distance = 1;
        } else if (b < 1) {//表明线段上的两个点为同一个点
            distance = c;

        } else if (a * a > c * c + b * b) {//那么就是一个钝角，求角B的余弦值，然后求获取角C的余弦值，最后最短距离为 c的余弦值*C
            // Here the angle at mLatLng1 is obtuse. The gap between the bearing
            // current-to-mLatLng1 and the bearing mLatLng1-to-mLatLng2 is wrapped to -180..180,
            // and the result is |cos(d)| * c.
            double d = Cb - Ca;
            if (d > 180) {
                d = d - 360;
            } else if (d < -180) {
                d = d + 360;
            }
            distance = Math.abs(Math.cos(Math.toRadians(d)) * c);
        } else if (c * c > a * a + b * b) {
            // The mirror case, with the obtuse angle at mLatLng2, uses the bearing
            // current-to-mLatLng2 and side a.
            double d = Cc - Ca;
            if (d > 180) {
                d = d - 360;
            } else if (d < -180) {
                d = d + 360;
            }
            distance = Math.abs(Math.cos(Math.toRadians(d)) * a);
        } else {//都不是钝角，就是垂距
            //海伦公式
            double p = (double) (a + c + b) / 2;
            // Heron's formula gives the triangle's area from the half perimeter p, and the height
            // over b is 2 * area / b. Math.max stops rounding from whole-metre sides from passing
            // a negative value to sqrt, which would give NaN. For example, a = c = 5 and b = 6
            // give p = 8, area 12 and distance 4.
            distance = Math.sqrt(Math.max(0, (p - b) * p * (p - c) * (p - a))) * 2 / (double) b;
        }
        return distance;
    }

    /**
     * 获取正在变换方向提示，例如左拐右拐掉头
     */
    public static String getCornerSimulate(double angle, double baseHeading) {
        // Uses the same wrapping and sign rule as getCorner, but the straight band widens to 20
        // degrees and all three middle bands collapse to a plain 左转 or 右转. A difference exactly on
        // 20, 67.5, 112.5 or 157.5 returns empty.
        double rotationAngle1 = angle - baseHeading;

        String direction = "";
        if (rotationAngle1 > 180) {
            rotationAngle1 = rotationAngle1 - 360;
        } else if (rotationAngle1 < -180) {
            rotationAngle1 = rotationAngle1 + 360;
        }
        if (rotationAngle1 >= 0 && rotationAngle1 <= 180) {
            if (rotationAngle1 < 20) {
                direction = "直行";
            } else if (rotationAngle1 > 20 && rotationAngle1 < 67.5) {
                direction = "左转";
            } else if (rotationAngle1 > 67.5 && rotationAngle1 < 112.5) {
                direction = "左转";
            } else if (rotationAngle1 > 112.5 && rotationAngle1 < 157.5) {
                direction = "左转";
            } else if (rotationAngle1 > 157.5) {
                direction = "掉头";
            }
        } else {
            rotationAngle1 = Math.abs(rotationAngle1);
            if (rotationAngle1 < 20) {
                direction = "直行";
            } else if (rotationAngle1 > 20 && rotationAngle1 < 67.5) {
                direction = "右转";
            } else if (rotationAngle1 > 67.5 && rotationAngle1 < 112.5) {
                direction = "右转";
            } else if (rotationAngle1 > 112.5 && rotationAngle1 < 157.5) {
                direction = "右转";
            } else if (rotationAngle1 > 157.5) {
                direction = "掉头";
            }
        }
        return direction;
    }

    /**
     * 获取当前所面朝的基本方向
     * */
    public static String getCurrentDirection(double currentDirection) {
        String direction = "";
        // && binds tighter than ||, so north covers 0 to 45 and (315, 360]. Negative input or
        // input above 360 returns the empty string. For example, 200 lies in (135, 225], so 南.
        if (currentDirection >= 0 && (currentDirection <= 45) || (currentDirection > 315 && currentDirection <= 360)) {
            direction = "北";
        } else if (currentDirection > 45 && (currentDirection <= 135)) {
            direction = "东";
        } else if (currentDirection > 135 && (currentDirection <= 225)) {
            direction = "南";
        } else if (currentDirection > 225 && (currentDirection <= 315)) {
            direction = "西";
        }
        return direction;
    }

    /**
     * 获取终点位于正前左侧还是右侧
     */
    public static String getEndPoiDirection(double endPoiAngle, double baseHeading) {
        String direction = "正前方";
        // The truncated difference is wrapped once. Within 45 degrees either way keeps 正前方, 45 to
        // 180 is 右侧 and -180 to -45 is 左侧. For example, endPoiAngle 10 and heading 300 give -290,
        // then 70, so 右侧.
        int angle = (int) (endPoiAngle - baseHeading);
        if (angle > 180) {
            angle = angle - 360;
        } else if (angle < -180) {
            angle = angle + 360;
        }
        if (angle >= 45 && angle <= 180) {
            direction = "右侧";
        } else if (angle >= -180 && angle <= -45) {
            direction = "左侧";
        }
        return direction;
    }

    /**
     * 获取POI点左右，导航播报专用。
     *
     * @param pointAngle   角度
     * @param baseHeading 方向
     * @return 方向
     */
    public static String getPoiDirection(double pointAngle, double baseHeading) {
        // Only the sign of the wrapped difference counts: 0 to 180 gives 右 and anything else stays
        // 左. For example, bearing 350 and heading 10 give 340, then -20, so 左.
        int angle = (int) (pointAngle - baseHeading);
        String poiDirection = "左";
        if (angle > 180) {
            angle = angle - 360;
        } else if (angle < -180) {
            angle = angle + 360;
        }
        if (angle >= 0 && angle <= 180) {
            poiDirection = "右";
        }
        return poiDirection;
    }

}
