/*
 * Turns navigation routes into ordered lists of CustomAMapNaviLink points and into KrRouteSegment
 * lists. SpliteAMapNaviPath flattens a path's steps, links and coordinates into points framed by
 * start and end markers, and removeSamePoint drops points lying within 3 m of the one before.
 * getKrRouteSegments then gives each point the distance and bearing to the next point, plus a turn
 * action that GetCustomPoiPointControl.getCorner derives from the previous and current bearings,
 * and writes these both into a new segment and back into the input point. The other methods
 * convert between the two list forms or build points from region POI responses; all methods are
 * static and share no state.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import cn.tormebex.litekrnavi.http.entity.beanRespond.RegionDetailPoiResponse;
import cn.tormebex.navigationkit.KrRouteSegment;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class CustomNaviLinkJniGpsData {
    // 将序号补零为四位的字符串
    private static String MakeStrPoiID(int nSrcPoiID) {
        String strPoiID;

        // Examples: 7 becomes "0007", 42 "0042", 365 "0365", and 12345 stays "12345"; a negative
        // value such as -5 falls into the first branch and gives "000-5".
        if (nSrcPoiID < 10) {
            strPoiID = "000" + nSrcPoiID;
        } else if (nSrcPoiID < 100) {
            strPoiID = "00" + nSrcPoiID;
        } else if (nSrcPoiID < 1000) {
            strPoiID = "0" + nSrcPoiID;
        } else {
            strPoiID = "" + nSrcPoiID;
        }
        return strPoiID;
    }


    /**
     * Empty input gives an empty list, and a single point gives one "终点" segment. The points
     * passed in are changed as well: each receives the same id, name, action, angle and length as
     * its segment.
     */
    public static ArrayList<KrRouteSegment> getKrRouteSegments(List<CustomAMapNaviLink> arr_data) {

        ArrayList<KrRouteSegment> list_temp = new ArrayList<KrRouteSegment>();

        for (int i = 0; i < arr_data.size(); i++) {
            // The last point has no following point, so it becomes the "终点" segment with an empty
            // action and zero angle and length, placed at its own coordinates.
            if (i == arr_data.size() - 1) {
                CustomAMapNaviLink StartPoint_Next = arr_data.get(i);

                double segmentLength = 0;
                double segmentAngle = 0;
                String segmentAction = "";

                KrRouteSegment krRouteSegment = new KrRouteSegment();

                krRouteSegment.poi.id = MakeStrPoiID(i);
                krRouteSegment.poi.name = "终点";
                krRouteSegment.poi.latitude = StartPoint_Next.poiLat;
                krRouteSegment.poi.longitude = StartPoint_Next.poiLng;
                krRouteSegment.action = segmentAction;
                krRouteSegment.angle = (float) segmentAngle;
                krRouteSegment.length = (float) segmentLength;
                krRouteSegment.shake = false;

                StartPoint_Next.name = "终点";
                StartPoint_Next.id = MakeStrPoiID(i);
                StartPoint_Next.poiAction = segmentAction;
                StartPoint_Next.angle = (float) segmentAngle;
                StartPoint_Next.length = (float) segmentLength;

                list_temp.add(krRouteSegment);

            } else {
                CustomAMapNaviLink StartPoint = arr_data.get(i);
                CustomAMapNaviLink StartPoint_Next = arr_data.get(i + 1);

                LatLng startLatLng = new LatLng(StartPoint.poiLat, StartPoint.poiLng);
                LatLng endLatLng = new LatLng(StartPoint_Next.poiLat, StartPoint_Next.poiLng);
                // Straight-line distance in metres from this point to the next, not the distance
                // along the road.
                double segmentLength = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

                double segmentAngle = GetCustomPoiPointControl.getPoiAngle00(startLatLng, endLatLng);
                // The first point has no earlier leg to compare with, so it keeps "直行".
                String segmentAction = "直行";

                // The turn at point i compares the bearing of the leg i-1 to i with the bearing of
                // the leg i to i+1; for points A, B and C, the action at B is getCorner(bearing A
                // to B, bearing B to C).
                if (i > 0) {
                    CustomAMapNaviLink StartPoint_Last = arr_data.get(i - 1);
                    double lastAngle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(StartPoint_Last.poiLat, StartPoint_Last.poiLng), startLatLng);
                    segmentAction = GetCustomPoiPointControl.getCorner(lastAngle, segmentAngle);
                }

                KrRouteSegment krRouteSegment = new KrRouteSegment();

                krRouteSegment.poi.id = MakeStrPoiID(i);
                // The name is the padded index itself, for example "0003", the same as the id.
                krRouteSegment.poi.name = MakeStrPoiID(i);
                krRouteSegment.poi.latitude = StartPoint.poiLat;
                krRouteSegment.poi.longitude = StartPoint.poiLng;
                krRouteSegment.action = segmentAction;
                krRouteSegment.angle = (float) segmentAngle;
                krRouteSegment.length = (float) segmentLength;
                krRouteSegment.shake = false;

                // Written back so the point list carries the same values as the segment list
                // returned.
                StartPoint.name = MakeStrPoiID(i);
                StartPoint.id = MakeStrPoiID(i);
                StartPoint.poiAction = segmentAction;
                StartPoint.angle = (float) segmentAngle;
                StartPoint.length = (float) segmentLength;

                list_temp.add(krRouteSegment);

            }
        }
        return list_temp;
    }


    /**
     * The path needs at least one step whose first link has a coordinate, or reading start_point
     * throws IndexOutOfBoundsException. The result holds one start marker plus, for each link, its
     * coordinate count minus one.
     */
    public static List<CustomAMapNaviLink> SpliteAMapNaviPath(AMapNaviPath path) {
        List<CustomAMapNaviLink> poiNodeList = new ArrayList<CustomAMapNaviLink>();

        List<AMapNaviStep> steps = path.getSteps();

        NaviLatLng start_point = steps.get(0).getLinks().get(0).getCoords().get(0);
        int nTargetWpt = 0;


        // The start marker uses road class and type 100, name "起点", action "直行" and target 0.
        poiNodeList.add(new CustomAMapNaviLink(0,"直行", start_point.getLatitude(), start_point.getLongitude(), 100, 100, "起点", false, 0,"起点"));
        for (int i = 0; i < steps.size(); i++) {
            List<AMapNaviLink> links = steps.get(i).getLinks();

            for (int j = 0; j < links.size(); j++) {
                AMapNaviLink link = links.get(j);
                List<NaviLatLng> points = links.get(j).getCoords();

                // k starts at 1, so a link's first coordinate is never added; the route's very
                // first coordinate enters the list only through the start marker.
                for (int k = 1; k < points.size(); k++) {
                    NaviLatLng xPointStart = points.get(k);

                    // Example for a step with two links of three coordinates each: link 0 gives
                    // targets 2 and 1, and link 1 gives 2 and 0. The value 0 therefore lands at
                    // the end of every step, not only at the end of the route.
                    if ((j == links.size() - 1) && (k == points.size() - 1)) {
                        nTargetWpt = 0;  // 目标点，终点
                    } else if (k == points.size() - 1) {
                        nTargetWpt = 1;     // 目标点类型为路合点
                    } else {
                        nTargetWpt = 2;     // 其他

                    }

                    boolean linkTrafficLights = false;
                    if (link.getTrafficLights()&&k==points.size()-1){
                        linkTrafficLights = link.getTrafficLights();
                    }else{
                        linkTrafficLights = false;
                    }
                    CustomAMapNaviLink poiNode = new CustomAMapNaviLink(0,"", xPointStart.getLatitude(), xPointStart.getLongitude(), link.getRoadClass(), link.getRoadType(), link.getRoadName(), linkTrafficLights, nTargetWpt);
                    if (j == links.size() - 1&&k==points.size()-1){
                        poiNode.iconType = steps.get(i).getIconType();
                    }
                    // The route's final coordinate is replaced by an end marker, so that point
                    // loses the icon type and road data set just above.
                    if (i == steps.size() - 1&&j == links.size() - 1&&k==points.size()-1){
                        poiNode = new CustomAMapNaviLink(0,"直行", xPointStart.getLatitude(), xPointStart.getLongitude(), 100, 100, "终点", false, 0,"终点");
                    }
                    poiNodeList.add(poiNode);


                }
            }
        }
        return poiNodeList;
    }


    /**
     * Makes one segment per point, copying only the id; angle and length are 0 in every segment.
     * The first segment gets an empty action, each middle one the getCorner result for the turn at
     * that point, and the last one is named "终点" with an empty action. Every segment except the
     * last is named "起点". The input points are not modified.
     */
    public static ArrayList<KrRouteSegment> LinkPoint2KrRouteSegment(ArrayList<CustomAMapNaviLink> arr_routepoint) {
        double segmentLength;
        double segmentAngle;
        String segmentAction;

        ArrayList<KrRouteSegment> list_temp = new ArrayList<KrRouteSegment>();
        KrRouteSegment MemPoiRoadPoint;
        for (int i = 0; i < arr_routepoint.size(); i++) {
            CustomAMapNaviLink StartPoint = arr_routepoint.get(i);
            MemPoiRoadPoint = new KrRouteSegment();
            if (i == arr_routepoint.size() - 1) {
                MemPoiRoadPoint.poi.name = "终点";
                MemPoiRoadPoint.poi.id = StartPoint.id;
                MemPoiRoadPoint.action = "";
                MemPoiRoadPoint.angle = 0;
                MemPoiRoadPoint.length = 0;


            } else {
                CustomAMapNaviLink StartPoint_Next = arr_routepoint.get(i + 1);

                LatLng startLatLng = new LatLng(StartPoint.poiLat, StartPoint.poiLng);
                LatLng endLatLng = new LatLng(StartPoint_Next.poiLat, StartPoint_Next.poiLng);
                segmentLength = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

                // The bearings here serve only to derive the turn action for points after the
                // first.
                segmentAngle = GetCustomPoiPointControl.getPoiAngle00(startLatLng, endLatLng);
                if (i == 0) {
                    segmentAction = "";
                } else {
                    CustomAMapNaviLink StartPoint_Last = arr_routepoint.get(i - 1);
                    double lastAngle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(StartPoint_Last.poiLat, StartPoint_Last.poiLng), startLatLng);
                    segmentAction = GetCustomPoiPointControl.getCorner(lastAngle, segmentAngle);
                }


                MemPoiRoadPoint.poi.name = "起点";
                MemPoiRoadPoint.poi.id = StartPoint.id;
                MemPoiRoadPoint.action = segmentAction;
                MemPoiRoadPoint.angle = 0;
                MemPoiRoadPoint.length = 0;

            }


            list_temp.add(MemPoiRoadPoint);
        }


        return list_temp;
    }

    /**
     * Keeps the earlier point of any consecutive pair 3 m or less apart and skips the later one by
     * advancing i. Example: for A, B, C, D with A to B 2 m, B to C 10 m and C to D 1 m, the loop
     * keeps A, skips B, keeps C and skips D, and then D is appended anyway because the last point
     * is always added. The result is A, C, D. Only one point is skipped per close pair, so a run
     * of three points within 3 m keeps the first and the third. Empty input gives an empty list.
     */
    public static List<CustomAMapNaviLink> removeSamePoint(List<CustomAMapNaviLink> arr_routepoint) {
        List<CustomAMapNaviLink> retList = new ArrayList<>();
        for (int i = 0; i < arr_routepoint.size() - 1; i++) {
            CustomAMapNaviLink point_this = arr_routepoint.get(i);
            CustomAMapNaviLink point_next = arr_routepoint.get(i + 1);
            float poi_this_next93 = AMapUtils.calculateLineDistance(new LatLng(point_this.poiLat, point_this.poiLng),
                    new LatLng(point_next.poiLat, point_next.poiLng));
            if (poi_this_next93 <= 3) {
                i = i + 1;
            }
            retList.add(point_this);

        }
        // The loop stops before the last index, so the final point is added here; the check stops
        // get(-1) from running on an empty list.
        if (!arr_routepoint.isEmpty()) {
            retList.add(arr_routepoint.get(arr_routepoint.size() - 1));
        }
        return retList;
    }


    /**
     * Builds new points without touching the segments, and sets only name, id, action, angle and
     * length, so poiLat and poiLng stay 0. The last point copies the segment's name and id and
     * takes the action "终点". The first point gets the action "起点" and the others get getCorner of
     * the previous and current bearings. Every point but the last stores the bearing and the metre
     * distance to the next segment's coordinates.
     */
    public static ArrayList<CustomAMapNaviLink> KrRouteSegment2LinkPoint(ArrayList<KrRouteSegment> arr_segment) {
        ArrayList<CustomAMapNaviLink> list_temp = new ArrayList<CustomAMapNaviLink>();
        for (int i = 0; i < arr_segment.size(); i++) {
            KrRouteSegment segment = arr_segment.get(i);
            CustomAMapNaviLink linkPoint = new CustomAMapNaviLink();
            if (i == arr_segment.size() - 1) {
                linkPoint.name = segment.poi.name;
                linkPoint.id = segment.poi.id;
                linkPoint.poiAction = "终点";
                linkPoint.angle = 0;
                linkPoint.length = 0;
            } else {
                KrRouteSegment StartSegment = arr_segment.get(i);
                KrRouteSegment StartSegment_Next = arr_segment.get(i + 1);

                LatLng startLatLng = new LatLng(StartSegment.poi.latitude, StartSegment.poi.longitude);
                LatLng endLatLng = new LatLng(StartSegment_Next.poi.latitude, StartSegment_Next.poi.longitude);
                double segmentLength = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

                double segmentAngle = GetCustomPoiPointControl.getPoiAngle00(startLatLng, endLatLng);
                String segmentAction;
                if (i == 0) {
                    segmentAction = "起点";
                } else {
                    KrRouteSegment StartSegment_Last = arr_segment.get(i - 1);
                    double lastAngle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(StartSegment_Last.poi.latitude, StartSegment_Last.poi.longitude), startLatLng);
                    segmentAction = GetCustomPoiPointControl.getCorner(lastAngle, segmentAngle);
                }

                // Name and id come from the list position, not from the segment's own poi id.
                linkPoint.name = MakeStrPoiID(i);
                linkPoint.id = MakeStrPoiID(i);
                linkPoint.poiAction = segmentAction;
                linkPoint.angle = (float) segmentAngle;
                linkPoint.length = (float) segmentLength;
            }
            list_temp.add(linkPoint);
        }
        return list_temp;
    }


    /**
     * Copies only coordinates, id and name from each POI, in order; action, bearing and distance
     * stay at their defaults until getKrRouteSegments fills them.
     */
    public static List<CustomAMapNaviLink> SpliteAMapNaviPath(List<RegionDetailPoiResponse> pois) {
        List<CustomAMapNaviLink> list1 = new ArrayList<>();
        for (RegionDetailPoiResponse poi : pois) {
            CustomAMapNaviLink customAMapNaviLink = new CustomAMapNaviLink();
            customAMapNaviLink.poiLat = poi.getRegion_POI_latitude();
            customAMapNaviLink.poiLng = poi.getRegion_POI_longitude();
            customAMapNaviLink.id = poi.getRegion_POI_ID();
            customAMapNaviLink.name = poi.getRegion_POI_name();
            list1.add(customAMapNaviLink);
        }

        return list1;


    }
}
