/*
 * Chooses the spoken hint for the current link of a navigation route on each location update and
 * reports that link's heading. getTrafficTurnDesc looks up the step and link by index, measures
 * the distance from the location to the link's last coordinate, and takes the link's bearing from
 * its first to its last coordinate. Once the location is under 10 meters from that end, it picks a
 * traffic-light or plain crossing message and records the step and link indices in the singleton,
 * so the same link is not announced twice. A non-empty result from the shared corner analyser then
 * overrides the message, and both results go back through NaviTrafficTurnParseFunc.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class NaviTrafficTurnParse {

    /**
     * Shared by every caller of the singleton and replaced on each getInstance call, so
     * getInstance must run before getTrafficTurnDesc uses it.
     */
    private static NaviPoiCornerComputeControl aNaviPoiCornerComputeControl;

    public static NaviTrafficTurnParse getInstance() {
        aNaviPoiCornerComputeControl = new NaviPoiCornerComputeControl();
        return NaviTrafficTurnParse.SingletonHolder.control;
    }

    /**
     * Step and link indices of the last recorded link. Both start at 0 and change only when the
     * location comes under 10 meters from the end of a link whose indices differ from these.
     */
    private int current_step_previous;
    private int current_link_previous;
    private AMapNaviLink aMapNaviLinkNext = null;

    /**
     * 交通信息以及转弯信息
     * <p>
     * current_step_previous 当前路径索引
     * <p>
     * current_link_previous 当前路口索引
     *
     * @param aNaviSteps
     * @param current_step_previous
     * @param current_link_previous
     * @param mLocation
     * @param aNaviTrafficTurnParseFunc
     */
    public void getTrafficTurnDesc(List<AMapNaviStep> aNaviSteps, int current_step_previous, int current_link_previous, LatLonPoint mLocation, NaviTrafficTurnParseFunc aNaviTrafficTurnParseFunc) {
        // The indices must be valid for aNaviSteps and for that step's links, and each link needs
        // at least one coordinate, or the list lookups throw.
        AMapNaviStep aMapNaviStep = aNaviSteps.get(current_step_previous);
        int trafficLightsCount = aMapNaviStep.getTrafficLightNumber();
        List<AMapNaviLink> aMapNaviLinks = aMapNaviStep.getLinks();
        boolean isHasTrafficLight = aMapNaviLinks.get(current_link_previous).getTrafficLights();
        AMapNaviLink aMapNaviLink = aMapNaviLinks.get(current_link_previous);
        List<NaviLatLng> polyLine = aMapNaviLink.getCoords();

        NaviLatLng aNaviLatLng = polyLine.get(polyLine.size() - 1);
        //距离前方路口有多远
        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(aNaviLatLng.getLatitude(), aNaviLatLng.getLongitude()));
        //计算方向
        NaviLatLng aNaviLatLng1 = polyLine.get(0);
        NaviLatLng aNaviLatLng2 = polyLine.get(polyLine.size() - 1);
        // Heading of the whole link from its first point to its last; it is passed as an int to
        // both callbacks.
        double rotate = GetCustomPoiPointControl.getPoiAngle00(new LatLng(aNaviLatLng1.getLatitude(), aNaviLatLng1.getLongitude()), new LatLng(aNaviLatLng2.getLatitude(), aNaviLatLng2.getLongitude()));

        String trafficTurnDesc = "";
        // Not the last link of its step, so another crossing lies ahead inside the same step and
        // both the traffic-light and the plain crossing message are possible.
        if (current_link_previous < aMapNaviLinks.size() - 1) {
            aMapNaviLinkNext = aMapNaviLinks.get(current_link_previous + 1);
            List<NaviLatLng> polyLineNext = aMapNaviLinkNext.getCoords();
            NaviLatLng aNaviLatLng3 = polyLineNext.get(0);
            NaviLatLng aNaviLatLng4 = polyLineNext.get(polyLineNext.size() - 1);
            //计算下一路段方向与当前路段的方向
            double rotateNext = GetCustomPoiPointControl.getPoiAngle00(new LatLng(aNaviLatLng3.getLatitude(), aNaviLatLng3.getLongitude()), new LatLng(aNaviLatLng4.getLatitude(), aNaviLatLng4.getLongitude()));
            if (this.current_step_previous != current_step_previous || this.current_link_previous != current_link_previous) {
                if ((trafficLightsCount > 0) && isHasTrafficLight && (distance < 10)) {
                    trafficTurnDesc = "红绿灯路口,请遵守交通规则";
                    this.current_step_previous = current_step_previous;
                    this.current_link_previous = current_link_previous;
                } else {
                    if (distance < 10) {
                        trafficTurnDesc = "直行路口，请注意安全";
                        this.current_step_previous = current_step_previous;
                        this.current_link_previous = current_link_previous;
                    }
                }
            }
        } else {
            // Last link of the step: a next step must exist, only the traffic-light message is
            // given, and a plain crossing just records the indices without any text.
            if (current_link_previous < aMapNaviLinks.size()) {
                if (aNaviSteps.size() > current_step_previous + 1) {
                    AMapNaviStep aNaviStepNext = aNaviSteps.get(current_step_previous + 1);
                    AMapNaviLink aMapNaviLinkNext = aNaviStepNext.getLinks().get(0);
                    List<NaviLatLng> polyLineNext = aMapNaviLinkNext.getCoords();
                    NaviLatLng aNaviLatLng3 = polyLineNext.get(0);
                    NaviLatLng aNaviLatLng4 = polyLineNext.get(polyLineNext.size() - 1);
                    //计算下一路段的图片方向
                    double rotateNext = GetCustomPoiPointControl.getPoiAngle00(new LatLng(aNaviLatLng3.getLatitude(), aNaviLatLng3.getLongitude()), new LatLng(aNaviLatLng4.getLatitude(), aNaviLatLng4.getLongitude()));
                    if (this.current_step_previous != current_step_previous || this.current_link_previous != current_link_previous) {
                        if ((trafficLightsCount > 0) && isHasTrafficLight && (distance < 10)) {
                            trafficTurnDesc = "红绿灯路口,请遵守交通规则";
                            this.current_step_previous = current_step_previous;
                            this.current_link_previous = current_link_previous;
                        } else {
                            if (distance < 10) {
                                this.current_step_previous = current_step_previous;
                                this.current_link_previous = current_link_previous;
                            }
                        }
                    }
                }
            }
        }

        //看后方是否有路口
        if (!((this.current_step_previous != current_step_previous) && (this.current_link_previous != current_link_previous))) {
            String turnDesc = aNaviPoiCornerComputeControl.linkPoiCornerNanalyse(polyLine, mLocation);
            if (!TextUtils.isEmpty(turnDesc)) {
                trafficTurnDesc = turnDesc;
            }
        }

        // The heading callback fires while the link is still unrecorded, and also for the very
        // first link (0, 0), whose indices equal the starting values. The description callback
        // then fires on every call, possibly with an empty string.
        if ((this.current_step_previous != current_step_previous) || (this.current_link_previous != current_link_previous)) {
            aNaviTrafficTurnParseFunc.getRoadAngleChangeSuccess((int) rotate);
        } else if ((current_step_previous == 0) && (current_link_previous == 0)) {
            aNaviTrafficTurnParseFunc.getRoadAngleChangeSuccess((int) rotate);
        }

        aNaviTrafficTurnParseFunc.getTrafficTurnDescSuccess(trafficTurnDesc, (int) rotate);
    }

    public interface NaviTrafficTurnParseFunc {
        void getTrafficTurnDescSuccess(String desc, int angle);

        void getRoadAngleChangeSuccess(int angle);
    }

    public static class SingletonHolder {
        private static final NaviTrafficTurnParse control = new NaviTrafficTurnParse();
    }
}
