/*
 * Static helpers that turn coordinates, headings and saved settings into numbers and Chinese
 * prompt words for navigation. Bearings come from getPoiAngle00, measured clockwise from north in
 * [0, 360), with longitude as x and latitude as y on a flat plane. The turn, side and
 * relative-direction helpers take the difference of two bearings, fold it once into [-180, 180]
 * and read its sign and size. The compass helpers name an absolute bearing, and two methods read
 * user settings through SpUtils. No state is kept between calls.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.model.LatLng;

public class NaviPointControl {

    /**
     * 获取某一点到北方的角度
     *
     * @return
     */
    public static double getPoiAngle00(LatLng myPoi, LatLng poi) {
        // The atan result is first placed in (-180, 180] as a math angle counterclockwise from
        // east, and the final steps turn it into a compass bearing. Example: a poi one unit due
        // west gives atan(-0.0), which takes the second-quadrant branch and becomes 180, then 90 -
        // 180 = -90, returned as 270.
        double rDegree = 0;
        if (poi.longitude != myPoi.longitude) {
            rDegree = Math.toDegrees(Math.atan((poi.latitude - myPoi.latitude) / (poi.longitude - myPoi.longitude)));
            if (rDegree > 0) {//第一象限或第三象限
                if (poi.longitude - myPoi.longitude > 0) {//第一象限
                } else {//第三象限
                    rDegree = rDegree - 180;
                }
            } else {//第二象限或第四象限
                if (poi.longitude - myPoi.longitude > 0) {//第四象限
                } else {//第二象限
                    rDegree = rDegree + 180;
                }
            }
        } else {//在y轴上
            // Same longitude means straight north or south; identical points leave 0 here and so
            // come out as a bearing of 90.
            if (poi.latitude > myPoi.latitude) {//正N
                rDegree = 90;
            } else if (poi.latitude < myPoi.latitude) {
                rDegree = -90;
            } else {
                rDegree = 0;
            }
        }

        // Converts counterclockwise-from-east into clockwise-from-north; the two corrections below
        // bring any value from [-90, 270) into [0, 360). Example: southwest at 45 degrees gives
        // atan(1) = 45, third quadrant -135, then 90 + 135 = 225.
        rDegree = 90 - rDegree;
        if (rDegree > 180) {
            rDegree = rDegree - 360;
        }

        if (rDegree < 0) {
            rDegree = rDegree + 360;
        }
        return rDegree;
    }

    /**
     * 获取某一点到路径的角度
     *
     * @return
     */
    public static String getCorner(double rDegree, double myDegree) {
        String corner = "";
        // Only one 360 correction is applied, so the difference must lie within [-540, 540], which
        // two bearings in [0, 360) always do. Non-negative results take the 左 labels and negative
        // ones the 右 labels. Example: rDegree 100 and myDegree 350 give -250, folded to 110, which
        // lies in (67.5, 112.5) and returns 左转.
        double rDegre = rDegree - myDegree;
        //角度：[-360, -180] [180, 360]统一转换到[-180,180]
        if (rDegre > 180) {
            rDegre = rDegre - 360;
        } else if (rDegre < -180) {
            rDegre = rDegre + 360;
        }
        if ((rDegre) >= 0 && (rDegre) <= 180) {//在左边（锐角）
            if ((rDegre) < 10) {
                corner = "直行";
            } else if ((rDegre) > 10 && (rDegre) < 67.5) {
                corner = "左向小弯道";
            } else if ((rDegre) > 67.5 && (rDegre) < 112.5) {
                corner = "左转";
            } else if ((rDegre) > 112.5 && (rDegre) < 157.5) {
                corner = "左转";
            } else if ((rDegre) > 157.5) {
                corner = "掉头";
            }
        } else {//在右边（正角）
            rDegre = Math.abs(rDegre);
            if ((rDegre) < 10) {
                corner = "直行";
            } else if ((rDegre) > 10 && (rDegre) < 67.5) {
                corner = "右向小弯道";
            } else if ((rDegre) > 67.5 && (rDegre) < 112.5) {
                corner = "右转";
            } else if ((rDegre) > 112.5 && (rDegre) < 157.5) {
                corner = "右转";
            } else if ((rDegre) > 157.5) {
                corner = "掉头";
            }
        }
        return corner;
    }

    /**
     * 获取某一点到路境的距离
     *
     * @return
     */
    public static double getPointTopRouteDistance(LatLng my_lng, LatLng start_lng, LatLng end_lng) {
        // Builds the line y = kx + n through start and end, with longitude as x and latitude as y,
        // and takes the point-to-line distance |k*x - y + n| / sqrt(k*k + 1), scaled by 111319.5.
        // The line is unbounded, so a point past either end measures to its extension. Example:
        // start (lat 0, lon 0), end (lat 1, lon 1) and my point (lat 0, lon 1) give k = 1, n = 0
        // and 1 / sqrt(2) ≈ 0.7071, about 78715 after scaling.
        double k00 = 0;//y=kx+n
        double n00 = 0;

        double dis = 0;
        if (end_lng.longitude != start_lng.longitude) {//y=kx+n
            k00 = (end_lng.latitude - start_lng.latitude) / (end_lng.longitude - start_lng.longitude);
            n00 = start_lng.latitude - start_lng.longitude * k00;

            dis = (k00 * my_lng.longitude - my_lng.latitude + n00) / Math.sqrt(k00 * k00 + 1);
            dis = dis * 111319.5;
        } else {
            // A vertical segment has no slope, so only the longitude offset counts; the square
            // root of a square is its absolute value.
            dis = Math.sqrt((my_lng.longitude - start_lng.longitude) * (my_lng.longitude - start_lng.longitude)) * 111319.5;
        }
        if (dis < 0) {
            dis = -dis;
        }
        return dis;
    }

    /**
     * 获取开始播报方向
     */
    public static String getHeadStringStart(double poi_angle, double angle) {
        // Output depends on the saved direction mode: 东南西北 names the absolute heading angle in
        // four sectors, and 前后左右 names poi_angle relative to angle. Any other setting returns an
        // empty string.
        String headString = "";
        // The difference is truncated to an int before folding, so fractions are dropped toward
        // zero.
        int tempdu = (int) (poi_angle - angle);
        switch (SpUtils.getNaviDirectionType()) {
            case "东南西北":
                headString = "向" + getCurrentDirection2(angle);
                break;
            case "前后左右":
                //角度：[-360, -180] [180, 360]统一转换到[-180,180]
                if (tempdu > 180) {
                    tempdu = tempdu - 360;
                } else if (tempdu < -180) {
                    tempdu = tempdu + 360;
                }
                // Within 45 degrees on either side is 向前 and beyond 135 is 向后. Example: poi_angle
                // 200 and angle 10 give 190, folded to -170, absolute 170, so 向后.
                if ((tempdu) >= 0 && (tempdu) <= 180) {//在左边（锐角）
                    headString = (tempdu < 45) ? "向前" : ((tempdu > 135) ? "向后" : "向左");
                } else {//在右边（正角）
                    tempdu = Math.abs(tempdu);
                    headString = (tempdu < 45) ? "向前" : ((tempdu > 135) ? "向后" : "向右");
                }
                break;
        }
        return headString;
    }

    /**
     * 自定义设置播报距离
     *
     * @return
     */
    public static int getSpeakDistance() {
        // Maps the saved setting text to a distance. The first five entries follow (index + 1) *
        // 10, so 30米 at index 2 gives 30; 100米 and 200米 are matched separately because they break
        // that pattern. Text matching no entry returns 0.
        String stringArrays[] = {"10米", "20米", "30米", "40米", "50米", "100米", "200米"};
        String naviDistance = SpUtils.getNaviDistance();
        int distance = 0;
        for (int i = 0; i < 5; i++) {
            if (naviDistance.equals(stringArrays[i])) {
                distance = (i + 1) * 10;
            }
        }
        if (naviDistance.equals(stringArrays[5])) {
            distance = 100;
        } else if (naviDistance.equals(stringArrays[6])) {
            distance = 200;
        }
        return distance;
    }

    /**
     * 获取某一点到路径的角度，比较一般角度
     *
     * @return
     */
    public static String getCornerSimulate(double rDegree, double myDegree) {
        String corner = "";
        // Same folding as getCorner, but with a 20-degree straight band and no 小弯道 labels, so
        // turns come out only as plain 左转, 右转 or 掉头.
        double rDegre = rDegree - myDegree;
        //角度：[-360, -180] [180, 360]统一转换到[-180,180]
        if (rDegre > 180) {
            rDegre = rDegre - 360;
        } else if (rDegre < -180) {
            rDegre = rDegre + 360;
        }
        if ((rDegre) >= 0 && (rDegre) <= 180) {//在左边（锐角）
            if ((rDegre) < 20) {
                corner = "直行";
            } else if ((rDegre) > 20 && (rDegre) < 67.5) {
                corner = "左转";
            } else if ((rDegre) > 67.5 && (rDegre) < 112.5) {
                corner = "左转";
            } else if ((rDegre) > 112.5 && (rDegre) < 157.5) {
                corner = "左转";
            } else if ((rDegre) > 157.5) {
                corner = "掉头";
            }
        } else {//在右边（正角）
            rDegre = Math.abs(rDegre);
            if ((rDegre) < 20) {
                corner = "直行";
            } else if ((rDegre) > 20 && (rDegre) < 67.5) {
                corner = "右转";
            } else if ((rDegre) > 67.5 && (rDegre) < 112.5) {
                corner = "右转";
            } else if ((rDegre) > 112.5 && (rDegre) < 157.5) {
                corner = "右转";
            } else if ((rDegre) > 157.5) {
                corner = "掉头";
            }
        }

        return corner;
    }

    //偏转角转换为东南西北
    //返回当前朝向文字
    public static String getCurrentDirection(double direction) {
        // Eight 45-degree sectors centred on the compass points; for example 100 lies in (67.5,
        // 112.5] and gives 东. Values outside [0, 360] keep the default 北.
        String currentDirection = "北";
        if (direction >= 0 && direction <= 22.5) {
            currentDirection = "北";
        } else if (direction > 22.5 && direction <= 67.5) {
            currentDirection = "东北";
        } else if (direction > 67.5 && direction <= 112.5) {
            currentDirection = "东";
        } else if (direction > 112.5 && direction <= 157.5) {
            currentDirection = "东南";
        } else if (direction > 157.5 && direction <= 202.5) {
            currentDirection = "南";
        } else if (direction > 202.5 && direction <= 247.5) {
            currentDirection = "西南";
        } else if (direction > 247.5 && direction <= 292.5) {
            currentDirection = "西";
        } else if (direction > 292.5 && direction <= 337.5) {
            currentDirection = "西北";
        } else if (direction > 337.5 && direction <= 360) {
            currentDirection = "北";
        }

        return currentDirection;
    }


    //偏转角转换为东南西北
    //返回当前朝向文字
    public static String getCurrentDirection2(double direction) {
        // Four 90-degree sectors, coarser than getCurrentDirection; 100 lies in (45, 135] and
        // gives 东. Values outside [0, 360] return an empty string.
        String currentDirection = "";
        if (direction >= 0 && direction <= 45) {
            currentDirection = "北";
        } else if (direction > 45 && direction <= 135) {
            currentDirection = "东";
        } else if (direction > 135 && direction <= 225) {
            currentDirection = "南";
        } else if (direction > 225 && direction <= 315) {
            currentDirection = "西";
        } else if (direction > 315 && direction <= 360) {
            currentDirection = "北";
        }

        return currentDirection;
    }

    /**
     * 返回夹角，统一到[-180,180]
     *
     * @param direction2
     * @param direction
     * @return
     */
    public static double getLineCorner(double direction2, double direction) {
        double corner;
        // Signed difference of two bearings with one 360 correction; for example 10 and 350 give
        // -340, which is returned as 20.
        corner = direction2 - direction;
        if (corner > 180) {
            corner = corner - 360;
        } else if (corner < -180) {
            corner = corner + 360;
        }
        return corner;
    }

    public static String getPoiDirection(double angle00, double angle) {
        String direction;
        // Truncated to an int and folded into [-180, 180]; after that only the sign decides, with
        // 0 to 180 giving 右 and the rest 左. Example: angle00 10 and angle 350 give -340, folded to
        // 20, so 右.
        int tempdu = (int) (angle00 - angle);
        //角度：[-360, -180] [180, 360]统一转换到[-180,180]
        if (tempdu > 180) {
            tempdu = tempdu - 360;
        } else if (tempdu < -180) {
            tempdu = tempdu + 360;
        }
        if ((tempdu) >= 0 && (tempdu) <= 180) {
            direction = "右";
        } else {
            direction = "左";
        }
        return direction;
    }
}
